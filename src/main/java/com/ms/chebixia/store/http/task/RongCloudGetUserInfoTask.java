/*
 * Builds a request that sends a mobile number to the ServerUrl.RONGCLOUD_GET_USERINFO endpoint,
 * with UserInfo as its result type.
 */
package com.ms.chebixia.store.http.task;

import com.alibaba.fastjson.JSONException;
import com.loopj.android.http.RequestParams;
import com.ms.chebixia.store.http.ServerUrl;
import com.ms.chebixia.store.http.base.BaseHttpTask;
import com.ms.chebixia.store.http.entity.user.UserInfo;

public class RongCloudGetUserInfoTask extends BaseHttpTask<UserInfo>{

	public RongCloudGetUserInfoTask(String mobilenum){
		// Each instance gets its own fresh RequestParams, so each task carries exactly one
		// mobilenum value.
		mRequestParams = new RequestParams();
		mRequestParams.add("mobilenum", mobilenum);
	}

	@Override
	public String getUrl() {
		return ServerUrl.RONGCLOUD_GET_USERINFO;
	}

	@Override
	public UserInfo parserJson(String strJsonResp) throws JSONException {
		return null;
	}

}

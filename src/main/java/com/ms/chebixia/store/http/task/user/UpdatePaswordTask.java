/*
 * Builds the password-change request. The old password goes out as password, and the new one is
 * sent twice, as newpassword and repassword, to the change-password endpoint.
 */
package com.ms.chebixia.store.http.task.user;

import com.alibaba.fastjson.JSONException;
import com.loopj.android.http.RequestParams;
import com.ms.chebixia.store.http.ServerUrl;
import com.ms.chebixia.store.http.base.BaseHttpTask;
import com.ms.chebixia.store.http.entity.user.UserInfo;

public class UpdatePaswordTask extends BaseHttpTask<UserInfo> {
	
	public UpdatePaswordTask(String oldpassword, String newpassword){
		mRequestParams = new RequestParams();
		mRequestParams.add("password", oldpassword);
		mRequestParams.add("newpassword", newpassword);
		// The confirmation field is filled from the same argument, so any check that the two
		// entries match must happen before this task is built.
		mRequestParams.add("repassword", newpassword);
	}

	@Override
	public String getUrl() {
		return ServerUrl.URL_USER_CHANGE_PWD;
	}

	@Override
	public UserInfo parserJson(String strJsonResp) throws JSONException {
		return null;
	}

}

/*
 * Builds a text submission request. The constructor fixes contentType to txt, sends mobilenum as
 * an empty string next to the caller's content, and getUrl supplies ServerUrl.URL_ACTIVE_APPLY as
 * the endpoint.
 */
package com.ms.chebixia.store.http.task.user;

import com.alibaba.fastjson.JSONException;
import com.loopj.android.http.RequestParams;
import com.ms.chebixia.store.http.ServerUrl;
import com.ms.chebixia.store.http.base.BaseHttpTask;

public class ActiveApplyTask extends BaseHttpTask<String>{
	
	public ActiveApplyTask(String content){
		mRequestParams = new RequestParams();	
		mRequestParams.add("contentType", "txt");//内容类型
		mRequestParams.add("mobilenum", "");	
		mRequestParams.add("content", content);
	}

	@Override
	public String getUrl() {
		return ServerUrl.URL_ACTIVE_APPLY;
	}

	@Override
	public String parserJson(String strJsonResp) throws JSONException {
		return null;
	}

}

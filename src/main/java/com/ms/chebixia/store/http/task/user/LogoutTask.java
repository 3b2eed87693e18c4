/*
 * Builds the logout request with an empty parameter set, so only the endpoint from getUrl sets it
 * apart from the other BaseHttpTask subclasses.
 */
package com.ms.chebixia.store.http.task.user;

import com.alibaba.fastjson.JSONException;
import com.loopj.android.http.RequestParams;
import com.ms.chebixia.store.http.ServerUrl;
import com.ms.chebixia.store.http.base.BaseHttpTask;

public class LogoutTask extends BaseHttpTask<String>{
	public LogoutTask(){
		mRequestParams = new RequestParams();
	}
	
	@Override
	public String getUrl() {
		return ServerUrl.URL_USER_LOGOUT;
	}

	@Override
	public String parserJson(String strJsonResp) throws JSONException {
		return null;
	}

}

/*
 * Builds a request that sends the given mayWithdrawAmount string to ServerUrl.URL_GET_MONEY; its
 * result type is a plain Object.
 */
package com.ms.chebixia.store.http.task.money;

import com.alibaba.fastjson.JSONException;
import com.loopj.android.http.RequestParams;
import com.ms.chebixia.store.http.ServerUrl;
import com.ms.chebixia.store.http.base.BaseHttpTask;

public class GetEnterpriseByApplyTask extends BaseHttpTask<Object> {

	public GetEnterpriseByApplyTask(String mayWithdrawAmount) {
		mRequestParams = new RequestParams();
		// The amount is passed on exactly as the caller's string, with no conversion or check.
		mRequestParams.add("mayWithdrawAmount", mayWithdrawAmount);
	}

	@Override
	public String getUrl() {
		return ServerUrl.URL_GET_MONEY;
	}

	@Override
	public Object parserJson(String strJsonResp) throws JSONException {
		return null;
	}

}

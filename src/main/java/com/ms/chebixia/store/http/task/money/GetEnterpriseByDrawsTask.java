/*
 * Sets up a request to ServerUrl.URL_GET_MONEY_INFO, with MoneyDetail as its result type.
 */
package com.ms.chebixia.store.http.task.money;

import com.alibaba.fastjson.JSONException;
import com.loopj.android.http.RequestParams;
import com.ms.chebixia.store.http.ServerUrl;
import com.ms.chebixia.store.http.base.BaseHttpTask;
import com.ms.chebixia.store.http.entity.money.MoneyDetail;

public class GetEnterpriseByDrawsTask extends BaseHttpTask<MoneyDetail> {

	public GetEnterpriseByDrawsTask() {
		// No fields are added, so the request sent from this task carries no parameters of its
		// own.
		mRequestParams = new RequestParams();
	}

	@Override
	public String getUrl() {
		return ServerUrl.URL_GET_MONEY_INFO;
	}

	@Override
	public MoneyDetail parserJson(String strJsonResp) throws JSONException {
		return null;
	}

}

/*
 * Requests the bill list, typed as a list of MonthBill. The constructor creates an empty parameter
 * set, so the request carries no fields of its own, and getUrl supplies the bill endpoint.
 */
package com.ms.chebixia.store.http.task.user;

import com.alibaba.fastjson.JSONException;
import com.loopj.android.http.RequestParams;
import com.ms.chebixia.store.http.ServerUrl;
import com.ms.chebixia.store.http.base.BaseHttpTask;
import com.ms.chebixia.store.http.entity.bill.MonthBill;

import java.util.List;

public class GetBillTask extends BaseHttpTask<List<MonthBill>> {
	
	public GetBillTask() {
		mRequestParams = new RequestParams();
	}

	@Override
	public String getUrl() {
		return ServerUrl.URL_GET_BILL;
	}

	@Override
	public List<MonthBill> parserJson(String strJsonResp) throws JSONException {
		return null;
	}

}

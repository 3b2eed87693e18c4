/*
 * Asks ServerUrl.URL_GET_MONTH_NO_ACCOUNTED for one page of unsettled orders on a given date, with
 * BillInfos as its result type. Its parameters match GetDayAccountsOrderListTask exactly.
 */
package com.ms.chebixia.store.http.task.order;

import com.alibaba.fastjson.JSONException;
import com.loopj.android.http.RequestParams;
import com.ms.chebixia.store.http.ServerUrl;
import com.ms.chebixia.store.http.base.BaseHttpTask;
import com.ms.chebixia.store.http.entity.order.BillInfos;

public class GetDayNoAccountsOrderListTask extends BaseHttpTask<BillInfos> {

	public GetDayNoAccountsOrderListTask(int page,String dacreateDate) {
		mRequestParams = new RequestParams();
		// The date string is added directly, whereas GetDayOrderListTask passes it through
		// String.valueOf first.
		mRequestParams.add("dacreateDate", dacreateDate);
		mRequestParams.add("pageNo", String.valueOf(page));
	}

	@Override
	public String getUrl() {
		return ServerUrl.URL_GET_MONTH_NO_ACCOUNTED;

	}

	@Override
	public BillInfos parserJson(String strJsonResp) throws JSONException {
		return null;
	}

}

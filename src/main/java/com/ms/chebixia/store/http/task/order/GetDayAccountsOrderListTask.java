/*
 * Asks ServerUrl.URL_GET_MONTH_ACCOUNTED for one page of settled orders on a given date, with
 * BillInfos as its result type. It builds the same parameters as GetDayNoAccountsOrderListTask and
 * differs only in the URL.
 */
package com.ms.chebixia.store.http.task.order;

import com.alibaba.fastjson.JSONException;
import com.loopj.android.http.RequestParams;
import com.ms.chebixia.store.http.ServerUrl;
import com.ms.chebixia.store.http.base.BaseHttpTask;
import com.ms.chebixia.store.http.entity.order.BillInfos;

public class GetDayAccountsOrderListTask extends BaseHttpTask<BillInfos> {

	public GetDayAccountsOrderListTask(int page,String dacreateDate) {
		mRequestParams = new RequestParams();
		mRequestParams.add("dacreateDate", dacreateDate);
		// The page number is sent as decimal text, so page 2 goes out as "2".
		mRequestParams.add("pageNo", String.valueOf(page));
	}

	@Override
	public String getUrl() {
		return ServerUrl.URL_GET_MONTH_ACCOUNTED;
	}

	@Override
	public BillInfos parserJson(String strJsonResp) throws JSONException {
		return null;
	}

}

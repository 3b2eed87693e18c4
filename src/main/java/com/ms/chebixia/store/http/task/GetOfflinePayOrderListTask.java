/*
 * Builds a paged request to ServerUrl.URL_OFFLINE_PAY_ORDER_LIST. Its result type is PayOrder, a
 * wrapper around a list of OfflinePay entries rather than a bare list.
 */
package com.ms.chebixia.store.http.task;

import com.alibaba.fastjson.JSONException;
import com.loopj.android.http.RequestParams;
import com.ms.chebixia.store.http.ServerUrl;
import com.ms.chebixia.store.http.base.BaseHttpTask;
import com.ms.chebixia.store.http.entity.order.PayOrder;

public class GetOfflinePayOrderListTask extends BaseHttpTask<PayOrder> {


    public GetOfflinePayOrderListTask(int page) {
		mRequestParams = new RequestParams();
		// Uses the same pageNo key as the other list tasks, and the int is sent unchecked.
		mRequestParams.add("pageNo", String.valueOf(page));
    }
	

	@Override
	public String getUrl() {
		return ServerUrl.URL_OFFLINE_PAY_ORDER_LIST;
	}

	@Override
	public PayOrder parserJson(String strJsonResp) throws JSONException {
		return null;
	}
}

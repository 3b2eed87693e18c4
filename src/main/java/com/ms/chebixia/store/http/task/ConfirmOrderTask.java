/*
 * Builds a request to ServerUrl.URL_CONFIRM_PAY_ORDER whose only parameter is an order number.
 */
package com.ms.chebixia.store.http.task;

import com.alibaba.fastjson.JSONException;
import com.loopj.android.http.RequestParams;
import com.ms.chebixia.store.http.ServerUrl;
import com.ms.chebixia.store.http.base.BaseHttpTask;

public class ConfirmOrderTask  extends BaseHttpTask<String>{


    public ConfirmOrderTask(long orderNo) {
		mRequestParams = new RequestParams();
		// orderNo is a long sent as decimal text, so an order number with leading zeros or letters
		// cannot be expressed.
		mRequestParams.add("orderNo", String.valueOf(orderNo));
    }
	

	@Override
	public String getUrl() {
		return ServerUrl.URL_CONFIRM_PAY_ORDER;
	}

	@Override
	public String parserJson(String strJsonResp) throws JSONException {
		return null;
	}
}

/*
 * Sends a verification code, and optionally an order number, to ServerUrl.URL_CODE_VERIFY_ORDER,
 * with OrderDetail as its result type.
 */
package com.ms.chebixia.store.http.task.order;

import com.alibaba.fastjson.JSONException;
import com.loopj.android.http.RequestParams;
import com.ms.chebixia.store.http.ServerUrl;
import com.ms.chebixia.store.http.base.BaseHttpTask;
import com.ms.chebixia.store.http.entity.order.OrderDetail;

public class UpdateOrderStatusByCodeTask extends BaseHttpTask<OrderDetail> {

	public UpdateOrderStatusByCodeTask(String code, String orderNo) {
		mRequestParams = new RequestParams();
		mRequestParams.add("code", code);
		// A null orderNo leaves that key out entirely, so the request carries only the code. The
		// code itself is added without any such check.
		if (orderNo != null) {
            mRequestParams.add("orderNo", orderNo);
        }
	}

	@Override
	public String getUrl() {
		return ServerUrl.URL_CODE_VERIFY_ORDER;
	}

	@Override
	public OrderDetail parserJson(String strJsonResp) throws JSONException {
		return null;
	}

}

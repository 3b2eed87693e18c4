/*
 * Sends one order number to ServerUrl.URL_UPDATE_ORDER_STATUS, with OrderDetail as its result
 * type.
 */
package com.ms.chebixia.store.http.task.order;

import com.alibaba.fastjson.JSONException;
import com.loopj.android.http.RequestParams;
import com.ms.chebixia.store.http.ServerUrl;
import com.ms.chebixia.store.http.base.BaseHttpTask;
import com.ms.chebixia.store.http.entity.order.OrderDetail;

public class UpdateOrderStatusTask extends BaseHttpTask<OrderDetail> {

	public UpdateOrderStatusTask(String id) {
		mRequestParams = new RequestParams();
		// Unlike UpdateOrderStatusByCodeTask, this adds orderNo without a null check and sends no
		// code field.
		mRequestParams.add("orderNo", id);
	}

	@Override
	public String getUrl() {
		return ServerUrl.URL_UPDATE_ORDER_STATUS;
	}

	@Override
	public OrderDetail parserJson(String strJsonResp) throws JSONException {
		return null;
	}

}

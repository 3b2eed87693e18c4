/*
 * Requests one page of a single day's orders from ServerUrl.URL_GET_DAY_ORDER_LIST, with
 * OrderInfos as its result type.
 */
package com.ms.chebixia.store.http.task.order;

import com.alibaba.fastjson.JSONException;
import com.loopj.android.http.RequestParams;
import com.ms.chebixia.store.http.ServerUrl;
import com.ms.chebixia.store.http.base.BaseHttpTask;
import com.ms.chebixia.store.http.entity.order.OrderInfos;

public class GetDayOrderListTask extends BaseHttpTask<OrderInfos> {

	public GetDayOrderListTask(int page,String dacreateDate) {
		mRequestParams = new RequestParams();
		mRequestParams.add("pageNo", String.valueOf(page));
		// String.valueOf on a String resolves to the Object overload, so a null date is sent as
		// the four-letter text null instead of being left out.
		mRequestParams.add("dacreateDate", String.valueOf(dacreateDate));
	}

	@Override
	public String getUrl() {
		return ServerUrl.URL_GET_DAY_ORDER_LIST;
	}

	@Override
	public OrderInfos parserJson(String strJsonResp) throws JSONException {
		return null;
	}

}

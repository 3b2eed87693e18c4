/*
 * Builds a paged request to ServerUrl.URL_RESERVE_ORDER_LIST, typed to yield a List of ReserveInfo
 * entries. It sends only the page number.
 */
package com.ms.chebixia.store.http.task;

import com.alibaba.fastjson.JSONException;
import com.loopj.android.http.RequestParams;
import com.ms.chebixia.store.http.ServerUrl;
import com.ms.chebixia.store.http.base.BaseHttpTask;
import com.ms.chebixia.store.http.entity.reserve.ReserveInfo;

import java.util.List;

public class GetReserveOrderListTask extends BaseHttpTask<List<ReserveInfo>> {


    public GetReserveOrderListTask(int page) {
		mRequestParams = new RequestParams();
		// pageNo is sent as decimal text and is not range-checked, so 0 or a negative value goes
		// through as is.
		mRequestParams.add("pageNo", String.valueOf(page));
    }
	

	@Override
	public String getUrl() {
		return ServerUrl.URL_RESERVE_ORDER_LIST;
	}

	@Override
	public List<ReserveInfo> parserJson(String strJsonResp) throws JSONException {
		return null;
	}
}

/*
 * Requests one page of the order list from ServerUrl.URL_GET_ORDER_LIST, with OrderInfos as its
 * result type. Unlike the day-based list tasks, it sends no date.
 */
package com.ms.chebixia.store.http.task.order;

import com.alibaba.fastjson.JSONException;
import com.loopj.android.http.RequestParams;
import com.ms.chebixia.store.http.ServerUrl;
import com.ms.chebixia.store.http.base.BaseHttpTask;
import com.ms.chebixia.store.http.entity.order.OrderInfos;

public class GetOrderListTask extends BaseHttpTask<OrderInfos>{

    public GetOrderListTask(int page) {
        mRequestParams = new RequestParams();
        // Only pageNo is sent, as decimal text; for example, page 1 goes out as "1".
        mRequestParams.add("pageNo", String.valueOf(page));
    }

    @Override
    public String getUrl() {
        return ServerUrl.URL_GET_ORDER_LIST;
    }

    @Override
    public OrderInfos parserJson(String strJsonResp) throws JSONException {
        return null;
    }

}

/*
 * Requests the details of one order from ServerUrl.URL_GET_ORDER_DETAIL, with OrderDetail as its
 * result type.
 */
package com.ms.chebixia.store.http.task.order;

import com.alibaba.fastjson.JSONException;
import com.loopj.android.http.RequestParams;
import com.ms.chebixia.store.http.ServerUrl;
import com.ms.chebixia.store.http.base.BaseHttpTask;
import com.ms.chebixia.store.http.entity.order.OrderDetail;

public class GetOrderDetailTask extends BaseHttpTask<OrderDetail>{

    public GetOrderDetailTask(String id) {
        mRequestParams = new RequestParams();
        // The id argument is sent under the key orderNo, the same key that UpdateOrderStatusTask
        // uses for its order number.
        mRequestParams.add("orderNo", id);
    }

    @Override
    public String getUrl() {
        return ServerUrl.URL_GET_ORDER_DETAIL;
    }

    @Override
    public OrderDetail parserJson(String strJsonResp) throws JSONException {
        return null;
    }

}

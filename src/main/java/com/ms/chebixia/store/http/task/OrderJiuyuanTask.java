/*
 * Builds a request to ServerUrl.URL_ORDER_JIUYUAN that sets a need's status to 1.
 * ConfirmBuinessOrderTask uses the same URL and keys but sends 2.
 */
package com.ms.chebixia.store.http.task;

import com.alibaba.fastjson.JSONException;
import com.loopj.android.http.RequestParams;
import com.ms.chebixia.store.http.ServerUrl;
import com.ms.chebixia.store.http.base.BaseHttpTask;

public class OrderJiuyuanTask extends BaseHttpTask<Object>{


    public OrderJiuyuanTask(long needsId) {
		mRequestParams = new RequestParams();
		// needsId is a long here, sent as decimal text, so 7 becomes "7".
		mRequestParams.add("needsId", String.valueOf(needsId));
		//status状态(1接单，2确定服务中，3服务完成，4取消救援)
		mRequestParams.add("status", String.valueOf(1));
    }
	

	@Override
	public String getUrl() {
		return ServerUrl.URL_ORDER_JIUYUAN;
	}

	@Override
	public Object parserJson(String strJsonResp) throws JSONException {
		return null;
	}
}

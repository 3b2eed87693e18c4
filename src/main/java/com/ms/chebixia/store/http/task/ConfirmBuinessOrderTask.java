/*
 * Builds a request to ServerUrl.URL_ORDER_JIUYUAN that sets a need's status to 2, passing the
 * needsId through exactly as given.
 */
package com.ms.chebixia.store.http.task;

import com.alibaba.fastjson.JSONException;
import com.loopj.android.http.RequestParams;
import com.ms.chebixia.store.http.ServerUrl;
import com.ms.chebixia.store.http.base.BaseHttpTask;

public class ConfirmBuinessOrderTask extends BaseHttpTask<Object>{


    public ConfirmBuinessOrderTask(String needsId) {
		mRequestParams = new RequestParams();
		// needsId is a String here, while OrderJiuyuanTask takes a long for the same URL and key.
		mRequestParams.add("needsId", needsId);
		//status状态(1接单，2确定服务中，3服务完成，4取消救援)
		mRequestParams.add("status", "2");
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

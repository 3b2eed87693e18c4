/*
 * Builds a request to ServerUrl.URL_CANCEL_RESERVE that carries a record id and a reason text. The
 * constructor fills the inherited mRequestParams.
 */
package com.ms.chebixia.store.http.task;

import com.alibaba.fastjson.JSONException;
import com.loopj.android.http.RequestParams;
import com.ms.chebixia.store.http.ServerUrl;
import com.ms.chebixia.store.http.base.BaseHttpTask;

public class CancelReserveTask  extends BaseHttpTask<String>{


    /**
	 *
	 * @param id
	 * @param msg 取消原因
	 */
	public CancelReserveTask(long id, String msg) {
		mRequestParams = new RequestParams();
		// The long id is sent as its decimal text, so 42 becomes "42".
		mRequestParams.add("id", String.valueOf(id));
		mRequestParams.add("msg", msg);
    }
	

	@Override
	public String getUrl() {
		return ServerUrl.URL_CANCEL_RESERVE;
	}

	@Override
	public String parserJson(String strJsonResp) throws JSONException {
		// Returns null whatever the response text is, so this task yields no parsed value.
		return null;
	}
}

/*
 * Builds a request to ServerUrl.URL_CONFIRM_RESERVE that carries only a record id.
 * CancelReserveTask sends the same id parameter plus a reason.
 */
package com.ms.chebixia.store.http.task;

import com.alibaba.fastjson.JSONException;
import com.loopj.android.http.RequestParams;
import com.ms.chebixia.store.http.ServerUrl;
import com.ms.chebixia.store.http.base.BaseHttpTask;

public class ConfirmReserveTask  extends BaseHttpTask<String>{


    public ConfirmReserveTask(long id) {
		mRequestParams = new RequestParams();
		// Uses the "id" key like the cancel task, so both act on the same identifier.
		mRequestParams.add("id", String.valueOf(id));
    }
	

	@Override
	public String getUrl() {
		return ServerUrl.URL_CONFIRM_RESERVE;
	}

	@Override
	public String parserJson(String strJsonResp) throws JSONException {
		return null;
	}
}

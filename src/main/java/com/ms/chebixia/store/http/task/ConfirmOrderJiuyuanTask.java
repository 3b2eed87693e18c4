/*
 * Builds a status-change request for one record, sent to ServerUrl.URL_CONFIRM_ORDER_JIUYUAN
 * together with the logged-in user's authors value.
 */
package com.ms.chebixia.store.http.task;

import com.alibaba.fastjson.JSONException;
import com.loopj.android.http.RequestParams;
import com.ms.chebixia.store.app.TApplication;
import com.ms.chebixia.store.http.ServerUrl;
import com.ms.chebixia.store.http.base.BaseHttpTask;

public class ConfirmOrderJiuyuanTask extends BaseHttpTask<Object>{


    /**
	 *
	 * @param id 救援记录编号
	 * @param status 1 接单，3完成服务，4取消
	 */
	public ConfirmOrderJiuyuanTask(long id, int status) {
		mRequestParams = new RequestParams();
		// TApplication must already hold user info when this task is built. The authors value is
		// read once here, so a later change of user does not alter this request.
		mRequestParams.add("authors", TApplication.getInstance().getUserInfo().getAuthors());
		// Any int is passed through unchecked as decimal text, so 3 becomes "3".
		mRequestParams.add("status", String.valueOf(status));
		mRequestParams.add("id", String.valueOf(id));
    }
	

	@Override
	public String getUrl() {
		return ServerUrl.URL_CONFIRM_ORDER_JIUYUAN;
	}

	@Override
	public Object parserJson(String strJsonResp) throws JSONException {
		return null;
	}
}

/*
 * Builds a request to ServerUrl.URL_UPDATE_JIUYUAN that carries two double values under the keys
 * jingdu and weidu.
 */
package com.ms.chebixia.store.http.task;

import com.alibaba.fastjson.JSONException;
import com.loopj.android.http.RequestParams;
import com.ms.chebixia.store.http.ServerUrl;
import com.ms.chebixia.store.http.base.BaseHttpTask;

public class UpdateJiuYuanLatTask extends BaseHttpTask<String>{


    public UpdateJiuYuanLatTask(double jingdu, double weidu) {
		mRequestParams = new RequestParams();
		// String.valueOf on a double gives Java's shortest round-trip form. For example, 116.4
		// becomes "116.4", 1.0E-5 stays in exponent form, and NaN is sent as "NaN".
		mRequestParams.add("jingdu", String.valueOf(jingdu));
		mRequestParams.add("weidu", String.valueOf(weidu));
    }
	

	@Override
	public String getUrl() {
		return ServerUrl.URL_UPDATE_JIUYUAN;
	}

	@Override
	public String parserJson(String strJsonResp) throws JSONException {
		return null;
	}
}

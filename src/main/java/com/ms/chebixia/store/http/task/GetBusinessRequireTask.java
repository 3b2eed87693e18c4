/*
 * Builds a paged request to ServerUrl.URL_GET_REQUIRE_LIST, typed to yield a List of Require
 * entries. Unlike the Jiuyuan list task, it sends no authors value.
 */
package com.ms.chebixia.store.http.task;

import com.alibaba.fastjson.JSONException;
import com.loopj.android.http.RequestParams;
import com.ms.chebixia.store.http.ServerUrl;
import com.ms.chebixia.store.http.base.BaseHttpTask;
import com.ms.chebixia.store.http.entity.Require;

import java.util.List;

public class GetBusinessRequireTask extends BaseHttpTask<List<Require>>{


    public GetBusinessRequireTask(int page) {
		mRequestParams = new RequestParams();
		// pageNo carries the page as decimal text, so page 2 becomes "2". The value is not
		// range-checked.
		mRequestParams.add("pageNo", String.valueOf(page));
    }
	

	@Override
	public String getUrl() {
		return ServerUrl.URL_GET_REQUIRE_LIST;
	}

	@Override
	public List<Require> parserJson(String strJsonResp) throws JSONException {
		return null;
	}
}

/*
 * Builds a paged list request to ServerUrl.URL_GET_JIUYUANLIST, typed to yield a List of Jiuyuan
 * records, and includes the logged-in user's authors value.
 */
package com.ms.chebixia.store.http.task;

import com.alibaba.fastjson.JSONException;
import com.loopj.android.http.RequestParams;
import com.ms.chebixia.store.app.TApplication;
import com.ms.chebixia.store.http.ServerUrl;
import com.ms.chebixia.store.http.base.BaseHttpTask;
import com.ms.chebixia.store.http.entity.Jiuyuan;

import java.util.List;

public class GetBusinessJiuyuanTask extends BaseHttpTask<List<Jiuyuan>> {


    public GetBusinessJiuyuanTask(int page) {
		mRequestParams = new RequestParams();
		// The page number is sent as given. No lower bound is checked, so 0 or a negative value
		// reaches the server unchanged.
		mRequestParams.add("pageNo", String.valueOf(page));
		// Reads TApplication's user info at construction, so the task must be built only after
		// user info is available.
		mRequestParams.add("authors", TApplication.getInstance().getUserInfo().getAuthors());
    }
	

	@Override
	public String getUrl() {
		return ServerUrl.URL_GET_JIUYUANLIST;
	}

	@Override
	public List<Jiuyuan> parserJson(String strJsonResp) throws JSONException {
		return null;
	}
}

/*
 * Builds the request for one page of the product list. The constructor puts the page number and an
 * optional type filter into the inherited request parameters, and getUrl supplies the product-list
 * endpoint.
 */
package com.ms.chebixia.store.http.task.product;

import com.alibaba.fastjson.JSONException;
import com.loopj.android.http.RequestParams;
import com.ms.chebixia.store.http.ServerUrl;
import com.ms.chebixia.store.http.base.BaseHttpTask;
import com.ms.chebixia.store.http.entity.product.ServiceData;

import java.util.List;

public class GetProductListTask extends BaseHttpTask<List<ServiceData>>{
	
	public GetProductListTask(int pageNo,int type){
		mRequestParams = new RequestParams();
		mRequestParams.add("pageNo", String.valueOf(pageNo));//当前页码
		// A type of -1 means no filter, so the type field is left out of the request instead of
		// being sent as -1.
		if(type!=-1){
		   mRequestParams.add("type",String.valueOf(type));
		}
	}

	@Override
	public List<ServiceData> parserJson(String strJsonResp) throws JSONException {
		return null;
	}

	@Override
	public String getUrl() {
		return ServerUrl.URL_GET_PRODUCT_LIST;
	}

}

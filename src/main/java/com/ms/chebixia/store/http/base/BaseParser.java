/*
 * Supplies the endpoint URL and the fallback parser used when no bean class is set.
 */
package com.ms.chebixia.store.http.base;

import com.alibaba.fastjson.JSONException;

public interface BaseParser<T> {
	public String getUrl();

	public T parserJson(String json) throws JSONException;
}

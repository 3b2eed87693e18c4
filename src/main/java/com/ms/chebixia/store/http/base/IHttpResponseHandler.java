/*
 * Caller-side callbacks for one request. The status given to onError may be an HTTP status, the
 * server's code field, 400 for an empty body or -1 for unparsable data.
 */
package com.ms.chebixia.store.http.base;

/**
 * @Description 异步http请求的回调
 * 
 */
public interface IHttpResponseHandler<T> {
	public static final int CODE_SUCCEED = 0;
	public static final int CODE_TOEKN_INVALID = 999;//token失效
	public abstract void onError(int status, String errorString);

	public abstract void onSuccess(int status, T result);

	public abstract void onStart();

	public abstract void onFinish();
}

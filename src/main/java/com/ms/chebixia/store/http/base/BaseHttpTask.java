/*
 * Base for typed HTTP calls: a subclass supplies the URL and optional custom parsing through
 * BaseParser, callers set a bean class and an IHttpResponseHandler, then fire one of the do
 * methods. The shared loopj response handler decrypts the body with AESUtil, reads the code, msg
 * and data fields, and turns them into one onSuccess or onError on the caller's handler, bracketed
 * by onStart and onFinish. Server code 999 also logs the user out globally. Setters must be called
 * before sending, since the handler reads the fields when the response arrives.
 */
package com.ms.chebixia.store.http.base;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.framework.app.component.utils.BroadCastUtil;
import com.framework.app.component.utils.LoggerUtil;
import com.framework.app.component.utils.ToastUtil;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.ms.chebixia.store.app.TApplication;
import com.ms.chebixia.store.constant.AppConstant;
import com.ms.chebixia.store.utils.AESUtil;


import org.apache.http.Header;

/**
 * @Description 网络请求基类
 * 
 */
public abstract class BaseHttpTask<T> implements BaseParser<T> {
	private static final String TAG=BaseHttpTask.class.getSimpleName();
	/**解析返回json的类型是obj还是array*/
	private int mParserType=TYPE_OBJ;
	public static final int TYPE_OBJ=0;
	public static final int TYPE_ARRAY=1;
	/**用于实体类接受data键值对属性*/
	private Class<T> mBeanClass;
	/**上传数据的请求体*/
	protected RequestParams mRequestParams;
	/** 自定义回调函数 */
	private IHttpResponseHandler<T> mIHttpResponseHandler;
	public void setCallBack(IHttpResponseHandler<T> iHttpResponseHandler) {
		this.mIHttpResponseHandler = iHttpResponseHandler;
	}
	/**
	 * The cast to Class<T> is unchecked, so T must match the bean class, or a List of it for
	 * TYPE_ARRAY; a mismatch only fails where the result is used.
	 */
	public void setBeanClass(Class clazz){
		this.mBeanClass=clazz;
	}
	public void setBeanClass(Class clazz,int type){
		this.mBeanClass=clazz;
		this.mParserType=type;
	}
	/**
	 * http服务返回结果的回调和解析
	 */
	protected AsyncHttpResponseHandler mAsyncHttpResponseHandler = new AsyncHttpResponseHandler() {
		@SuppressWarnings("unchecked")
		@Override
		public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
			// An empty 2xx body is reported as error 400 rather than as success.
			if(responseBody==null||responseBody.length==0){
				if(mIHttpResponseHandler!=null){
					mIHttpResponseHandler.onError(400, "未知错误");
				}
				return;
			}
			String resp = new String(responseBody);
			LoggerUtil.d(TAG, "resp = " + resp);
			// If decryption throws, the original text is kept and parsed as it is.
			try {
				resp=AESUtil.getInstance().decrypt(resp);
			} catch (Exception e) {
			}
			LoggerUtil.d(TAG, "resp = " + resp);
			try {
				// Any parse failure below, including a body that is not a JSON object, ends in the
				// catch and is reported as error -1.
				JSONObject jsonObject = JSONObject.parseObject(resp);
				int code = jsonObject.getIntValue("code");
				String msg = jsonObject.getString("msg");
				T t = null;// 需解析的对象
				// Example: a body with code 0 and an object in data, with a bean class set and
				// TYPE_OBJ, yields that bean; with no bean class, the subclass's parserJson
				// decides the result.
				if (code == IHttpResponseHandler.CODE_SUCCEED) {
					//以下数据解析，应根据实际情况做修改
					String jsonData=jsonObject.getString("data");
					// An empty or missing data field is reported as success with a null result.
					if(TextUtils.isEmpty(jsonData)){
						mIHttpResponseHandler.onSuccess(statusCode, t);
						return;
					}
					if(mParserType==TYPE_OBJ){
						 if(mBeanClass!=null){
							t=JSON.parseObject(jsonData, mBeanClass);
						}else{
							t=parserJson(jsonData);
						}
					}else{
						if(mBeanClass!=null){
							t=(T) JSON.parseArray(jsonData, mBeanClass);
						}else{
							t=parserJson(jsonData);
						}
					}
					if (mIHttpResponseHandler != null) {
						mIHttpResponseHandler.onSuccess(statusCode, t);
					}
				} else if(IHttpResponseHandler.CODE_TOEKN_INVALID==code){
					TApplication.getInstance().userTokenInvalid();
					BroadCastUtil.sendBroadCast(TApplication.getInstance(), AppConstant.BroadCastAction.USER_LOGOUT_SUCCESS);
					ToastUtil.showMessage(TApplication.getInstance(), "用户登录信息已过期，请重新登录！");
					if(mIHttpResponseHandler!=null){
						mIHttpResponseHandler.onError(code, "用户登录信息已过期，请重新登录！");
					}
				} else {
					if (mIHttpResponseHandler != null) {
						mIHttpResponseHandler.onError(code, msg);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
				if (mIHttpResponseHandler != null) {
					mIHttpResponseHandler.onError(-1, "网络君开小差去了(code = -1)");
				}
			}
		}

		@Override
		public void onStart() {
			LoggerUtil.d(TAG, "onStart  mIHttpResponseHandler:"+mIHttpResponseHandler);
			if (mIHttpResponseHandler != null) {
				mIHttpResponseHandler.onStart();
			}
			super.onStart();
		}

		@Override
		public void onFailure(int statusCode, Header[] headers,
				byte[] responseBody, Throwable error) {
			if(responseBody!=null&&responseBody.length>0){
				String content = new String(responseBody);
				LoggerUtil.d(TAG, "onFailure content:" + content + "  statusCode:"
						+ statusCode);
				error.printStackTrace();
				// Only the exception class name before the first colon is compared; these two
				// branches only log and do not change what the handler receives.
				String errorStr = error.toString().split(":")[0];
				if ("java.net.SocketTimeoutException".equals(errorStr)) {
					LoggerUtil.d(TAG, "onFailure : server error");
				} else if ("org.apache.http.conn.HttpHostConnectException"
						.equals(errorStr)) {
					LoggerUtil.d(TAG, "onFailure : netWork error");
				}
				if (mIHttpResponseHandler != null) {
					// With a non-empty body, the raw body text is passed as the error string.
					mIHttpResponseHandler.onError(statusCode, content);
				}
			}else if(mIHttpResponseHandler != null){
				mIHttpResponseHandler.onError(statusCode, "网络君开小差去了...");
			}
		}

		@Override
		public void onFinish() {
			if (mIHttpResponseHandler != null) {
				mIHttpResponseHandler.onFinish();
			}
			super.onFinish();
		}
	};

	/**
	 * The context is not used for POST; BaseRequest.post adds the token to the form parameters.
	 */
	public void doPost(Context context) {
		BaseRequest.post(getUrl(), mRequestParams, mAsyncHttpResponseHandler);
	}

	/**
	 * BaseRequest.postWithJSON does not call addGlobParmas, so no token parameter is appended; the
	 * JSON must carry whatever the endpoint needs.
	 */
	public void doPostWithJSON(Context context,JSON params){
		BaseRequest.postWithJSON(context,getUrl(),params, mAsyncHttpResponseHandler);
	}
	public void doGet(Context context) {
		BaseRequest.get(context, getUrl(), mRequestParams,
				mAsyncHttpResponseHandler);
	}
	/**同步请求*/
	public void doSyncGet(Context context){
		// Uses the synchronous client, so the callbacks run on the calling thread before this
		// method returns.
		BaseRequest.syncGet(context, getUrl(), mRequestParams,
				mAsyncHttpResponseHandler);
	}
}

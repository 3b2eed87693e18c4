/*
 * Static wrapper around one shared asynchronous client and one synchronous client through which
 * the app's requests go. Form-parameter requests pass through addGlobParmas, which appends the
 * saved login token, while the raw and JSON-body posts send only what they are given. Because the
 * clients are static, settings and cancellation by context apply to all callers.
 */
package com.ms.chebixia.store.http.base;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.framework.app.component.utils.LoggerUtil;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.PersistentCookieStore;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.ResponseHandlerInterface;
import com.loopj.android.http.SyncHttpClient;
import com.ms.chebixia.store.app.TApplication;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.apache.http.entity.StringEntity;
import org.apache.http.message.BasicHeader;

/*
 * mAsyncHttpClient基础请求工具类
 * 
 */
public final class BaseRequest {
	private static final String TAG = BaseRequest.class.getSimpleName();
	/**
	 * One client for the whole process, so cancelRequest can cancel every request tied to a
	 * context, whichever task started it.
	 */
	private static AsyncHttpClient mClient = new AsyncHttpClient();
	private static SyncHttpClient mSyncClient=new SyncHttpClient();
	public static final String RESPONSECODE = "status";
	public static final String SERVER_REQUEST_SUCCESS = "1";// 服务返回值
	public static final String ERRORINFO = "errorinfo";
	public static String header = null;
	public static final int TIME_OUT = 15000;
	
	static {
		// The 15 second timeout is set only on the asynchronous client; the synchronous one keeps
		// its library default.
		mClient.setTimeout(TIME_OUT);
	}
	/**
	 * Stored and returned here but never attached to either client in this class.
	 */
	private static PersistentCookieStore myCookieStore;

	private BaseRequest() {
	}

	public static void get(Context context, String url,
			RequestParams httpParams, AsyncHttpResponseHandler responseHandler) {
		// A null params object is replaced by a new one, so while a user is logged in the request
		// always carries at least the token.
		httpParams =addGlobParmas(httpParams);
		LoggerUtil.d(TAG, "get url:" + url + "?" + httpParams);
		mClient.get(context, url, httpParams, responseHandler);
	}
	/**同步请求*/
	public static void syncGet(Context context,String url,
			RequestParams httpParams, AsyncHttpResponseHandler responseHandler) {
		httpParams = addGlobParmas(httpParams);
		LoggerUtil.d(TAG, "get url:" + url + "?" + httpParams);
		mSyncClient.get(context, url, httpParams, responseHandler);
	}

	/**
	 * @Description getFlie
	 * @param url
	 *            服务器上文件的 url
	 * 
	 */
	public static void getFlie(String url,
			AsyncHttpResponseHandler responseHandler) {
		LoggerUtil.d(TAG, "getFlie url = " + url);
		String fileUrl = url;
		try {
			// The URL is percent-decoded before the request, so a%20b becomes "a b"; if decoding
			// throws, the original URL is used.
			fileUrl = URLDecoder.decode(fileUrl, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		LoggerUtil.d(TAG, "fileUrl = " + fileUrl);
		mClient.get(fileUrl, responseHandler);
	}

	public static void post(String url, RequestParams params,
			AsyncHttpResponseHandler responseHandler) {
		params =addGlobParmas(params);
		LoggerUtil.d(TAG, "post url:" + url + "  params:" + params);
		mClient.post(url, params, responseHandler);
	}

	/**
	 * Sends an empty body with an empty header array and no content type, and adds no token.
	 */
	public static void post(Context mContext, String url,
			AsyncHttpResponseHandler responseHandler) {
		StringEntity json_data = null;
		try {
			json_data = new StringEntity("");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		List<Header> headers = new ArrayList<Header>();
		mClient.post(mContext, url,
				headers.toArray(new Header[headers.size()]), json_data, null,
				responseHandler);

	}

	public static void cancelRequest(Context context,boolean mayInterruptIfRunning) {
		mClient.cancelRequests(context, mayInterruptIfRunning);
	}
	
	public static void postWithJSON(Context mContext, String url,
			JSON params,AsyncHttpResponseHandler responseHandler) {
		StringEntity json_data = null;
		if (params!=null) {
			try {
				// The body is the JSON text encoded as UTF-8 and typed application/json; a null
				// params object sends no body at all.
				json_data=new StringEntity(params.toString(), "UTF-8");  
				json_data.setContentType(new BasicHeader("Content-Type",
						"application/json"));
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}
		LoggerUtil.d(TAG, "postWithJSON json:" + " url:" + url);
		LoggerUtil.d(TAG, "postWithJSON json:" + String.valueOf(params));
		mClient.post(mContext, url, null, json_data, null,
				responseHandler);
	}

	public static AsyncHttpClient getClient(){
		return mClient;
	}
	
	public static PersistentCookieStore getMyCookieStore() {
		return myCookieStore;
	}

	public static void setMyCookieStore(PersistentCookieStore myCookieStore) {
		BaseRequest.myCookieStore = myCookieStore;
	}
	/**
	 * Needs TApplication.getInstance to be set; the token is added only while a user is logged in,
	 * and the given object is changed in place and returned.
	 */
	public static RequestParams addGlobParmas(RequestParams params){
		if(params==null){
			params=new RequestParams();
		}
		if (TApplication.getInstance().getUserInfo() != null) {
			params.add("token",
					TApplication.getInstance().getUserInfo().getToken());
		}
		return params;
	}
	
	  /**
	   * Synchronous variants block the caller and add the token the same way as the asynchronous
	   * ones.
	   */
	  public static void syncGet(String url, RequestParams params, ResponseHandlerInterface responseHandler) {
		  	params=addGlobParmas(params);
	        mSyncClient.get(url, params, responseHandler);
	    }

	    public static void syncPost(String url, RequestParams params, ResponseHandlerInterface responseHandler) {
	    	params=addGlobParmas(params);
	        mSyncClient.post(url, params, responseHandler);
	    }
}

/*
 * Builds the login request. The constructor packs the phone number, the password, a fixed device
 * type from AppConfig and the device token held by the application singleton into the parameters,
 * and getUrl supplies the login endpoint, with UserInfo as the result type.
 */
package com.ms.chebixia.store.http.task.user;

import com.alibaba.fastjson.JSONException;
import com.loopj.android.http.RequestParams;
import com.ms.chebixia.store.app.TApplication;
import com.ms.chebixia.store.constant.AppConfig;
import com.ms.chebixia.store.http.ServerUrl;
import com.ms.chebixia.store.http.base.BaseHttpTask;
import com.ms.chebixia.store.http.entity.user.UserInfo;

public class LoginTask extends BaseHttpTask<UserInfo>{
	/**
	 * 登录任务
	 * @param mobilenum 手机号码
	 * @param password 用户密码
	 */
	public LoginTask(String mobilenum, String password){
		mRequestParams = new RequestParams();
		mRequestParams.add("mobilenum", mobilenum);
		mRequestParams.add("deviceType", AppConfig.DEVICE_TYPE);
		// The token is read from TApplication when the task is built, so the application instance
		// must already exist by then.
		mRequestParams.add("deviceToken", TApplication.getInstance().getDeviceToken());
		mRequestParams.add("password", password);
	}
	@Override
	public String getUrl() {
		return ServerUrl.URL_USER_LOGIN;
	}

	@Override
	public UserInfo parserJson(String strJsonResp) throws JSONException {
		return null;
	}

}

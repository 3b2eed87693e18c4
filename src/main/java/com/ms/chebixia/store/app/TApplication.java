/*
 * Process-wide application object that keeps a static reference to itself, restores the saved
 * login from local storage, then sets up crash handling, image loading, push messaging and the
 * chat client in that order. The stored UserInfo is the single source of login state: isUserLogin
 * tests it for null, setUserInfo persists every change under KEY_USER_INFO, and a token-invalid
 * response clears it. Other classes reach all of this through getInstance, so they depend on
 * onCreate having run first.
 */
package com.ms.chebixia.store.app;

import android.app.Application;
import android.content.Context;

import com.framework.app.component.utils.ImageLoaderUtil;
import com.framework.app.component.utils.LoggerUtil;
import com.ms.chebixia.store.constant.AppConstant;
import com.ms.chebixia.store.exception.CrashHandler;
import com.ms.chebixia.store.http.entity.user.UserInfo;
import com.ms.chebixia.store.service.rongcloud.RongCloudEvent;
import com.ms.chebixia.store.service.rongcloud.RongCloudUtil;
import com.ms.chebixia.store.utils.AndroidUtil;
import com.ms.chebixia.store.utils.FileUtil;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengRegistrar;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

public class TApplication extends Application {
	private boolean isRongCloudConnectSuccess;
	private static final String TAG=TApplication.class.getSimpleName();
   private static TApplication mInstance;
   private String mDeviceToken;
   private PushAgent mPushAgent;
   private UserInfo mUserInfo;//当前登录的用户信息
	public static TApplication getInstance() {
		return mInstance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		LoggerUtil.d(TAG, "onCreate");
		// The static instance must be set before the init calls, because getVersion and the
		// request helpers read it through getInstance.
		mInstance = this;
		// Local data is loaded first so that initRongCloud below can see whether a saved login
		// with a chat token exists.
		initLocalData(mInstance);
		initCrashHandler(mInstance);
		initImageLoader(mInstance);
		initUMengMessage(mInstance);
		initRongCloud();
	}
	
	/**
	 * Connects to the chat server at start-up only when a saved user carries a non-null chat
	 * token; otherwise no connection is attempted here.
	 */
	private void initRongCloud() {
		RongIM.init(mInstance);
		RongCloudEvent.init(mInstance);
		// 如果已经登录
		if (isUserLogin() && getUserInfo().getBusiness_rongyun_token()!=null) {
			// 连接融云云服务器
			connectToRongCloud(getUserInfo().getBusiness_rongyun_token());
		}
		
	}

	/**
	 * The callbacks arrive asynchronously; errors and a rejected token are only logged, and this
	 * class never writes the connect flag itself, which changes only through
	 * setRongCloudConnectSuccess.
	 */
	private  void connectToRongCloud(String token) {
		RongIM.connect(token, new RongIMClient.ConnectCallback() {
			@Override
			public void onSuccess(String userId) {
				LoggerUtil.e(TAG, "connect rongCloud success.."+userId);
				RongCloudUtil.setConnectSuccessListener();
			}

			@Override
			public void onError(RongIMClient.ErrorCode errorCode) {
				LoggerUtil.e(TAG, "rongcloud connect error:"+errorCode.getValue());
			}

			@Override
			public void onTokenIncorrect() {
				LoggerUtil.e(TAG, "rongcloud tokenIncorrect:");
			}
		});
	}

	public void initUMengMessage(Context applicationContext) {
		LoggerUtil.d(TAG, "initUMengMessage");
		mPushAgent = PushAgent.getInstance(applicationContext);
		mPushAgent.setDebugMode(true);//打开推送Debug模式
		mPushAgent.enable();
		// The registration id is read once at start-up and kept as the value returned by
		// getDeviceToken; it is not refreshed later.
		mDeviceToken=UmengRegistrar.getRegistrationId(applicationContext);
		LoggerUtil.d(TAG,"mDeviceToken = "+mDeviceToken);
	}
	
	private void initLocalData(Context applicationContext){
		// A null result leaves mUserInfo null, so the user starts logged out.
		mUserInfo=(UserInfo) FileUtil.readFile(applicationContext, AppConstant.KEY_USER_INFO);
		LoggerUtil.d(TAG,"mUserInfo = "+mUserInfo);
	}

	/**
	 * @Description 初始化ImageLoader
	 * @param applicationContext
	 */
	private void initImageLoader(Context applicationContext) {
		LoggerUtil.d(TAG, "initImageLoader");
		ImageLoaderUtil.initImageLoader(applicationContext);
	}

	/**
	 * @Description 初始化crash
	 * @param applicationContext
	 */
	private void initCrashHandler(Context applicationContext) {
		LoggerUtil.d(TAG, "initCrashHandler");
		CrashHandler crashHandler = CrashHandler.getInstance();
		crashHandler.setCustomCrashHanler(applicationContext);
	}


	public String getDeviceToken() {
		return mDeviceToken;
	}
	public  UserInfo getUserInfo() {
		return mUserInfo;
	}
	
	/**
	 * Updates both the in-memory copy and the stored file, so a login survives restarts; passing
	 * null logs the user out in both places.
	 */
	public void setUserInfo(UserInfo userInfo) {
		mUserInfo=userInfo;
		FileUtil.saveFile(this, AppConstant.KEY_USER_INFO,userInfo);
	}
	
	public boolean isUserLogin(){
		return mUserInfo!=null;
	}
	
	/**
	 * Static so it can be used during ServerUrl's static initialisation; it reads mInstance, so
	 * onCreate must already have run.
	 */
	public static String getVersion(){
		return AndroidUtil.getCurrentVersionName(mInstance);
	}
	/**
	 * Clears the login by saving null; BaseHttpTask sends the logout broadcast after calling this.
	 */
	public void userTokenInvalid() {
		setUserInfo(null);
	}

	public boolean isRongCloudConnectSuccess() {
		return isRongCloudConnectSuccess;
	}

	public void setRongCloudConnectSuccess(boolean isRongCloudConnectSuccess) {
		this.isRongCloudConnectSuccess = isRongCloudConnectSuccess;
	}
}

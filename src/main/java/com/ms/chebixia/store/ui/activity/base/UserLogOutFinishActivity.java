/*
 * Base for screens that must close when the user logs out. Subclasses need no code of their own.
 * onCreate registers a receiver for the logout action with LocalBroadcastManager, and onDestroy
 * unregisters it. Every open screen built on this class finishes when that broadcast is sent
 * inside the app.
 */
package com.ms.chebixia.store.ui.activity.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;

import com.framework.app.component.activity.BaseActivity;
import com.framework.app.component.utils.LoggerUtil;
import com.ms.chebixia.store.constant.AppConstant;

/**
 * 需要登录的界面：收到用户退出登录的广播后关闭自己
 */
public abstract class UserLogOutFinishActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 注册退出登录广播，onDestroy 中注销
		IntentFilter filter = new IntentFilter(AppConstant.BroadCastAction.USER_LOGOUT_SUCCESS);
		// Registered after super.onCreate so the base setup runs first; local broadcasts stay
		// inside this process.
		LocalBroadcastManager.getInstance(this).registerReceiver(mUserLogOutReceiver, filter);
	}

	@Override
	protected void onDestroy() {
		// Unregistering before super.onDestroy keeps the manager from holding a reference to a
		// destroyed activity.
		LocalBroadcastManager.getInstance(this).unregisterReceiver(mUserLogOutReceiver);
		super.onDestroy();
	}

	/**
	 * 用户退出登录后关闭当前界面
	 */
	private BroadcastReceiver mUserLogOutReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// The receiver is a field initializer, so it exists before onCreate registers it;
			// onReceive runs on the main thread, where finish may be called.
			LoggerUtil.d(TAG, "UserLogOut onReceive");
			finish();
		}
	};
}

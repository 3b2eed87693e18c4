/*
 * Serves as the store's home screen. It shows a custom action bar and a grid of buttons, each of
 * which opens one feature screen, and it reacts to logout. On creation it registers a local
 * receiver for USER_LOGOUT_SUCCESS and then checks whether the stored user has a chat token. With
 * no token it calls the logout endpoint, clears the user, broadcasts the logout and opens
 * LoginActivity. The receiver stays registered until onDestroy and opens LoginActivity whenever
 * that broadcast arrives, including the one this class sends itself.
 */
package com.ms.chebixia.store.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;

import com.framework.app.component.activity.BaseActivity;
import com.framework.app.component.utils.ActivityUtil;
import com.framework.app.component.utils.BroadCastUtil;
import com.framework.app.component.utils.LoggerUtil;
import com.ms.chebixia.store.R;
import com.ms.chebixia.store.app.TApplication;
import com.ms.chebixia.store.constant.AppConstant;
import com.ms.chebixia.store.http.base.IHttpResponseHandler;
import com.ms.chebixia.store.http.task.user.LogoutTask;
import com.ms.chebixia.store.ui.activity.active.ActiveActivity;
import com.ms.chebixia.store.ui.activity.money.GetMoneyActivity;
import com.ms.chebixia.store.ui.activity.order.OrderActivity;
import com.ms.chebixia.store.ui.activity.product.ActivityProduct;
import com.ms.chebixia.store.ui.activity.qrcode.OrderCodeActivity;
import com.ms.chebixia.store.ui.activity.setting.SettingActivity;
import com.ms.chebixia.store.ui.activity.summary.MonthSummaryActivity;
import com.ms.chebixia.store.view.common.MainActionBar;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

public class MainActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The receiver is registered before checkVersionUpate runs, so it is already listening for
		// the logout broadcast that method may send.
		registerReceiver();
		checkVersionUpate();
	}

	private void checkVersionUpate(){
		LoggerUtil.e(TAG, "version: " + TApplication.getVersion());
		// Only a null chat token triggers the logout; the version is logged above but never
		// compared.
		if (TApplication.getInstance().getUserInfo().getBusiness_rongyun_token() == null) {
			LogoutTask task = new LogoutTask();
			task.setBeanClass(String.class);
			// onStart, onSuccess and onError are empty, so the reply body and any error are
			// ignored; all of the logout's effects sit in onFinish.
			task.setCallBack(new IHttpResponseHandler<String>() {
				@Override
				public void onSuccess(int statusCode, String responseBody) {
					;
				}

				@Override
				public void onStart() {
					;
				}

				@Override
				public void onFinish() {
					// The user is cleared before the broadcast goes out, so anything reacting to
					// it sees no logged-in user. The broadcast also reaches mUserLogOutReceiver
					// below, which opens LoginActivity as well.
					TApplication.getInstance().setUserInfo(null);
					BroadCastUtil.sendBroadCast(mContext, AppConstant.BroadCastAction.USER_LOGOUT_SUCCESS);
					ActivityUtil.next(MainActivity.this, LoginActivity.class,true);
				}

				@Override
				public void onError(int errorNo, String strMsg) {
					;
				}
			});
			task.doGet(MainActivity.this);
		}
	}
	
	@Override
	protected void onDestroy() {
		// The receiver is unregistered before super.onDestroy so that LocalBroadcastManager does
		// not keep it, or deliver to it, after this activity is gone.
		unRegisterReceiver();
		super.onDestroy();
	}

	@Override
	protected boolean isHideActionbar() {
		return false;
	}

	@Override
	protected void initExtras() {

	}

	@Override
	protected void initActionBar() {
		LoggerUtil.d(TAG, "initActionBar");
		// The home bar has two buttons: settings goes through btnSettingOnClick, and active-apply
		// opens ActiveActivity.
		MainActionBar mainActionBar = new MainActionBar(mContext);
		mainActionBar.setActionBarTitle(getString(R.string.txt_title_home));
		mainActionBar.setBtnSettingOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				btnSettingOnClick();
			}
		});
		mainActionBar.setBtnActiveApplyOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ActivityUtil.next(MainActivity.this,ActiveActivity.class);

			}
		});
		mSupportActionBar.setCustomView(mainActionBar);
	}

	@Override
	protected void initViews() {
		LoggerUtil.d(TAG, "initViews");
		setContentView(R.layout.activity_main);
	}

	/**
	 * Public, with a single View parameter, which is the signature Android requires for handlers
	 * named in a layout's onClick attribute; the other btn…OnClik methods have the same shape.
	 */
	public void btnProductOnClik(View view) {
		ActivityUtil.next(MainActivity.this, ActivityProduct.class);
	}

	protected void btnSettingOnClick() {
		LoggerUtil.d(TAG, "btnSettingOnClick");
		ActivityUtil.next(MainActivity.this, SettingActivity.class);
	}

	public void btnGetMoneyOnClik(View view) {
		LoggerUtil.d(TAG, "btnGetMoneyOnClik");
		ActivityUtil.next(MainActivity.this, GetMoneyActivity.class);
	}

	public void btnScanOnClik(View view) {
		LoggerUtil.d(TAG, "btnScanOnClik");
		ActivityUtil.next(MainActivity.this,OrderCodeActivity.class);
	}

	public void btnBillOnClik(View view) {
		LoggerUtil.d(TAG, "btnBillOnClik");
		ActivityUtil.next(MainActivity.this,MonthSummaryActivity.class);
	}
	
	public void btnNoneScanOrderOnClik(View view){
		LoggerUtil.d(TAG, "btnNoneScanOrderOnClik");
		ActivityUtil.next(MainActivity.this,OrderActivity.class);
	}

	/**
	 * Opens the chat list through RongIM without connecting first; connectRongCloud is the only
	 * place here that connects.
	 */
	public void btnToChatOnClick(View view) {
		LoggerUtil.d(TAG, "btnToChatOnClick");

        RongIM.getInstance().startConversationList(mContext); //直接到会话列表
	}

	/**
     * 连接融云服务器
     *
     * @param Rongtoken
     */
    private void connectRongCloud(String Rongtoken) {
        // On success the application-wide connection flag is set to true and the conversation list
        // opens. An error or a rejected token both set the flag to false, so it reflects the last
        // attempt.
        RongIM.connect(Rongtoken, new RongIMClient.ConnectCallback() {
            @Override
            public void onSuccess(String userId) {
                LoggerUtil.e(TAG, "connect rongCloud success.." + userId);
                TApplication.getInstance().setRongCloudConnectSuccess(true);
                ActivityUtil.next(MainActivity.this, ConversationListActivity.class);
            }

            @Override
            public void onError(RongIMClient.ErrorCode e) {
                LoggerUtil.e(TAG, "rongcloud connect error:" + e.getValue());
                TApplication.getInstance().setRongCloudConnectSuccess(false);
            }

            @Override
            public void onTokenIncorrect() {
                LoggerUtil.e(TAG, "rongcloud tokenIncorrect:");
                TApplication.getInstance().setRongCloudConnectSuccess(false);
            }
        });
    }

	/***
	 * 注册广播用于接收注销成功
	 */
	private void registerReceiver() {
		IntentFilter filter = new IntentFilter();
		filter.addAction(AppConstant.BroadCastAction.USER_LOGOUT_SUCCESS);
		LocalBroadcastManager.getInstance(mContext).registerReceiver(mUserLogOutReceiver, filter);
	}

	private void unRegisterReceiver() {
		LocalBroadcastManager.getInstance(mContext).unregisterReceiver(mUserLogOutReceiver);
	}

	/**
	 * Initialised with the object, so it exists before onCreate registers it; every
	 * USER_LOGOUT_SUCCESS broadcast, from this class or elsewhere, sends the user to
	 * LoginActivity.
	 */
	private BroadcastReceiver mUserLogOutReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			LoggerUtil.d(TAG, "BroadcastReceiver onReceive");
			ActivityUtil.next(MainActivity.this, LoginActivity.class,true);
		}
	};
}

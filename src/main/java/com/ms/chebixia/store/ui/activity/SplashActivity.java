/*
 * Runs the startup screen. With a network connection it first asks the Umeng update service for a
 * newer build; otherwise it goes straight to the login check. After a two-second delay, that check
 * opens MainActivity for a logged-in user and LoginActivity for anyone else.
 */
package com.ms.chebixia.store.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import com.framework.app.component.utils.ActivityUtil;
import com.framework.app.component.utils.LoggerUtil;
import com.ms.chebixia.store.R;
import com.ms.chebixia.store.app.TApplication;
import com.ms.chebixia.store.utils.NetUtils;
import com.umeng.update.UmengDialogButtonListener;
import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;

public class SplashActivity extends Activity {
	private final static String TAG = SplashActivity.class.getSimpleName();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splash);
		if(NetUtils.hasNetwork(this)){
			checkVersion();
		}else{
			checkUserLogin();
		}
	}

	@SuppressWarnings("deprecation")
	private void checkVersion() {
		// Updates are offered only on Wi-Fi. The two listeners set next decide whether startup
		// continues, and forceUpdate starts the check.
		UmengUpdateAgent.setUpdateOnlyWifi(true);
		UmengUpdateAgent.setDialogListener(new UmengDialogButtonListener() {
			@Override
			public void onClick(int status) {
				switch (status) {
					// Button status 6 continues startup; any other status finishes the splash
					// without opening another screen.
					case 6:
						checkUserLogin();
						break;
					default:
						finish();
						break;
				}
			}
		});
		UmengUpdateAgent.setUpdateListener(new UmengUpdateListener() {
			@Override
			public void onUpdateReturned(int updateStatus, UpdateResponse updateInfo) {
				Log.i("umeng_update", "  updateInfo:" + updateInfo + "  updateStatus:" + updateStatus + "  1");
				// Startup continues when no update info came back or the status is not 0. Only
				// status 0 with info shows the dialog, whose button then decides.
				if (updateInfo == null) {
					checkUserLogin();
				} else if(updateStatus==0) {//有更新
					UmengUpdateAgent.showUpdateDialog(SplashActivity.this, updateInfo);
				}else{
					checkUserLogin();
				}
			}
		});
		UmengUpdateAgent.forceUpdate(this);
	}

	private void checkUserLogin() {
		LoggerUtil.d(TAG, "checkUserLogin");
		Handler handler = new Handler();
		handler.postDelayed(new Runnable() {

			@Override
			public void run() {

				if (TApplication.getInstance().isUserLogin()) {
					ActivityUtil.next(SplashActivity.this, MainActivity.class,true);
				} else {
					ActivityUtil.next(SplashActivity.this, LoginActivity.class,true);
				}

			}
		}, 2000);
	}
}

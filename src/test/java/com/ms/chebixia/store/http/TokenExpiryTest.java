/*
 * Sets an in-memory user whose token the stub server rejects with 999, opens three screens that
 * need a login and listens for the logout broadcast. It then submits a password change, so a
 * request draws the 999. The test checks that the user is cleared in memory and on file, that
 * every screen closes and that exactly one login screen is started.
 */
package com.ms.chebixia.store.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;
import android.widget.EditText;

import com.ms.chebixia.store.AppTestCase;
import com.ms.chebixia.store.R;
import com.ms.chebixia.store.app.TApplication;
import com.ms.chebixia.store.constant.AppConstant;
import com.ms.chebixia.store.http.entity.user.UserInfo;
import com.ms.chebixia.store.ui.activity.LoginActivity;
import com.ms.chebixia.store.ui.activity.MainActivity;
import com.ms.chebixia.store.ui.activity.setting.SettingActivity;
import com.ms.chebixia.store.ui.activity.setting.UpdatePwdActivity;
import com.ms.chebixia.store.utils.FileUtil;

import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;

/** A request answered 999 (a token the server doesn't know) logs the user out everywhere. */
public class TokenExpiryTest extends AppTestCase {

	@Test
	public void answer999LogsOutAndClosesLoggedInScreens() {
		UserInfo stale = new UserInfo();
		stale.setToken("token-the-server-does-not-know");
		stale.setMobilenum(MOBILE);
		stale.setBusiness_rongyun_token("rong-token");
		// The user is set directly instead of through login, so that the stale token reaches the
		// server unchanged.
		TApplication.getInstance().setUserInfo(stale);
		// a home screen closed earlier (as after an earlier logout) opens nothing
		start(MainActivity.class, null).pause().stop().destroy();
		MainActivity main = start(MainActivity.class, null).get();
		SettingActivity setting = start(SettingActivity.class, null).get();
		UpdatePwdActivity pwd = start(UpdatePwdActivity.class, null).get();
		AtomicInteger heard = new AtomicInteger();
		// The LocalBroadcastManager instance is reset after every test, so this receiver hears
		// only this test's broadcasts.
		LocalBroadcastManager.getInstance(main).registerReceiver(new BroadcastReceiver() {
			public void onReceive(Context context, Intent intent) {
				heard.incrementAndGet();
			}
		}, new IntentFilter(AppConstant.BroadCastAction.USER_LOGOUT_SUCCESS));

		((EditText) pwd.findViewById(R.id.current_pwd)).setText(PASSWORD);
		((EditText) pwd.findViewById(R.id.new_pwd)).setText("abcdef");
		((EditText) pwd.findViewById(R.id.confirm_pwd)).setText("abcdef");
		press(pwd, "提交");
		waitForToast("用户登录信息已过期，请重新登录！");
		// Waiting for both the broadcast and the home screen finishing allows them to happen in
		// either order.
		waitFor(() -> heard.get() > 0 && main.isFinishing());
		assertNull(TApplication.getInstance().getUserInfo());
		assertNull(FileUtil.readFile(main, AppConstant.KEY_USER_INFO));
		assertTrue(setting.isFinishing());
		assertTrue(pwd.isFinishing());
		assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		// The first call removed the login intent from the queue, so null here shows the home
		// screen started nothing else.
		assertNull(shadowOf(main).getNextStartedActivity());
	}
}

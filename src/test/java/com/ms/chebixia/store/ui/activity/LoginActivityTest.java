/*
 * Exercises the login screen through its two text fields and its button. submit fills both fields
 * and clicks the button. assertRefused checks that a rejected attempt left nothing behind. The
 * refusals happen before any network use, while the good and the wrong logins reach the test
 * server and are awaited with waitFor or waitForToast. The Before method starts a new
 * LoginActivity for every test, so each test sees only its own screen and the intents that screen
 * started.
 */
package com.ms.chebixia.store.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.EditText;

import com.ms.chebixia.store.AppTestCase;
import com.ms.chebixia.store.R;
import com.ms.chebixia.store.app.TApplication;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/** LoginActivity's input checks, a good and a wrong login against the server, the join link. */
public class LoginActivityTest extends AppTestCase {

	private LoginActivity screen;

	@Before
	public void open() {
		screen = start(LoginActivity.class, null).get();
	}

	private void submit(String mobile, String password) {
		((EditText) screen.findViewById(R.id.login_cellno_edit)).setText(mobile);
		((EditText) screen.findViewById(R.id.login_cellno_edit_pwd)).setText(password);
		screen.findViewById(R.id.login_btn).performClick();
	}

	/** The toast shows and, half a second on, no request has started (its progress dialog), no user, no screen. */
	private void assertRefused(String toast) {
		assertEquals(toast, ShadowToast.getTextOfLatestToast());
		// The toast appears at once, but a request would only start later. Waiting half a second
		// gives a wrongly started request time to show its dialog or set a user before the null
		// checks run.
		long until = System.currentTimeMillis() + 500;
		waitFor(() -> System.currentTimeMillis() > until);
		assertNull(ShadowDialog.getLatestDialog());
		assertNull(TApplication.getInstance().getUserInfo());
		assertNull(shadowOf(screen).getNextStartedActivity());
	}

	@Test
	public void inputChecksAndNoNetworkSendNothing() {
		submit("", PASSWORD);
		assertRefused("用户名或密码不能为空");
		submit(MOBILE, "");
		assertRefused("用户名或密码不能为空");
		submit(MOBILE.substring(1), PASSWORD);
		assertRefused("用户名必须为手机号码");
		ConnectivityManager cm = (ConnectivityManager) screen.getSystemService(Context.CONNECTIVITY_SERVICE);
		// The network is removed only after the input checks, so the earlier refusals come from
		// the input rules and not from the network check.
		shadowOf(cm).setActiveNetworkInfo(null);
		submit(MOBILE, PASSWORD);
		assertRefused("请检查网络");
	}

	@Test
	public void goodLoginSavesUserConnectsRongAndOpensMain() {
		// Clearing the private-chat extensions first means the later non-null check shows that
		// login registered them again.
		RongIM.getInstance().resetInputExtensionProvider(Conversation.ConversationType.PRIVATE, null);
		submit(MOBILE, PASSWORD);
		// Login finishes asynchronously. peek leaves the intent in place so the next line can take
		// it and check it.
		waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
		assertEquals(MainActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
		assertTrue(screen.isFinishing());
		assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
		assertNotNull(RongIM.getInstance().getInputExtensionProviders(Conversation.ConversationType.PRIVATE));
		String token = TApplication.getInstance().getUserInfo().getToken();
		assertTrue(tokenWorks(token));
		// a new start of the application reads the user back from its file
		TApplication fresh = new TApplication();
		ReflectionHelpers.callInstanceMethod(ContextWrapper.class, fresh, "attachBaseContext",
				ClassParameter.from(Context.class, screen.getApplicationContext()));
		fresh.onCreate();
		assertEquals(token, fresh.getUserInfo().getToken());
		assertEquals(MOBILE, fresh.getUserInfo().getMobilenum());
	}

	@Test
	public void wrongPasswordShowsServerMessage() {
		// The server rejects this password. The toast text comes from the server's reply, the user
		// stays null, and the screen stays open.
		submit(MOBILE, "000000");
		waitForToast("手机号或密码错误");
		assertNull(TApplication.getInstance().getUserInfo());
		assertFalse(screen.isFinishing());
	}

	@Test
	public void joinLinkDials() {
		// The click starts the call intent at once, with no server round trip, so the intent is
		// read without any wait.
		screen.findViewById(R.id.join_cellno).performClick();
		Intent call = shadowOf(screen).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:400-000-0000", call.getDataString());
	}
}

/*
 * Base class for the Robolectric tests. It makes sure the stub server is running, clears
 * singletons after each test and offers helpers that drive the app. waitFor is the core: it keeps
 * idling the main looper, so callbacks that background threads post get to run, and waitForToast
 * and login both wait through it. login stores the returned user on TApplication, start and
 * startNext build activities, and press clicks a view by its visible text.
 */
package com.ms.chebixia.store;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;

import com.ms.chebixia.store.app.TApplication;
import com.ms.chebixia.store.http.ServerUrl;
import com.ms.chebixia.store.http.base.IHttpResponseHandler;
import com.ms.chebixia.store.http.entity.user.UserInfo;
import com.ms.chebixia.store.http.task.user.LoginTask;
import com.ms.chebixia.store.utils.AESUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.Map;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import stub.server.StubServer;

/** Runs the app in Robolectric against the stub server (one per JVM), with helpers to wait for its answers. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
	/** Seed accounts of stubs/server-data.json: the first has a RongCloud token, the second none. */
	public static final String MOBILE = "13800138000";
	public static final String PASSWORD = "123456";
	public static final String MOBILE_NO_TOKEN = "13900139000";
	public static final String PASSWORD_NO_TOKEN = "654321";

	static {
		// Runs before any subclass test can send a request.
		StubServer.ensureStarted();
	}

	@After
	public void destroyImageLoader() {
		// ImageLoader is also a process-wide singleton; destroying it means the next test starts
		// from a loader that is not yet set up.
		ImageLoader.getInstance().destroy();
		// support-v4's LocalBroadcastManager is a singleton: without this, receivers of one test's
		// screens would still get the broadcasts of the next tests
		ReflectionHelpers.setStaticField(LocalBroadcastManager.class, "mInstance", null);
	}

	/** Runs the main looper until done says so, 15 s at most. */
	public static void waitFor(BooleanSupplier done) {
		// The deadline is checked only while the condition is still false, so a condition that is
		// true on entry returns at once without idling.
		long deadline = System.currentTimeMillis() + 15000;
		while (!done.getAsBoolean()) {
			assertTrue("timed out", System.currentTimeMillis() < deadline);
			// Idling runs the main-thread messages queued so far. The 10 ms sleep then lets
			// network and worker threads post more before the next check.
			shadowOf(Looper.getMainLooper()).idle();
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	/** Waits for a toast with that text. */
	public static void waitForToast(String text) {
		waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
	}

	/** Logs in through the app's LoginTask and keeps the user as LoginActivity does. */
	public static UserInfo login(String mobile, String password) {
		// Each callback fills the reference, with the user on success or the error text on
		// failure. A non-null value ends the wait, and instanceof tells which callback it was.
		AtomicReference<Object> result = new AtomicReference<>();
		LoginTask task = new LoginTask(mobile, password);
		task.setBeanClass(UserInfo.class);
		task.setCallBack(new IHttpResponseHandler<UserInfo>() {
			public void onError(int status, String error) { result.set(error); }
			public void onSuccess(int status, UserInfo user) { result.set(user); }
			public void onStart() {}
			public void onFinish() {}
		});
		task.doGet(TApplication.getInstance());
		waitFor(() -> result.get() != null);
		assertTrue("login failed: " + result.get(), result.get() instanceof UserInfo);
		TApplication.getInstance().setUserInfo((UserInfo) result.get());
		return (UserInfo) result.get();
	}

	/** Whether the server still takes the token on a /token path (it answers 999 for one it doesn't know). */
	public static boolean tokenWorks(String token) {
		// Fetches synchronously on the calling thread, bypassing the app's task classes and the
		// looper. The answer is AES-encrypted text that must be decrypted before fastjson can read
		// its code. Any network or parsing failure becomes an AssertionError.
		try (InputStream in = new URL(ServerUrl.URL_GET_BILL + "?token=" + token).openStream()) {
			String answer = AESUtil.getInstance().decrypt(new String(in.readAllBytes(), "UTF-8"));
			return JSON.parseObject(answer).getIntValue("code") != IHttpResponseHandler.CODE_TOEKN_INVALID;
		} catch (Exception e) {
			throw new AssertionError(e);
		}
	}

	public static UserInfo login() {
		return login(MOBILE, PASSWORD);
	}

	/** The stub server's data as it stands (stubs/server-data.json, changed by the requests so far). */
	@SuppressWarnings("unchecked")
	public static Map<String, Object> serverData() {
		// Properties.get is used because getProperty returns null for any value that is not a
		// String.
		return (Map<String, Object>) System.getProperties().get("stub.server.StubServer");
	}

	public static <T extends Activity> ActivityController<T> start(Class<T> type, Intent intent) {
		// setup() takes the activity through create, start, postCreate, resume and visible, so it
		// is ready for clicks.
		return Robolectric.buildActivity(type, intent).setup();
	}

	/** Clicks the view of the screen whose text is exactly that label. */
	public static void press(Activity screen, String label) {
		ArrayList<View> found = new ArrayList<>();
		// findViewsWithText matches any text that contains the label, ignoring case, so the loop
		// keeps only exact matches and clicks the first.
		screen.getWindow().getDecorView().findViewsWithText(found, label, View.FIND_VIEWS_WITH_TEXT);
		for (View view : found) {
			if (((TextView) view).getText().toString().equals(label)) {
				view.performClick();
				return;
			}
		}
		throw new AssertionError("no view " + label);
	}

	/** Starts the activity that the given one asked for last. */
	public static Activity startNext(Activity from) {
		// getNextStartedActivity removes the intent from the shadow's queue, so each started
		// activity can be taken only once.
		Intent next = shadowOf(from).getNextStartedActivity();
		assertTrue("no activity started", next != null);
		try {
			// The new activity is built from the component's class name and gets the same intent,
			// extras included.
			return start(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).get();
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}
}

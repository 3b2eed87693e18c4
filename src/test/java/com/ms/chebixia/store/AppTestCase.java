package com.ms.chebixia.store;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.ms.chebixia.store.app.TApplication;
import com.ms.chebixia.store.http.base.IHttpResponseHandler;
import com.ms.chebixia.store.http.entity.user.UserInfo;
import com.ms.chebixia.store.http.task.user.LoginTask;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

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
		StubServer.ensureStarted();
	}

	@After
	public void destroyImageLoader() {
		ImageLoader.getInstance().destroy();
	}

	/** Runs the main looper until done says so, 15 s at most. */
	public static void waitFor(BooleanSupplier done) {
		long deadline = System.currentTimeMillis() + 15000;
		while (!done.getAsBoolean()) {
			assertTrue("timed out", System.currentTimeMillis() < deadline);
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

	public static UserInfo login() {
		return login(MOBILE, PASSWORD);
	}

	public static <T extends Activity> ActivityController<T> start(Class<T> type, Intent intent) {
		return Robolectric.buildActivity(type, intent).setup();
	}

	/** Starts the activity that the given one asked for last. */
	public static Activity startNext(Activity from) {
		Intent next = shadowOf(from).getNextStartedActivity();
		assertTrue("no activity started", next != null);
		try {
			return start(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).get();
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}
}

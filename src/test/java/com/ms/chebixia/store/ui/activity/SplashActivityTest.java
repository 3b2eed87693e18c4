/*
 * Builds the splash activity fully, then advances the main looper in two steps. At 1900 ms nothing
 * may have started yet; after 200 ms more, the next activity must have started. The two tests
 * differ only in whether login stored a user, and that decides between the login screen and the
 * home screen.
 */
package com.ms.chebixia.store.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.ms.chebixia.store.AppTestCase;
import com.ms.chebixia.store.app.TApplication;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The launcher activity routes after the update check and 2 s. */
public class SplashActivityTest extends AppTestCase {

	private Intent routeAfterSplash() {
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		// Just short of the 2 s delay. Together with the 200 ms below, this requires the route to
		// happen between 1900 and 2100 ms.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
		assertNull(shadowOf(splash).peekNextStartedActivity());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
		return shadowOf(splash).getNextStartedActivity();
	}

	@Test
	public void withoutSavedUserOpensLogin() {
		assertEquals(LoginActivity.class.getName(), routeAfterSplash().getComponent().getClassName());
	}

	@Test
	public void withSavedUserOpensMain() {
		login();
		assertEquals(MainActivity.class.getName(), routeAfterSplash().getComponent().getClassName());
	}
}

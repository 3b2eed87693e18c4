/*
 * Logs in with an account that has no RongCloud token, starts the home screen, and waits for it to
 * route back to login. The checks that follow show that the logout is complete: the screen
 * finishes, the in-memory user and its saved file are both gone, and the server token taken before
 * the logout no longer works.
 */
package com.ms.chebixia.store.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.ms.chebixia.store.AppTestCase;
import com.ms.chebixia.store.app.TApplication;
import com.ms.chebixia.store.constant.AppConstant;
import com.ms.chebixia.store.utils.FileUtil;

import org.junit.Test;

/** The home screen logs out a user that has no RongCloud token. */
public class MainActivityLogoutTest extends AppTestCase {

	@Test
	public void userWithoutRongTokenIsLoggedOutToLogin() {
		String token = login(MOBILE_NO_TOKEN, PASSWORD_NO_TOKEN).getToken();
		MainActivity main = start(MainActivity.class, null).get();
		waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
		assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		assertTrue(main.isFinishing());
		assertNull(TApplication.getInstance().getUserInfo());
		assertNull(FileUtil.readFile(main, AppConstant.KEY_USER_INFO));
		assertFalse(tokenWorks(token));
	}
}

/*
 * Fills the three password fields and presses submit, then checks three outcomes. Input checks
 * stop before any request, a wrong current password is reported by the server, and a real change
 * succeeds. The real change runs on the second account and sets the password back before the test
 * ends, because other tests log in with the original one.
 */
package com.ms.chebixia.store.ui.activity.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.ms.chebixia.store.AppTestCase;
import com.ms.chebixia.store.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Changing the password. The good change is made on the second account and undone. */
public class UpdatePwdActivityTest extends AppTestCase {

	private static UpdatePwdActivity submit(String current, String password, String confirm) {
		UpdatePwdActivity screen = start(UpdatePwdActivity.class, null).get();
		((EditText) screen.findViewById(R.id.current_pwd)).setText(current);
		((EditText) screen.findViewById(R.id.new_pwd)).setText(password);
		((EditText) screen.findViewById(R.id.confirm_pwd)).setText(confirm);
		press(screen, "提交");
		return screen;
	}

	@Test
	public void checksSendNothing() {
		login(MOBILE_NO_TOKEN, PASSWORD_NO_TOKEN);
		// Each case is current, new and confirm password plus the expected toast: an empty current
		// password, a new password of five characters, and a confirm that differs from the new
		// one.
		String[][] cases = { { "", "abcdef", "abcdef", "请输入当前密码!" },
				{ PASSWORD_NO_TOKEN, "abcde", "abcde", "密码至少6位!" },
				{ PASSWORD_NO_TOKEN, "abcdef", "abcdeg", "两次密码不一致!" } };
		for (String[] c : cases) {
			UpdatePwdActivity screen = submit(c[0], c[1], c[2]);
			// half a second on, no request has started (its progress dialog) nor answered (its toast)
			long until = System.currentTimeMillis() + 500;
			// A fixed wait is used because there is nothing positive to wait for when no request
			// should start.
			waitFor(() -> System.currentTimeMillis() > until);
			assertEquals(c[3], ShadowToast.getTextOfLatestToast());
			assertNull(ShadowDialog.getLatestDialog());
			assertFalse(screen.isFinishing());
		}
	}

	@Test
	public void wrongCurrentPasswordShowsServerMessage() {
		login();
		UpdatePwdActivity screen = submit("000000", "abcdef", "abcdef");
		waitForToast("原密码错误");
		assertFalse(screen.isFinishing());
	}

	@Test
	public void goodChangeClosesAndNewPasswordLogsIn() {
		login(MOBILE_NO_TOKEN, PASSWORD_NO_TOKEN);
		UpdatePwdActivity screen = submit(PASSWORD_NO_TOKEN, "abc12345", "abc12345");
		waitForToast("修改成功!");
		assertTrue(screen.isFinishing());
		// Logging in with the new password proves the server took it; the second submit restores
		// the old password, and the final login checks that it works again.
		login(MOBILE_NO_TOKEN, "abc12345");
		UpdatePwdActivity back = submit("abc12345", PASSWORD_NO_TOKEN, PASSWORD_NO_TOKEN);
		waitFor(back::isFinishing);
		login(MOBILE_NO_TOKEN, PASSWORD_NO_TOKEN);
	}
}

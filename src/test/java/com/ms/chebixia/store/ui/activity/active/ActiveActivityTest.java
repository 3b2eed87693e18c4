/*
 * Tests the activity-application screen against the test server. applies reads the stored
 * applications of the first account in the server data. That lets the send test check that the
 * newest entry holds the text it typed. The nanoTime suffix keeps that text different from any
 * application sent earlier in the same JVM. Without a user, the screen must redirect to login and
 * finish.
 */
package com.ms.chebixia.store.ui.activity.active;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.ms.chebixia.store.AppTestCase;
import com.ms.chebixia.store.R;
import com.ms.chebixia.store.app.TApplication;
import com.ms.chebixia.store.ui.activity.LoginActivity;

import java.util.List;
import java.util.Map;

import org.junit.Test;

/** The application text is stored by the server; help dials; without a user, LoginActivity. */
public class ActiveActivityTest extends AppTestCase {

	@SuppressWarnings("unchecked")
	private static List<Map<String, Object>> applies() {
		Map<String, Object> account = ((List<Map<String, Object>>) serverData().get("accounts")).get(0);
		return (List<Map<String, Object>>) account.get("applies");
	}

	@Test
	public void sendsTheTextToTheServer() {
		login();
		ActiveActivity active = start(ActiveActivity.class, null).get();
		// an empty text is refused by the server: its message is shown
		active.findViewById(R.id.send_request).performClick();
		waitForToast("缺少参数content");

		String text = "申请开通门店活动 " + System.nanoTime();
		((EditText) active.findViewById(R.id.active_content)).setText(text);
		active.findViewById(R.id.send_request).performClick();
		waitForToast("申请发送成功");
		// The newest application is taken as the last element, so this check depends on the server
		// appending new entries at the end.
		Map<String, Object> stored = applies().get(applies().size() - 1);
		assertEquals(text, stored.get("content"));
		assertEquals("txt", stored.get("contentType"));

		active.getActionBar().getCustomView().findViewById(R.id.btn_right).performClick();
		Intent call = shadowOf(active).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:400-0000-000", call.getDataString());
	}

	@Test
	public void withoutUserOpensLogin() {
		// Removes any stored user so that starting the screen reaches the no-user branch.
		TApplication.getInstance().setUserInfo(null);
		ActiveActivity active = start(ActiveActivity.class, null).get();
		assertEquals(LoginActivity.class.getName(), shadowOf(active).getNextStartedActivity().getComponent().getClassName());
		assertTrue(active.isFinishing());
	}
}

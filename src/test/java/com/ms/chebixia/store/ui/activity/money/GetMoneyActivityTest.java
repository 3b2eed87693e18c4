/*
 * Tests the withdrawal screen against the test server. open starts the screen and waits until the
 * count field is non-empty, which is the sign that the server's amounts have arrived. The
 * withdrawal test compares the amounts before and after. The second test uses the tokenless
 * account, whose available amount is zero.
 */
package com.ms.chebixia.store.ui.activity.money;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.Button;
import android.widget.TextView;

import com.ms.chebixia.store.AppTestCase;
import com.ms.chebixia.store.R;

import org.junit.Test;

/** The amounts from the server, and a withdrawal that freezes the available amount. */
public class GetMoneyActivityTest extends AppTestCase {

	private static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	private static GetMoneyActivity open() {
		GetMoneyActivity screen = start(GetMoneyActivity.class, null).get();
		waitFor(() -> !text(screen, R.id.tv_count).isEmpty());
		return screen;
	}

	/** The only test that withdraws: the first account's money stays changed for the rest of the JVM. */
	@Test
	public void withdrawFreezesTheAvailableAmount() {
		login();
		GetMoneyActivity screen = open();
		// seed data: settled and not drawn 3142.00, withdrawn 2299.00 in one withdrawal
		assertEquals("￥3142.00", text(screen, R.id.tv_may));
		assertEquals("￥0.00", text(screen, R.id.tv_freeze));
		assertEquals("￥2299.00", text(screen, R.id.tv_yet));
		assertEquals("1", text(screen, R.id.tv_count));
		Button button = screen.findViewById(R.id.get_money_btn);
		assertTrue(button.isEnabled());

		button.performClick();
		waitForToast("申请成功");
		assertTrue(screen.isFinishing());

		GetMoneyActivity again = open();
		// After the withdrawal the whole available amount moves to frozen. Available goes from
		// 3142.00 to 0.00, frozen goes from 0.00 to 3142.00, and the withdrawal count rises from 1
		// to 2.
		assertEquals("￥0.00", text(again, R.id.tv_may));
		assertEquals("￥3142.00", text(again, R.id.tv_freeze));
		assertEquals("2", text(again, R.id.tv_count));
		button = again.findViewById(R.id.get_money_btn);
		assertEquals("提现中", button.getText().toString());
		// While a withdrawal is pending, the button shows its in-progress label and cannot be
		// pressed.
		assertFalse(button.isEnabled());
	}

	@Test
	public void nothingToWithdrawShowsTheServerMessage() {
		login(MOBILE_NO_TOKEN, PASSWORD_NO_TOKEN);
		GetMoneyActivity screen = open();
		assertEquals("￥0.00", text(screen, R.id.tv_may));
		screen.findViewById(R.id.get_money_btn).performClick();
		waitForToast("没有可提现的金额");
		assertFalse(screen.isFinishing());
	}
}

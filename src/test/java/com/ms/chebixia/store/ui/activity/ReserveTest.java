/*
 * Tests the reservation list and detail screens, opening rows by their index. act presses a detail
 * button, waits for the toast and for the detail to finish, then resumes the list and waits until
 * row i's status label shows the expected text. cancelThenStaleConfirmIsRefused keeps a detail
 * that was opened before the cancel and presses confirm on it afterwards. The server, not the
 * screen, must then refuse the reservation that is already handled.
 */
package com.ms.chebixia.store.ui.activity;

import static com.ms.chebixia.store.ui.activity.Rows.*;
import static org.junit.Assert.*;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import com.ms.chebixia.store.AppTestCase;
import com.ms.chebixia.store.R;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

/** Reservations 201-205 in the list's order; 201 is confirmed, 202 cancelled, 204 (confirmed) only shown. */
public class ReserveTest extends AppTestCase {

	private static String label(ListView list, int i) {
		return text(row(list, i), R.id.txt_reserve_status);
	}

	private static Activity open(ActivityController<ReserveOrderActivity> screen, int i) {
		tap(loaded(screen.get()), i);
		return startNext(screen.get());
	}

	/** Presses the button on row i's detail, waits for the toast and for row i's label when the list is back. */
	private static void act(ActivityController<ReserveOrderActivity> screen, Activity detail, int i, String button,
			String toast, String label) {
		press(detail, button);
		waitForToast(toast);
		assertTrue(detail.isFinishing());
		// The label is waited for rather than read once, because the resumed list reloads
		// asynchronously.
		ListView list = loaded(screen.pause().resume().get());
		waitFor(() -> label(list, i).equals(label));
	}

	@Test
	public void confirmFromTheList() {
		login();
		ActivityController<ReserveOrderActivity> screen = start(ReserveOrderActivity.class, null);
		ListView list = loaded(screen.get());
		assertEquals("未确认", label(list, 0));
		assertEquals("已确认", label(list, 3));
		assertEquals("已取消", label(list, 4));
		assertEquals("车牌号京A12345", text(row(list, 0), R.id.txt_car_no));
		Activity detail = open(screen, 0);
		assertEquals("2026-12-18 09:00", text(detail, R.id.txt_reserve_time));
		assertEquals("大众 朗逸", text(detail, R.id.txt_car_type));
		assertEquals("20000公里", text(detail, R.id.txt_car_kms));
		act(screen, detail, 0, "确认预约", "确认成功", "已确认");
	}

	@Test
	public void cancelThenStaleConfirmIsRefused() {
		login();
		ActivityController<ReserveOrderActivity> screen = start(ReserveOrderActivity.class, null);
		// Opened first and left open, so it still offers confirm when its button is pressed after
		// the cancel.
		Activity stale = open(screen, 1);
		act(screen, open(screen, 1), 1, "取消预约", "取消成功", "已取消");
		press(stale, "确认预约");
		waitForToast("该预约已处理");
		assertFalse(stale.isFinishing());
	}

	@Test
	public void handledReservationHasNoButtons() {
		login();
		// Row 3 is already confirmed, so both action buttons must be hidden.
		Activity detail = open(start(ReserveOrderActivity.class, null), 3);
		assertEquals(View.GONE, detail.findViewById(R.id.btn_confirm_order).getVisibility());
		assertEquals(View.GONE, detail.findViewById(R.id.btn_cancel_order).getVisibility());
	}
}

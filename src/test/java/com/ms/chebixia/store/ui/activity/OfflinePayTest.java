/*
 * Tests the offline-payment list and detail screens against the test server. indexOf finds a row
 * by the order number it shows and returns -1 when no row has it. That -1 is how the first test
 * proves a confirmed payment is gone from a newly started list. The second test opens the detail
 * directly with an id that the data already marks confirmed and expects the server's refusal.
 */
package com.ms.chebixia.store.ui.activity;

import static com.ms.chebixia.store.ui.activity.Rows.*;
import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.ms.chebixia.store.AppTestCase;
import com.ms.chebixia.store.R;
import com.ms.chebixia.store.http.entity.money.OfflinePay;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Offline payments. Payment 303 is confirmed by confirmFromTheList; 304 is confirmed in the data. */
public class OfflinePayTest extends AppTestCase {

	/**
	 * Matches on the displayed text, so the prefix the adapter adds has to be part of the expected
	 * string.
	 */
	private static int indexOf(ListView list, String orderNo) {
		for (int i = 0; i < count(list); i++) {
			if (text(row(list, i), R.id.txt_order_number).equals("订单号" + orderNo)) {
				return i;
			}
		}
		return -1;
	}

	@Test
	public void confirmFromTheList() {
		login();
		Activity screen = start(OfflinePayOrderActivity.class, null).get();
		ListView list = loaded(screen);
		int i = indexOf(list, "XX202611130003");
		assertEquals("¥199.00", text(row(list, i), R.id.txt_pay_money));
		tap(list, i);
		Activity detail = startNext(screen);
		assertEquals("XX202611130003", text(detail, R.id.txt_order_number));
		assertEquals("轮胎", text(detail, R.id.txt_service_type));
		assertEquals("¥199.00", text(detail, R.id.txt_order_money));
		press(detail, "确认收款");
		waitForToast("确认成功");
		assertTrue(detail.isFinishing());
		assertEquals(-1, indexOf(loaded(start(OfflinePayOrderActivity.class, null).get()), "XX202611130003"));
	}

	@Test
	public void refusedConfirmShowsServerMessageAndStays() {
		login();
		OfflinePay confirmed = new OfflinePay();
		confirmed.setId(304);
		Activity detail = start(OfflinePayDetailActivity.class,
				new Intent().putExtra(OfflinePayDetailActivity.OFFLINE_PAY_DETAIL_EXTRAS, confirmed)).get();
		press(detail, "确认收款");
		waitForToast("该线下支付订单已确认");
		assertFalse(detail.isFinishing());
		// A refused confirm must still leave no dialog showing.
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}
}

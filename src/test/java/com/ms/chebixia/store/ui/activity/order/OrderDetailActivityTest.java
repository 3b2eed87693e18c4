/*
 * Drives the three order detail screens after logging in. It checks the fields each screen fills
 * from an order, the confirm button before and after confirming, the activities the screens start,
 * and how an unknown order is reported. Every screen is opened through open, which waits until the
 * order number field is filled, so assertions only run once the server's answer is bound. The
 * confirming tests change server state. Each one therefore reopens the same order to see that the
 * change persisted, and depends on its order being used by no other test.
 */
package com.ms.chebixia.store.ui.activity.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.ms.chebixia.store.AppTestCase;
import com.ms.chebixia.store.R;
import com.ms.chebixia.store.app.TApplication;
import com.ms.chebixia.store.ui.activity.qrcode.OrderCodeActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Before;
import org.junit.Test;

/**
 * The order detail screens. Orders verified here and by no other test: 202610130001
 * (SimpleOrderDetailActivity) and 202610200001 (OrderDetailActivity).
 */
public class OrderDetailActivityTest extends AppTestCase {

	/**
	 * Runs before every test so that each screen's requests are made with a logged-in session.
	 */
	@Before
	public void logIn() {
		login();
	}

	/**
	 * Starts the screen with the order number in the order_id extra and blocks until tv_order_id
	 * is non-empty; reading fields earlier would see the layout's blank defaults instead of the
	 * loaded order. For an order the server rejects the field never fills, so
	 * unknownOrderShowsTheServersMessage starts its screens directly.
	 */
	private static <T extends Activity> T open(Class<T> type, String orderNo) {
		T screen = start(type, new Intent().putExtra("order_id", orderNo)).get();
		waitFor(() -> text(screen, R.id.tv_order_id).length() > 0);
		return screen;
	}

	private static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	private static int shown(Activity screen, int id) {
		return screen.findViewById(id).getVisibility();
	}

	/**
	 * Formats the epoch milliseconds in the default time zone with the CHINA locale, so the
	 * expected text follows the zone the test runs in rather than being a fixed string; with a
	 * pattern containing EEEE the weekday name comes out in that locale.
	 */
	private static String time(String pattern, long millis) {
		return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(millis));
	}

	@Test
	public void unscannedDetailShowsOrderAndOpensItsCodeCheck() {
		UnscannedOrderDetailActivity screen = open(UnscannedOrderDetailActivity.class, "202611260001");
		assertEquals("洗车", text(screen, R.id.tv_product));
		assertEquals("杨磊", text(screen, R.id.tv_name));
		assertEquals("￥189.00", text(screen, R.id.tv_money));
		assertEquals("202611260001", text(screen, R.id.tv_order_id));
		assertEquals(time("yyyy-MM-dd HH:mm:ss", 1795688100000L), text(screen, R.id.tv_time));
		assertEquals(View.VISIBLE, shown(screen, R.id.rl_coupon_info));
		assertEquals("满50减10元券", text(screen, R.id.tv_coupon));

		Button verify = (Button) screen.findViewById(R.id.bt_option);
		assertEquals("验证订单", verify.getText().toString());
		// The click records the started intent on the shadow, so getNextStartedActivity can read
		// it at once; it returns null if nothing was started, which would make getComponent fail.
		verify.performClick();
		Intent next = shadowOf(screen).getNextStartedActivity();
		assertEquals(OrderCodeActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("202611260001", next.getStringExtra(OrderCodeActivity.ORDERID_KEY));

		// no coupon: no coupon row
		assertEquals(View.GONE, shown(open(UnscannedOrderDetailActivity.class, "202611260002"), R.id.rl_coupon_info));
	}

	@Test
	public void simpleDetailConfirmsUnverifiedOrder() {
		// Counts order_sured broadcasts sent through the application's LocalBroadcastManager;
		// exactly one is expected after confirming.
		AtomicInteger sured = new AtomicInteger();
		LocalBroadcastManager.getInstance(TApplication.getInstance()).registerReceiver(new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				sured.incrementAndGet();
			}
		}, new IntentFilter("order_sured"));

		SimpleOrderDetailActivity screen = open(SimpleOrderDetailActivity.class, "202610130001");
		Button confirm = (Button) screen.findViewById(R.id.bt_option);
		assertEquals(View.VISIBLE, confirm.getVisibility());
		assertTrue(confirm.isEnabled());
		assertEquals(View.GONE, shown(screen, R.id.rl_order_id));
		assertEquals(View.GONE, shown(screen, R.id.rl_time));
		assertEquals(View.GONE, shown(screen, R.id.rl_settled_time));
		assertEquals(View.GONE, shown(screen, R.id.rl_coupon_info));
		assertEquals("下单时间", text(screen, R.id.tv_time_note));
		assertEquals(time("yyyy-MM-dd HH:mm:ss", 1791879420000L), text(screen, R.id.tv_time));
		assertEquals("￥199.00", text(screen, R.id.tv_money));

		// Both the toast and the broadcast are awaited, because neither is shown to arrive before
		// the other.
		confirm.performClick();
		waitForToast("订单确认成功");
		waitFor(() -> sured.get() == 1);
		assertFalse(confirm.isEnabled());
		assertEquals("已确认", confirm.getText().toString());

		// verified on the server: shown the other way round
		screen = open(SimpleOrderDetailActivity.class, "202610130001");
		assertEquals(View.GONE, shown(screen, R.id.bt_option));
		assertEquals(View.VISIBLE, shown(screen, R.id.rl_order_id));
		assertEquals(View.VISIBLE, shown(screen, R.id.rl_time));
		assertEquals("验证时间", text(screen, R.id.tv_time_note));
	}

	@Test
	public void simpleDetailOfSettledOrderShowsSettlementAndValidationTimes() {
		// This order is already settled, so the settled-time row appears and the time row is
		// labelled with the verification note.
		SimpleOrderDetailActivity screen = open(SimpleOrderDetailActivity.class, "202611090001");
		assertEquals(View.VISIBLE, shown(screen, R.id.rl_settled_time));
		assertEquals(time("yyyy-MM-dd HH:mm:ss", 1794657600000L), text(screen, R.id.tv_settled_time));
		assertEquals("验证时间", text(screen, R.id.tv_time_note));
		assertEquals(time("yyyy-MM-dd HH:mm:ss", 1794213000000L), text(screen, R.id.tv_time));
		assertEquals("满50减10元券", text(screen, R.id.tv_coupon));
		assertEquals("￥670.00", text(screen, R.id.tv_money));
	}

	@Test
	public void fullDetailConfirmsAndDials() {
		// view_loading hides once the detail is bound; the order time uses a pattern with the
		// weekday name, which is why time is given the EEEE pattern here.
		OrderDetailActivity screen = open(OrderDetailActivity.class, "202610200001");
		assertEquals(View.GONE, shown(screen, R.id.view_loading));
		assertEquals(time("yyyy-MM-dd EEEE", 1792465140000L), text(screen, R.id.tv_order_time));
		assertEquals("未消费", text(screen, R.id.tv_order_status));
		assertEquals("朝阳汽车服务中心", text(screen, R.id.tv_name));
		assertEquals("北京市朝阳区建国路88号", text(screen, R.id.tv_address));
		assertEquals("轮胎更换", text(screen, R.id.tv_service_name));
		assertEquals("￥99.00", text(screen, R.id.tv_txt_price));
		Button confirm = (Button) screen.findViewById(R.id.bt_option);
		assertTrue(confirm.isEnabled());
		assertEquals("确认订单", confirm.getText().toString());

		// The phone row starts an ACTION_CALL intent whose data is a tel: URI.
		screen.findViewById(R.id.rl_phone).performClick();
		Intent call = shadowOf(screen).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:13910001863", call.getDataString());

		// After confirming, the status text and the button change in place; the reopen below
		// checks that the server kept the change.
		confirm.performClick();
		waitForToast("订单确认成功");
		assertEquals("已完成", text(screen, R.id.tv_order_status));
		assertFalse(confirm.isEnabled());

		// verified on the server
		screen = open(OrderDetailActivity.class, "202610200001");
		assertEquals("已完成", text(screen, R.id.tv_order_status));
		assertFalse(screen.findViewById(R.id.bt_option).isEnabled());
		assertEquals("已确认", text(screen, R.id.bt_option));
	}

	@Test
	public void unknownOrderShowsTheServersMessage() {
		// Started without open because tv_order_id never fills for order 1. The message is
		// searched for by text across the whole window, and view_loading stays visible.
		OrderDetailActivity full = start(OrderDetailActivity.class, new Intent().putExtra("order_id", "1")).get();
		ArrayList<View> found = new ArrayList<>();
		waitFor(() -> {
			full.getWindow().getDecorView().findViewsWithText(found, "订单不存在", View.FIND_VIEWS_WITH_TEXT);
			return !found.isEmpty();
		});
		assertEquals(View.VISIBLE, shown(full, R.id.view_loading));

		// The simple screen reports the same server message as a toast instead.
		start(SimpleOrderDetailActivity.class, new Intent().putExtra("order_id", "1"));
		waitForToast("订单不存在");
	}
}

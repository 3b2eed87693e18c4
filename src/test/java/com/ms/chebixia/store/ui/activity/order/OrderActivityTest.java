/*
 * Tests the order screen's two pager lists against the test server. list reaches each page's
 * OrderView through a private field. orderNos reads the order numbers of the data rows between
 * header and footer. total adds up both lists, and the paging waits count with it. The Before
 * method logs in for every test. Pull-to-refresh and the order_sured broadcast must both bring the
 * total back to the first page of 20. The footer must offer another page only while the last page
 * came back full.
 */
package com.ms.chebixia.store.ui.activity.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityThread;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ms.chebixia.store.AppTestCase;
import com.ms.chebixia.store.R;
import com.ms.chebixia.store.http.entity.bill.DayBill;
import com.ms.chebixia.store.http.ServerUrl;
import com.ms.chebixia.store.http.entity.order.OrderInfo;
import com.ms.chebixia.store.view.widget.OrderView;

import java.time.Duration;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

/** The order lists (unscanned and a day's scanned), paging, the "order_sured" reload, the details they open. */
public class OrderActivityTest extends AppTestCase {

	@Before
	public void logIn() {
		login();
	}

	/** The list of the pager's page: 0 unscanned, 1 scanned. */
	private static ListView list(OrderActivity screen, int page) {
		// Uses the private field names through reflection. Renaming those fields breaks this
		// helper.
		return ((OrderView) ReflectionHelpers.getField(screen, page == 0 ? "mUnScannedOrderView" : "mScannedOrderView")).getListView();
	}

	private static List<String> orderNos(ListView list) {
		List<String> nos = new ArrayList<>();
		// Positions run from the first data row to just before the footer. getItemAtPosition takes
		// the full position, header included.
		for (int i = list.getHeaderViewsCount(); i < list.getCount() - list.getFooterViewsCount(); i++) {
			nos.add(((OrderInfo) list.getItemAtPosition(i)).getOrderNo());
		}
		return nos;
	}

	private static int total(OrderActivity screen) {
		return orderNos(list(screen, 0)).size() + orderNos(list(screen, 1)).size();
	}

	private static Intent tapFirst(OrderActivity screen, ListView list) {
		// A null view is passed, so this relies on the click listener using only the position.
		// Taking the started intent here means the next tap sees only its own.
		list.performItemClick(null, list.getHeaderViewsCount(), 0);
		return shadowOf(screen).getNextStartedActivity();
	}

	@Test
	public void unscannedListOpensEachOrdersDetail() {
		OrderActivity screen = start(OrderActivity.class, new Intent()).get();
		waitFor(() -> total(screen) > 0);
		assertEquals(0, ((ViewPager) screen.findViewById(R.id.vp_order)).getCurrentItem());
		assertEquals(View.GONE, screen.findViewById(R.id.view_pager_switch_bar).getVisibility());
		assertEquals(screen.getString(R.string.txt_home_item_none_scan_order),
				((TextView) screen.getActionBar().getCustomView().findViewById(R.id.tv_title)).getText().toString());
		// the first page holds the 20 newest orders across both lists
		assertEquals(20, total(screen));

		ListView unscanned = list(screen, 0);
		// nothing covers the rows
		assertEquals(View.GONE, ((View) unscanned.getParent()).findViewById(R.id.view_loading).getVisibility());
		Intent detail = tapFirst(screen, unscanned);
		assertEquals(UnscannedOrderDetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals(orderNos(unscanned).get(0), detail.getStringExtra("order_id"));
		ListView scanned = list(screen, 1);
		detail = tapFirst(screen, scanned);
		assertEquals(SimpleOrderDetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals(orderNos(scanned).get(0), detail.getStringExtra("order_id"));

		// a row recycled for an activity order shows the default icon, not the last order's
		int first = unscanned.getHeaderViewsCount();
		// Builds a row for the first order, then hands it back as convertView for the next order,
		// whose type is set to 1. An icon left over from the first order would show through if the
		// adapter did not reset it.
		View row = unscanned.getAdapter().getView(first, null, unscanned);
		((OrderInfo) unscanned.getItemAtPosition(first + 1)).setType(1);
		ImageView icon = unscanned.getAdapter().getView(first + 1, row, unscanned).findViewById(R.id.iv_type);
		assertEquals(R.drawable.pic_default, shadowOf(icon.getDrawable()).getCreatedFromResId());
	}

	@Test
	public void dayBillShowsThatDaysScannedOrders() {
		DayBill day = new DayBill();
		// Midnight of the chosen day in the default time zone, as epoch milliseconds in a string.
		day.setDacreateDate(String.valueOf(LocalDate.of(2026, 11, 23).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli()));
		OrderActivity screen = start(OrderActivity.class, new Intent().putExtra(OrderActivity.DAY_BILL_KEY, day)).get();
		waitFor(() -> total(screen) > 0);
		assertEquals(1, ((ViewPager) screen.findViewById(R.id.vp_order)).getCurrentItem());
		// Only that day's scanned orders appear, newest first, and the unscanned page stays empty.
		assertEquals(List.of("202611230002", "202611230001"), orderNos(list(screen, 1)));
		assertEquals(0, orderNos(list(screen, 0)).size());
	}

	@Test
	public void loadMoreOnlyAfterFullPageAndRefreshOrBroadcastRestartAtPageOne() {
		// a finger on the screen: the window is in touch mode
		ActivityThread.currentActivityThread().getInstrumentation().setInTouchMode(true);
		OrderActivity screen = start(OrderActivity.class, new Intent()).get();
		waitFor(() -> total(screen) == 20);
		ListView unscanned = list(screen, 0);
		View footer = footer(unscanned);
		assertEquals(View.VISIBLE, footer.getVisibility());
		footer.performClick();
		// Example: pages of 20 give totals of 20, 40 and then 48. The last page holds only 8 rows,
		// fewer than 20, and that hides the footer.
		waitFor(() -> total(screen) == 40);
		footer.performClick();
		// the third page holds the last 8 of 48 orders: no more pages are offered
		waitFor(() -> total(screen) == 48);
		assertEquals(View.GONE, footer.getVisibility());

		pullDown(unscanned);
		// the release that ends the pull taps no row
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertNull(shadowOf(screen).getNextStartedActivity());
		waitFor(() -> total(screen) == 20);
		assertEquals(View.VISIBLE, footer.getVisibility());
		footer.performClick();
		waitFor(() -> total(screen) == 40);

		// This local broadcast resets the lists to page one, as the refresh did, and the footer
		// still pages on from there.
		LocalBroadcastManager.getInstance(screen).sendBroadcast(new Intent("order_sured"));
		waitFor(() -> total(screen) == 20);
		footer.performClick();
		waitFor(() -> total(screen) == 40);
		assertNull(shadowOf(screen).getNextStartedActivity());
	}

	@Test
	public void failedLoadMoreCanBeTriedAgain() {
		OrderActivity screen = start(OrderActivity.class, new Intent()).get();
		waitFor(() -> total(screen) == 20);
		View footer = footer(list(screen, 0));
		String url = ServerUrl.URL_GET_ORDER_LIST;
		// Points the order list at a path the server does not serve, so the load-more request
		// fails. The finally block restores the field so other tests load normally.
		ServerUrl.URL_GET_ORDER_LIST = System.getProperty("server.url") + "no-such-page";
		try {
			footer.performClick();
			// The footer text returning to its idle label shows the failure was handled and the
			// footer can be pressed again.
			waitFor(() -> ((TextView) footer).getText().toString().equals("加载更多"));
		} finally {
			ServerUrl.URL_GET_ORDER_LIST = url;
		}
		footer.performClick();
		waitFor(() -> total(screen) == 40);
	}

	/** The load-more text of the list's footer. */
	private static View footer(ListView list) {
		// The footer sits at the adapter's last position. Its view is a group whose first child is
		// the clickable load-more text.
		return ((ViewGroup) list.getAdapter().getView(list.getCount() - 1, null, list)).getChildAt(0);
	}

	/** Pulls the list down far from its first row and lets go. */
	private static void pullDown(ListView list) {
		long t = SystemClock.uptimeMillis();
		// All three events share one timestamp. The finger goes down at y 5, moves to y 1000, and
		// lifts there: a long pull that starts near the top.
		list.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 5, 0));
		list.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 10, 1000, 0));
		list.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, 1000, 0));
	}
}

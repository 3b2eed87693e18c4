/*
 * Opens a month's order detail screen by passing the month's start, in epoch milliseconds, in the
 * dacreateDate extra. It then checks the two pages of the ViewPager, unsettled first and settled
 * second, listing order numbers newest first. open waits until both pages hide their loading view,
 * since each page loads on its own. Paging is checked on a month whose settled page is exactly
 * full, and whose unsettled page is empty.
 */
package com.ms.chebixia.store.ui.activity.summary;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.ms.chebixia.store.AppTestCase;
import com.ms.chebixia.store.R;
import com.ms.chebixia.store.http.entity.order.OrderInfo;
import com.ms.chebixia.store.ui.activity.order.SimpleOrderDetailActivity;
import com.ms.chebixia.store.view.adpaterview.OrderTypeListView;

import java.time.LocalDate;
import java.time.ZoneId;

import org.junit.Test;

/** A month's unsettled and settled orders, in pages; an order opens its detail. */
public class MonthDetailTest extends AppTestCase {

	private static MonthDetail open(int month) {
		login();
		// Midnight of the 1st in the default time zone, sent as a decimal string of milliseconds.
		long start = LocalDate.of(2026, month, 1).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
		Intent intent = new Intent().putExtra("dacreateDate", String.valueOf(start));
		MonthDetail detail = start(MonthDetail.class, intent).get();
		waitFor(() -> page(detail, 0).findViewById(R.id.view_loading).getVisibility() == View.GONE
				&& page(detail, 1).findViewById(R.id.view_loading).getVisibility() == View.GONE);
		return detail;
	}

	/** Page 0 (unsettled) or 1 (settled) of the pager. */
	private static OrderTypeListView page(MonthDetail detail, int i) {
		// Takes child i of the pager as page i; both pages are loaded, so both are present as
		// children.
		return (OrderTypeListView) ((ViewPager) detail.findViewById(R.id.vp_order)).getChildAt(i);
	}

	private static ListView list(MonthDetail detail, int page) {
		return page(detail, page).findViewById(R.id.iv_list);
	}

	private static String orders(MonthDetail detail, int page) {
		HeaderViewListAdapter adapter = (HeaderViewListAdapter) list(detail, page).getAdapter();
		StringBuilder orders = new StringBuilder();
		// Reads the wrapped adapter, so the list's header and footer rows are not counted.
		for (int i = 0; i < adapter.getWrappedAdapter().getCount(); i++) {
			orders.append(((OrderInfo) adapter.getWrappedAdapter().getItem(i)).getOrderNo()).append(' ');
		}
		// Order numbers are joined by spaces; an empty page gives an empty string.
		return orders.toString().trim();
	}

	/** The load-more footer's text (XListView's footer row). */
	private static View footer(ListView list) {
		return ((ViewGroup) list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list)).getChildAt(0);
	}

	@Test
	public void listsTheMonthAndOpensAnOrder() {
		MonthDetail detail = open(11);
		assertEquals("202611230002 202611230001 202611190002 202611190001 202611170001 202611160002 202611160001 "
				+ "202611120001 202611120002", orders(detail, 0));
		assertEquals("202611100001 202611090002 202611090001 202611050002 202611050001 202611030001 202611020002 "
				+ "202611020001", orders(detail, 1));

		detail.findViewById(R.id.rb_tab_right).performClick();
		// The right tab moves the pager to page 1.
		assertEquals(1, ((ViewPager) detail.findViewById(R.id.vp_order)).getCurrentItem());

		ListView settled = list(detail, 1);
		shadowOf(settled).performItemClick(1); // the first order, below the list's header row
		Intent next = shadowOf(detail).getNextStartedActivity();
		assertEquals(SimpleOrderDetailActivity.class.getName(), next.getComponent().getClassName());
		// The order number is passed under FLAG_ORDER_ID.
		assertEquals("202611100001", next.getStringExtra(SimpleOrderDetailActivity.FLAG_ORDER_ID));
	}

	@Test
	public void loadsMoreOnlyAfterAFullPage() {
		// October of the seed data: its 20 verified orders are all settled
		MonthDetail detail = open(10);
		ViewGroup empty = page(detail, 0).findViewById(R.id.xlist_empty_view);
		// With no unsettled orders the empty view shows the no-order text, and the footer is
		// hidden.
		assertEquals(View.VISIBLE, empty.getVisibility());
		assertEquals(detail.getString(R.string.txt_no_order), ((TextView) empty.getChildAt(0)).getText().toString());
		assertEquals(View.GONE, footer(list(detail, 0)).getVisibility());

		ListView settled = list(detail, 1);
		assertEquals(20, orders(detail, 1).split(" ").length);
		// Exactly 20 rows is a full page, so the footer shows; the next page comes back empty,
		// which hides the footer and leaves the count at 20.
		assertEquals(View.VISIBLE, footer(settled).getVisibility());
		footer(settled).performClick();
		waitFor(() -> footer(settled).getVisibility() == View.GONE);
		assertEquals(20, orders(detail, 1).split(" ").length);
	}
}

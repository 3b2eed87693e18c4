/*
 * Checks the monthly bill screen against totals worked out from the server's seed data. open logs
 * in and verifies one order through the app's own task, so that the current day has income. It
 * then starts the screen and waits for data_loading_view to hide. showsThisMonthWithToday
 * recomputes this month's and today's income and order count, and compares them with the totals,
 * the first day row, both charts and the day click's intent. monthDialogTabsAndDetail picks
 * another month in the action-bar dialog and checks fixed totals, the list and chart tabs and the
 * month detail link.
 */
package com.ms.chebixia.store.ui.activity.summary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.LineData;
import com.ms.chebixia.store.AppTestCase;
import com.ms.chebixia.store.R;
import com.ms.chebixia.store.app.TApplication;
import com.ms.chebixia.store.http.base.IHttpResponseHandler;
import com.ms.chebixia.store.http.entity.bill.DayBill;
import com.ms.chebixia.store.http.entity.order.OrderDetail;
import com.ms.chebixia.store.http.task.order.UpdateOrderStatusTask;
import com.ms.chebixia.store.ui.activity.order.OrderActivity;
import com.ms.chebixia.store.view.dialog.AlertListDialog;

import java.time.Instant;
import java.time.LocalDate;
import java.time.YearMonth;
import java.time.ZoneId;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** The monthly bill: this month's totals, days and charts; a day's orders; other months; tabs; detail. */
public class MonthSummaryActivityTest extends AppTestCase {

	/**
	 * Verifies order 202611270001, the last unverified one of the seed data, which no other test uses,
	 * through the app's task (answered "already verified" when done before), so today has orders.
	 */
	private static void verifyAnOrderToday() {
		// Only onFinish is awaited, so a repeated run that gets the already-verified error still
		// continues.
		AtomicBoolean done = new AtomicBoolean();
		UpdateOrderStatusTask task = new UpdateOrderStatusTask("202611270001");
		task.setBeanClass(OrderDetail.class);
		task.setCallBack(new IHttpResponseHandler<OrderDetail>() {
			public void onError(int status, String error) {}
			public void onSuccess(int status, OrderDetail detail) {}
			public void onStart() {}
			public void onFinish() { done.set(true); }
		});
		task.doGet(TApplication.getInstance());
		waitFor(done::get);
	}

	private static MonthSummaryActivity open() {
		login();
		verifyAnOrderToday();
		MonthSummaryActivity screen = start(MonthSummaryActivity.class, null).get();
		waitFor(() -> screen.findViewById(R.id.data_loading_view).getVisibility() == View.GONE);
		return screen;
	}

	private static String text(View view) {
		return ((TextView) view).getText().toString();
	}

	private static String text(MonthSummaryActivity screen, int id) {
		return text(screen.findViewById(id));
	}

	private static String money(long hundredths) {
		// Amounts are in hundredths: 15700 becomes ￥157.00.
		return String.format("￥%.2f", hundredths / 100f);
	}

	/** Row i of the day list, as its adapter draws it: day, order count, income, colour. */
	private static String dayRow(MonthSummaryActivity screen, int i) {
		ListView list = screen.findViewById(R.id.listview_days);
		View row = list.getAdapter().getView(i, null, list);
		// The day number's text colour is appended as ARGB hex, which tells today's row
		// (#ffff6666) apart from other days (#ff333333).
		TextView day = row.findViewById(R.id.tv_today_or_number);
		return text(day) + " " + text(row.findViewById(R.id.tv_weekday)) + " " + text(row.findViewById(R.id.tv_order))
				+ " " + text(row.findViewById(R.id.tv_income)) + " #" + Integer.toHexString(day.getCurrentTextColor());
	}

	private static float value(MonthSummaryActivity screen, int chartId, int day) {
		LineData data = ((LineChart) screen.findViewById(chartId)).getData();
		// Entries are indexed from 0 for day 1, so day 19 reads entry 18.
		return data.getDataSets().get(0).getEntries().get(day - 1).getVal();
	}

	@Test
	@SuppressWarnings("unchecked")
	public void showsThisMonthWithToday() {
		MonthSummaryActivity screen = open();
		LocalDate today = LocalDate.now();
		long money = 0, count = 0, todayMoney = 0, todayCount = 0;
		Map<String, Object> account = ((List<Map<String, Object>>) serverData().get("accounts")).get(0);
		for (Map<String, Object> order : (List<Map<String, Object>>) account.get("orders")) {
			// Orders with status 0 are unverified and skipped; the others are placed on their
			// validateDate day in the default time zone.
			if (((Number) order.get("status")).intValue() != 0) {
				LocalDate day = Instant.ofEpochMilli(((Number) order.get("validateDate")).longValue())
						.atZone(ZoneId.systemDefault()).toLocalDate();
				long fullmoney = ((Number) order.get("fullmoney")).longValue();
				// The month totals add every verified order of the current month, and today's
				// totals are a subset of them.
				if (YearMonth.from(day).equals(YearMonth.from(today))) {
					money += fullmoney;
					count++;
				}
				if (day.equals(today)) {
					todayMoney += fullmoney;
					todayCount++;
				}
			}
		}
		// Fails if the verification in open did not give today any order, because the today-row
		// check below would then prove nothing.
		assertTrue(todayCount > 0);
		assertEquals(money(money), text(screen, R.id.tv_total_income));
		assertEquals(String.valueOf(count), text(screen, R.id.tv_total_order_count));
		assertEquals(money(money), text(screen, R.id.tv_total_income_chart));
		// orders verified today are not settled yet
		assertEquals("￥0.00", text(screen, R.id.tv_total_settled_income));
		assertEquals("0", text(screen, R.id.tv_total_settled_order_count));
		// The first day row is today: the today label, the year-month, the order count, the income
		// and the highlight colour.
		assertEquals("今天 " + YearMonth.from(today) + " 订单\n" + todayCount + " 收入\n" + money(todayMoney) + " #ffff6666",
				dayRow(screen, 0));

		String month = today.getYear() + "." + today.getMonthValue() + ".";
		assertEquals(month + "1", text(screen, R.id.tv_chart_start_date));
		assertEquals(month + today.lengthOfMonth(), text(screen, R.id.tv_chart_end_date));
		assertEquals(month + "1", text(screen, R.id.tv_order_chart_start_date));
		assertEquals(month + today.lengthOfMonth(), text(screen, R.id.tv_order_chart_end_date));
		// The chart has one x value per day of the month, for example 30 for a 30-day month.
		assertEquals(today.lengthOfMonth(), ((LineChart) screen.findViewById(R.id.chart)).getData().getXVals().size());
		// Chart values are in currency units, so hundredths are divided by 100 before comparing.
		assertEquals(todayMoney / 100f, value(screen, R.id.chart, today.getDayOfMonth()), 0.001f);
		assertEquals(todayCount, value(screen, R.id.chart_order, today.getDayOfMonth()), 0);

		// a day opens that day's orders
		shadowOf((ListView) screen.findViewById(R.id.listview_days)).performItemClick(0);
		Intent day = shadowOf(screen).getNextStartedActivity();
		assertEquals(OrderActivity.class.getName(), day.getComponent().getClassName());
		// The day's bill carries the start of today, in milliseconds, as a string.
		assertEquals(String.valueOf(today.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli()),
				((DayBill) day.getSerializableExtra(OrderActivity.DAY_BILL_KEY)).getDacreateDate());
	}

	@Test
	public void monthDialogTabsAndDetail() {
		MonthSummaryActivity screen = open();
		View bar = screen.getActionBar().getCustomView();
		bar.findViewById(R.id.tv_month).performClick();
		AlertListDialog dialog = (AlertListDialog) ShadowDialog.getLatestDialog();
		ListView months = dialog.findViewById(R.id.lv_dialog_items);
		// Position 1 of the month list is month 11, which is picked next.
		assertEquals("11月", months.getAdapter().getItem(1));
		shadowOf(months).performItemClick(1);
		assertEquals("11月", text(bar.findViewById(R.id.tv_month)));
		// November of the seed data: 17 verified orders, 8 of them settled, on 10 days
		assertEquals("￥3439.00", text(screen, R.id.tv_total_income));
		assertEquals("17", text(screen, R.id.tv_total_order_count));
		assertEquals("￥1269.00", text(screen, R.id.tv_total_settled_income));
		assertEquals("8", text(screen, R.id.tv_total_settled_order_count));
		assertEquals(10, ((ListView) screen.findViewById(R.id.listview_days)).getAdapter().getCount());
		// Days are listed newest first; the first row is day 23 with 2 orders, drawn in the plain
		// colour because it is not today.
		assertEquals("23 2026-11 订单\n2 收入\n￥157.00 #ff333333", dayRow(screen, 0));
		assertEquals("2026.11.30", text(screen, R.id.tv_chart_end_date));
		// Day 19 holds income 779 from 2 orders.
		assertEquals(779f, value(screen, R.id.chart, 19), 0.001f);
		assertEquals(2f, value(screen, R.id.chart_order, 19), 0);

		View list = screen.findViewById(R.id.ll_list), chart = screen.findViewById(R.id.ll_chart);
		// rb_2 shows the charts and hides the list, and rb_1 switches back.
		screen.findViewById(R.id.rb_2).performClick();
		assertEquals(View.GONE, list.getVisibility());
		assertEquals(View.VISIBLE, chart.getVisibility());
		screen.findViewById(R.id.rb_1).performClick();
		assertEquals(View.VISIBLE, list.getVisibility());
		assertEquals(View.GONE, chart.getVisibility());

		bar.findViewById(R.id.tv_month_detail).performClick();
		Intent detail = shadowOf(screen).getNextStartedActivity();
		assertEquals(MonthDetail.class.getName(), detail.getComponent().getClassName());
		// The month detail receives the picked month's start in milliseconds, the same form
		// MonthDetailTest builds.
		long november = LocalDate.of(2026, 11, 1).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
		assertEquals(String.valueOf(november), detail.getStringExtra("dacreateDate"));
	}
}

/*
 * Builds one row of a daily bill summary: the day label, a second date field, the order count and
 * the income. Each constructor inflates the layout and caches its child views; refreshView then
 * copies a DayBill into them. Rows whose day label equals TODAY_TAG get a red box and red text,
 * and every other row gets the plain box with black and gray text.
 */
package com.ms.chebixia.store.view.adpaterview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.framework.app.component.utils.LoggerUtil;
import com.ms.chebixia.store.R;
import com.ms.chebixia.store.http.entity.bill.DayBill;

public class DaySummaryListAdapterView extends RelativeLayout {

	private static final String TAG = DaySummaryListAdapterView.class
			.getSimpleName();
	private static final String TODAY_TAG = "今天";
	private static final int COLOR_RED = Color.parseColor("#ff6666");
	private static final int COLOR_GRAY = Color.parseColor("#a6a6a6");
	private static final int COLOR_BLACK = Color.parseColor("#333333");

	private ViewGroup mDayZone;
	private TextView mTvTodayOrNumber;
	private TextView mTvWeekday;
	private TextView mTvOrder;
	private TextView mTvIncome;

	public DaySummaryListAdapterView(Context context) {
		super(context);
		initViews(context);
	}

	public DaySummaryListAdapterView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews(context);
	}

	public DaySummaryListAdapterView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		initViews(context);
	}

	private void initViews(Context context) {
		LayoutInflater.from(context).inflate(
				R.layout.adapter_view_day_summary_list, this);
		mDayZone = (ViewGroup) findViewById(R.id.day_zone);
		mTvTodayOrNumber = (TextView) findViewById(R.id.tv_today_or_number);
		mTvWeekday = (TextView) findViewById(R.id.tv_weekday);
		mTvOrder = (TextView) findViewById(R.id.tv_order);
		mTvIncome = (TextView) findViewById(R.id.tv_income);
	}

	/**
	 * The day label from getEveryday serves both as displayed text and as the key for choosing
	 * today's highlight, so both depend on the same value.
	 */
	public void refreshView(DayBill dayBill, int position) {
		LoggerUtil.d(TAG, "refreshView dayBill = " + dayBill);
		String everyday = dayBill.getEveryday();
		mTvTodayOrNumber.setText(everyday);
		mTvWeekday.setText(dayBill.getDamonth());
		float money = dayBill.getEverydayMoney();
		mTvOrder.setText("订单\n"+dayBill.getEverydaySize());
		// The float income is formatted through the txt_money_symbol_format string resource, and
		// the result is prefixed with a label and a newline, so the view shows two lines.
		mTvIncome.setText("收入\n"+getContext().getString(R.string.txt_money_symbol_format,money));

		// The comparison is on TODAY_TAG's side, so a null label falls through to the plain style
		// instead of throwing.
		if (TODAY_TAG.equalsIgnoreCase(everyday)) {
			mDayZone.setBackgroundResource(R.drawable.bg_round_box_red);
			mTvTodayOrNumber.setTextColor(COLOR_RED);
			mTvOrder.setTextColor(COLOR_RED);
			mTvIncome.setTextColor(COLOR_RED);
		} else {
			mDayZone.setBackgroundResource(R.drawable.bg_round_box);
			mTvTodayOrNumber.setTextColor(COLOR_BLACK);
			mTvOrder.setTextColor(COLOR_GRAY);
			mTvIncome.setTextColor(COLOR_GRAY);
		}
	}

}

/*
 * Shows a store's monthly bill summary: on creation it requests a list of MonthBill records, shows
 * the first one, and lets the user pick another month from a dialog. Each chosen MonthBill goes
 * through refreshViews into the totals text views, the per-day list adapter and two line charts,
 * one for income and one for order count. The charts' styling is set once in initViews, while
 * their data and left-axis ranges are rebuilt on every refresh. A radio group switches between the
 * list panel and the chart panel. The fetched list, the month labels and the shown bill's create
 * date are kept in fields, so the month button and detail button do nothing until a response has
 * filled them.
 */
package com.ms.chebixia.store.ui.activity.summary;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.framework.app.component.optimize.ListViewForScrollView;
import com.framework.app.component.optimize.NestRadioGroup;
import com.framework.app.component.utils.ActivityUtil;
import com.framework.app.component.utils.DateUtil;
import com.framework.app.component.utils.LoggerUtil;
import com.framework.app.component.widget.DataLoadingView;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.Highlight;
import com.github.mikephil.charting.utils.ValueFormatter;
import com.ms.chebixia.store.R;
import com.ms.chebixia.store.http.base.BaseHttpTask;
import com.ms.chebixia.store.http.base.IHttpResponseHandler;
import com.ms.chebixia.store.http.entity.bill.MonthBill;
import com.ms.chebixia.store.http.task.user.GetBillTask;
import com.ms.chebixia.store.ui.activity.base.UserLogOutFinishActivity;
import com.ms.chebixia.store.ui.activity.order.OrderActivity;
import com.ms.chebixia.store.view.adapter.DaySummaryListAdapter;
import com.ms.chebixia.store.view.common.MonthSummaryActionBar;
import com.ms.chebixia.store.view.dialog.AlertListDialog;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

public class MonthSummaryActivity extends UserLogOutFinishActivity {
	/**
	 * Set on every successful response, even when null or empty, and indexed in step with
	 * mSelectMonths and the month dialog's rows.
	 */
	private List<MonthBill> mMonthBillList;
	/**
	 * One label per fetched month, built as the month followed by "月"; stays null when the
	 * response list is null or empty.
	 */
	private String[] mSelectMonths;

	private NestRadioGroup rg_list_chart;	
	private RelativeLayout rl_rb_1, rl_rb_2;
	private TextView tv_rb_1, tv_rb_2;

	private TextView tv_chart_start_date;
	private TextView tv_chart_end_date;
	private TextView tv_order_chart_start_date;
	private TextView tv_order_chart_end_date;

	private LineChart chart, chart_order;
	/**
	 * Create date of the bill now on screen, set only by refreshViews; while it is null the detail
	 * button does nothing.
	 */
	private String dacreateDate;


	private MonthSummaryActionBar mHomeActionBar;
	private TextView mTvTotalIncome, mTvTotalOrderCount;
	private TextView mTvTotalIncomeChart, mTvTotalOrderCountChart;
	private TextView mTvTotalSettledIncome, mTvTotalSettledOrderCount;
	private ListViewForScrollView mListView;
	private DaySummaryListAdapter mDaySummaryListAdapter;
	private LinearLayout ll_list, ll_chart;

	private AlertListDialog mAlertListDialog;
	private DataLoadingView mDataLoadingView;

	@Override
	protected boolean isHideActionbar() {
		return false;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Passing true makes the response handler drive the full-screen loading view rather than
		// toasts. The handler writes into views bound in initViews, so those must exist before the
		// response arrives.
		httpRequestGetBillTask(true);
	}
	
	/**
	 * Rebuilds the order-count chart from the bill; generateOrderLine also resets the left-axis
	 * range before the data is set.
	 */
	private void refresOrderChart(MonthBill monthBill){
		// data
		chart_order.setData(generateOrderLine(monthBill));
		chart_order.setHighlightEnabled(false);
		// Plays a 1500 ms horizontal reveal, then invalidate forces a redraw with the new data.
		chart_order.animateX(1500);
		chart_order.invalidate();

	}

	/**
	 * Same sequence as the order chart, using income data whose left-axis range is chosen in
	 * generateMoneyLine.
	 */
	private void refreshMoneyChart(MonthBill monthBill) {
		chart.setData(generateMoneyLine(monthBill));
		chart.setHighlightEnabled(false);
		chart.animateX(1500);
		chart.invalidate();
	}

	/**
	 * 初始化订单量折线图
	 */
	private void initOrderChart() {

		// Loaded from the app assets each time the chart is initialised, and applied to both axes.
		Typeface mTf = Typeface.createFromAsset(getAssets(), "OpenSans-Regular.ttf");
		chart_order.setDescription("");
		chart_order.setDrawLegend(false);

		chart_order.setDrawGridBackground(false);

		chart_order.setScaleEnabled(false);

		chart_order.setDrawBorders(true);
		chart_order.setBorderWidth(0.5f);
		chart_order.setBorderColor(getResources().getColor(R.color.txt_info_color));

		chart_order.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
			@Override
			public void onValueSelected(Entry e, int dataSetIndex, Highlight h) {
				showToastMsg("日期:" + e.getXIndex() + "订单" + ":" + e.getVal());
			}

			@Override
			public void onNothingSelected() {
			}
		});

		XAxis xAxis = chart_order.getXAxis();
		xAxis.setPosition(XAxis.XAxisPosition.BOTTOM_INSIDE);
		xAxis.setTypeface(mTf);
		xAxis.setDrawGridLines(false);
		xAxis.setDrawAxisLine(true);
		// X labels are hidden, so the per-day strings from getMonths never show. The start and end
		// date text views give the range instead.
		xAxis.setDrawLabels(false);

		YAxis leftAxis = chart_order.getAxisLeft();
		leftAxis.setTypeface(mTf);
		// Only the lowest and highest labels are drawn. Together with the fixed range from
		// generateOrderLine, that is 0 and the month's peak order count.
		leftAxis.setShowOnlyMinMax(true);
		leftAxis.setDrawAxisLine(false);
		leftAxis.setDrawGridLines(false);
		leftAxis.setValueFormatter(new ValueFormatter() {
			@Override
			public String getFormattedValue(float value) {
				// Order counts are whole numbers, so the float label is truncated, for example 7.0
				// becomes "7".
				return (int) value + "";
			}
		});

		YAxis rightAxis = chart_order.getAxisRight();
		rightAxis.setTypeface(mTf);
		rightAxis.setDrawLabels(false);
		rightAxis.setDrawAxisLine(false);
		rightAxis.setDrawGridLines(false);

	}

	/**
	 * 初始化金额折线图
	 */
	private void initMoneyChart() {

		Typeface mTf = Typeface.createFromAsset(getAssets(), "OpenSans-Regular.ttf");
		chart.setDescription("");
		chart.setDrawLegend(false);

		chart.setDrawGridBackground(false);

		chart.setScaleEnabled(false);

		chart.setDrawBorders(true);
		chart.setBorderWidth(0.5f);
		chart.setBorderColor(getResources().getColor(R.color.txt_info_color));

		chart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
			@Override
			public void onValueSelected(Entry e, int dataSetIndex, Highlight h) {
				showToastMsg("日期:" + e.getXIndex() + "金额" + ":" + e.getVal());
			}

			@Override
			public void onNothingSelected() {
			}
		});

		XAxis xAxis = chart.getXAxis();
		xAxis.setPosition(XAxis.XAxisPosition.BOTTOM_INSIDE);
		xAxis.setTypeface(mTf);
		xAxis.setDrawGridLines(false);
		xAxis.setDrawAxisLine(true);
		xAxis.setDrawLabels(false);
		xAxis.setLabelsToSkip(0);

		YAxis leftAxis = chart.getAxisLeft();
		leftAxis.setTypeface(mTf);
		leftAxis.setDrawAxisLine(false);
		leftAxis.setDrawGridLines(true);
		leftAxis.setValueFormatter(new ValueFormatter() {
			@Override
			public String getFormattedValue(float value) {
				String temp = "";
				// small ranges get one decimal place, larger ones whole numbers
				if (chart.getData().getYMax() <= 10) {
					try {
						DecimalFormat df = new DecimalFormat("#0.0");
						temp = df.format(value);
					} catch (Exception e) {
						// Fallback if formatting throws: the plain float string, cut to two
						// characters when longer than three.
						temp = value + "";
						if (temp.length() > 3) {
							temp = temp.substring(0, 2);
						}
					}
				} else {
					temp = (int) value + "";
				}
				return temp;
			}
		});

		YAxis rightAxis = chart.getAxisRight();
		rightAxis.setTypeface(mTf);
		rightAxis.setDrawLabels(false);
		rightAxis.setDrawAxisLine(false);
		rightAxis.setDrawGridLines(false);

	}

	/**
	 * Builds one entry per element of the bill's daily money list, with the list index as the x
	 * position. Each value is divided by 100.0, so 1250 plots as 12.5.
	 */
	private LineData generateMoneyLine(MonthBill monthBill) {
		ArrayList<Entry> e1 = new ArrayList<>();
		boolean allZero = true;
		List<Integer> everymoney = monthBill.getEverymoney();
		for (int i = 0; i < everymoney.size(); i++) {
			e1.add(new Entry((float) (everymoney.get(i) / 100.0), i));
			if (everymoney.get(i) / 100.0 > 0) {
				allZero = false;
			}
		}

		// With no positive value, and this includes an empty list, the axis is fixed to 0 to 10 so
		// a flat zero line still has a visible scale. Otherwise the fixed bounds from an earlier
		// all-zero month are cleared so the chart scales to the data again.
		if (allZero) {
			chart.getAxisLeft().setAxisMinValue(0);
			chart.getAxisLeft().setAxisMaxValue(10);
		} else {
			chart.getAxisLeft().resetAxisMinValue();
			chart.getAxisLeft().resetAxisMaxValue();
		}

		LineDataSet d1 = new LineDataSet(e1, "");
		d1.setLineWidth(2.5f);
		d1.setColor(getResources().getColor(R.color.txt_common_red_color));
		d1.setDrawValues(false);

		d1.setDrawFilled(true);
		d1.setFillColor(getResources().getColor(R.color.txt_common_red_color_20_alpha));
		d1.setDrawCircles(false);
		// The x labels come from getMonths, which also updates the date text views as a side
		// effect.
		return new LineData(getMonths(monthBill), d1);
	}
	
	/**
	 * Same shape as generateMoneyLine, but counts are plotted unscaled.
	 */
	private LineData generateOrderLine(MonthBill monthBill){
		ArrayList<Entry> e1 = new ArrayList<>();
		boolean allZero = true;
		List<Integer> everynum = monthBill.getEverynum();
		for (int i = 0; i < everynum.size(); i++) {
			e1.add(new Entry(everynum.get(i), i));
			if (everynum.get(i) > 0) {
				allZero = false;
			}
		}

		// The axis always starts at 0. An all-zero or empty list gets a top of 1, which also keeps
		// Collections.max away from an empty list, where it would throw. Otherwise the top is the
		// largest count, so [0, 3, 7, 2] gives a 0 to 7 axis.
		if (allZero) {
			chart_order.getAxisLeft().setAxisMinValue(0);
			chart_order.getAxisLeft().setAxisMaxValue(1);
		} else {
			chart_order.getAxisLeft().setAxisMinValue(0);
			chart_order.getAxisLeft().setAxisMaxValue(Collections.max(everynum));
		}

		LineDataSet d1 = new LineDataSet(e1, "");
		d1.setLineWidth(2.5f);
		d1.setColor(getResources().getColor(R.color.txt_common_red_color));
		d1.setFillColor(getResources().getColor(R.color.txt_common_red_color_20_alpha));
		d1.setDrawCircles(false);
		d1.setDrawValues(false);
		d1.setDrawFilled(true);

		return new LineData(getMonths(monthBill), d1);
	}

	/**
	 * Returns one x label per day of the bill's month, "0" up to days minus one, and writes the
	 * "year.month.1" and "year.month.lastDay" range into both charts' date text views.
	 * Long.parseLong throws if the create date is not numeric. For month 2 of a leap year, the
	 * labels are "0" to "28" and the end text ends in ".2.29".
	 */
	private ArrayList<String> getMonths(MonthBill monthBill) {

		ArrayList<String> m = new ArrayList<>();
		int monthDays = calDayByYearAndMonth(DateUtil.get_Year_String(Long.parseLong(monthBill.getYmcreateDate())),
				monthBill.getMonth());

		tv_chart_start_date
				.setText(DateUtil.get_Year_String(Long.parseLong(monthBill.getYmcreateDate())) + "." + monthBill.getMonth() + "." + 1);
		tv_chart_end_date
				.setText(DateUtil.get_Year_String(Long.parseLong(monthBill.getYmcreateDate())) + "." + monthBill.getMonth() + "." + monthDays);

		tv_order_chart_start_date
				.setText(DateUtil.get_Year_String(Long.parseLong(monthBill.getYmcreateDate())) + "." + monthBill.getMonth() + "." + 1);
		tv_order_chart_end_date
				.setText(DateUtil.get_Year_String(Long.parseLong(monthBill.getYmcreateDate())) + "." + monthBill.getMonth() + "." + monthDays);

		for (int i = 0; i < monthDays; i++) {
			m.add(i + "");
		}

		return m;

	}

	/**
	 * Parses "year/month" and returns that month's length through getActualMaximum, which handles
	 * leap years. If parsing fails, the calendar keeps the current time, so the current month's
	 * length is returned.
	 */
	private int calDayByYearAndMonth(String dyear, String dmouth) {
		SimpleDateFormat simpleDate = new SimpleDateFormat("yyyy/MM");
		Calendar rightNow = Calendar.getInstance();
		try {
			rightNow.setTime(simpleDate.parse(dyear + "/" + dmouth));
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return rightNow.getActualMaximum(Calendar.DAY_OF_MONTH);
	}

	@Override
	protected void initExtras() {

	}

	@Override
	protected void initActionBar() {
		LoggerUtil.d(TAG, "initActionBar");

		mHomeActionBar = new MonthSummaryActionBar(mContext);
		mHomeActionBar.setActionBarTitle(getString(R.string.txt_home_item_bill));
		mHomeActionBar.setActionBarTitleOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				btnTitleOnClick();
			}
		});

		// Starts on the current-month hint, matching the first bill that onSuccess shows.
		mHomeActionBar.setSelectMonth(getString(R.string.txt_hint_current_month));
		mHomeActionBar.setBtnMonthOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				btnMonthOnClick();
			}
		});
		mHomeActionBar.setBtnDetailOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				btnDetailOnClick();
			}
		});

		mSupportActionBar.setCustomView(mHomeActionBar);
	}

	/**
	 * Opens MonthDetail with the create date of the bill on screen, but only after refreshViews
	 * has run with a non-null bill.
	 */
	protected void btnDetailOnClick() {
		if (dacreateDate != null) {
			Bundle bundle = new Bundle();
			bundle.putString("dacreateDate", dacreateDate);
			ActivityUtil.next(MonthSummaryActivity.this, MonthDetail.class, bundle);
		}
	}

	@Override
	protected void initViews() {
		LoggerUtil.d(TAG, "initViews");
		setContentView(R.layout.activity_month_summary);
		ll_list = (LinearLayout) findViewById(R.id.ll_list);
		ll_chart = (LinearLayout) findViewById(R.id.ll_chart);
		rg_list_chart = (NestRadioGroup) findViewById(R.id.rg_list_chart);

		rl_rb_1 = (RelativeLayout) findViewById(R.id.rl_rb_1);
		rl_rb_2 = (RelativeLayout) findViewById(R.id.rl_rb_2);
		tv_rb_1 = (TextView) findViewById(R.id.tv_rb_1);
		tv_rb_2 = (TextView) findViewById(R.id.tv_rb_2);
		chart = (LineChart) findViewById(R.id.chart);
		chart_order = (LineChart) findViewById(R.id.chart_order);
		mDataLoadingView = (DataLoadingView) findViewById(R.id.data_loading_view);
		mTvTotalIncome = (TextView) findViewById(R.id.tv_total_income);
		mTvTotalOrderCount = (TextView) findViewById(R.id.tv_total_order_count);
		
		mTvTotalIncomeChart = (TextView) findViewById(R.id.tv_total_income_chart);
		mTvTotalOrderCountChart = (TextView) findViewById(R.id.tv_total_order_count_chart);
		
		tv_chart_start_date = (TextView) findViewById(R.id.tv_chart_start_date);
		tv_chart_end_date = (TextView) findViewById(R.id.tv_chart_end_date);

		tv_order_chart_start_date = (TextView) findViewById(R.id.tv_order_chart_start_date);
		tv_order_chart_end_date = (TextView) findViewById(R.id.tv_order_chart_end_date);

		mTvTotalSettledIncome = (TextView) findViewById(R.id.tv_total_settled_income);
		mTvTotalSettledOrderCount = (TextView) findViewById(R.id.tv_total_settled_order_count);
		mListView = (ListViewForScrollView) findViewById(R.id.listview_days);
		mDaySummaryListAdapter = new DaySummaryListAdapter(mContext);
		mListView.setAdapter(mDaySummaryListAdapter);
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Bundle bundle = new Bundle();
				// Passes the tapped day's adapter item as a Serializable under the key
				// OrderActivity expects.
				bundle.putSerializable(OrderActivity.DAY_BILL_KEY, mDaySummaryListAdapter.getItem(position));
				ActivityUtil.next(MonthSummaryActivity.this, OrderActivity.class, bundle);
			}
		});

		// Each case shows its own panel, hides the other, and swaps the backgrounds, text colours
		// and pressed or normal icons of both tabs, so the tab styling always matches the visible
		// panel.
		rg_list_chart.setOnCheckedChangeListener(new NestRadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(NestRadioGroup group, int checkedId) {

				switch (checkedId) {
				case R.id.rb_1:

					ll_list.setVisibility(View.VISIBLE);

					rl_rb_1.setBackgroundResource(R.drawable.bg_common_red_rb_press);
					rl_rb_2.setBackgroundResource(R.drawable.bg_common_red_rb_nor);

					tv_rb_1.setTextColor(getResources().getColor(R.color.color_ffffff));
					Drawable drawable_tv_rb_1_press = getResources().getDrawable(R.drawable.ic_list_press);
					// 必须设置图片大小，否则不显示
					drawable_tv_rb_1_press.setBounds(0, 0, drawable_tv_rb_1_press.getMinimumWidth(),
							drawable_tv_rb_1_press.getMinimumHeight());
					tv_rb_1.setCompoundDrawables(drawable_tv_rb_1_press, null, null, null);

					tv_rb_2.setTextColor(getResources().getColor(R.color.txt_info_color));
					Drawable drawable_tv_rb_2_normal = getResources().getDrawable(R.drawable.ic_chart_nor);
					// 必须设置图片大小，否则不显示
					drawable_tv_rb_2_normal.setBounds(0, 0, drawable_tv_rb_2_normal.getMinimumWidth(),
							drawable_tv_rb_2_normal.getMinimumHeight());
					tv_rb_2.setCompoundDrawables(drawable_tv_rb_2_normal, null, null, null);

					ll_chart.setVisibility(View.GONE);

					break;

				case R.id.rb_2:

					ll_chart.setVisibility(View.VISIBLE);
					rl_rb_2.setBackgroundResource(R.drawable.bg_common_red_rb_press);
					rl_rb_1.setBackgroundResource(R.drawable.bg_common_red_rb_nor);

					tv_rb_1.setTextColor(getResources().getColor(R.color.txt_info_color));
					Drawable drawable_tv_rb_1_normal = getResources().getDrawable(R.drawable.ic_list_nor);
					// 必须设置图片大小，否则不显示
					drawable_tv_rb_1_normal.setBounds(0, 0, drawable_tv_rb_1_normal.getMinimumWidth(),
							drawable_tv_rb_1_normal.getMinimumHeight());
					tv_rb_1.setCompoundDrawables(drawable_tv_rb_1_normal, null, null, null);

					tv_rb_2.setTextColor(getResources().getColor(R.color.color_ffffff));
					Drawable drawable_tv_rb_2_press = getResources().getDrawable(R.drawable.ic_chart_press);
					// 必须设置图片大小，否则不显示
					drawable_tv_rb_2_press.setBounds(0, 0, drawable_tv_rb_2_press.getMinimumWidth(),
							drawable_tv_rb_2_press.getMinimumHeight());
					tv_rb_2.setCompoundDrawables(drawable_tv_rb_2_press, null, null, null);

					ll_list.setVisibility(View.GONE);

					break;
				default:
					break;
				}
			}

		});

		/** init charts **/
		initMoneyChart();
		// Axis and listener setup only. Data is attached later by refreshViews, which the money
		// axis formatter depends on.
		initOrderChart();
	}

	private void btnTitleOnClick() {
		LoggerUtil.d(TAG, "btnTitleOnClick");
		// The title acts as a back button and closes this screen.
		ActivityUtil.finish(this);
	}

	private void btnMonthOnClick() {
		LoggerUtil.d(TAG, "btnMonthOnClick");
		// Ignored until a response has set the list.
		if (mMonthBillList != null) {
			showSelectMonthDialog();
		}
	}

	private void showSelectMonthDialog() {
		LoggerUtil.d(TAG, "showSelectMonthDialog");

		// The dialog and its listener are created once and reused. Its items are set again on
		// every show, from the latest labels.
		if (mAlertListDialog == null) {
			mAlertListDialog = new AlertListDialog(mContext);
			mAlertListDialog.setTitle(getString(R.string.txt_dialog_title_select_month));
			mAlertListDialog.setOnDialogItemSelectListener(new AlertListDialog.OnDialogItemSelectListener() {
				@Override
				public void onItemSelect(int which) {
					// Row 0 is the first month in the response, labelled with the current-month
					// hint. Other rows use their "N月" label. The row index selects the bill in
					// mMonthBillList, so both arrays must keep the same order.
					if (which == 0) {
						mHomeActionBar.setSelectMonth(getString(R.string.txt_hint_current_month));
					} else {
						mHomeActionBar.setSelectMonth(mSelectMonths[which]);
					}
					if (mMonthBillList != null) {
						refreshViews(mMonthBillList.get(which));
					}
				}
			});
		}
		if (mSelectMonths != null) {
			mAlertListDialog.setItems(mSelectMonths);
		}
		mAlertListDialog.show();
	}

	private void refreshViews(MonthBill monthBill) {
		LoggerUtil.d(TAG, "refreshViews MonthBill = " + monthBill);
		// A null bill leaves every view as it was, including dacreateDate.
		if (monthBill != null) {

			this.dacreateDate = monthBill.getYmcreateDate();
			// The totals are written twice because the list panel and the chart panel each have
			// their own copy.
			mTvTotalIncome.setText(getString(R.string.txt_money_symbol_format, monthBill.getFullmoney()));
			mTvTotalOrderCount.setText(String.valueOf(monthBill.getOrderCount()));
			
			mTvTotalIncomeChart.setText(getString(R.string.txt_money_symbol_format, monthBill.getFullmoney()));
			mTvTotalOrderCountChart.setText(String.valueOf(monthBill.getOrderCount()));
			
			mTvTotalSettledIncome.setText(getString(R.string.txt_money_symbol_format, monthBill.getAccountfullmoney()));
			mTvTotalSettledOrderCount.setText(String.valueOf(monthBill.getAccountOrder()));

			// Feeds the day list, whose items are what the item click passes to OrderActivity.
			mDaySummaryListAdapter.setList(monthBill.getYarray());

			refreshMoneyChart(monthBill);
			refresOrderChart(monthBill);
		}
	}

	private void httpRequestGetBillTask(final boolean showDataloading) {
		LoggerUtil.d(TAG, "httpRequestGetBillTask");
		GetBillTask getBillTask = new GetBillTask();
		// Asks for the response to be parsed as an array of MonthBill, which is why the callback
		// receives a List.
		getBillTask.setBeanClass(MonthBill.class, BaseHttpTask.TYPE_ARRAY);
		getBillTask.setCallBack(new IHttpResponseHandler<List<MonthBill>>() {

			@Override
			public void onStart() {
				if (showDataloading) {
					mDataLoadingView.showDataLoading();
				}
			}

			@Override
			public void onSuccess(int statusCode, List<MonthBill> monthBillList) {
				if (showDataloading) {
					mDataLoadingView.showDataLoadSuccess();
				}
				mMonthBillList = monthBillList;
				// Only a non-empty list updates the views and labels. Otherwise the previous
				// screen and labels stay, though mMonthBillList has already been replaced.
				if (monthBillList != null && monthBillList.size() > 0) {

					refreshViews(monthBillList.get(0));

					int monthSize = monthBillList.size();
					mSelectMonths = new String[monthSize];
					for (int i = 0; i < monthSize; i++) {
						mSelectMonths[i] = monthBillList.get(i).getMonth() + "月";
					}
				}

			}

			@Override
			public void onFinish() {

			}

			@Override
			public void onError(int statusCode, String error) {
				if (showDataloading) {
					// The first load shows the error in the loading view. Any other load shows it
					// as a toast and keeps the current content.
					mDataLoadingView.showDataLoadFailed(error);
				} else {
					showToastMsg(error);
				}
			}
		});
		getBillTask.doGet(mContext);
	}

}

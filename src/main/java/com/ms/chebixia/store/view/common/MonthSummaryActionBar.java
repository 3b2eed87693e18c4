/*
 * Inflates the month summary action bar, which holds a title, a selected-month label and a detail
 * label, each of which can take its own click listener. Nothing in this class links a month click
 * to the label. The month text changes only when the caller invokes setSelectMonth.
 */
package com.ms.chebixia.store.view.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ms.chebixia.store.R;

/**
 * 自定义monthsummary actionbar
 * 
 */
public class MonthSummaryActionBar extends RelativeLayout {

	private TextView mTvTitle;
	private TextView mTvMonth;
	private TextView mTvDetail;

	public MonthSummaryActionBar(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		initViews(context);
	}

	public MonthSummaryActionBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews(context);
	}

	public MonthSummaryActionBar(Context context) {
		super(context);
		initViews(context);
	}

	private void initViews(Context context) {
		View rootLayout = LayoutInflater.from(context).inflate(
		        R.layout.actionbar_month_summary, this);

		mTvTitle = (TextView) rootLayout.findViewById(R.id.tv_title);
		mTvMonth = (TextView) rootLayout.findViewById(R.id.tv_month);
		// The detail field is bound to the tv_month_detail id.
		mTvDetail = (TextView) rootLayout.findViewById(R.id.tv_month_detail);
	}

	/**
	 * 设置ActionBar标题
	 * 
	 * @param strTitle
	 *            文字标题
	 */
	public void setActionBarTitle(String strTitle) {
		this.mTvTitle.setText(strTitle);
	}

	public void setActionBarTitleOnClickListener(OnClickListener onClickListener) {
		this.mTvTitle.setOnClickListener(onClickListener);
	}

	/**
	 * 设置选中的月份
	 * 
	 * @param month
	 */
	public void setSelectMonth(String month) {
		// Any string is shown as given, with no parsing or formatting of the month.
		this.mTvMonth.setText(month);
	}

	/**
	 * The listener goes on the month label itself, so the whole label acts as the button.
	 */
	public void setBtnMonthOnClickListener(OnClickListener onClickListener) {
		this.mTvMonth.setOnClickListener(onClickListener);
	}

	public void setBtnDetailOnClickListener(OnClickListener onClickListener) {
		this.mTvDetail.setOnClickListener(onClickListener);
	}
}

/*
 * Inflates the main action bar layout and wires up a title and two text views used as buttons,
 * setting and active-apply. The title can be set alone, which leaves the buttons as the layout
 * defines them, or together with flags that show or hide each button. Click listeners for the two
 * buttons are attached by the caller.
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
 * 自定义main actionbar
 * 
 */
public class MainActionBar extends RelativeLayout {

	private TextView mTvTitle;
	private TextView mBtnSetting;
	private TextView mBtnActiveApply;

	public MainActionBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initViews(context);
	}

	public MainActionBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews(context);
	}

	public MainActionBar(Context context) {
		super(context);
		initViews(context);
	}

	/**
	 * The layout is attached to this bar, so the three lookups search the bar's own children; the
	 * setters rely on these fields being set here.
	 */
	private void initViews(Context context) {
		View rootLayout = LayoutInflater.from(context).inflate(
		        R.layout.actionbar_main, this);

		mTvTitle = (TextView) rootLayout.findViewById(R.id.tv_title);
		mBtnSetting = (TextView) rootLayout.findViewById(R.id.btn_setting);
		mBtnActiveApply = (TextView) rootLayout
		        .findViewById(R.id.btn_active_apply);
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

	/**
	 * The left flag controls mBtnActiveApply and the right flag controls mBtnSetting. True hides
	 * the button with GONE so it takes no space, and false makes it visible again. For example,
	 * (title, true, false) shows only the setting button.
	 */
	public void setActionBarTitle(String strTitle, boolean hideLeftButton,
			boolean hideRightButton) {
		this.mTvTitle.setText(strTitle);
		if (hideLeftButton) {
			this.mBtnActiveApply.setVisibility(View.GONE);
		} else {
			this.mBtnActiveApply.setVisibility(View.VISIBLE);
		}

		if (hideRightButton) {
			this.mBtnSetting.setVisibility(View.GONE);
		} else {
			this.mBtnSetting.setVisibility(View.VISIBLE);
		}
	}

	public void setBtnSettingOnClickListener(OnClickListener onClickListener) {
		this.mBtnSetting.setOnClickListener(onClickListener);
	}

	public void setBtnActiveApplyOnClickListener(OnClickListener onClickListener) {
		this.mBtnActiveApply.setOnClickListener(onClickListener);
	}
}

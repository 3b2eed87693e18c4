/*
 * Inflates a common action bar layout into this RelativeLayout and exposes setters for its title
 * and an optional right-hand button. Every constructor ends in initViews, so the title and button
 * references are set before any setter can run. The button starts hidden. Setting its text or
 * background makes it visible again, while the listener and enable calls leave its visibility as
 * it is.
 */
package com.ms.chebixia.store.view.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ms.chebixia.store.R;

/**
 * 自定义common actionbar
 * 
 */
public class CommonActionBar extends RelativeLayout {

	private TextView mTvTitle;
	private Button mBtnRight;

	public CommonActionBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initViews(context);
	}

	public CommonActionBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews(context);
	}

	public CommonActionBar(Context context) {
		super(context);
		initViews(context);
	}

	/**
	 * Inflating with this as the root attaches the layout's views directly to the bar, so
	 * rootLayout is the bar itself and the lookups below search its new children.
	 */
	private void initViews(Context context) {
		View rootLayout = LayoutInflater.from(context).inflate(
		        R.layout.actionbar_common_layout, this);

		mTvTitle = (TextView) rootLayout.findViewById(R.id.tv_title);
		mBtnRight = (Button) rootLayout.findViewById(R.id.btn_right);

		// 默认隐藏
		mBtnRight.setVisibility(View.GONE);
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
	 * 设置ActionBar标题
	 * 
	 * @param idTitle
	 *            文字标题id
	 */
	public void setActionBarTitle(int idTitle) {
		// The int overload treats the argument as a string resource id, not as a number to
		// display.
		this.mTvTitle.setText(idTitle);
	}

	public void setActionBarTitleOnClickListener(OnClickListener onClickListener) {
		this.mTvTitle.setOnClickListener(onClickListener);
	}

	/**
	 * 设置右边按钮的文字内容
	 * 
	 * @param strBtn
	 *            文字内容
	 */
	public void setBtnRight(String strBtn) {
		this.mBtnRight.setVisibility(View.VISIBLE);
		this.mBtnRight.setText(strBtn);
	}

	/**
	 * 设置右边按钮的文字内容
	 * 
	 * @param resId
	 *            文字内容id
	 */
	public void setBtnRight(int resId) {
		// Like the String overload, this shows the button first, so a button hidden in initViews
		// appears once it has a label.
		this.mBtnRight.setVisibility(View.VISIBLE);
		this.mBtnRight.setText(resId);
	}

	/**
	 * 设置右边按钮的背景
	 * 
	 * @param resId
	 *            背景id
	 */
	public void setBtnRightBackground(int resId) {
		this.mBtnRight.setVisibility(View.VISIBLE);
		// The text is cleared so that only the background drawable shows on the button.
		this.mBtnRight.setText("");
		this.mBtnRight.setBackgroundResource(resId);
	}

	public void setBtnRightOnClickListener(OnClickListener onClickListener) {
		this.mBtnRight.setOnClickListener(onClickListener);
	}

	/**
	 * This only changes whether the button responds; a hidden button stays hidden.
	 */
	public void setBtnRightEnable(boolean enabled) {
		this.mBtnRight.setEnabled(enabled);
	}
}

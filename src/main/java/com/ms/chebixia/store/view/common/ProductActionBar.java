/*
 * Inflates the product action bar, which holds a title and a product-type label. Each can receive
 * text and a click listener. The label changes only through setSelectProduct, so a caller that
 * handles the label's click must push the chosen product back through that method.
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
 * 自定义product actionbar
 * 
 */
public class ProductActionBar extends RelativeLayout {

	private TextView tv_title;
	private TextView tv_product_type;

	public ProductActionBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initViews(context);
	}

	public ProductActionBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews(context);
	}

	public ProductActionBar(Context context) {
		super(context);
		initViews(context);
	}

	/**
	 * The layout is attached to this bar, and both fields are set here before any setter can use
	 * them.
	 */
	private void initViews(Context context) {
		View rootLayout = LayoutInflater.from(context).inflate(
				R.layout.actionbar_product, this);

		tv_title = (TextView) rootLayout.findViewById(R.id.tv_title);
		tv_product_type = (TextView) rootLayout
				.findViewById(R.id.tv_product_type);
	}

	/**
	 * 设置ActionBar标题
	 * 
	 * @param strTitle
	 *            文字标题
	 */
	public void setActionBarTitle(String strTitle) {
		this.tv_title.setText(strTitle);
	}

	public void setActionBarTitleOnClickListener(OnClickListener onClickListener) {
		this.tv_title.setOnClickListener(onClickListener);
	}

	/**
	 * 设置选中的产品
	 * 
	 * @param product
	 */
	public void setSelectProduct(String product) {
		// The string is shown as given, with no lookup against any product list.
		this.tv_product_type.setText(product);
	}

	/**
	 * The product-type label itself is the clickable control.
	 */
	public void setBtnProductOnClickListener(OnClickListener onClickListener) {
		this.tv_product_type.setOnClickListener(onClickListener);
	}
}

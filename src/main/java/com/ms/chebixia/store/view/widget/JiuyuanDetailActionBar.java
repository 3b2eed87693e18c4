/*
 * A custom title bar that fills itself with a layout's children when constructed, keeps references
 * to its right-hand image and title, and lets callers attach click handlers to each.
 */
package com.ms.chebixia.store.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ms.chebixia.store.R;

public class JiuyuanDetailActionBar extends RelativeLayout{
	private ImageView mImgRight;
	private TextView mTxtTitle;
	
	public JiuyuanDetailActionBar(Context context) {
		super(context);
		// Every constructor calls initView, so both child references are set before any listener
		// setter can run.
		initView(context);
	}
	
	public JiuyuanDetailActionBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}
	
	public JiuyuanDetailActionBar(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		initView(context);
	}
	
	private void initView(Context context) {
		LayoutInflater inflater = LayoutInflater.from(context);
		// Passing this as the root attaches the inflated children to this bar and returns the bar
		// itself.
		View view = inflater.inflate(R.layout.actionbar_jiuyuan_map, this);

		mImgRight = (ImageView) view.findViewById(R.id.btn_right);
		mTxtTitle = (TextView) view.findViewById(R.id.tv_title);
	}
	
	/**
	 * A later call replaces the image's earlier listener.
	 */
	public void setmImgRightOnClickListener(View.OnClickListener listener) {
		mImgRight.setOnClickListener(listener);
	}

	public void setActionBarTitleOnClickListener(View.OnClickListener listener) { 
		mTxtTitle.setOnClickListener(listener);
	}
}

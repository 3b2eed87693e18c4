/*
 * Hosts the chat screen. onCreate inflates activity_chatroom, builds a CommonActionBar with a
 * fixed title and, when the window has an action bar, replaces its home display with that custom
 * view. Clicking the title finishes the activity.
 */
package com.ms.chebixia.store.ui.activity;

import android.app.ActionBar;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.ms.chebixia.store.R;
import com.ms.chebixia.store.view.common.CommonActionBar;

public class ChatActivity extends FragmentActivity {

	private CommonActionBar commonActionBar;
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_chatroom);

		// Must run before the ActionBar block below, which installs commonActionBar as the custom
		// view.
		initActionBar();

		ActionBar actionBar = getActionBar();
		// getActionBar returns null when the theme has no action bar, and then the custom bar is
		// never shown.
		if (actionBar != null) {
			actionBar.setDisplayShowHomeEnabled(false);
			actionBar.setDisplayShowCustomEnabled(true);
			actionBar.setCustomView(commonActionBar);
		}
		
	}
	
	/**
	 * 返回按钮点击
	 */
	private void btnBackOnClick() {
		finish();
	}

	/**
	 * 初始化 ActionBar
	 */	
	private void initActionBar() {
		commonActionBar = new CommonActionBar(this);
		commonActionBar.setActionBarTitle("咨询回复");
		commonActionBar.setActionBarTitleOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				btnBackOnClick();
			}
		});
	} 

}

/*
 * Shows the conversation list from the conversation_list layout inside the framework's
 * BaseFragmentActivity. It supplies the action bar through the initActionBar hook and keeps it
 * visible by returning false from isHideActionbar. The extras and views hooks are empty, so the
 * layout alone defines the screen content.
 */
package com.ms.chebixia.store.ui.activity;

import android.os.Bundle;
import android.view.View;

import com.framework.app.component.activity.BaseFragmentActivity;
import com.framework.app.component.utils.LoggerUtil;
import com.ms.chebixia.store.R;
import com.ms.chebixia.store.view.common.CommonActionBar;

/**
 * 会话列表界面。
 */
public class ConversationListActivity extends BaseFragmentActivity{
	
	@Override
	protected void initExtras() {
		
	}

	@Override
	protected void initViews() {
		
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.conversation_list);
	}
	
	 /**
	 * 初始化 ActionBar
	 */	
	@Override
	protected void initActionBar() {
		LoggerUtil.d(TAG, "initActionBar");
		CommonActionBar commonActionBar = new CommonActionBar(mContext);
		commonActionBar.setActionBarTitle("咨询回复");
		commonActionBar
		    .setActionBarTitleOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				btnBackOnClick();
			}
		});
		// mSupportActionBar is inherited from the base class. The bar placed here closes this
		// screen when its title is clicked.
		mSupportActionBar.setCustomView(commonActionBar);
	}
	
	@Override
	protected boolean isHideActionbar() {
		// Returning false keeps the action bar shown, so the custom bar from initActionBar is
		// visible.
		return false;
	}
	
	/**
	 * 返回按钮点击
	 */
	private void btnBackOnClick() {
		finish();
	}

}

/*
 * Shows a web page whose address and action-bar title arrive as intent extras. initExtras must run
 * before initActionBar and initViews, because those read mTitle and mUrl. initViews builds a
 * WebView as the whole content, enables JavaScript, starts loading, and shows a progress dialog
 * that the client closes when a page finishes.
 */
package com.ms.chebixia.store.ui.activity.order;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.framework.app.component.activity.BaseActivity;
import com.framework.app.component.utils.LoggerUtil;
import com.ms.chebixia.store.view.common.CommonActionBar;

/**
 * 
 * Web页面
 * 
 */
public class WebActivity extends BaseActivity {
	private static final String TAG = "WebActivity";

	public static final String FLAG_URL = "url";
	public static final String FLAG_TITLE = "title";

	private WebView mWebView;

	private String mUrl;
	private String mTitle;

	@Override
	protected boolean isHideActionbar() {
		return false;
	}

	@Override
	protected void initExtras() {
		mUrl = getIntent().getStringExtra(FLAG_URL);
		mTitle = getIntent().getStringExtra(FLAG_TITLE);

		LoggerUtil.i(TAG, "mUrl:" + mUrl);
	}

	@Override
	protected void initActionBar() {
		CommonActionBar commonActionBar = new CommonActionBar(this);
		commonActionBar.setActionBarTitle(mTitle);
		commonActionBar.setActionBarTitleOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		mSupportActionBar.setCustomView(commonActionBar);
	}

	@Override
	protected void initViews() {
		mWebView = new WebView(this);
		setContentView(mWebView);
		mWebView.getSettings().setJavaScriptEnabled(true);
		// Setting a WebViewClient keeps link navigation inside this WebView rather than handing it
		// to another app.
		mWebView.setWebViewClient(new WebViewClient() {

			@Override
			public void onPageFinished(WebView view, String url) {
				LoggerUtil.i(TAG, "onPageFinished  url:" + url);
				dismissProgressDialog();
				super.onPageFinished(view, url);
			}

		});
		mWebView.loadUrl(mUrl);
		// loadUrl returns before loading completes, so the dialog is already up when
		// onPageFinished dismisses it.
		showProgreessDialog("加载中");
	}

}

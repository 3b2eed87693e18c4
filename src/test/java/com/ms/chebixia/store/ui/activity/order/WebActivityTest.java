/*
 * Starts WebActivity with a URL and a title extra. It then checks that the web view loaded that
 * URL, that the action bar shows the title, and that the progress dialog is open while loading and
 * closes once onPageFinished reaches the screen's own WebViewClient. No page is really fetched:
 * the test calls onPageFinished itself.
 */
package com.ms.chebixia.store.ui.activity.order;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.ms.chebixia.store.AppTestCase;
import com.ms.chebixia.store.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** The url extra is loaded under the title extra; the progress dialog closes when the page is finished. */
public class WebActivityTest extends AppTestCase {

	@Test
	public void loadsUrlUnderTitle() {
		String url = System.getProperty("server.url") + "files/pic.png";
		WebActivity screen = start(WebActivity.class,
				new Intent().putExtra(WebActivity.FLAG_URL, url).putExtra(WebActivity.FLAG_TITLE, "活动详情")).get();
		// The WebView is taken as the first child of the content view, so this lookup breaks if
		// anything is placed before it.
		WebView web = (WebView) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals(url, shadowOf(web).getLastLoadedUrl());
		assertEquals("活动详情", ((TextView) screen.getActionBar().getCustomView().findViewById(R.id.tv_title)).getText().toString());
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		shadowOf(web).getWebViewClient().onPageFinished(web, url);
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}
}

/*
 * Opens the image browser with two urls for the stub's picture. Each ViewPager page must show the
 * very bitmap that ImageLoader cached in memory for that page's url.
 */
package com.ms.chebixia.store.ui.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import com.ms.chebixia.store.AppTestCase;
import com.ms.chebixia.store.R;
import com.nostra13.universalimageloader.cache.memory.MemoryCache;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;

/** Each url of "image_urls" is a page that shows that url's picture, loaded through ImageLoader. */
public class ImageSimpleBrowseActivityTest extends AppTestCase {

	/** Waits until the view shows the picture that ImageLoader loaded from the url. */
	static void assertShows(ImageView view, String url) {
		// Checking the bitmap's identity, not its equality, ties each page to the load of its own
		// url.
		waitFor(() -> view.getDrawable() instanceof BitmapDrawable
				&& ((BitmapDrawable) view.getDrawable()).getBitmap() == loaded(url));
	}

	private static Bitmap loaded(String url) {
		MemoryCache cache = ImageLoader.getInstance().getMemoryCache();
		for (String key : cache.keys()) {
			// ImageLoader's memory cache keys are the url followed by an underscore and the target
			// size, so a prefix match finds the entry whatever size was decoded.
			if (key.startsWith(url + "_")) {
				return cache.get(key);
			}
		}
		return null;
	}

	@Test
	public void showsEachUrl() {
		String pic = System.getProperty("server.url") + "files/pic.png";
		// The query suffix makes the second url a separate cache key, so each page is checked
		// against its own load.
		ArrayList<String> urls = new ArrayList<>(Arrays.asList(pic, pic + "?second"));
		ViewPager pager = (ViewPager) start(ImageSimpleBrowseActivity.class, new Intent().putExtra("image_urls", urls))
				.get().findViewById(R.id.vp_image_browse);
		assertEquals(2, pager.getAdapter().getCount());
		for (int i = 0; i < 2; i++) {
			assertShows((ImageView) pager.getChildAt(i), urls.get(i));
		}
	}
}

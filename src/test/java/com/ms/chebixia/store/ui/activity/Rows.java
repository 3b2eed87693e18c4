/*
 * Static helpers shared by the list-screen tests. loaded waits for the loading view to disappear
 * and returns the list. count, row and tap take data indices that leave out the list's header.
 * Each row call asks the adapter for a view with nothing to reuse, so the result is built on
 * demand rather than taken from the screen.
 */
package com.ms.chebixia.store.ui.activity;

import static com.ms.chebixia.store.AppTestCase.waitFor;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.ms.chebixia.store.R;

/** The rows of a list screen (iv_list, after its header) as the app's adapter builds them. */
final class Rows {
	/** Waits until the screen's list has loaded, and returns it. */
	static ListView loaded(Activity screen) {
		View loading = screen.findViewById(R.id.view_loading);
		waitFor(() -> loading.getVisibility() == View.GONE);
		return (ListView) screen.findViewById(R.id.iv_list);
	}

	static int count(ListView list) {
		// Example: an adapter count of 5 with one header and one footer gives 3 data rows.
		return list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
	}

	static View row(ListView list, int i) {
		return list.getAdapter().getView(i + list.getHeaderViewsCount(), null, list);
	}

	static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	static String text(Activity screen, int id) {
		return text(screen.getWindow().getDecorView(), id);
	}

	static void tap(ListView list, int i) {
		list.performItemClick(row(list, i), i + list.getHeaderViewsCount(), 0);
	}
}

/*
 * Checks the product list screen: the first page holds 20 rows, and the load-more footer shows
 * only after a full page. It also checks that a recycled row resets its type icon, and that
 * picking a type in the action-bar dialog clears the list and reloads page 1 of that type. A
 * second account, whose answer holds no products, checks the empty view. Rows are read through the
 * adapter inside the list's HeaderViewListAdapter, because the list adds header and footer rows
 * around it.
 */
package com.ms.chebixia.store.ui.activity.product;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ms.chebixia.store.AppTestCase;
import com.ms.chebixia.store.R;
import com.ms.chebixia.store.view.adapter.ProductAdapter;
import com.ms.chebixia.store.view.dialog.AlertListDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Products in pages of 20, more only after a full page, the type dialog, the empty list. */
public class ActivityProductTest extends AppTestCase {

	private static ProductAdapter products(ActivityProduct screen) {
		ListView list = screen.findViewById(R.id.iv_list);
		return (ProductAdapter) ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
	}

	/** The load-more footer's text (XListView's footer row). */
	private static View footer(ActivityProduct screen) {
		ListView list = screen.findViewById(R.id.iv_list);
		// The footer is the adapter's last position; getView builds it fresh, and its first child
		// is the view whose visibility tells whether more pages are offered.
		return ((ViewGroup) list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list)).getChildAt(0);
	}

	private static View loading(ActivityProduct screen) {
		return screen.findViewById(R.id.view_loading);
	}

	@Test
	public void pagesAndTypeFilter() {
		login();
		ActivityProduct screen = start(ActivityProduct.class, null).get();
		// view_loading going GONE marks the first page's answer as bound.
		waitFor(() -> loading(screen).getVisibility() == View.GONE);
		assertEquals(20, products(screen).getCount());
		assertEquals(View.VISIBLE, footer(screen).getVisibility());
		// a row recycled for an activity product shows the default icon, not the last product's
		ListView list = screen.findViewById(R.id.iv_list);
		View row = products(screen).getView(0, null, list);
		// Item 1 is given type 1 and then bound into the view already used for item 0, to show
		// that its icon becomes pic_default instead of keeping what item 0 set.
		products(screen).getItem(1).setProductTypeInt(1);
		ImageView icon = products(screen).getView(1, row, list).findViewById(R.id.iv_type);
		assertEquals(R.drawable.pic_default, shadowOf(icon.getDrawable()).getCreatedFromResId());

		footer(screen).performClick();
		// 26 is the 20 rows of page 1 plus 6 on page 2; a page with fewer than 20 rows ends
		// paging, so the footer hides.
		waitFor(() -> products(screen).getCount() == 26);
		// page 2 was not full: no more pages
		assertEquals(View.GONE, footer(screen).getVisibility());

		TextView type = screen.getActionBar().getCustomView().findViewById(R.id.tv_product_type);
		type.performClick();
		AlertListDialog dialog = (AlertListDialog) ShadowDialog.getLatestDialog();
		ListView items = dialog.findViewById(R.id.lv_dialog_items);
		// Seven type choices are offered, and position 1 is the one picked below.
		assertEquals(7, items.getAdapter().getCount());
		assertEquals("美容", items.getAdapter().getItem(1));
		shadowOf(items).performItemClick(1);
		// the rows of the other type are cleared at once; page 1 of the type comes back
		assertEquals(0, products(screen).getCount());
		waitFor(() -> products(screen).getCount() > 0);
		assertEquals("美容", type.getText().toString());
		assertEquals(5, products(screen).getCount());
		for (int i = 0; i < 5; i++) {
			// Every row of the filtered list must carry productTypeInt 2, the type behind the
			// picked dialog item.
			assertEquals(2, products(screen).getItem(i).getProductTypeInt());
		}
		assertEquals(View.GONE, footer(screen).getVisibility());
	}

	@Test
	public void emptyAnswerShowsNoProduct() {
		login(MOBILE_NO_TOKEN, PASSWORD_NO_TOKEN);
		ActivityProduct screen = start(ActivityProduct.class, null).get();
		waitFor(() -> loading(screen).getVisibility() == View.GONE);
		ViewGroup empty = screen.findViewById(R.id.xlist_empty_view);
		assertEquals(View.VISIBLE, empty.getVisibility());
		assertEquals(screen.getString(R.string.txt_no_product), ((TextView) empty.getChildAt(0)).getText().toString());
	}
}

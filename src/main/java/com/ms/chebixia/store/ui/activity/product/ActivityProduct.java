/*
 * Shows a paged list of products, filtered by a service type that the user picks from a dialog in
 * the action bar. Every fetch goes through httpGetProducts. It sends the current page and type,
 * and on success it either replaces or appends the adapter's list, advances mCurrentPage, and
 * enables load-more only when a full page came back. The dialog, the list listener and the
 * callback all share mCurrentPage, mProductType and mHasMore, so a new filter or a refresh must
 * reset the page before fetching. The first fetch starts from initViews, with type -1 and the
 * loading view shown.
 */
package com.ms.chebixia.store.ui.activity.product;

import android.view.View;
import android.widget.TextView;

import com.framework.app.component.activity.BaseActivity;
import com.framework.app.component.utils.ActivityUtil;
import com.framework.app.component.utils.LoggerUtil;
import com.framework.app.component.widget.DataLoadingView;
import com.framework.app.component.widget.XListEmptyView;
import com.framework.app.component.widget.XListView;
import com.ms.chebixia.store.R;
import com.ms.chebixia.store.constant.AppConfig;
import com.ms.chebixia.store.http.base.BaseHttpTask;
import com.ms.chebixia.store.http.base.IHttpResponseHandler;
import com.ms.chebixia.store.http.entity.product.ServiceData;
import com.ms.chebixia.store.http.task.product.GetProductListTask;
import com.ms.chebixia.store.view.adapter.ProductAdapter;
import com.ms.chebixia.store.view.common.ProductActionBar;
import com.ms.chebixia.store.view.dialog.AlertListDialog;

import java.util.List;

public class ActivityProduct extends BaseActivity {

	private ProductActionBar commonActionBar;

	private XListView mListView;
	private ProductAdapter productAdapter;

	private DataLoadingView mLoadingLayout;

	private int mCurrentPage = AppConfig.DEFAULT_START_PAGE;
	/**
	 * Last type requested. It is -1 until a filter is chosen, which matches nolimit's index, and
	 * refresh and load-more reuse it.
	 */
	private int mProductType = -1;

	/**
	 * Set only by the success callback, and read by onLoadMore to decide whether another page is
	 * requested.
	 */
	private boolean mHasMore = false;

	private AlertListDialog mAlertListDialog;

	@Override
	protected boolean isHideActionbar() {
		return false;
	}

	@Override
	protected void initExtras() {

	}

	@Override
	protected void initActionBar() {
		commonActionBar = new ProductActionBar(mContext);
		commonActionBar
				.setActionBarTitle(getString(R.string.txt_home_item_products));
		commonActionBar
				.setActionBarTitleOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						btnTitleOnClick();
					}
				});
		commonActionBar.setBtnProductOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				btnProductOnClick((TextView) v);

			}
		});
		mSupportActionBar.setCustomView(commonActionBar);
	}

	private void btnProductOnClick(TextView view) {
		LoggerUtil.d(TAG, "btnProductOnClick");
		showSelectProductDialog(view);
	}

	private void showSelectProductDialog(final TextView view) {
		LoggerUtil.d(TAG, "showSelectProductDialog");
		// The dialog and its listener are built once and reused, so the listener keeps the
		// TextView from the first call; only the items are reset on each show.
		if (mAlertListDialog == null) {
			mAlertListDialog = new AlertListDialog(mContext);
			mAlertListDialog
					.setTitle(getString(R.string.txt_dialog_title_select_product));
			mAlertListDialog
					.setOnDialogItemSelectListener(new AlertListDialog.OnDialogItemSelectListener() {
						@Override
						public void onItemSelect(int which) {
							// which is the row position in the dialog, mapped through getValue to
							// a constant; for example, row 1 gives beauty, whose index 2 is what
							// gets sent as the product type.
							view.setText(OrderType.getValue(which).name);
							// Clearing the list and resetting the page first makes the new type's
							// results start from the first page, and reload=true replaces rather
							// than appends.
							productAdapter.setList(null);
							mCurrentPage = AppConfig.DEFAULT_START_PAGE;
							httpGetProducts(OrderType.getValue(which).index,
									true, true);
						}
					});
		}
		mAlertListDialog.setItems(OrderType.getValues());
		mAlertListDialog.show();
	}

	private void btnTitleOnClick() {
		LoggerUtil.d(TAG, "btnTitleOnClick");
		ActivityUtil.finish(this);
	}

	/**
	 * name is the label shown in the dialog and index is the type value sent to the server; a
	 * dialog row position differs from index and is mapped by getValue.
	 */
	public enum OrderType {
		nolimit("不限", -1), beauty("美容", 2), majormt("保养", 3), pasting("贴膜", 4), jzgz(
				"改装", 5), wash("洗车", 6), tyre("轮胎", 7);

		private OrderType(String name, int index) {
			this.name = name;
			this.index = index;
		}

		public String name;
		public int index;

		/**
		 * Linear search by index that returns null when no constant matches.
		 */
		public static String getName(int index) {
			for (OrderType c : OrderType.values()) {
				if (c.getIndex() == index) {
					return c.name;
				}
			}
			return null;
		}

		public static String[] getValues() {
			// Fixed at seven entries, built in getValue's position order, so dialog row i always
			// corresponds to getValue(i).
			String[] orderTypes = new String[7];
			for (int i = 0; i < orderTypes.length; i++) {
				orderTypes[i] = getValue(i).name;
			}
			return orderTypes;
		}

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

		public int getIndex() {
			return index;
		}

		public void setIndex(int index) {
			this.index = index;
		}

		public static OrderType getValue(int type_id) {
			// Any position outside 0 to 6 falls through and returns nolimit.
			OrderType tmptype = nolimit;
			switch (type_id) {
			case 0:
				tmptype = nolimit;
				break;
			case 1:
				tmptype = beauty;
				break;
			case 2:
				tmptype = majormt;
				break;
			case 3:
				tmptype = pasting;
				break;
			case 4:
				tmptype = jzgz;
				break;
			case 5:
				tmptype = wash;
				break;
			case 6:
				tmptype = tyre;
				break;
			}
			return tmptype;
		}
	}

	@Override
	protected void initViews() {
		setContentView(R.layout.activity_product);
		mListView = (XListView) findViewById(R.id.iv_list);
		// Both pull gestures start off, and the success callback enables load-more once a full
		// page arrives.
		mListView.setPullLoadEnable(false);
		mListView.setPullRefreshEnable(false);
		XListEmptyView xListEmptyView = (XListEmptyView) findViewById(R.id.xlist_empty_view);
		xListEmptyView.setEmptyInfo(getString(R.string.txt_no_product));
		mListView.setEmptyView(xListEmptyView);

		mLoadingLayout = (DataLoadingView) findViewById(R.id.view_loading);

		productAdapter = new ProductAdapter(this);
		mListView.setAdapter(productAdapter);
		mListView.setXListViewListener(new XListView.IXListViewListener() {

			@Override
			public void onRefresh() {
				// Refresh restarts at the first page with the last type and keeps the loading view
				// hidden.
				mCurrentPage = AppConfig.DEFAULT_START_PAGE;
				httpGetProducts(mProductType, true, false);
			}

			@Override
			public void onLoadMore() {
				if (mHasMore)
					httpGetProducts(mProductType, false, false);
			}
		});
		mLoadingLayout.showDataLoading();
		// reload is false here, but the adapter is still empty, so appending gives the same result
		// as replacing.
		httpGetProducts(-1, false, true);
	}

	public void httpGetProducts(final int productType, final boolean reload,
			final boolean showLoading) {
		// The type is stored for later refresh and load-more calls, while the page is taken as it
		// stands, so callers reset mCurrentPage beforehand when they need the first page.
		mProductType = productType;
		GetProductListTask task = new GetProductListTask(mCurrentPage,
				mProductType);
		// TYPE_ARRAY makes the response parse as a list of ServiceData.
		task.setBeanClass(ServiceData.class, BaseHttpTask.TYPE_ARRAY);
		task.setCallBack(new IHttpResponseHandler<List<ServiceData>>() {
			@Override
			public void onSuccess(int statusCode, List<ServiceData> result) {
				if (showLoading)
					mLoadingLayout.showDataLoadSuccess();
				mListView.onRefreshComplete();
				mListView.onLoadMoreComplete();
				// A null or empty result disables load-more without touching the adapter or the
				// page, so the items already shown stay.
				if (result != null && result.size() > 0) {
					if (reload) {
						productAdapter.setList(result);
					} else {
						productAdapter.addList(result);
					}
					// The page advances only after a non-empty response; for example, after a full
					// first page, the next load-more requests the start page plus one.
					mCurrentPage++;
					int num = 0;
					if (result != null) {
						num += result.size();
					}
					// a full page of 20 items means more may follow
					if (num == AppConfig.DEFAULT_PAGE_COUNT) {
						mListView.setPullLoadEnable(true);
						mListView.setAutoLoadMoreEnable(true);
						mHasMore = true;
					} else {
						mListView.setPullLoadEnable(false);
						mListView.setAutoLoadMoreEnable(false);
						mHasMore = false;
					}
				} else {
					mListView.setPullLoadEnable(false);
					mListView.setAutoLoadMoreEnable(false);
					mHasMore = false;
				}

			}

			@Override
			public void onStart() {
				// loading data
				if (showLoading)
					mLoadingLayout.showDataLoading();
			}

			@Override
			public void onFinish() {
				// The refresh and load-more indicators are also stopped here, so they end on
				// errors too.
				mListView.onRefreshComplete();
				mListView.onLoadMoreComplete();
			}

			// Errors show only when the loading view is in use; refresh and load-more failures
			// show nothing.
			@Override
			public void onError(int statusCode, String error) {
				// 加载分页失败
				if (showLoading)
					mLoadingLayout.showDataLoadFailed(error);
			}
		});

		task.doGet(this.mContext);
	}
}

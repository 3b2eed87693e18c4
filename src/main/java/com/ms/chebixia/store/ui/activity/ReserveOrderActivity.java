/*
 * Shows a paged list of reservation orders and opens ReserveDetailActivity for the tapped order.
 * Each resume resets the page counter and reloads the first page with the full-screen loading view
 * shown. Load-more requests the next page only while the previous page came back full.
 * httpGetReserveOrder records the given product type in mProductType, and the list listener passes
 * that value back on refresh and load-more. The task itself is built from the page number alone.
 * Paging state lives in mCurrentPage and mHasMore, which the request callback updates after each
 * successful response.
 */
package com.ms.chebixia.store.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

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
import com.ms.chebixia.store.http.entity.reserve.ReserveInfo;
import com.ms.chebixia.store.http.task.GetReserveOrderListTask;
import com.ms.chebixia.store.view.adapter.ReserveOrderAdapter;
import com.ms.chebixia.store.view.common.CommonActionBar;
import com.ms.chebixia.store.view.dialog.AlertListDialog;

import java.util.List;

public class ReserveOrderActivity extends BaseActivity {

	// views
	private XListView mListView;
	private DataLoadingView mLoadingLayout;
	private CommonActionBar commonActionBar;

	// datas
	private int mCurrentPage = AppConfig.DEFAULT_START_PAGE;
	/**
	 * Starts at -1, and onResume passes -1 again. It is only stored and passed back into
	 * httpGetReserveOrder.
	 */
	private int mProductType = -1;
	/**
	 * onLoadMore checks this flag, so no request follows a short or empty page.
	 */
	private boolean mHasMore = false;
	private ReserveOrderAdapter reserveAdapter;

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
		commonActionBar = new CommonActionBar(mContext);
		commonActionBar.setActionBarTitle(getString(R.string.txt_home_item_reserve));
		commonActionBar.setActionBarTitleOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				btnTitleOnClick();
			}
		});
		mSupportActionBar.setCustomView(commonActionBar);
	}

	/**
	 * 按钮返回和关闭操作
	 */
	private void btnTitleOnClick() {
		LoggerUtil.d(TAG, "btnTitleOnClick");
		ActivityUtil.finish(this);
	}

	@Override
	protected void initViews() {
		// Uses the activity_product layout, which must provide the list, empty and loading view
		// ids looked up below.
		setContentView(R.layout.activity_product);
		mListView = (XListView) findViewById(R.id.iv_list);
		// Load-more is enabled only after a full page arrives. Pull-to-refresh stays disabled in
		// this class.
		mListView.setPullLoadEnable(false);
		mListView.setPullRefreshEnable(false);

		XListEmptyView xListEmptyView = (XListEmptyView) findViewById(R.id.xlist_empty_view);
		xListEmptyView.setEmptyInfo(getString(R.string.txt_no_reserve));
		mListView.setEmptyView(xListEmptyView);

		mLoadingLayout = (DataLoadingView) findViewById(R.id.view_loading);
		reserveAdapter = new ReserveOrderAdapter(this);
		mListView.setAdapter(reserveAdapter);
		mListView.setXListViewListener(new XListView.IXListViewListener() {
			@Override
			public void onRefresh() {
				// The page is reset first, because httpGetReserveOrder reads mCurrentPage when it
				// creates the task.
				mCurrentPage = AppConfig.DEFAULT_START_PAGE;
				httpGetReserveOrder(mProductType, true, false);
			}

			@Override
			public void onLoadMore() {
				if (mHasMore)
					httpGetReserveOrder(mProductType, false, false);
			}
		});
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position, long id) {
				// The null check skips any position that yields no ReserveInfo.
				ReserveInfo order = (ReserveInfo) arg0.getAdapter().getItem(position);
				if (order != null) {
					Bundle bundle = new Bundle();
					// The detail screen reads this Serializable in its initExtras and needs it to
					// be present.
					bundle.putSerializable(ReserveDetailActivity.RESERVE_DETAIL_EXTRAS, order);
					ActivityUtil.next(ReserveOrderActivity.this, ReserveDetailActivity.class, bundle);
				}
			}
		});

		// 显示数据刷新
		mLoadingLayout.showDataLoading();
	}

	/**
	 * 刷新数据
	 * @param productType
	 * @param reload
	 *        是否重新加载数据
	 */
	public void httpGetReserveOrder(final int productType, final boolean reload, final boolean showLoading) {
		// The type is stored so that later refresh and load-more calls reuse the most recent
		// value.
		this.mProductType = productType;
		// The task is built with the current page number only. productType does not reach the
		// request.
		GetReserveOrderListTask reserveTask = new GetReserveOrderListTask(mCurrentPage);
		reserveTask.setBeanClass(ReserveInfo.class, BaseHttpTask.TYPE_ARRAY);
		reserveTask.setCallBack(new IHttpResponseHandler<List<ReserveInfo>>() {

			@Override
			public void onSuccess(int statusCode, List<ReserveInfo> entity) {
				// Only the onResume call passes showLoading as true, so pull actions leave the
				// full-screen loading view alone.
				if (showLoading) {
					mLoadingLayout.showDataLoadSuccess();
				}
				mListView.onRefreshComplete();
				mListView.onLoadMoreComplete();
				if (entity != null && entity.size() > 0) {
					if (reload)
						reserveAdapter.setList(entity);
					else
						reserveAdapter.addList(entity);
					// The page advances only on a non-empty result, so the next load-more asks for
					// the following page.
					mCurrentPage++;
					int count = 0;
					if (entity != null) {
						count = count + entity.size();
					}
					// A page exactly DEFAULT_PAGE_COUNT long keeps load-more on. For example, if
					// that count were 20, a page of 20 allows another request and a page of 13
					// ends paging.
					if (count == AppConfig.DEFAULT_PAGE_COUNT) {
						mListView.setPullLoadEnable(true);
						mListView.setAutoLoadMoreEnable(true);
						mHasMore = true;
					} else {
						mListView.setPullLoadEnable(false);
						mListView.setAutoLoadMoreEnable(false);
						mHasMore = false;
					}
				} else {
					// A null or empty page ends paging. A reload empties the adapter; a load-more
					// keeps the items already shown.
					if (reload)
						reserveAdapter.setList(entity);
					mListView.setPullLoadEnable(false);
					mListView.setAutoLoadMoreEnable(false);
					mHasMore = false;
				}

			}

			@Override
			public void onStart() {
				// The full-screen loading state is shown only for the resume load, not during pull
				// actions.
				if (showLoading) {
					mLoadingLayout.showDataLoading();
				}
			}

			@Override
			public void onFinish() {
				// Runs whatever the outcome, so both pull indicators stop after errors too.
				mListView.onRefreshComplete();
				mListView.onLoadMoreComplete();
			}

			@Override
			public void onError(int statusCode, String statusMsg) {
				// Without showLoading, an error only stops the indicators and the current rows
				// stay visible.
				if (showLoading) {
					mLoadingLayout.showDataLoadFailed(statusMsg);
				}
			}
		});
		reserveTask.doGet(mContext);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Every resume, including the return from the detail screen after a confirm or cancel,
		// restarts paging and replaces the list with the first page.
		mCurrentPage = AppConfig.DEFAULT_START_PAGE;
		httpGetReserveOrder(-1, true, true);
	}
}

/*
 * Shows a paged list of Require items fetched from the server and opens a detail screen when a row
 * is tapped. Each time the screen resumes, it resets the page counter and reloads the first page
 * with the full-screen loading view shown. Later pages are requested through the list's load-more
 * callback, and only while the previous page came back full. The fields mCurrentPage and mHasMore
 * link httpGetRequireList to the list listener. A successful non-empty response advances the page,
 * and its size decides whether another page may exist.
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
import com.ms.chebixia.store.http.entity.Require;
import com.ms.chebixia.store.http.task.GetBusinessRequireTask;
import com.ms.chebixia.store.view.adapter.RequireListAdapter;
import com.ms.chebixia.store.view.common.CommonActionBar;

import java.util.List;

public class RequireListActivity extends BaseActivity {

	// views
	private XListView mListView;
	/**
	 * Switches between the loading, failed and success states, but only for requests made with
	 * showLoading set to true.
	 */
	private DataLoadingView mLoadingLayout;
	private CommonActionBar commonActionBar;

	// datas
	private int mCurrentPage = AppConfig.DEFAULT_START_PAGE;
	/**
	 * Set after every successful response. onLoadMore checks it, so no request is sent once a
	 * short or empty page has arrived.
	 */
	private boolean mHasMore = false;
	private RequireListAdapter requireAdapter;

	@Override
	protected boolean isHideActionbar() {
		return false;
	}

	@Override
	protected void initExtras() {

	}

	/**
	 * 按钮返回和关闭操作
	 */
	private void btnTitleOnClick() {
		LoggerUtil.d(TAG, "btnTitleOnClick");
		ActivityUtil.finish(this);
	}

	@Override
	protected void initActionBar() {
		commonActionBar = new CommonActionBar(mContext);
		commonActionBar.setActionBarTitle(getString(R.string.txt_home_item_require_list));
		commonActionBar.setActionBarTitleOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				btnTitleOnClick();
			}
		});
		mSupportActionBar.setCustomView(commonActionBar);
	}

	@Override
	protected void initViews() {
		setContentView(R.layout.activity_require_list);
		mListView = (XListView) findViewById(R.id.iv_list);
		// Load-more starts disabled and is turned on by httpGetRequireList only after a full page.
		// Pull-to-refresh is never enabled in this class.
		mListView.setPullLoadEnable(false);
		mListView.setPullRefreshEnable(false);
		XListEmptyView xListEmptyView = (XListEmptyView) findViewById(R.id.xlist_empty_view);
		xListEmptyView.setEmptyInfo(getString(R.string.txt_no_reserve));
		mListView.setEmptyView(xListEmptyView);
		mLoadingLayout = (DataLoadingView) findViewById(R.id.view_loading);
		requireAdapter = new RequireListAdapter(this);
		mListView.setAdapter(requireAdapter);
		mListView.setXListViewListener(new XListView.IXListViewListener() {
			@Override
			public void onRefresh() {
				// The page must be reset before the request is built, because httpGetRequireList
				// reads mCurrentPage when it creates the task.
				mCurrentPage = AppConfig.DEFAULT_START_PAGE;
				httpGetRequireList(true, false);
			}

			@Override
			public void onLoadMore() {
				if (mHasMore)
					httpGetRequireList(false, false);
			}
		});
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position, long id) {
				// The null check skips any position that yields no Require item.
				Require order = (Require) arg0.getAdapter().getItem(position);
				if (order != null) {
					Bundle bundle = new Bundle();
					// The whole Require is handed over as a Serializable under the key that the
					// detail screen reads.
					bundle.putSerializable(RequireDetailActivity.REQUIRE_DETAIL_EXTRAS, order);
					ActivityUtil.next(RequireListActivity.this, RequireDetailActivity.class, bundle);
				}
			}
		});

		// 显示数据刷新
		mLoadingLayout.showDataLoading();
	}

	/**
	 * 刷新数据
	 * @param reload
	 *        是否重新加载数据
	 */
	private void httpGetRequireList(final boolean reload, final boolean showLoading) {
		// The task is built with the current value of mCurrentPage. Reloads reset it to
		// DEFAULT_START_PAGE before calling this method.
		GetBusinessRequireTask requireTask = new GetBusinessRequireTask(mCurrentPage);
		// Tells the task to parse the response as an array of Require, which gives the
		// List<Require> in onSuccess.
		requireTask.setBeanClass(Require.class, BaseHttpTask.TYPE_ARRAY);
		requireTask.setCallBack(new IHttpResponseHandler<List<Require>>() {

			@Override
			public void onSuccess(int statusCode, List<Require> entity) {
				// Only the onResume load has showLoading set, so pull actions never touch the
				// full-screen loading view.
				if (showLoading) {
					mLoadingLayout.showDataLoadSuccess();
				}
				mListView.onRefreshComplete();
				mListView.onLoadMoreComplete();
				if (entity != null && entity.size() > 0) {
					if (reload)
						requireAdapter.setList(entity);
					else
						requireAdapter.addList(entity);
					// The page advances only on a non-empty result, so the next load-more asks for
					// the following page.
					mCurrentPage++;
					int count = 0;
					if (entity != null) {
						count = count + entity.size();
					}
					// Only a page exactly DEFAULT_PAGE_COUNT long suggests more data. For example,
					// if that count were 20, a page of 20 leaves load-more on and a page of 13
					// turns it off.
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
						requireAdapter.setList(entity);
					mListView.setPullLoadEnable(false);
					mListView.setAutoLoadMoreEnable(false);
					mHasMore = false;
				}

			}

			@Override
			public void onStart() {
				if (showLoading) {
					mLoadingLayout.showDataLoading();
				}
			}

			@Override
			public void onFinish() {
				// Runs whatever the outcome, so the pull indicators also stop after an error.
				mListView.onRefreshComplete();
				mListView.onLoadMoreComplete();
			}

			@Override
			public void onError(int statusCode, String statusMsg) {
				// When showLoading is false, an error only stops the indicators and the current
				// list stays in place.
				if (showLoading) {
					mLoadingLayout.showDataLoadFailed(statusMsg);
				}
			}
		});
		requireTask.doGet(mContext);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs every time the screen becomes visible again, including on return from the detail
		// screen. The list is rebuilt from the first page and paging starts over.
		mCurrentPage = AppConfig.DEFAULT_START_PAGE;
		httpGetRequireList(true, true);
	}

}

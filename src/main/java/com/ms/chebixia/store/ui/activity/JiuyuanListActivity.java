/*
 * Shows a paged list of Jiuyuan records fetched by GetBusinessJiuyuanTask and opens
 * JiuyuanMapActivity with the tapped record. Each onResume resets to the start page and reloads
 * behind the full-screen loading view. The list's refresh and load-more callbacks call the same
 * httpGetJiuyuanList without that view. mCurrentPage and mHasMore are shared by those callbacks: a
 * non-empty response advances the page, and only a response exactly DEFAULT_PAGE_COUNT long turns
 * load-more on.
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
import com.ms.chebixia.store.http.entity.Jiuyuan;
import com.ms.chebixia.store.http.task.GetBusinessJiuyuanTask;
import com.ms.chebixia.store.view.adapter.JiuyuanListAdapter;
import com.ms.chebixia.store.view.common.CommonActionBar;

import java.util.List;

/**
 * 求援订单列表
 */
public class JiuyuanListActivity extends BaseActivity {
    private CommonActionBar commonActionBar;

    private XListView mListView;
    private JiuyuanListAdapter jiuyuanAdapter;
    private DataLoadingView mLoadingLayout;

    /**
     * Next page to request; reset to DEFAULT_START_PAGE before every reload and incremented only
     * after a non-empty page arrives.
     */
    private int mCurrentPage = AppConfig.DEFAULT_START_PAGE;
    /**
     * True only when the last page received was full; onLoadMore checks it so no request goes past
     * the last page.
     */
    private boolean mHasMore = false;

    @Override
    protected boolean isHideActionbar() {
        return false;
    }

    @Override
    protected void initExtras() {
    }

    /**
     * Closes this screen; wired to the action bar title click in initActionBar.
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
            public void onClick(View v) {
                btnTitleOnClick();
            }
        });
        mSupportActionBar.setCustomView(commonActionBar);
    }


    @Override
    protected void initViews() {
        setContentView(R.layout.activity_require_list);
        mListView = (XListView) findViewById(R.id.iv_list);
        // Both pull gestures start off; load-more is switched on later by httpGetJiuyuanList once
        // a full page arrives.
        mListView.setPullLoadEnable(false);
        mListView.setPullRefreshEnable(false);
        XListEmptyView xListEmptyView = (XListEmptyView) findViewById(R.id.xlist_empty_view);
        xListEmptyView.setEmptyInfo(getString(R.string.txt_no_reserve));
        // The empty view with its no-records text takes the list's place while the adapter has no
        // rows.
        mListView.setEmptyView(xListEmptyView);

        mLoadingLayout = (DataLoadingView) findViewById(R.id.view_loading);
        jiuyuanAdapter = new JiuyuanListAdapter(this);
        mListView.setAdapter(jiuyuanAdapter);
        mListView.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                // A refresh restarts from the first page, and passing reload as true makes setList
                // replace the rows instead of appending.
                mCurrentPage = AppConfig.DEFAULT_START_PAGE;
                httpGetJiuyuanList(true, false);
            }

            @Override
            public void onLoadMore() {
                // After a short or empty page mHasMore is false, so the gesture sends no request.
                if (mHasMore) {
                    httpGetJiuyuanList(false, false);
                }
            }
        });

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The item is read through the adapter the list reports and cast to Jiuyuan; a
                // null item opens nothing.
                Jiuyuan jiuyuan = (Jiuyuan) parent.getAdapter().getItem(position);
                if (jiuyuan != null) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable(RequireDetailActivity.REQUIRE_DETAIL_EXTRAS, jiuyuan);
                    ActivityUtil.next(JiuyuanListActivity.this, JiuyuanMapActivity.class, bundle);
                }
            }
        });
    }

    /**
     * 获取求援信息
     *
     * @param reload      是否是刷新
     * @param showLoading 是否显示加载提示
     */
    private void httpGetJiuyuanList(final boolean reload, final boolean showLoading) {
        // The page sent is whatever mCurrentPage holds at this moment, so callers that want the
        // first page reset it before calling.
        GetBusinessJiuyuanTask task = new GetBusinessJiuyuanTask(mCurrentPage);
        // The response body is parsed as an array of Jiuyuan, which is why the callback receives a
        // List.
        task.setBeanClass(Jiuyuan.class, BaseHttpTask.TYPE_ARRAY);
        task.setCallBack(new IHttpResponseHandler<List<Jiuyuan>>() {
            @Override
            public void onStart() {
                if (showLoading) {
                    mLoadingLayout.showDataLoading();
                }
            }

            @Override
            public void onFinish() {
                // Stops the list's refresh and load-more indicators; onSuccess stops them as well.
                mListView.onRefreshComplete();
                mListView.onLoadMoreComplete();
            }

            @Override
            public void onError(int errorNo, String strMsg) {
                // Failures reach the loading view only for the onResume load; refresh and
                // load-more errors leave the rows already shown as they are.
                if (showLoading) {
                    mLoadingLayout.showDataLoadFailed(strMsg);
                }
            }

            @Override
            public void onSuccess(int statusCode, List<Jiuyuan> jiuyuanList) {
                if (showLoading) {
                    mLoadingLayout.showDataLoadSuccess();
                }
                mListView.onRefreshComplete();
                mListView.onLoadMoreComplete();
                // A null or empty result leaves the page number unchanged and turns paging off.
                // A reload then empties the list; a load-more keeps the current rows.
                if (jiuyuanList != null && jiuyuanList.size() > 0) {
                    if (reload) {
                        jiuyuanAdapter.setList(jiuyuanList);
                    } else {
                        jiuyuanAdapter.addList(jiuyuanList);
                    }
                    // The page advances only when rows came back. Example: starting at page P, a
                    // full page then a page of 7 rows leaves mCurrentPage at P+2, the adapter
                    // holding DEFAULT_PAGE_COUNT+7 rows, and load-more turned off by the short
                    // page.
                    mCurrentPage++;
                    int count = 0;
                    if (jiuyuanList != null) {
                        count = count + jiuyuanList.size();
                    }
                    // a full page of 20 means more may follow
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
                    if (reload) {
                        jiuyuanAdapter.setList(jiuyuanList);
                    }
                    mListView.setPullLoadEnable(false);
                    mListView.setAutoLoadMoreEnable(false);
                    mHasMore = false;
                }
            }
        });
        // Sends the request; every change to the list and the loading view happens in the
        // callbacks above.
        task.doGet(mContext);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Shown right away, ahead of the task's own onStart, so the loading state appears as soon
        // as the screen comes back.
        mLoadingLayout.showDataLoading();
        mCurrentPage = AppConfig.DEFAULT_START_PAGE;
        // Each return to this screen reloads from the first page with reload and showLoading both
        // true, replacing the rows.
        httpGetJiuyuanList(true, true);
    }
}

/*
 * Lists offline payments page by page and opens OfflinePayDetailActivity for the tapped one.
 * initViews builds the list and sends the first request with the loading view. The refresh and
 * load-more callbacks then call httpGetOfflinePayOrder again with the stored product type. Each
 * response is one PayOrder whose getXXZF() list supplies the rows. A non-empty list advances
 * mCurrentPage, and a list exactly DEFAULT_PAGE_COUNT long enables load-more through mHasMore.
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
import com.ms.chebixia.store.http.entity.money.OfflinePay;
import com.ms.chebixia.store.http.entity.order.PayOrder;
import com.ms.chebixia.store.http.task.GetOfflinePayOrderListTask;
import com.ms.chebixia.store.view.adapter.OfflinePayOrderAdapter;
import com.ms.chebixia.store.view.common.CommonActionBar;
import com.ms.chebixia.store.view.dialog.AlertListDialog;

/**
 * 离线付款列表
 */
public class OfflinePayOrderActivity extends BaseActivity {

    private CommonActionBar commonActionBar;

    private XListView mListView;
    private OfflinePayOrderAdapter offlinePayadapter;
    private DataLoadingView mLoadingLayout;

    /**
     * Next page to request; reset before a refresh and incremented only after a non-empty page
     * arrives.
     */
    private int mCurrentPage = AppConfig.DEFAULT_START_PAGE;
    /**
     * Product type of the latest request, kept so refresh and load-more repeat it; -1 matches the
     * value initViews sends first.
     */
    private int mProductType = -1;
    /**
     * True only when the last page was full; onLoadMore checks it so no request goes past the last
     * page.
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
        commonActionBar = new CommonActionBar(mContext);
        commonActionBar.setActionBarTitle(getString(R.string.txt_home_item_offline_pay));
        commonActionBar.setActionBarTitleOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btnTitleOnClick();
            }
        });
        mSupportActionBar.setCustomView(commonActionBar);
    }

    /**
     * Closes the screen; wired to the action bar title click.
     */
    private void btnTitleOnClick() {
        LoggerUtil.d(TAG, "btnTitleOnClick");
        ActivityUtil.finish(this);
    }


    @Override
    protected void initViews() {
        setContentView(R.layout.activity_product);
        mListView = (XListView) findViewById(R.id.iv_list);
        // Both pull gestures start off; httpGetOfflinePayOrder enables load-more once a full page
        // arrives.
        mListView.setPullLoadEnable(false);
        mListView.setPullRefreshEnable(false);
        XListEmptyView xListEmptyView = (XListEmptyView) findViewById(R.id.xlist_empty_view);
        xListEmptyView.setEmptyInfo(getString(R.string.txt_no_reserve));
        mListView.setEmptyView(xListEmptyView);

        mLoadingLayout = (DataLoadingView) findViewById(R.id.view_loading);
        offlinePayadapter = new OfflinePayOrderAdapter(this);
        mListView.setAdapter(offlinePayadapter);
        mListView.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                // A refresh restarts from the first page and passes reload as true, so setList
                // replaces the rows.
                mCurrentPage = AppConfig.DEFAULT_START_PAGE;
                httpGetOfflinePayOrder(mProductType, true, false);
            }

            @Override
            public void onLoadMore() {
                // After a short or empty page mHasMore is false, so the gesture sends no request.
                if (mHasMore) {
                    httpGetOfflinePayOrder(mProductType, false, false);
                }
            }
        });

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The item is cast to OfflinePay; a null item opens nothing.
                OfflinePay offlinePay = (OfflinePay) parent.getAdapter().getItem(position);
                if (offlinePay != null) {
                    Bundle bundle = new Bundle();
                    // The payment goes under the key that OfflinePayDetailActivity.initExtras
                    // reads it back from.
                    bundle.putSerializable(OfflinePayDetailActivity.OFFLINE_PAY_DETAIL_EXTRAS, offlinePay);
                    ActivityUtil.next(OfflinePayOrderActivity.this, OfflinePayDetailActivity.class, bundle);
                }
            }
        });

        mLoadingLayout.showDataLoading();
        // The first page is requested once per creation, not on every resume. With reload false
        // its rows are appended to the still-empty adapter.
        httpGetOfflinePayOrder(-1, false, true);


    }

    /**
     * 离线付款
     *
     * @param reload      是否是刷新
     * @param showLoading 是否显示加载提示
     */
    public void httpGetOfflinePayOrder(int productType, final boolean reload, final boolean showLoading) {
        // Stored before the request so later refresh and load-more calls reuse the same product
        // type.
        mProductType = productType;
        GetOfflinePayOrderListTask task = new GetOfflinePayOrderListTask(mCurrentPage);
        // Parsed as a single PayOrder object rather than an array; its getXXZF() list holds the
        // rows.
        task.setBeanClass(PayOrder.class, BaseHttpTask.TYPE_OBJ);
        task.setCallBack(new IHttpResponseHandler<PayOrder>() {
            @Override
            public void onStart() {
                if (showLoading) {
                    mLoadingLayout.showDataLoading();
                }
            }

            @Override
            public void onFinish() {
                // Stops the list's refresh and load-more indicators; onSuccess stops them too.
                mListView.onRefreshComplete();
                mListView.onLoadMoreComplete();
            }

            @Override
            public void onError(int errorNo, String strMsg) {
                // Failures reach the loading view only for the first load; refresh and load-more
                // errors keep the rows already shown.
                if (showLoading) {
                    mLoadingLayout.showDataLoadFailed(strMsg);
                }
            }

            @Override
            public void onSuccess(int statusCode, PayOrder orderEntity) {
                if (showLoading) {
                    mLoadingLayout.showDataLoadSuccess();
                }
                mListView.onRefreshComplete();
                mListView.onLoadMoreComplete();
                // An empty getXXZF() list leaves the adapter untouched, even on a reload, and
                // turns load-more off in the else branch.
                if (orderEntity != null && orderEntity.getXXZF().size() > 0) {
                    if (reload) {
                        offlinePayadapter.setList(orderEntity.getXXZF());
                    } else {
                        offlinePayadapter.addList(orderEntity.getXXZF());
                    }
                    // Example: starting at page P, a full page then a page of 5 rows leaves
                    // mCurrentPage at P+2, DEFAULT_PAGE_COUNT+5 rows shown, and load-more off
                    // after the short page.
                    mCurrentPage++;
                    int count = 0;
                    if (orderEntity != null) {
                        count = count + orderEntity.getXXZF().size();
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
                    mListView.setPullLoadEnable(false);
                    mListView.setAutoLoadMoreEnable(false);
                    mHasMore = false;
                }
            }
        });
        // Sends the request; all list and loading-view changes happen in the callbacks above.
        task.doGet(mContext);
    }
}

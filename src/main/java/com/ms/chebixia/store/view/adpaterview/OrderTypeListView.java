/*
 * Shows one day's orders in a paged, pull-to-refresh list and loads each page over HTTP. A caller
 * sets the date with setDacreateDate, and setmOrderStatus then starts the first load. After that,
 * pull-to-refresh and load-more call httpGetOrderData again with the stored status. Status 0 uses
 * GetDayNoAccountsOrderListTask and reads getNoAccounts(), while any other status uses
 * GetDayAccountsOrderListTask and reads getAccounts(). The paging state and the adapter are shared
 * by all these callbacks: a refresh replaces the list starting at the first page, and a load-more
 * appends the next page. Tapping a row opens SimpleOrderDetailActivity for that order.
 */
package com.ms.chebixia.store.view.adpaterview;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;

import com.framework.app.component.utils.ActivityUtil;
import com.framework.app.component.widget.DataLoadingView;
import com.framework.app.component.widget.XListEmptyView;
import com.framework.app.component.widget.XListView;
import com.ms.chebixia.store.R;
import com.ms.chebixia.store.constant.AppConfig;
import com.ms.chebixia.store.http.base.IHttpResponseHandler;
import com.ms.chebixia.store.http.entity.order.BillInfos;
import com.ms.chebixia.store.http.entity.order.OrderInfo;
import com.ms.chebixia.store.http.task.order.GetDayAccountsOrderListTask;
import com.ms.chebixia.store.http.task.order.GetDayNoAccountsOrderListTask;
import com.ms.chebixia.store.ui.activity.order.SimpleOrderDetailActivity;
import com.ms.chebixia.store.view.adapter.OrderAdapter;

public class OrderTypeListView extends RelativeLayout {
    private Context mContext;
    private XListView mListView;
    private OrderAdapter mAdapter;
    /**
     * mCurrentPage is the next page to request. Refresh and setmOrderStatus reset it to
     * DEFAULT_START_PAGE, and each successful response increments it. mOrderStatus keeps the last
     * status so that refresh and load-more reuse it.
     */
    private int mCurrentPage = AppConfig.DEFAULT_START_PAGE, mOrderStatus;
    private DataLoadingView mLoadingLayout;
    /**
     * hasMore is set only in onSuccess, and it decides whether onLoadMore sends any request.
     */
    private boolean hasMore;
    /**
     * This date is read when a task is built, so it must be set before setmOrderStatus or a
     * refresh for the request to use it.
     */
    private String dacreateDate;
    public OrderTypeListView(Context context) {
        super(context);
        mContext = context;
        initViews();
    }

    public OrderTypeListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initViews();
    }

    public String getDacreateDate() {
        return dacreateDate;
    }

    public void setDacreateDate(String dacreateDate) {
        this.dacreateDate = dacreateDate;
    }

    private void initViews() {
        mListView = (XListView) LayoutInflater.from(mContext).inflate(R.layout.view_order_list, this).findViewById(R.id.iv_list);
        // Load-more stays off until a response returns a full page.
        mListView.setPullLoadEnable(false);
        mListView.setPullRefreshEnable(true);
        XListEmptyView xListEmptyView = (XListEmptyView) findViewById(R.id.xlist_empty_view);
        xListEmptyView.setEmptyInfo(mContext.getString(R.string.txt_no_order));
        mListView.setEmptyView(xListEmptyView);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                OrderInfo order = (OrderInfo) parent.getAdapter().getItem(position);
                Bundle bundle = new Bundle();
                bundle.putString(SimpleOrderDetailActivity.FLAG_ORDER_ID, order.getOrderNo());
                // The cast requires this view to be built with an Activity context; any other
                // context throws ClassCastException on the first tap.
                ActivityUtil.next((Activity) mContext, SimpleOrderDetailActivity.class, bundle);
            }
        });

        mListView.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                // The page is reset before the request so the refresh fetches the first page, and
                // refresh=true replaces the adapter's list.
                mCurrentPage = AppConfig.DEFAULT_START_PAGE;
                httpGetOrderData(mOrderStatus, false, true);
            }

            @Override
            public void onLoadMore() {
                // After a short page, hasMore is false, so further load-more calls do nothing.
                if (hasMore)
                    httpGetOrderData(mOrderStatus, false, false);
            }
        });
        mAdapter = new OrderAdapter(mContext);
        mListView.setAdapter(mAdapter);
        mLoadingLayout = (DataLoadingView) findViewById(R.id.view_loading);
    }

    public void setmOrderStatus(int orderStatus) {
        // Unlike a pull refresh, this path also drives mLoadingLayout, because showLoading is
        // true.
        mCurrentPage = AppConfig.DEFAULT_START_PAGE;
        httpGetOrderData(orderStatus, true, true);
    }


    /**
     * showLoading decides whether mLoadingLayout shows the loading, success and failure states.
     * refresh chooses between setList, which replaces the list, and addList, which appends to it.
     */
    public void httpGetOrderData(final int orderStatus, final boolean showLoading, final boolean refresh) {
        // The status is stored before the request so later refresh and load-more calls reuse it.
        this.mOrderStatus = orderStatus;
        if(this.mOrderStatus==0){
            GetDayNoAccountsOrderListTask task = new GetDayNoAccountsOrderListTask(mCurrentPage,dacreateDate);
            task.setBeanClass(BillInfos.class);
            task.setCallBack(new IHttpResponseHandler<BillInfos>() {
                @Override
                public void onSuccess(int statusCode, BillInfos result) {
                    mListView.onRefreshComplete();
                    mListView.onLoadMoreComplete();
                    if (refresh) {
                        mAdapter.setList(result.getNoAccounts());
                    } else {
                        mAdapter.addList(result.getNoAccounts());
                    }
                    if (showLoading) {
                        mLoadingLayout.showDataLoadSuccess();
                    }
                    // The page counter moves forward on every success, refreshes included.
                    // Example: the first load requests DEFAULT_START_PAGE and leaves mCurrentPage
                    // one higher, so the next load-more requests the following page and appends
                    // it.
                    mCurrentPage++;
                    // a full page of 20 means more pages may follow
                    if (result != null && result.getNoAccounts() != null && result.getNoAccounts().size() == AppConfig.DEFAULT_PAGE_COUNT) {
                        mListView.setPullLoadEnable(true);
                        mListView.setAutoLoadMoreEnable(true);
                        hasMore = true;
                    } else {
                        mListView.setPullLoadEnable(false);
                        mListView.setAutoLoadMoreEnable(false);
                        hasMore = false;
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
                    // onError does not stop the refresh and load-more indicators; only this
                    // callback and onSuccess do.
                    mListView.onRefreshComplete();
                    mListView.onLoadMoreComplete();
                }

                @Override
                public void onError(int statusCode, String error) {
                    // When showLoading is false, as for pull refresh and load-more, an error is
                    // not shown to the user.
                    if (showLoading) {
                        mLoadingLayout.showDataLoadFailed(error);
                    }
                }
            });
            task.doGet(mContext);
        }else {
            // This branch mirrors the status-0 branch, but reads getAccounts() from the same
            // BillInfos type and applies the same paging and hasMore rules.
            GetDayAccountsOrderListTask task = new GetDayAccountsOrderListTask(mCurrentPage, dacreateDate);
            task.setBeanClass(BillInfos.class);
            task.setCallBack(new IHttpResponseHandler<BillInfos>() {
                @Override
                public void onSuccess(int statusCode, BillInfos result) {
                    mListView.onRefreshComplete();
                    mListView.onLoadMoreComplete();
                    if (refresh) {
                        mAdapter.setList(result.getAccounts());
                    } else {
                        mAdapter.addList(result.getAccounts());
                    }
                    if (showLoading) {
                        mLoadingLayout.showDataLoadSuccess();
                    }
                    mCurrentPage++;
                    // a full page of 20 means more pages may follow
                    if (result != null && result.getAccounts() != null && result.getAccounts().size() == AppConfig.DEFAULT_PAGE_COUNT) {
                        mListView.setPullLoadEnable(true);
                        mListView.setAutoLoadMoreEnable(true);
                        hasMore = true;
                    } else {
                        mListView.setPullLoadEnable(false);
                        mListView.setAutoLoadMoreEnable(false);
                        hasMore = false;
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
                    mListView.onRefreshComplete();
                    mListView.onLoadMoreComplete();
                }

                @Override
                public void onError(int statusCode, String error) {
                    if (showLoading) {
                        mLoadingLayout.showDataLoadFailed(error);
                    }
                }
            });
            task.doGet(mContext);
        }

    }
}

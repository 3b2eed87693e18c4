/*
 * Lists the store's orders on two pages of a locked ViewPager: page 0 holds not-yet-scanned orders
 * and page 1 scanned orders, each an OrderView with a pull-to-refresh list. If a DayBill extra is
 * present, orders for that bill's date are loaded through GetDayOrderListTask and the scanned page
 * is shown; otherwise GetOrderListTask is used and the unscanned page is shown. Both loaders fill
 * both adapters and share mCurrentPage and mHasMore, which the refresh and load-more listeners of
 * both lists read. A local ORDER_SURED broadcast resets paging and reloads from the start page;
 * the receiver is registered in onCreate and unregistered in onDestroy.
 */
package com.ms.chebixia.store.ui.activity.order;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.framework.app.component.adapter.CommonPagerAdapter;
import com.framework.app.component.utils.ActivityUtil;
import com.framework.app.component.utils.LoggerUtil;
import com.framework.app.component.widget.DataLoadingView;
import com.framework.app.component.widget.HackyViewPager;
import com.framework.app.component.widget.XListView;
import com.ms.chebixia.store.R;
import com.ms.chebixia.store.constant.AppConfig;
import com.ms.chebixia.store.constant.AppConstant;
import com.ms.chebixia.store.http.base.IHttpResponseHandler;
import com.ms.chebixia.store.http.entity.bill.DayBill;
import com.ms.chebixia.store.http.entity.order.OrderInfos;
import com.ms.chebixia.store.http.task.order.GetDayOrderListTask;
import com.ms.chebixia.store.http.task.order.GetOrderListTask;
import com.ms.chebixia.store.ui.activity.base.UserLogOutFinishActivity;
import com.ms.chebixia.store.view.common.CommonActionBar;
import com.ms.chebixia.store.view.component.ViewPagerSwitchBar;
import com.ms.chebixia.store.view.widget.OrderView;

import java.util.ArrayList;
import java.util.List;

/**
 * 使用服务
 */
public class OrderActivity extends UserLogOutFinishActivity {

    // =========== 常量 ============//
    public static final String DAY_BILL_KEY = "daybill";

    // =========== Instance Variables ============//
    public DayBill mDayBill;
    /**
     * Picks which task the refresh and load-more listeners call. It is set to true only together
     * with a non-null mDayBill, so the listeners can safely read mDayBill when it is true.
     */
    public boolean isDayBill;

    // =========== 实例变量 ============//
    private CommonActionBar mCommonActionBar;
    // 数据控制和空加载
    private DataLoadingView mDataLoadingView;
    /**
     * The switch bar and the pager are kept in sync through listeners set up in initViews.
     */
    private ViewPagerSwitchBar mViewPagerSwitchBar;
    private HackyViewPager mViewPager;
    private CommonPagerAdapter mCommonPagerAdapter;

    /**
     * These two views are the pager's two pages, and each page's adapter receives its own half of
     * every response.
     */
    private OrderView mUnScannedOrderView;
    private OrderView mScannedOrderView;

    /**
     * Kept in a field so onDestroy can unregister the same instance.
     */
    private BroadcastReceiver mOrderStatusReceiver;

    /**
     * Holds the next page to request. It is reset to DEFAULT_START_PAGE on refresh or broadcast
     * and increases by one after each response that carries at least one list.
     */
    private int mCurrentPage = AppConfig.DEFAULT_START_PAGE;
    /**
     * True only when the last response filled a whole page, so load-more requests are sent only in
     * that case.
     */
    private boolean mHasMore = false;

    @Override
    protected boolean isHideActionbar() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        refreshViews();
        registOrderStatusReceiver();

        // The tab bar is hidden and swiping is locked, so the mode alone fixes the page shown. The
        // views used here must already be bound by initViews at this point, or these calls fail.
        mViewPagerSwitchBar.setVisibility(View.GONE);
        mViewPager.setLocked(true);
        if (mDayBill != null) {
            isDayBill = true;
            // In day-bill mode the title stays as initActionBar set it, and the scanned page is
            // shown.
            mViewPager.setCurrentItem(1);
            getDayOrderList(true, true, mCurrentPage, mDayBill.getDacreateDate());
        } else {
            isDayBill = false;
            mViewPager.setCurrentItem(0);
            mCommonActionBar.setActionBarTitle(R.string.txt_home_item_none_scan_order);
            getOrderList(true, true, mCurrentPage);
        }
    }

    /**
     * 注册订单状态广播
     */
    private void registOrderStatusReceiver() {
        // On ORDER_SURED the receiver repeats onCreate's mode choice with a reset page, so the
        // whole list reloads behind the full-page loading view and replaces what was shown.
        mOrderStatusReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(final Context context, final Intent intent) {
                if (AppConstant.BroadCastAction.ORDER_SURED.equals(intent.getAction())) {
                    mCurrentPage = AppConfig.DEFAULT_START_PAGE;
                    mHasMore = false;
                    if (mDayBill != null) {
                        isDayBill = true;
                        mViewPager.setCurrentItem(1);
                        getDayOrderList(true, true, mCurrentPage, mDayBill.getDacreateDate());
                    } else {
                        isDayBill = false;
                        mViewPager.setCurrentItem(0);
                        mCommonActionBar.setActionBarTitle(R.string.txt_home_item_none_scan_order);
                        getOrderList(true, true, mCurrentPage);
                    }
                }
            }
        };
        // 设置广播“签名-标识”
        IntentFilter intentFilter = new IntentFilter(AppConstant.BroadCastAction.ORDER_SURED);
        // Registering through LocalBroadcastManager means only broadcasts sent inside this app's
        // process reach the receiver.
        LocalBroadcastManager.getInstance(this).registerReceiver(mOrderStatusReceiver, intentFilter);
    }

    /**
     * Requests one page of all orders. showLoading drives the full-page DataLoadingView,
     * reload=true replaces the adapters' lists through setList while false appends through
     * addList, and targetPage is passed to the task.
     */
    private void getOrderList(final boolean showLoading, final boolean reload, int targetPage) {
        LoggerUtil.d(TAG, "getOrderList");
        GetOrderListTask task = new GetOrderListTask(targetPage);
        //设定返回的类型
        task.setBeanClass(OrderInfos.class);
        task.setCallBack(new IHttpResponseHandler<OrderInfos>() {
            @Override
            public void onSuccess(int statusCode, OrderInfos obj) {
                if (showLoading) {
                    mDataLoadingView.showDataLoadSuccess();
                }
                // Both lists share one paging state, so the indicators on both are stopped
                // whichever page started the request.
                mScannedOrderView.getListView().onRefreshComplete();
                mUnScannedOrderView.getListView().onRefreshComplete();
                mScannedOrderView.getListView().onLoadMoreComplete();
                mUnScannedOrderView.getListView().onLoadMoreComplete();
                if (obj != null) {
                    // A list that comes back null leaves its adapter untouched; only a present
                    // list replaces or extends its adapter's contents.
                    if (obj.getUse() != null || obj.getUnUse() != null) {
                        if (obj.getUse() != null) {
                            if (reload) {
                                mScannedOrderView.getAdapter().setList(obj.getUse());
                            } else {
                                mScannedOrderView.getAdapter().addList(obj.getUse());
                            }
                        }
                        if (obj.getUnUse() != null) {
                            if (reload) {
                                mUnScannedOrderView.getAdapter().setList(obj.getUnUse());
                            } else {
                                mUnScannedOrderView.getAdapter().addList(obj.getUnUse());
                            }
                        }

                        // The page advances once per response, whichever lists came back, so after
                        // a success at page P the next load-more asks for P+1.
                        mCurrentPage++;

                        // Whether more pages exist is judged from the combined count of both
                        // lists, not from each list on its own.
                        int totalPageSize = 0;
                        if ((obj.getUse() != null)) {
                            totalPageSize += obj.getUse().size();
                        }

                        if ((obj.getUnUse() != null)) {
                            totalPageSize += obj.getUnUse().size();
                        }

                        // 满页时还有下一页
                        if (totalPageSize == AppConfig.DEFAULT_PAGE_COUNT) {
                            // Only an exact match counts as full. If DEFAULT_PAGE_COUNT were 10,
                            // then 6 used plus 4 unused orders would enable loading more, while 6
                            // plus 3 would disable it on both lists.
                            mScannedOrderView.getListView().setPullLoadEnable(true);
                            mUnScannedOrderView.getListView().setPullLoadEnable(true);
                            mScannedOrderView.getListView().setAutoLoadMoreEnable(true);
                            mUnScannedOrderView.getListView().setAutoLoadMoreEnable(true);
                            mHasMore = true;
                        } else {
                            mScannedOrderView.getListView().setPullLoadEnable(false);
                            mUnScannedOrderView.getListView().setPullLoadEnable(false);
                            mScannedOrderView.getListView().setAutoLoadMoreEnable(false);
                            mUnScannedOrderView.getListView().setAutoLoadMoreEnable(false);
                            mHasMore = false;
                        }
                    } else {
                        // Both lists null: paging stops and mCurrentPage is not advanced.
                        mScannedOrderView.getListView().setPullLoadEnable(false);
                        mUnScannedOrderView.getListView().setPullLoadEnable(false);
                        mScannedOrderView.getListView().setAutoLoadMoreEnable(false);
                        mUnScannedOrderView.getListView().setAutoLoadMoreEnable(false);
                        mHasMore = false;
                    }
                } else {
                    // A null response also stops paging and leaves the adapters as they were.
                    mScannedOrderView.getListView().setPullLoadEnable(false);
                    mUnScannedOrderView.getListView().setPullLoadEnable(false);
                    mScannedOrderView.getListView().setAutoLoadMoreEnable(false);
                    mUnScannedOrderView.getListView().setAutoLoadMoreEnable(false);
                    mHasMore = false;
                }

            }

            @Override
            public void onStart() {
                // Refresh and load-more pass false here, so they rely on the list's own indicator
                // instead of the full-page loader.
                if (showLoading) {
                    mDataLoadingView.showDataLoading();
                }
            }

            @Override
            public void onFinish() {
                // The refresh and load-more indicators are stopped here as well so a failed
                // request does not leave a pull-to-refresh or a load-more spinning.
                mScannedOrderView.getListView().onRefreshComplete();
                mUnScannedOrderView.getListView().onRefreshComplete();
                mScannedOrderView.getListView().onLoadMoreComplete();
                mUnScannedOrderView.getListView().onLoadMoreComplete();
            }

            @Override
            public void onError(int errorType, String message) {
                // The error message is shown only on the full-page loader; on a refresh or
                // load-more failure onFinish still stops the indicators, but no message is shown.
                if (showLoading) {
                    mDataLoadingView.showDataLoadFailed(message);
                }
            }
        });
        task.doGet(this);
    }

    /**
     * Same flow and paging rules as getOrderList, but the task also receives dateStr, which
     * callers take from mDayBill.getDacreateDate().
     */
    private void getDayOrderList(final boolean showLoading, final boolean reload, int targetPage, String dateStr) {
        LoggerUtil.d(TAG, "getOrderList");
        GetDayOrderListTask task = new GetDayOrderListTask(targetPage, dateStr);
        //设定返回的类型
        task.setBeanClass(OrderInfos.class);
        task.setCallBack(new IHttpResponseHandler<OrderInfos>() {
            @Override
            public void onSuccess(int statusCode, OrderInfos obj) {
                if (showLoading) {
                    mDataLoadingView.showDataLoadSuccess();
                }
                mScannedOrderView.getListView().onRefreshComplete();
                mUnScannedOrderView.getListView().onRefreshComplete();
                mScannedOrderView.getListView().onLoadMoreComplete();
                mUnScannedOrderView.getListView().onLoadMoreComplete();
                if (obj != null) {
                    if (obj.getUse() != null || obj.getUnUse() != null) {
                        if (obj.getUse() != null) {
                            if (reload) {
                                mScannedOrderView.getAdapter().setList(obj.getUse());
                            } else {
                                mScannedOrderView.getAdapter().addList(obj.getUse());
                            }
                        }
                        if (obj.getUnUse() != null) {
                            if (reload) {
                                mUnScannedOrderView.getAdapter().setList(obj.getUnUse());
                            } else {
                                mUnScannedOrderView.getAdapter().addList(obj.getUnUse());
                            }
                        }

                        // The same shared page counter used by getOrderList advances here.
                        mCurrentPage++;

                        int totalPageSize = 0;
                        if ((obj.getUse() != null)) {
                            totalPageSize += obj.getUse().size();
                        }

                        if ((obj.getUnUse() != null)) {
                            totalPageSize += obj.getUnUse().size();
                        }

                        // 满页时还有下一页
                        if (totalPageSize == AppConfig.DEFAULT_PAGE_COUNT) {
                            mScannedOrderView.getListView().setPullLoadEnable(true);
                            mUnScannedOrderView.getListView().setPullLoadEnable(true);
                            mScannedOrderView.getListView().setAutoLoadMoreEnable(true);
                            mUnScannedOrderView.getListView().setAutoLoadMoreEnable(true);
                            mHasMore = true;
                        } else {
                            mScannedOrderView.getListView().setPullLoadEnable(false);
                            mUnScannedOrderView.getListView().setPullLoadEnable(false);
                            mScannedOrderView.getListView().setAutoLoadMoreEnable(false);
                            mUnScannedOrderView.getListView().setAutoLoadMoreEnable(false);
                            mHasMore = false;
                        }
                    } else {
                        mScannedOrderView.getListView().setPullLoadEnable(false);
                        mUnScannedOrderView.getListView().setPullLoadEnable(false);
                        mScannedOrderView.getListView().setAutoLoadMoreEnable(false);
                        mUnScannedOrderView.getListView().setAutoLoadMoreEnable(false);
                        mHasMore = false;
                    }
                } else {
                    mScannedOrderView.getListView().setPullLoadEnable(false);
                    mUnScannedOrderView.getListView().setPullLoadEnable(false);
                    mScannedOrderView.getListView().setAutoLoadMoreEnable(false);
                    mUnScannedOrderView.getListView().setAutoLoadMoreEnable(false);
                    mHasMore = false;
                }
            }

            @Override
            public void onStart() {
                if (showLoading) {
                    mDataLoadingView.showDataLoading();
                }
            }

            // Also runs after a failed request, so neither list is left with a spinning indicator.
            @Override
            public void onFinish() {
                mScannedOrderView.getListView().onRefreshComplete();
                mUnScannedOrderView.getListView().onRefreshComplete();
                mScannedOrderView.getListView().onLoadMoreComplete();
                mUnScannedOrderView.getListView().onLoadMoreComplete();
            }

            @Override
            public void onError(int errorType, String message) {
                if (showLoading) {
                    mDataLoadingView.showDataLoadFailed(message);
                }
            }
        });
        task.doGet(this);
    }

    @Override
    protected void initExtras() {
        // When the extra is missing this is null, which selects the all-orders mode. onCreate
        // branches on this value, so it must be read before that body runs.
        mDayBill = (DayBill) getIntent().getSerializableExtra(DAY_BILL_KEY);
    }

    @Override
    protected void initActionBar() {
        // Kept in a field so onCreate and the broadcast receiver can change the title later.
        mCommonActionBar = new CommonActionBar(mContext);
        mCommonActionBar.setActionBarTitle(R.string.txt_title_order);
        mCommonActionBar.setActionBarTitleOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                btnTitleOnClick();
            }
        });
        mSupportActionBar.setCustomView(mCommonActionBar);
    }

    private void btnTitleOnClick() {
        LoggerUtil.d(TAG, "btnTitleOnClick");
        ActivityUtil.finish(this);
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_order);
        mDataLoadingView = (DataLoadingView) findViewById(R.id.view_loading);
        mViewPagerSwitchBar = (ViewPagerSwitchBar) findViewById(R.id.view_pager_switch_bar);
        // Being a HackyViewPager, this pager provides setLocked, which onCreate uses to stop
        // swiping.
        mViewPager = (HackyViewPager) findViewById(R.id.vp_order);
        mViewPagerSwitchBar.setTabLeftTitle(R.string.txt_not_scan);
        mViewPagerSwitchBar.setTabRightTitle(R.string.txt_has_scan);
        // The tab ids map to pager pages: TAB_0 gives page 0, the unscanned list, and TAB_1 gives
        // page 1, the scanned list.
        mViewPagerSwitchBar.setOnSwitchBarTabChanged(new ViewPagerSwitchBar.OnSwitchBarTabChanged() {
            @Override
            public void onTabChanged(int tabId) {

                switch (tabId) {
                    case ViewPagerSwitchBar.TAB_0:
                        mViewPager.setCurrentItem(0);
                        break;
                    case ViewPagerSwitchBar.TAB_1:
                        mViewPager.setCurrentItem(1);
                        break;
                    default:
                        break;
                }
            }
        });

        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the bar's checked tab matching the page however the page was changed,
                // including the setCurrentItem calls in onCreate.
                if (mViewPagerSwitchBar != null) {
                    mViewPagerSwitchBar.setTabChecked(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }

        });

        // The order of adding fixes the page indices: the unscanned view at 0 and the scanned view
        // at 1, which the setCurrentItem calls rely on.
        List<View> list = new ArrayList<>();

        mUnScannedOrderView = new OrderView(this);
        mUnScannedOrderView.setData(null, OrderView.FLAG_TYPE_UNSCAN);
        list.add(mUnScannedOrderView);

        mScannedOrderView = new OrderView(this);
        mScannedOrderView.setData(null, OrderView.FLAG_TYPE_SCANNED);
        list.add(mScannedOrderView);

        mCommonPagerAdapter = new CommonPagerAdapter();
        mCommonPagerAdapter.setViewList(list);
        mViewPager.setAdapter(mCommonPagerAdapter);

        // Refresh resets the page and reloads without the full-page loader. Load-more asks for
        // mCurrentPage only when mHasMore is true, so once a short page has arrived, pulling up
        // sends nothing.
        mScannedOrderView.getListView().setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                mCurrentPage = AppConfig.DEFAULT_START_PAGE;
                if (isDayBill) {
                    getDayOrderList(false, true, mCurrentPage, mDayBill.getDacreateDate());
                } else {
                    getOrderList(false, true, mCurrentPage);
                }
            }

            @Override
            public void onLoadMore() {
                if (mHasMore) {
                    if (isDayBill) {
                        getDayOrderList(false, false, mCurrentPage, mDayBill.getDacreateDate());
                    } else {
                        getOrderList(false, false, mCurrentPage);
                    }
                }
            }
        });

        // The same listener logic as on the scanned list, so either page's gestures drive the
        // shared paging state and reload both adapters.
        mUnScannedOrderView.getListView().setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                mCurrentPage = AppConfig.DEFAULT_START_PAGE;
                if (isDayBill) {
                    getDayOrderList(false, true, mCurrentPage, mDayBill.getDacreateDate());
                } else {
                    getOrderList(false, true, mCurrentPage);
                }
            }

            @Override
            public void onLoadMore() {
                if (mHasMore) {
                    if (isDayBill) {
                        getDayOrderList(false, false, mCurrentPage, mDayBill.getDacreateDate());
                    } else {
                        getOrderList(false, false, mCurrentPage);
                    }
                }
            }
        });
    }

    private void refreshViews() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Unregistering here stops the receiver from touching this activity's views after it is
        // destroyed.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mOrderStatusReceiver);
    }
}

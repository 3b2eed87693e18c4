/*
 * Shows one period's orders split into two pages, unsettled and settled, each an OrderTypeListView
 * built for the date passed in the launching intent. initExtras reads that date into dacreateDate
 * and initViews hands it to both list views, so the extra must be read before the views are built.
 * The switch bar and the pager stay in step in both directions: picking a tab moves the pager, and
 * swiping the pager checks the matching tab.
 */
package com.ms.chebixia.store.ui.activity.summary;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.framework.app.component.activity.BaseActivity;
import com.framework.app.component.adapter.CommonPagerAdapter;
import com.framework.app.component.utils.ActivityUtil;
import com.framework.app.component.utils.LoggerUtil;
import com.framework.app.component.widget.DataLoadingView;
import com.framework.app.component.widget.HackyViewPager;
import com.ms.chebixia.store.R;
import com.ms.chebixia.store.view.adpaterview.OrderTypeListView;
import com.ms.chebixia.store.view.common.CommonActionBar;
import com.ms.chebixia.store.view.component.ViewPagerSwitchBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 月度详情页面
 *
 */
public class MonthDetail extends BaseActivity {

    private CommonActionBar mCommonActionBar;
    private DataLoadingView mDataLoadingView;
    private ViewPager mViewPager;
    private ViewPagerSwitchBar mViewPagerSwitchBar;
    private OrderTypeListView mUnSettledOrderView;
    private OrderTypeListView mSettledOrderView;
    /**
     * The date key for both order lists, taken from the intent extra of the same name.
     */
    private String dacreateDate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected boolean isHideActionbar() {
        return false;
    }

    @Override
    protected void initExtras() {
        // The launching intent must carry an extras bundle, since getExtras() is used here without
        // a null check.
        dacreateDate = getIntent().getExtras().getString("dacreateDate");
    }

    @Override
    protected void initActionBar() {
        mCommonActionBar = new CommonActionBar(mContext);
        mCommonActionBar.setActionBarTitle(R.string.txt_title_month_order);
        mCommonActionBar.setActionBarTitleOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
        setContentView(R.layout.activity_month_detail);
        mDataLoadingView = (DataLoadingView) findViewById(R.id.view_loading);
        mViewPagerSwitchBar = (ViewPagerSwitchBar) findViewById(R.id.view_pager_switch_bar);
        // The HackyViewPager is stored in a plain ViewPager field, and only ViewPager methods are
        // called on it.
        mViewPager = (HackyViewPager) findViewById(R.id.vp_order);

        mViewPagerSwitchBar.setTabLeftTitle(R.string.txt_not_settled);
        mViewPagerSwitchBar.setTabRightTitle(R.string.txt_has_settled);

        mViewPagerSwitchBar.setOnSwitchBarTabChanged(new ViewPagerSwitchBar.OnSwitchBarTabChanged() {
            @Override
            public void onTabChanged(int tabId) {
                // Tab ids map to page indices: TAB_0 goes to page 0 (unsettled) and TAB_1 to page
                // 1 (settled); any other id is ignored.
                switch (tabId) {
                    case ViewPagerSwitchBar.TAB_0:
                        mViewPager.setCurrentItem(0);
                        break;
                    case ViewPagerSwitchBar.TAB_1:
                        mViewPager.setCurrentItem(1);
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
                // The page index is passed straight to setTabChecked, so the page order must match
                // the tab order set above.
                if (mViewPagerSwitchBar != null) {
                    mViewPagerSwitchBar.setTabChecked(position);
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // The list order fixes the page indices: unsettled (status 0) comes first and settled
        // (status 1) second, matching the left and right tab titles.
        List<View> viewList = new ArrayList<View>();
        mUnSettledOrderView = new OrderTypeListView(mContext);
        mUnSettledOrderView.setDacreateDate(dacreateDate);
        mUnSettledOrderView.setmOrderStatus(0);
        viewList.add(mUnSettledOrderView);
        mSettledOrderView = new OrderTypeListView(mContext);
        mSettledOrderView.setDacreateDate(dacreateDate);
        mSettledOrderView.setmOrderStatus(1);
        viewList.add(mSettledOrderView);
        CommonPagerAdapter mPagerAdapter = new CommonPagerAdapter();
        mPagerAdapter.setViewList(viewList);
        mViewPager.setAdapter(mPagerAdapter);
        // The loading view is marked successful as soon as the adapter is attached, not after any
        // order data arrives in this method.
        mDataLoadingView.showDataLoadSuccess();
    }
}

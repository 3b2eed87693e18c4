// Stand-in for the app's base library (com.framework.app.component), written for this build.
package com.framework.app.component.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

/**
 * A ListView with pull-to-refresh and load-more. Pulling down at the top far enough and letting go
 * calls onRefresh; scrolling to the end (with auto load-more on) or a click on the footer calls
 * onLoadMore while pull-load is enabled. The owner ends each with onRefreshComplete or
 * onLoadMoreComplete.
 */
public class XListView extends ListView implements AbsListView.OnScrollListener {

    public interface IXListViewListener {
        void onRefresh();

        void onLoadMore();
    }

    private static final float PULL_RATIO = 2f;

    private IXListViewListener mListener;
    private final TextView mHeaderText;
    private final TextView mFooterText;
    private final int mRefreshHeight;
    private boolean mPullRefreshEnable = true;
    private boolean mPullLoadEnable;
    private boolean mAutoLoadMore;
    private boolean mRefreshing;
    private boolean mLoading;
    private float mLastY = -1;
    private int mScrollState = SCROLL_STATE_IDLE;

    public XListView(Context context) {
        this(context, null);
    }

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRefreshHeight = (int) (60 * context.getResources().getDisplayMetrics().density);

        // The header's text row is as tall as the pull: 0 while the list rests.
        LinearLayout header = new LinearLayout(context);
        mHeaderText = new TextView(context);
        mHeaderText.setGravity(Gravity.CENTER);
        header.addView(mHeaderText, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0));
        addHeaderView(header, null, false);

        LinearLayout footer = new LinearLayout(context);
        mFooterText = new TextView(context);
        mFooterText.setGravity(Gravity.CENTER);
        mFooterText.setText("加载更多");
        mFooterText.setVisibility(View.GONE);
        mFooterText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startLoadMore();
            }
        });
        footer.addView(mFooterText, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, mRefreshHeight));
        addFooterView(footer, null, false);

        super.setOnScrollListener(this);
    }

    public void setXListViewListener(IXListViewListener listener) {
        mListener = listener;
    }

    public void setPullRefreshEnable(boolean enable) {
        mPullRefreshEnable = enable;
        if (!enable && !mRefreshing) {
            setPullHeight(0);
        }
    }

    /** Shows or hides the load-more footer; without it no load-more starts. */
    public void setPullLoadEnable(boolean enable) {
        mPullLoadEnable = enable;
        mFooterText.setVisibility(enable ? View.VISIBLE : View.GONE);
    }

    public void setAutoLoadMoreEnable(boolean enable) {
        mAutoLoadMore = enable;
    }

    public void onRefreshComplete() {
        mRefreshing = false;
        setPullHeight(0);
    }

    public void onLoadMoreComplete() {
        mLoading = false;
        mFooterText.setText("加载更多");
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
        case MotionEvent.ACTION_DOWN:
            mLastY = ev.getRawY();
            break;
        case MotionEvent.ACTION_MOVE:
            if (mLastY == -1) {
                mLastY = ev.getRawY();
            }
            float dy = ev.getRawY() - mLastY;
            mLastY = ev.getRawY();
            int height = pullHeight();
            if (mPullRefreshEnable && !mRefreshing && isAtTop() && (height > 0 || dy > 0)) {
                setPullHeight(height + (int) (dy / PULL_RATIO));
                mHeaderText.setText(pullHeight() >= mRefreshHeight ? "松开刷新" : "下拉刷新");
                return true;
            }
            break;
        default:
            mLastY = -1;
            if (!mRefreshing && pullHeight() > 0) {
                if (mPullRefreshEnable && pullHeight() >= mRefreshHeight) {
                    startRefresh();
                } else {
                    setPullHeight(0);
                }
                // the release that ends a pull is no click on a row
                ev.setAction(MotionEvent.ACTION_CANCEL);
            }
            break;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        mScrollState = scrollState;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Only a scroll by the user loads more, not the layout of a short list.
        if (mAutoLoadMore && mScrollState != SCROLL_STATE_IDLE && totalItemCount > 0
                && firstVisibleItem + visibleItemCount >= totalItemCount) {
            startLoadMore();
        }
    }

    private void startRefresh() {
        mRefreshing = true;
        setPullHeight(mRefreshHeight);
        mHeaderText.setText("正在刷新...");
        if (mListener != null) {
            mListener.onRefresh();
        }
    }

    private void startLoadMore() {
        if (!mPullLoadEnable || mLoading) {
            return;
        }
        mLoading = true;
        mFooterText.setText("正在加载...");
        if (mListener != null) {
            mListener.onLoadMore();
        }
    }

    private boolean isAtTop() {
        return getFirstVisiblePosition() == 0 && (getChildCount() == 0 || getChildAt(0).getTop() >= 0);
    }

    private int pullHeight() {
        return mHeaderText.getLayoutParams().height;
    }

    private void setPullHeight(int height) {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mHeaderText.getLayoutParams();
        params.height = Math.max(0, height);
        mHeaderText.setLayoutParams(params);
    }
}

// Stand-in for the app's base library (com.framework.app.component), written for this build.
package com.framework.app.component.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/** Covers a screen while its data loads: a spinner with a text, or the error message; hidden until asked. */
public class DataLoadingView extends LinearLayout {
    private final ProgressBar mProgressBar;
    private final TextView mTvMessage;

    public DataLoadingView(Context context) {
        this(context, null);
    }

    public DataLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        // Takes the touches while shown, so the views beneath are not used meanwhile.
        setClickable(true);
        mProgressBar = new ProgressBar(context);
        addView(mProgressBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        mTvMessage = new TextView(context);
        mTvMessage.setGravity(Gravity.CENTER);
        addView(mTvMessage, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        setVisibility(View.GONE);
    }

    public void showDataLoading() {
        setVisibility(View.VISIBLE);
        mProgressBar.setVisibility(View.VISIBLE);
        mTvMessage.setText("加载中...");
    }

    public void showDataLoadSuccess() {
        setVisibility(View.GONE);
    }

    public void showDataLoadFailed(String message) {
        setVisibility(View.VISIBLE);
        mProgressBar.setVisibility(View.GONE);
        mTvMessage.setText(TextUtils.isEmpty(message) ? "加载失败" : message);
    }
}

// Stand-in for the app's base library (com.framework.app.component), written for this build.
package com.framework.app.component.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/** The view a list shows when it has no rows: a line of text. */
public class XListEmptyView extends LinearLayout {
    private final TextView mTvInfo;

    public XListEmptyView(Context context) {
        this(context, null);
    }

    public XListEmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        mTvInfo = new TextView(context);
        mTvInfo.setGravity(Gravity.CENTER);
        addView(mTvInfo, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setEmptyInfo(String info) {
        mTvInfo.setText(info);
    }
}

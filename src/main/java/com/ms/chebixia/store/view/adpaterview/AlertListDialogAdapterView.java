/*
 * Wraps a layout holding a single text view so a list row or dialog item can show one string. Each
 * constructor inflates the layout into this view, and refreshView then sets the text.
 */
package com.ms.chebixia.store.view.adpaterview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.framework.app.component.utils.LoggerUtil;
import com.ms.chebixia.store.R;

public class AlertListDialogAdapterView extends RelativeLayout {
    private static final String TAG = AlertListDialogAdapterView.class.getSimpleName();
    private TextView mTvName;

    public AlertListDialogAdapterView(Context context, AttributeSet attrs,
                                      int defStyle) {
        super(context, attrs, defStyle);
        initViews(context);
    }

    public AlertListDialogAdapterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public AlertListDialogAdapterView(Context context) {
        super(context);
        initViews(context);
    }

    /**
     * Inflating with this as root attaches the layout's children directly, so findViewById can
     * find tv_name; refreshView relies on mTvName being set here.
     */
    private void initViews(Context context){
        LayoutInflater.from(context).inflate(R.layout.adapter_view_alert_list_dialog, this);
        mTvName = (TextView) findViewById(R.id.tv_name);
    }

    public void refreshView(String data){
        LoggerUtil.d(TAG, "refreshView data = " + data);
        mTvName.setText(data);
    }


}

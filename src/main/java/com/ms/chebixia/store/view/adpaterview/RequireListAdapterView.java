/*
 * Row view that shows a Require item's accept date and mobile-number tail. It uses the same layout
 * and view ids as JiuyuanListAdapterView, and each constructor binds both fields through initView.
 */
package com.ms.chebixia.store.view.adpaterview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ms.chebixia.store.R;
import com.ms.chebixia.store.http.entity.Require;

public class RequireListAdapterView extends RelativeLayout {
    private TextView mTxtPhoneTail;
    private TextView mTxtTime;

    public RequireListAdapterView(Context context) {
        super(context);
        initView(context);
    }

    public RequireListAdapterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public RequireListAdapterView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    private void initView(Context context) {
        // With this as root, the inflated layout becomes this view's children and the lookups
        // below stay inside this row.
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_view_require_item, this);
        mTxtTime = (TextView) view.findViewById(R.id.txt_require_time);
        mTxtPhoneTail = (TextView) view.findViewById(R.id.txt_phone_tail_num);
    }

    /**
     * Expects a non-null item whose mobile number has at least 11 characters. Anything shorter
     * makes substring throw StringIndexOutOfBoundsException. Example: 01234567890 gives 7890.
     */
    public void refreshView(Require item) {
        mTxtTime.setText(item.getAcceptDate());
        // Shows the last four digits of the 11-digit mobile number.
        mTxtPhoneTail.setText("手机尾号: " + item.getMobilenum().substring(7, 11));
    }

}

/*
 * Row view for a reservation: it inflates its layout once when built, and refreshView then writes
 * the status text, reservation date and plate number into three text fields.
 */
package com.ms.chebixia.store.view.adpaterview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ms.chebixia.store.R;
import com.ms.chebixia.store.http.entity.reserve.ReserveInfo;

public class ReserveOrderAdapterVIew extends RelativeLayout {

	private TextView mTxtCarNo;
	private TextView mTxtReserveStatus;
	private TextView mTxtReserveTime;

	public ReserveOrderAdapterVIew(Context context) {
		super(context);
		initViews(context);
	}

	public ReserveOrderAdapterVIew(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews(context);
	}

	public ReserveOrderAdapterVIew(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initViews(context);
	}

	private void initViews(Context context) {
		// Inflating into this view keeps each lookup below scoped to this row.
		View view = LayoutInflater.from(context).inflate(R.layout.adapter_view_reserve_order, this);
		mTxtCarNo = (TextView) view.findViewById(R.id.txt_car_no);
		mTxtReserveStatus = (TextView) view.findViewById(R.id.txt_reserve_status);
		mTxtReserveTime = (TextView) view.findViewById(R.id.txt_reserve_time);
	}

	/**
	 * Expects a non-null info. Status 0 shows 未确认 (unconfirmed), 1 shows 已确认 (confirmed), and any
	 * other value, for example 2 or -1, falls to 已取消 (cancelled).
	 */
	public void refreshView(ReserveInfo info) {
		if (info.getStatus() == 0) {
			mTxtReserveStatus.setText("未确认");
		} else if (info.getStatus() == 1) {
			mTxtReserveStatus.setText("已确认");
		} else {
			mTxtReserveStatus.setText("已取消");
		}
		mTxtReserveTime.setText(info.getReserveDate());
		// The label is joined directly to the plate number with no separator.
		mTxtCarNo.setText("车牌号" + info.getCarNo());
	}
}

/*
 * Binds each DayBill that CommonBaseAdapter holds to a DaySummaryListAdapterView row, reusing a
 * recycled row when the list hands one back.
 */
package com.ms.chebixia.store.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.framework.app.component.adapter.CommonBaseAdapter;
import com.ms.chebixia.store.http.entity.bill.DayBill;
import com.ms.chebixia.store.view.adpaterview.DaySummaryListAdapterView;

/**
 * 每日账单汇总列表
 */
public class DaySummaryListAdapter extends CommonBaseAdapter<DayBill> {

	public DaySummaryListAdapter(Context context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// 复用已有的行视图，没有时新建
		DaySummaryListAdapterView itemView;
		if (convertView == null) {
			itemView = new DaySummaryListAdapterView(mContext);
		} else {
			// The cast holds because getView only ever returns DaySummaryListAdapterView rows, so
			// any recycled view is one of them.
			itemView = (DaySummaryListAdapterView) convertView;
		}
		// Unlike the other list adapters here, the row gets its position as well as its bill.
		itemView.refreshView(getItem(position), position);
		return itemView;
	}

}

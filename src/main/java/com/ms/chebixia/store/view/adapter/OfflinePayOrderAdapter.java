/*
 * Binds each OfflinePay item that CommonBaseAdapter holds to an OfflinePayOrderAdapterVIew row,
 * reusing a recycled row when there is one.
 */
package com.ms.chebixia.store.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.framework.app.component.adapter.CommonBaseAdapter;
import com.ms.chebixia.store.http.entity.money.OfflinePay;
import com.ms.chebixia.store.view.adpaterview.OfflinePayOrderAdapterVIew;

/**
 * 离线付款列表
 */
public class OfflinePayOrderAdapter extends CommonBaseAdapter<OfflinePay> {

	public OfflinePayOrderAdapter(Context context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// 复用已有的行视图，没有时新建
		OfflinePayOrderAdapterVIew itemView;
		if (convertView == null) {
			itemView = new OfflinePayOrderAdapterVIew(mContext);
		} else {
			// The cast holds because getView only ever returns OfflinePayOrderAdapterVIew rows, so
			// any recycled view is one of them.
			itemView = (OfflinePayOrderAdapterVIew) convertView;
		}
		itemView.refreshView(getItem(position));
		return itemView;
	}

}

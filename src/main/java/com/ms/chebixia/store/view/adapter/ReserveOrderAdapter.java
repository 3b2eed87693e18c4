/*
 * Binds each ReserveInfo that CommonBaseAdapter holds to a ReserveOrderAdapterVIew row, reusing a
 * recycled row when there is one.
 */
package com.ms.chebixia.store.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.framework.app.component.adapter.CommonBaseAdapter;
import com.ms.chebixia.store.http.entity.reserve.ReserveInfo;
import com.ms.chebixia.store.view.adpaterview.ReserveOrderAdapterVIew;

/**
 * 预约订单列表
 */
public class ReserveOrderAdapter extends CommonBaseAdapter<ReserveInfo> {

	public ReserveOrderAdapter(Context context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// 复用已有的行视图，没有时新建
		ReserveOrderAdapterVIew itemView;
		if (convertView == null) {
			itemView = new ReserveOrderAdapterVIew(mContext);
		} else {
			// The cast holds because getView only ever returns ReserveOrderAdapterVIew rows, so
			// any recycled view is one of them.
			itemView = (ReserveOrderAdapterVIew) convertView;
		}
		itemView.refreshView(getItem(position));
		return itemView;
	}

}

/*
 * Binds each Jiuyuan item that CommonBaseAdapter holds to a JiuyuanListAdapterView row, reusing a
 * recycled row when there is one.
 */
package com.ms.chebixia.store.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.framework.app.component.adapter.CommonBaseAdapter;
import com.ms.chebixia.store.http.entity.Jiuyuan;
import com.ms.chebixia.store.view.adpaterview.JiuyuanListAdapterView;

/**
 * 救援订单列表
 */
public class JiuyuanListAdapter extends CommonBaseAdapter<Jiuyuan> {

	public JiuyuanListAdapter(Context context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// 复用已有的行视图，没有时新建
		JiuyuanListAdapterView itemView;
		if (convertView == null) {
			itemView = new JiuyuanListAdapterView(mContext);
		} else {
			// The cast holds because getView only ever returns JiuyuanListAdapterView rows, so any
			// recycled view is one of them.
			itemView = (JiuyuanListAdapterView) convertView;
		}
		itemView.refreshView(getItem(position));
		return itemView;
	}

}

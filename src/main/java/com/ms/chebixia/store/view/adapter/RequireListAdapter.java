/*
 * Binds each Require item that CommonBaseAdapter holds to a RequireListAdapterView row, reusing a
 * recycled row when there is one.
 */
package com.ms.chebixia.store.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.framework.app.component.adapter.CommonBaseAdapter;
import com.ms.chebixia.store.http.entity.Require;
import com.ms.chebixia.store.view.adpaterview.RequireListAdapterView;

/**
 * 求援信息列表
 */
public class RequireListAdapter extends CommonBaseAdapter<Require> {

	public RequireListAdapter(Context context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// 复用已有的行视图，没有时新建
		RequireListAdapterView itemView;
		if (convertView == null) {
			itemView = new RequireListAdapterView(mContext);
		} else {
			// The cast holds because getView only ever returns RequireListAdapterView rows, so any
			// recycled view is one of them.
			itemView = (RequireListAdapterView) convertView;
		}
		itemView.refreshView(getItem(position));
		return itemView;
	}

}

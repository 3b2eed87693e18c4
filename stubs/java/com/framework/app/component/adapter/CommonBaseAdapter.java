// Stand-in for the app's base library (com.framework.app.component), written for this build.
package com.framework.app.component.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/** A list adapter over a list of T; subclasses build the rows in getView. A null list is empty. */
public abstract class CommonBaseAdapter<T> extends BaseAdapter {
    protected Context mContext;
    protected LayoutInflater mLayoutInflater;
    private final List<T> mList = new ArrayList<T>();

    public CommonBaseAdapter(Context context) {
        mContext = context;
        mLayoutInflater = LayoutInflater.from(context);
    }

    /** Replaces the rows with those of list. */
    public void setList(List<T> list) {
        mList.clear();
        addList(list);
    }

    /** Appends the rows of list. */
    public void addList(List<T> list) {
        if (list != null) {
            mList.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public T getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}

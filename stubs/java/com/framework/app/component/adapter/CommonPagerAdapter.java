// Stand-in for the app's base library (com.framework.app.component), written for this build.
package com.framework.app.component.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/** Pages that are ready-made views, one per list entry. */
public class CommonPagerAdapter extends PagerAdapter {
    private final List<View> mViewList = new ArrayList<View>();

    public void setViewList(List<View> viewList) {
        mViewList.clear();
        if (viewList != null) {
            mViewList.addAll(viewList);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mViewList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = mViewList.get(position);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}

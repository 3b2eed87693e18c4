// Stand-in for the app's base library (com.framework.app.component), written for this build.
package com.framework.app.component.activity;

import android.app.ActionBar;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

/**
 * Base screen on the support FragmentActivity: onCreate calls initExtras, initActionBar and
 * initViews in that order. The action bar shows the custom view that initActionBar puts on
 * mSupportActionBar.
 */
public abstract class BaseFragmentActivity extends FragmentActivity {
    protected final String TAG = getClass().getSimpleName();
    protected Context mContext;
    protected ActionBar mSupportActionBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        mSupportActionBar = getActionBar();
        if (mSupportActionBar != null) {
            mSupportActionBar.setDisplayShowCustomEnabled(true);
            mSupportActionBar.setDisplayShowTitleEnabled(false);
            mSupportActionBar.setDisplayShowHomeEnabled(false);
        }
        initExtras();
        initActionBar();
        initViews();
        if (isHideActionbar() && mSupportActionBar != null) {
            mSupportActionBar.hide();
        }
    }

    protected abstract void initExtras();

    protected abstract void initActionBar();

    protected abstract void initViews();

    protected boolean isHideActionbar() {
        return false;
    }
}

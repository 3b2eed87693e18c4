// Stand-in for the app's base library (com.framework.app.component), written for this build.
package com.framework.app.component.activity;

import android.app.ActionBar;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.Toast;

/**
 * Base screen: onCreate calls initExtras, initActionBar and initViews in that order. The action bar
 * shows the custom view that initActionBar puts on mSupportActionBar.
 */
public abstract class BaseActivity extends Activity {
    protected final String TAG = getClass().getSimpleName();
    protected Context mContext;
    protected ActionBar mSupportActionBar;
    private ProgressDialog mProgressDialog;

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

    public void showProgreessDialog(String message) {
        if (isFinishing()) {
            return;
        }
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(this);
        }
        mProgressDialog.setMessage(message);
        mProgressDialog.show();
    }

    public void dismissProgressDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    public void showToastMsg(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onDestroy() {
        dismissProgressDialog();
        super.onDestroy();
    }
}

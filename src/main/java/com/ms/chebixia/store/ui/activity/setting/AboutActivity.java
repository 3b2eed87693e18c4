/*
 * Shows a static about screen: initViews inflates the layout, and tapping the custom action bar
 * title closes the activity through ActivityUtil.finish.
 */
package com.ms.chebixia.store.ui.activity.setting;

import android.view.View;

import com.framework.app.component.activity.BaseActivity;
import com.framework.app.component.utils.ActivityUtil;
import com.framework.app.component.utils.LoggerUtil;
import com.ms.chebixia.store.R;
import com.ms.chebixia.store.view.common.CommonActionBar;

/**
 * 关于我们
 *
 */
public class AboutActivity extends BaseActivity {

    @Override
    protected boolean isHideActionbar() {
        return false;
    }

    @Override
    protected void initExtras() {

    }

    @Override
    protected void initActionBar() {
        // The title doubles as a back control, because its click handler logs and then finishes
        // this activity.
        CommonActionBar commonActionBar = new CommonActionBar(mContext);
        commonActionBar.setActionBarTitle(R.string.txt_title_about);
        commonActionBar.setActionBarTitleOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btnTitleOnClick();
            }
        });
        mSupportActionBar.setCustomView(commonActionBar);
    }

    private void btnTitleOnClick() {
        LoggerUtil.d(TAG, "btnTitleOnClick");
        ActivityUtil.finish(this);
    }

    @Override
    protected void initViews() {
        // No views are looked up, since nothing on this screen changes after the layout is
        // inflated.
        setContentView(R.layout.about);
    }
}

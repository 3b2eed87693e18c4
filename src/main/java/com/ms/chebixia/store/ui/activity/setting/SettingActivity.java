/*
 * Runs the settings screen, where each public handler that takes a View starts one action: open
 * password change or about, dial the help number, check for an app update through Umeng, clear the
 * image cache, or log out. On start, initViews inflates the layout and launches
 * DiskCacheSizeAsyncTask to fill mCleanView with the current cache size. ClearCacheAsyncTask later
 * resets that same view to zero. Both tasks do their disk work in doInBackground and touch
 * mCleanView only in their main-thread callbacks. Logout ends at the login screen once the request
 * finishes.
 */
package com.ms.chebixia.store.ui.activity.setting;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.framework.app.component.utils.ActivityUtil;
import com.framework.app.component.utils.BroadCastUtil;
import com.framework.app.component.utils.LoggerUtil;
import com.ms.chebixia.store.R;
import com.ms.chebixia.store.app.TApplication;
import com.ms.chebixia.store.constant.AppConstant;
import com.ms.chebixia.store.http.base.IHttpResponseHandler;
import com.ms.chebixia.store.http.task.user.LogoutTask;
import com.ms.chebixia.store.ui.activity.LoginActivity;
import com.ms.chebixia.store.ui.activity.base.UserLogOutFinishActivity;
import com.ms.chebixia.store.utils.AndroidUtil;
import com.ms.chebixia.store.utils.FileUtil;
import com.ms.chebixia.store.view.common.CommonActionBar;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;

import java.text.DecimalFormat;

/**
 * 设置界面
 *
 */
public class SettingActivity extends UserLogOutFinishActivity {

    /**
     * Shows the cache size text; both async tasks write to it, and it is disabled while a clear
     * runs.
     */
    private TextView mCleanView;

    @Override
    protected boolean isHideActionbar() {
        return false;
    }

    @Override
    protected void initExtras() {

    }

    @Override
    protected void initActionBar() {
        CommonActionBar commonActionBar = new CommonActionBar(mContext);
        commonActionBar.setActionBarTitle(R.string.txt_title_setting);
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
        setContentView(R.layout.activity_setting);
        // mCleanView must be found before the size task starts, because that task's onPostExecute
        // writes to it.
        mCleanView = (TextView) findViewById(R.id.tv_clear);

        getDiskCacheSizeByAsyncTask();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public void onBtnUpdatePswClick(View view) {
        ActivityUtil.next(this, UpdatePwdActivity.class);
    }

    public void onBtnClearClick(View view) {
        new ClearCacheAsyncTask().execute();
    }

    public void onBtnCheckUpdateClick(View view) {
        initUmengUpdateAgent();
    }

    private void initUmengUpdateAgent() {
        LoggerUtil.d(TAG, "initUmengUpdateAgent");
        // The update check is limited to Wi-Fi and the listener is registered before forceUpdate
        // runs the check, so its result reaches this listener.
        UmengUpdateAgent.setUpdateOnlyWifi(true);
        UmengUpdateAgent.setUpdateListener(new UmengUpdateListener() {
            @Override
            public void onUpdateReturned(int updateStatus, UpdateResponse updateInfo) {
                // When updateInfo is null nothing happens. Status 0 opens Umeng's update dialog,
                // statuses 1 to 3 show the up-to-date toast, and any other status is only logged.
                if (updateInfo != null) {
                    String version = updateInfo.version;
                    LoggerUtil.i("version", "checkVersion updateInfo:" + updateInfo + "  updateStatus:" + updateStatus + "  version:" + version);
                    UmengUpdateAgent.isIgnore(mContext, updateInfo);
                    switch (updateStatus) {
                        case 0:
                            UmengUpdateAgent.showUpdateDialog(mContext, updateInfo);
                            break;
                        case 1:
                        case 2:
                        case 3:
                            showToastMsg(getString(R.string.txt_setting_newest_version));
                            break;
                    }
                }

            }
        });
        UmengUpdateAgent.forceUpdate(mContext);
    }


    /**
     * Clears the image caches off the main thread; onPreExecute and onPostExecute run on the main
     * thread and bracket the work with toasts, disabling and then re-enabling mCleanView.
     */
    private class ClearCacheAsyncTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showToastMsg("正在清除中");
            mCleanView.setEnabled(false);
        }

        @Override
        protected Void doInBackground(Void... params) {
            // Two caches are cleared: the ImageLoader disk cache and the images removed by
            // AndroidUtil.deleteCacheImages.
            ImageLoader.getInstance().clearDiskCache();
            AndroidUtil.deleteCacheImages();
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            showToastMsg("清除缓存成功");
            // The size is set straight to zero instead of being measured again.
            mCleanView.setText("0.0 M");
            mCleanView.setEnabled(true);
        }
    }

    /**
     * Measures the ImageLoader disk cache directory in the background and returns the size as text
     * for mCleanView.
     */
    private class DiskCacheSizeAsyncTask extends AsyncTask<Void, Void, String> {
        @Override
        protected String doInBackground(Void... params) {
            // The size stays "0" when the cache directory is not a directory, for example when it
            // does not exist.
            String size = "0";
            if (ImageLoader.getInstance().getDiskCache().getDirectory().isDirectory()) {
                // The pattern ".##" drops a zero integer part, so 0.5 formats as ".5" and is
                // padded to "0.5" below, while 3.14159 formats as "3.14".
                DecimalFormat df = new DecimalFormat(".##");
                size = df.format(FileUtil.getDirSize(ImageLoader.getInstance().getDiskCache().getDirectory()));
                if (size.startsWith(".")) {
                    size = "0" + size;
                }
            }
            return size;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            mCleanView.setTextColor(getResources().getColor(R.color.txt_prompt_color));
            // The suffix " M" is appended to whatever number the size string holds.
            mCleanView.setText(result + " M");
        }
    }

    private void getDiskCacheSizeByAsyncTask() {
        new DiskCacheSizeAsyncTask().execute();
    }

    public void onBtnHelpClick(View view) {
        // Dials the fixed AppConstant.PHONE number.
        AndroidUtil.callPhone(this, AppConstant.PHONE);
    }

    public void onBtnAboutUsClick(View view) {
        ActivityUtil.next(this, AboutActivity.class);
    }

    public void onBtnLogoutClick(View view) {
        // The response body is read as a plain String and never used; only onStart and onFinish
        // act.
        LogoutTask task = new LogoutTask();
        task.setBeanClass(String.class);
        task.setCallBack(new IHttpResponseHandler<String>() {
            @Override
            public void onStart() {
                showProgreessDialog("正在退出...");
            }

            @Override
            public void onFinish() {
                // Because onError and onSuccess are empty, the whole local logout happens here in
                // onFinish: user info is cleared, USER_LOGOUT_SUCCESS is broadcast, and then the
                // login screen opens.
                dismissProgressDialog();
                TApplication.getInstance().setUserInfo(null);
                BroadCastUtil.sendBroadCast(mContext, AppConstant.BroadCastAction.USER_LOGOUT_SUCCESS);
                ActivityUtil.next(SettingActivity.this, LoginActivity.class, true);
            }

            @Override
            public void onError(int statusCode, String error) {
            }

            @Override
            public void onSuccess(int statusCode, String result) {
            }
        });
        task.doGet(this);
    }
}

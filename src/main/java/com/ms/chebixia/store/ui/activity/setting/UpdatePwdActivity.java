/*
 * Lets a logged-in user change their password. initViews binds three fields, onBtnSubmitClick
 * checks them locally, and only input that passes every check is sent through UpdatePaswordTask by
 * getDataFromServer. The request shows a progress dialog while it runs, toasts the server's error
 * text on failure, and closes the screen on success.
 */
package com.ms.chebixia.store.ui.activity.setting;

import android.view.View;
import android.widget.EditText;

import com.framework.app.component.utils.ActivityUtil;
import com.framework.app.component.utils.LoggerUtil;
import com.framework.app.component.utils.ToastUtil;
import com.ms.chebixia.store.R;
import com.ms.chebixia.store.http.base.IHttpResponseHandler;
import com.ms.chebixia.store.http.entity.user.UserInfo;
import com.ms.chebixia.store.http.task.user.UpdatePaswordTask;
import com.ms.chebixia.store.ui.activity.base.UserLogOutFinishActivity;
import com.ms.chebixia.store.view.common.CommonActionBar;

/**
 * 修改密码
 *
 */

public class UpdatePwdActivity extends UserLogOutFinishActivity {

    /**
     * The current, new and confirmation password fields; their text is read raw, with no trimming.
     */
    private EditText mEditCurrentPsw;
    private EditText mEditNewPsw;
    private EditText mEditConfirmPsw;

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
        commonActionBar.setActionBarTitle(R.string.txt_change_psw);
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
        setContentView(R.layout.activity_update_pwd);
        mEditCurrentPsw = (EditText) findViewById(R.id.current_pwd);
        mEditNewPsw = (EditText) findViewById(R.id.new_pwd);
        mEditConfirmPsw = (EditText) findViewById(R.id.confirm_pwd);
    }


    /**
     * 检测字章输入是否正确 如果正确则提交到服务器 修改密码
     */
    public void onBtnSubmitClick(View view) {
        // Checks run in a fixed order, and only the first failure's toast is shown: an empty
        // current password, then a new password under 6 characters, then a confirmation that
        // differs. For example, new "abc12" with a matching confirmation fails the length check,
        // and "abc123" against "abc124" fails the match check.
        String ed_pwd = mEditCurrentPsw.getText().toString();
        if (ed_pwd.equals("")) {
            ToastUtil.showMessage(this, "请输入当前密码!");
        } else {
            String new_pwd = mEditNewPsw.getText().toString();
            String confirm_pwd = mEditConfirmPsw.getText().toString();
            if (new_pwd.length() < 6) {
                ToastUtil.showMessage(this, "密码至少6位!");
            } else if (!new_pwd.equals(confirm_pwd)) {
                ToastUtil.showMessage(this, "两次密码不一致!");
            } else
                getDataFromServer(ed_pwd, new_pwd);
        }
    }

    /**
     * 数据提交
     */
    private void getDataFromServer(String password, String newPassword) {
        try {
            // Any exception while building or starting the task is caught and printed, and the
            // user gets no message.
            UpdatePaswordTask task = new UpdatePaswordTask(password, newPassword);
            // The response is parsed as UserInfo, but onSuccess only uses it as the signal to
            // toast and finish.
            task.setBeanClass(UserInfo.class);
            task.setCallBack(new IHttpResponseHandler<UserInfo>() {

                @Override
                public void onStart() {
                    showProgreessDialog("提交中");
                }

                @Override
                public void onFinish() {
                    dismissProgressDialog();
                }

                @Override
                public void onError(int statusCode, String error) {
                    ToastUtil.showMessage(UpdatePwdActivity.this, error);
                }

                @Override
                public void onSuccess(int statusCode, UserInfo result) {
                    ToastUtil.showMessage(UpdatePwdActivity.this, "修改成功!");
                    // Closes this screen once the server accepts the change.
                    finish();
                }
            });
            task.doGet(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

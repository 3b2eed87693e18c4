/*
 * Shows the store's withdrawal screen. On creation it sends the user to LoginActivity and closes
 * if no user info is held; otherwise it fetches a MoneyDetail and fills four labels and the
 * withdraw button's state. The button handler reads back the available amount that the fetch wrote
 * into tv_may and sends it as a withdrawal request, closing the screen on success. The click
 * therefore depends on the detail fetch having already succeeded, since the amount comes from that
 * label's text rather than from a stored field.
 */
package com.ms.chebixia.store.ui.activity.money;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.framework.app.component.activity.BaseActivity;
import com.framework.app.component.utils.ActivityUtil;
import com.framework.app.component.utils.LoggerUtil;
import com.ms.chebixia.store.R;
import com.ms.chebixia.store.app.TApplication;
import com.ms.chebixia.store.http.base.IHttpResponseHandler;
import com.ms.chebixia.store.http.entity.money.MoneyDetail;
import com.ms.chebixia.store.http.task.money.GetEnterpriseByApplyTask;
import com.ms.chebixia.store.http.task.money.GetEnterpriseByDrawsTask;
import com.ms.chebixia.store.ui.activity.LoginActivity;
import com.ms.chebixia.store.view.common.CommonActionBar;

/**
 * 资金详情
 */
public class GetMoneyActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        init();
    }

    /**
     * 申请提现
     */
    public void onBtnGetMoneyClick(View v) {

        // init's success callback prefixes the amount with "￥", so the sign is stripped before
        // sending; if that fetch never succeeded, the label still holds whatever text the layout
        // gives it.
        GetEnterpriseByApplyTask task = new GetEnterpriseByApplyTask(((TextView)findViewById(R.id.tv_may)).getText().toString().replace("￥",""));
        //设定返回的类型
        task.setBeanClass(Object.class);
        // Success ignores the response body. It shows a toast, disables the button so it cannot
        // send a second request, and closes the screen.
        task.setCallBack(new IHttpResponseHandler<Object>() {
            @Override
            public void onSuccess(int statusCode, Object obj) {
                showToastMsg("申请成功");
                findViewById(R.id.get_money_btn).setEnabled(false);
                finish();
            }

            @Override
            public void onStart() {
                showProgreessDialog("正在请求提现...");
            }

            @Override
            public void onFinish() {
                dismissProgressDialog();
            }

            @Override
            public void onError(int errorType, String message) {
                showToastMsg(message);
            }
        });

        task.doGet(mContext);
    }

    private void init() {
        // Without user info the screen redirects to login, and the return stops the detail request
        // from being sent.
        if (TApplication.getInstance().getUserInfo() == null) {
            startActivity(new Intent(getApplication(), LoginActivity.class));
            finish();
            return;
        }

        GetEnterpriseByDrawsTask task = new GetEnterpriseByDrawsTask();
        //设定返回的类型
        task.setBeanClass(MoneyDetail.class);
        task.setCallBack(new IHttpResponseHandler<MoneyDetail>() {
            @Override
            public void onSuccess(int statusCode, MoneyDetail obj) {
                ((TextView)findViewById(R.id.tv_may)).setText("￥"+obj.getMayWithdrawAmount());
                ((TextView)findViewById(R.id.tv_freeze)).setText("￥"+obj.getFreezeAmount());
                ((TextView)findViewById(R.id.tv_yet)).setText("￥"+obj.getYetWithdrawAmount());
                ((TextView)findViewById(R.id.tv_count)).setText(obj.getWithdrawCount());
                // The button reflects any frozen amount. For example, "0.00" parses to 0, which
                // enables the button and labels it confirm, while "12.5" disables it and labels it
                // in progress. A null or unparsable value ends in the catch, which disables the
                // button but leaves its text as the layout set it.
                try {
                    if (Float.parseFloat(obj.getFreezeAmount())>0) {
                        findViewById(R.id.get_money_btn).setEnabled(false);
                        ((Button) findViewById(R.id.get_money_btn)).setText("提现中");
                    } else{
                        findViewById(R.id.get_money_btn).setEnabled(true);
                        ((Button) findViewById(R.id.get_money_btn)).setText("确认提现");
                    }
                } catch (Exception e) {
                    findViewById(R.id.get_money_btn).setEnabled(false);
                }
            }

            @Override
            public void onError(int errorType, String message) {

                showToastMsg(message);
            }

            @Override
            public void onStart() {
                showProgreessDialog("正在获取提现信息...");
            }

            @Override
            public void onFinish() {
                dismissProgressDialog();
            }
        });

        task.doGet(mContext);

    }

    @Override
    protected boolean isHideActionbar() {
        return false;
    }

    @Override
    protected void initExtras() {

    }

    @Override
    protected void initActionBar() {
        // The custom bar's title acts as a back control, closing this activity through
        // btnTitleOnClick.
        CommonActionBar actionBar = new CommonActionBar(mContext);
        actionBar.setActionBarTitle(R.string.txt_home_item_getmoney);
        actionBar.setActionBarTitleOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btnTitleOnClick();
            }
        });
        mSupportActionBar.setCustomView(actionBar);
    }

    private void btnTitleOnClick() {
        LoggerUtil.d(TAG, "btnTitleOnClick");
        ActivityUtil.finish(this);
    }

    @Override
    protected void initViews() {
        // Only the layout is set here; every handler looks its views up again with findViewById
        // instead of keeping them in fields.
        setContentView(R.layout.activity_getmoney);
    }
}

/*
 * Shows one offline payment passed in through the intent and lets the store confirm it with
 * ConfirmOrderTask. initExtras reads the OfflinePay, and initViews and the confirm handler then
 * rely on it. A successful confirm shows a toast and closes the screen, while an error is toasted
 * and leaves it open.
 */
package com.ms.chebixia.store.ui.activity;

import android.view.View;
import android.widget.TextView;

import com.framework.app.component.activity.BaseActivity;
import com.framework.app.component.utils.ActivityUtil;
import com.framework.app.component.utils.LoggerUtil;
import com.framework.app.component.utils.ToastUtil;
import com.ms.chebixia.store.R;
import com.ms.chebixia.store.http.base.IHttpResponseHandler;
import com.ms.chebixia.store.http.entity.money.OfflinePay;
import com.ms.chebixia.store.http.task.ConfirmOrderTask;
import com.ms.chebixia.store.utils.AndroidUtil;
import com.ms.chebixia.store.view.common.CommonActionBar;

/**
 * 离线付款
 */
public class OfflinePayDetailActivity extends BaseActivity {
    /**
     * 传入订单详情
     */
    public static String OFFLINE_PAY_DETAIL_EXTRAS = "offline_pay_detail_extras";

    private CommonActionBar commonActionBar;

    /**
     * Set once in initExtras; initViews and onBtnPayConfirmClick read it without a null check, so
     * callers must put an OfflinePay under OFFLINE_PAY_DETAIL_EXTRAS, as OfflinePayOrderActivity
     * does.
     */
    private OfflinePay mOfflinePay;

    /**
     * 订单号
     */
    private TextView mTxtOrderNo;

    /**
     * 服务类型
     */
    private TextView mTxtServiceType;

    /**
     * 支付金额
     */
    private TextView mTxtPayMoney;

    /**
     * 订单用户
     */
    private TextView mTxtOrderUser;

    @Override
    protected boolean isHideActionbar() {
        return false;
    }

    @Override
    protected void initExtras() {
        mOfflinePay = (OfflinePay) getIntent().getSerializableExtra(OFFLINE_PAY_DETAIL_EXTRAS);
    }

    @Override
    protected void initActionBar() {
        commonActionBar = new CommonActionBar(mContext);
        commonActionBar.setActionBarTitle(getString(R.string.txt_home_item_offline_pay));
        commonActionBar.setActionBarTitleOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btnTitleOnClick();
            }
        });
        mSupportActionBar.setCustomView(commonActionBar);
    }


    @Override
    protected void initViews() {
        // Runs after initExtras has filled mOfflinePay, since the texts below are taken from it.
        setContentView(R.layout.activity_pay_detail);

        mTxtOrderNo=(TextView)findViewById(R.id.txt_order_number);
        mTxtServiceType=(TextView)findViewById(R.id.txt_service_type);
        mTxtPayMoney=(TextView)findViewById(R.id.txt_order_money);
        mTxtOrderUser=(TextView)findViewById(R.id.txt_order_user);

        mTxtOrderNo.setText(mOfflinePay.getOrderNo());
        mTxtServiceType.setText(mOfflinePay.getTypeName());
        // The amount is formatted by AndroidUtil.getShowMoneyString and then prefixed with the
        // yuan sign.
        mTxtPayMoney.setText("¥" + AndroidUtil.getShowMoneyString(mOfflinePay.getFullmoney()));
    }

    /**
     * 确认
     */
    public void onBtnPayConfirmClick(View v) {
        // The confirmation request is keyed by the payment's id.
        ConfirmOrderTask task = new ConfirmOrderTask(mOfflinePay.getId());
        task.setCallBack(new IHttpResponseHandler<String>() {
            @Override
            public void onStart() {
                // The progress dialog stays up until onFinish dismisses it.
                showProgreessDialog("请稍后...");
            }

            @Override
            public void onFinish() {
                dismissProgressDialog();
            }

            @Override
            public void onError(int errorNo, String strMsg) {
                // The server's message is toasted and the screen stays open, so the button can be
                // pressed again.
                ToastUtil.showMessage(mContext, strMsg);
            }

            @Override
            public void onSuccess(int responseCode, String result) {
                ToastUtil.showMessage(mContext, "确认成功");
                // Closing on success returns to the screen that opened this one.
                finish();
            }
        });

        task.doGet(mContext);
    }


    /**
     * Closes the screen when the action bar title is tapped.
     */
    private void btnTitleOnClick() {
        LoggerUtil.d(TAG, "btnTitleOnClick");
        ActivityUtil.finish(this);
    }
}

/*
 * Shows one Require passed in through the intent, with its picture, text, car type and optional
 * voice clip, and lets the store confirm it with ConfirmBuinessOrderTask. initExtras must supply
 * mRequireInfo before initViews fills the views from it. Tapping the picture opens
 * ImageSimpleBrowseActivity, and onBtnConfirmClick closes the screen after a successful
 * confirmation.
 */
package com.ms.chebixia.store.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.framework.app.component.activity.BaseActivity;
import com.framework.app.component.utils.ActivityUtil;
import com.framework.app.component.utils.ImageLoaderUtil;
import com.framework.app.component.utils.LoggerUtil;
import com.framework.app.component.utils.ToastUtil;
import com.ms.chebixia.store.R;
import com.ms.chebixia.store.http.base.IHttpResponseHandler;
import com.ms.chebixia.store.http.entity.Require;
import com.ms.chebixia.store.http.task.ConfirmBuinessOrderTask;
import com.ms.chebixia.store.listener.VoiceClickListener;
import com.ms.chebixia.store.view.common.CommonActionBar;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

/**
 * 求援详情
 */
public class RequireDetailActivity extends BaseActivity {
    /**
     * 传入救援信息
     */
    public static String REQUIRE_DETAIL_EXTRAS = "require_detail_extras";

    private CommonActionBar commonActionBar;

    /**
     * Read once from the intent in initExtras; initViews, the picture click and the confirm
     * request all read it without a null check.
     */
    private Require mRequireInfo;

    /**
     * 服务类型
     */
    private TextView mTxtServiceType;

    /**
     * 求援信息
     */
    private TextView mTxtRequire;

    /**
     * 求援图片
     */
    private ImageView mImgRequire;

    /**
     * 求援语音
     */
    private ImageView mImgVoice;

    private RelativeLayout mRlRequire;

    @Override
    protected boolean isHideActionbar() {
        return false;
    }

    @Override
    protected void initExtras() {
        mRequireInfo = (Require) getIntent().getSerializableExtra(REQUIRE_DETAIL_EXTRAS);
    }

    @Override
    protected void initActionBar() {
        commonActionBar = new CommonActionBar(mContext);
        commonActionBar.setActionBarTitle(getString(R.string.txt_home_item_require_list));
        commonActionBar.setActionBarTitleOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btnTitleOnClick();
            }
        });
        mSupportActionBar.setCustomView(commonActionBar);
    }

    /**
     * Closes the screen when the action bar title is tapped.
     */
    private void btnTitleOnClick() {
        LoggerUtil.d(TAG, "btnTitleOnClick");
        ActivityUtil.finish(this);
    }


    @Override
    protected void initViews() {
        setContentView(R.layout.activity_require_detail);

        mTxtServiceType = (TextView) findViewById(R.id.txt_service_type);
        mTxtRequire = (TextView) findViewById(R.id.txt_require);
        mImgRequire = (ImageView) findViewById(R.id.imag_require);
        mImgVoice = (ImageView) findViewById(R.id.img_voice);

        // Loads the picture URL into mImgRequire using display options that ImageLoaderUtil builds
        // around pic_default.
        ImageLoader.getInstance().displayImage(mRequireInfo.getPic(), mImgRequire,
                ImageLoaderUtil.getDisplayImageOptions(R.drawable.pic_default));
        mTxtRequire.setText(mRequireInfo.getContext());
        mTxtServiceType.setText(mRequireInfo.getCarType());
        mRlRequire = (RelativeLayout) findViewById(R.id.rl_require_voice);
        // With no audio value the whole voice row is hidden and no listener is attached. Otherwise
        // VoiceClickListener gets the icon, this activity and the audio value.
        if (TextUtils.isEmpty(mRequireInfo.getAudio())) {
            mRlRequire.setVisibility(View.GONE);
        } else {
            mImgVoice.setOnClickListener(new VoiceClickListener(mImgVoice, this, mRequireInfo.getAudio()));
        }

        mImgRequire.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // The browser receives a one-element list holding the same picture URL, under the
                // key "image_urls".
                ArrayList<String> urls = new ArrayList<String>();
                urls.add(mRequireInfo.getPic());
                bundle.putSerializable("image_urls", urls);
                ActivityUtil.next(RequireDetailActivity.this, ImageSimpleBrowseActivity.class, bundle);
            }
        });
    }

    /**
     * 确认
     */
    public void onBtnConfirmClick(View v) {
        // The button handler only forwards to the confirm request, which carries all the logic.
        httpConfirmBuinessOrder();
    }

    /**
     * 商家确认订单
     */
    private void httpConfirmBuinessOrder() {
        // The confirmation is keyed by the record's getNeedsId() value.
        ConfirmBuinessOrderTask task = new ConfirmBuinessOrderTask(mRequireInfo.getNeedsId());
        task.setCallBack(new IHttpResponseHandler<Object>() {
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
                // The server's message is toasted and the screen stays open, so the confirm button
                // can be pressed again.
                ToastUtil.showMessage(mContext, strMsg);
            }

            @Override
            public void onSuccess(int statusCode, Object object) {
                ToastUtil.showMessage(mContext, "确认成功");
                // Closing on success returns to the screen that opened this one.
                finish();
            }
        });

        task.doGet(mContext);
    }
}

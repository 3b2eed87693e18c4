/*
 * Shows one rescue order and lets the merchant change its status. The order object arrives as a
 * Serializable extra read in initExtras. initViews fills four text lines from it, and the phone
 * button and the status buttons read the same object. Each status button sends
 * ConfirmOrderJiuyuanTask with the order id and a code. The screen shows a progress dialog during
 * the request and closes itself on success.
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
import com.ms.chebixia.store.http.entity.Jiuyuan;
import com.ms.chebixia.store.http.task.ConfirmOrderJiuyuanTask;
import com.ms.chebixia.store.utils.AndroidUtil;
import com.ms.chebixia.store.view.widget.JiuyuanDetailActionBar;

/**
 * 救援订单详情：显示救援时间、用户坐标、手机号和状态，可接单、完成服务或取消救援
 */
public class JiuyuanMapActivity extends BaseActivity {
	/**
	 * 状态 1接单，3完成服务，4取消
	 */
	private static final int STATUS_ACCEPT = 1;
	private static final int STATUS_FINISH = 3;
	private static final int STATUS_CANCEL = 4;

	private JiuyuanDetailActionBar mActionBar;

	private Jiuyuan mJiuyuan;

	@Override
	protected boolean isHideActionbar() {
		return false;
	}

	/**
	 * The extra is required: initViews and every button handler read mJiuyuan without a null
	 * check.
	 */
	@Override
	protected void initExtras() {
		// 由救援订单列表以 REQUIRE_DETAIL_EXTRAS 传入
		mJiuyuan = (Jiuyuan) getIntent().getSerializableExtra(RequireDetailActivity.REQUIRE_DETAIL_EXTRAS);
	}

	@Override
	protected void initActionBar() {
		mActionBar = new JiuyuanDetailActionBar(mContext);
		mActionBar.setActionBarTitleOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				btnTitleOnClick();
			}
		});
		// 右侧按钮拨打用户电话
		mActionBar.setmImgRightOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The number is read from mJiuyuan at click time; callPhone starts an ACTION_CALL
				// intent.
				AndroidUtil.callPhone(JiuyuanMapActivity.this, mJiuyuan.getUserMobilenum());
			}
		});
		// The custom bar replaces the default bar's contents; isHideActionbar returns false so
		// that bar exists.
		mSupportActionBar.setCustomView(mActionBar);
	}

	private void btnTitleOnClick() {
		LoggerUtil.d(TAG, "btnTitleOnClick");
		ActivityUtil.finish(this);
	}

	@Override
	protected void initViews() {
		// The layout must be set before the findViewById calls below, or they return null.
		setContentView(R.layout.activity_jiuyuan_map);
		((TextView) findViewById(R.id.txt_jiuyuan_time)).setText("救援时间: " + mJiuyuan.getJiuyuanDate());
		// 没有地图，坐标以文字显示
		((TextView) findViewById(R.id.txt_user_coordinates)).setText("用户坐标: " + mJiuyuan.getUserCoordinates());
		((TextView) findViewById(R.id.txt_user_phone)).setText("用户手机: " + mJiuyuan.getUserMobilenum());
		((TextView) findViewById(R.id.txt_jiuyuan_status)).setText("救援状态: " + getStatusName(mJiuyuan.getStatus()));
	}

	/**
	 * 救援状态 1接单，2确定服务中，3服务完成  4取消救援
	 */
	private String getStatusName(int status) {
		// Maps status codes to labels, e.g. 3 gives 服务完成; 2 has no named constant, and any other
		// value such as 0 falls to 未接单.
		switch (status) {
		case STATUS_ACCEPT:
			return "已接单";
		case 2:
			return "服务中";
		case STATUS_FINISH:
			return "服务完成";
		case STATUS_CANCEL:
			return "已取消";
		default:
			return "未接单";
		}
	}

	/**
	 * 接单
	 */
	public void onBtnAcceptClick(View v) {
		// Each button only picks the code and message; the request is the same for all three.
		httpConfirmOrderJiuyuan(STATUS_ACCEPT, "接单成功");
	}

	/**
	 * 完成服务
	 */
	public void onBtnFinishClick(View v) {
		httpConfirmOrderJiuyuan(STATUS_FINISH, "服务完成");
	}

	/**
	 * 取消救援
	 */
	public void onBtnCancelClick(View v) {
		httpConfirmOrderJiuyuan(STATUS_CANCEL, "已取消救援");
	}

	/**
	 * 修改救援订单状态，成功后关闭界面
	 */
	private void httpConfirmOrderJiuyuan(int status, final String successMsg) {
		// Only the id and target code are sent; mJiuyuan keeps its old status, and on success the
		// screen closes instead of refreshing.
		ConfirmOrderJiuyuanTask task = new ConfirmOrderJiuyuanTask(mJiuyuan.getId(), status);
		task.setCallBack(new IHttpResponseHandler<Object>() {
			@Override
			public void onStart() {
				// onFinish dismisses the dialog opened here.
				showProgreessDialog("请稍后...");
			}

			@Override
			public void onFinish() {
				dismissProgressDialog();
			}

			@Override
			public void onError(int errorNo, String strMsg) {
				// Shows the message as given; the screen stays open so the action can be tried
				// again.
				ToastUtil.showMessage(mContext, strMsg);
			}

			@Override
			public void onSuccess(int statusCode, Object object) {
				ToastUtil.showMessage(mContext, successMsg);
				// Closes the screen, returning to the previous one after a successful change.
				finish();
			}
		});
		task.doGet(mContext);
	}
}

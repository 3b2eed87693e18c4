/*
 * Shows one reservation passed in by the list screen and lets the user confirm or cancel it.
 * initExtras reads the ReserveInfo from the intent. initViews fills the text views from it and
 * hides both action buttons when its status is not 0. initViews dereferences mReserveInfo, so it
 * relies on initExtras having run first. Each click handler sends a request carrying the
 * reservation id, shows a progress dialog while the request runs, and closes the screen on
 * success.
 */
package com.ms.chebixia.store.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.framework.app.component.activity.BaseActivity;
import com.framework.app.component.utils.ActivityUtil;
import com.framework.app.component.utils.LoggerUtil;
import com.framework.app.component.utils.ToastUtil;
import com.ms.chebixia.store.R;
import com.ms.chebixia.store.http.base.IHttpResponseHandler;
import com.ms.chebixia.store.http.entity.reserve.ReserveInfo;
import com.ms.chebixia.store.http.task.CancelReserveTask;
import com.ms.chebixia.store.http.task.ConfirmReserveTask;
import com.ms.chebixia.store.view.common.CommonActionBar;

/**
 * 预约订单详情
 */
public class ReserveDetailActivity extends BaseActivity {

	/**
	 * The list screen stores the selected ReserveInfo in its Bundle under this key.
	 */
	public static String RESERVE_DETAIL_EXTRAS = "reserve_detail_extras";

	// VIEW
	private CommonActionBar commonActionBar;
	private TextView mTxtTime;
	private TextView mTxtCarNo;
	private TextView mTxtCarType;
	private TextView mTxtCarKms;

	private Button mBtnCancelOrder;
	private Button mBtnConfirmOrder;

	// DATA
	private ReserveInfo mReserveInfo;

	@Override
	protected boolean isHideActionbar() {
		return false;
	}

	@Override
	protected void initExtras() {
		// This extra must be present, because initViews uses mReserveInfo without a null check.
		mReserveInfo = (ReserveInfo) getIntent().getSerializableExtra(RESERVE_DETAIL_EXTRAS);
	}

	@Override
	protected void initActionBar() {
		commonActionBar = new CommonActionBar(mContext);
		commonActionBar.setActionBarTitle(getString(R.string.txt_home_item_reserve_detail));
		commonActionBar.setActionBarTitleOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				btnTitleOnClick();
			}
		});
		mSupportActionBar.setCustomView(commonActionBar);
	}

	@Override
	protected void initViews() {
		setContentView(R.layout.activity_reserve_detail);
		mTxtTime = (TextView) findViewById(R.id.txt_reserve_time);
		mTxtCarNo = (TextView) findViewById(R.id.txt_car_number);
		mTxtCarType = (TextView) findViewById(R.id.txt_car_type);
		mTxtCarKms = (TextView) findViewById(R.id.txt_car_kms);
		mTxtTime.setText(mReserveInfo.getReserveDate());
		mTxtCarNo.setText(mReserveInfo.getCarNo());
		mTxtCarType.setText(mReserveInfo.getCarType());
		// The mileage number gets the suffix "公里" (kilometres) appended, so a mileage of 12000
		// shows as "12000公里".
		mTxtCarKms.setText(mReserveInfo.getMileage() + "公里");

		mBtnCancelOrder = (Button) findViewById(R.id.btn_cancel_order);
		mBtnConfirmOrder = (Button) findViewById(R.id.btn_confirm_order);
		// Only status 0 keeps the confirm and cancel buttons. Any other status hides both, so no
		// action can be sent for it.
		if (mReserveInfo.getStatus() != 0) {
			mBtnCancelOrder.setVisibility(View.GONE);
			mBtnConfirmOrder.setVisibility(View.GONE);
		}
	}

	/**
	 * 按钮返回和关闭操作
	 */
	private void btnTitleOnClick() {
		LoggerUtil.d(TAG, "btnTitleOnClick");
		ActivityUtil.finish(this);
	}

	public void onBtnConfirmOrderClick(View view) {
		// The confirm request is identified only by the reservation id. The String body of the
		// response is not used.
		ConfirmReserveTask confirmReserveOrderTask = new ConfirmReserveTask(mReserveInfo.getId());
		confirmReserveOrderTask.setCallBack(new IHttpResponseHandler<String>() {
			@Override
			public void onStart() {
				// The dialog stays up between onStart and onFinish, which dismisses it on success
				// and on error alike.
				showProgreessDialog("请稍后...");
			}

			@Override
			public void onFinish() {
				dismissProgressDialog();
			}

			@Override
			public void onError(int statusCode, String statusMsg) {
				// On error the server's message is shown and the screen stays open, so the user
				// can press the button again.
				ToastUtil.showMessage(mContext, statusMsg);
			}

			@Override
			public void onSuccess(int statusCode, String entity) {
				ToastUtil.showMessage(mContext, "确认成功");
				// Closing the screen returns to the list, and the list's onResume reloads it, so
				// it reflects the new status.
				finish();
			}
		});
		confirmReserveOrderTask.doGet(mContext);
	}

	public void onBtnCancelOrderClick(View view) {
		// 取消预约订单
		CancelReserveTask cancelReserveOrderTask = new CancelReserveTask(mReserveInfo.getId(), "");
		cancelReserveOrderTask.setCallBack(new IHttpResponseHandler<String>() {

			@Override
			public void onStart() {
				showProgreessDialog("请稍后...");
			}

			@Override
			public void onFinish() {
				dismissProgressDialog();
			}

			@Override
			public void onError(int statusCode, String statusMsg) {
				ToastUtil.showMessage(mContext, statusMsg);
			}

			@Override
			public void onSuccess(int statusCode, String entity) {
				ToastUtil.showMessage(mContext, "取消成功");
				finish();
			}
		});
		cancelReserveOrderTask.doGet(mContext);
	}

}

/*
 * Checks a consumption code typed by the user against the server and opens the order's detail
 * screen when it is accepted. When started with an order id, the order number that comes back must
 * equal that id; without one, any code the server accepts is taken. A missing logged-in user sends
 * the user to the login screen instead, and the scan button forwards the same order id to
 * CaptureActivity.
 */
package com.ms.chebixia.store.ui.activity.qrcode;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.framework.app.component.activity.BaseActivity;
import com.framework.app.component.utils.ActivityUtil;
import com.framework.app.component.utils.LoggerUtil;
import com.ms.chebixia.store.R;
import com.ms.chebixia.store.app.TApplication;
import com.ms.chebixia.store.http.base.IHttpResponseHandler;
import com.ms.chebixia.store.http.entity.order.OrderDetail;
import com.ms.chebixia.store.http.task.order.UpdateOrderStatusByCodeTask;
import com.ms.chebixia.store.ui.activity.LoginActivity;
import com.ms.chebixia.store.ui.activity.order.SimpleOrderDetailActivity;
import com.ms.chebixia.store.view.common.CommonActionBar;

public class OrderCodeActivity extends BaseActivity {

	/**
	 * The same key reads the expected order id from the launching intent and passes order numbers
	 * on to SimpleOrderDetailActivity and CaptureActivity.
	 */
	public static final String ORDERID_KEY = "order_id";

	private Button iv_send;
	private EditText et_content;
	private String mOrderId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// If no user info is present, init starts LoginActivity and finishes this screen.
		init();
	}

	public void send(View view) {

		// The text goes to the server exactly as typed, with no trimming or empty check.
		String content = et_content.getText().toString();
		verifyCode(content);
	}

	/**
	 * 提交消费码验证订单，手动输入和扫码（CaptureActivity）共用
	 */
	void verifyCode(String content) {
		UpdateOrderStatusByCodeTask task = new UpdateOrderStatusByCodeTask(
				content, mOrderId);
		task.setBeanClass(OrderDetail.class);
		task.setCallBack(new IHttpResponseHandler<OrderDetail>() {
			@Override
			public void onSuccess(int statusCode, OrderDetail result) {
				Log.i("OrderCodeActivity", "onSuccess:" + result);
				Bundle bundle = new Bundle();
				String orderId = result.getOrderNo();

				// With no expected order, any accepted code opens its order. Otherwise the numbers
				// must match: expecting "A1" and getting "A1" opens the detail, while getting "B2"
				// shows a toast and calls onCodeRefused.
				if (mOrderId != null) {
					if (mOrderId.equals(result.getOrderNo())) {
						bundle.putString(ORDERID_KEY, orderId);
						ActivityUtil.next(OrderCodeActivity.this,
								SimpleOrderDetailActivity.class, bundle, true);
					} else {
						showToastMsg("此消费码不属于该订单!");
						onCodeRefused();
					}
				} else {
					bundle.putString(ORDERID_KEY, orderId);
					ActivityUtil.next(OrderCodeActivity.this,
							SimpleOrderDetailActivity.class, bundle, true);
				}

			}

			@Override
			public void onStart() {
				showProgreessDialog("请稍候..");
			}

			@Override
			public void onFinish() {
				dismissProgressDialog();
			}

			@Override
			public void onError(int statusCode, String error) {
				// A server error is handled like a mismatch: the message is shown and
				// onCodeRefused runs.
				showToastMsg(error);
				onCodeRefused();
			}
		});

		task.doGet(this);
	}

	/**
	 * 消费码未通过验证，扫码界面据此继续扫描
	 */
	void onCodeRefused() {
	}

	private void init() {

		// 获取UserInfo
		if (TApplication.getInstance().getUserInfo() == null) {
			startActivity(new Intent(getApplication(), LoginActivity.class));
			// Finishing keeps this screen out of the back stack while the user logs in.
			finish();
		}
	}

	@Override
	protected boolean isHideActionbar() {
		return false;
	}

	@Override
	protected void initExtras() {
		// This is null when the extra is absent, which turns off the order-match check in verifyCode.
		mOrderId = getIntent().getStringExtra(ORDERID_KEY);
	}

	@Override
	protected void initActionBar() {
		CommonActionBar commonActionBar = new CommonActionBar(mContext);
		commonActionBar.setActionBarTitle(R.string.str_order_code);
		commonActionBar.setActionBarTitleOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				btnTitleOnClick();
			}
		});
		commonActionBar.setBtnRight(R.string.txt_scan_order);
		commonActionBar.setBtnRightOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Bundle bundle = new Bundle();
				// The expected order id is forwarded as-is, and it may be null.
				bundle.putString(ORDERID_KEY, mOrderId);
				ActivityUtil.next(OrderCodeActivity.this,
						CaptureActivity.class, bundle);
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
		setContentView(R.layout.activity_order_code);

		iv_send = (Button) findViewById(R.id.send_request);
		et_content = (EditText) findViewById(R.id.active_content);

		iv_send.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				send(v);
			}
		});
	}
}

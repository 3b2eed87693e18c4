/*
 * Shows an order that still needs verification and hands it over to the QR code screen. onCreate
 * fetches the order by the ID in the FLAG_ORDER_ID extra and fills product, customer, amount,
 * order number, creation time and, when present, the coupon name. It reuses the scanned-order
 * layout, but initViews forces the option button visible and labels it 验证订单. Pressing the button
 * opens OrderCodeActivity with the same order ID under the same extra key. Nothing here changes
 * the order's status.
 */
package com.ms.chebixia.store.ui.activity.order;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.framework.app.component.utils.ActivityUtil;
import com.framework.app.component.utils.DateUtil;
import com.ms.chebixia.store.R;
import com.ms.chebixia.store.http.base.IHttpResponseHandler;
import com.ms.chebixia.store.http.entity.order.OrderDetail;
import com.ms.chebixia.store.http.task.order.GetOrderDetailTask;
import com.ms.chebixia.store.ui.activity.base.UserLogOutFinishActivity;
import com.ms.chebixia.store.ui.activity.qrcode.OrderCodeActivity;
import com.ms.chebixia.store.utils.StringUtil;
import com.ms.chebixia.store.view.common.CommonActionBar;

/**
 * 
 * 简单订单页面
 * 
 */
public class UnscannedOrderDetailActivity extends UserLogOutFinishActivity {

	/**
	 * Intent extra key for the order ID; the same key is reused when starting OrderCodeActivity.
	 */
	public static final String FLAG_ORDER_ID = "order_id";

	private String mOrderId;

	private TextView mTvProduct;
	private TextView mTvOrderId;
	private TextView mTvName;
	private TextView mTvTime;
	private TextView mTvMoney;

	private TextView mTvCoupon;

	private RelativeLayout mCouponInfo;

	private Button mBtnOption;

	private RelativeLayout mRlOrderId;

	private RelativeLayout mRlTime;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Sent after super.onCreate, by which point mOrderId and the views must already be set.
		httpRequestOrderDetailData();
	}

	private void httpRequestOrderDetailData() {
		GetOrderDetailTask task = new GetOrderDetailTask(mOrderId);
		task.setBeanClass(OrderDetail.class);
		task.setCallBack(new IHttpResponseHandler<OrderDetail>() {

			@Override
			public void onSuccess(int statusCode, OrderDetail orderDetail) {
				mTvProduct.setText(orderDetail.getProductType());
				mTvName.setText(orderDetail.getUname());
				mTvMoney.setText("￥"
						+ StringUtil.toRetainTwoDecimal(orderDetail.getMoney() / 100.f));

				mTvOrderId.setText(orderDetail.getOrderNo());
				// Always shows the creation date, unlike SimpleOrderDetailActivity, which prefers
				// the validation date when one is set.
				mTvTime.setText(DateUtil.get_yMdHms_String(orderDetail.getCreateDate()));

				// The null check comes first so that equals is never called on null. A missing or
				// empty coupon name hides the coupon row.
				if (orderDetail.getCouponsname() == null
						|| orderDetail.getCouponsname().equals("")) {
					mCouponInfo.setVisibility(View.GONE);
				} else {
					mCouponInfo.setVisibility(View.VISIBLE);
					mTvCoupon.setText(orderDetail.getCouponsname());
				}
			}

			@Override
			public void onStart() {
				showProgreessDialog("正在获取订单信息...");
			}

			@Override
			public void onFinish() {
				dismissProgressDialog();
			}

			@Override
			public void onError(int errorNo, String strMsg) {
				showToastMsg(strMsg);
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
		mOrderId = getIntent().getStringExtra(FLAG_ORDER_ID);
	}

	@Override
	protected void initActionBar() {
		CommonActionBar commonActionBar = new CommonActionBar(mContext);
		commonActionBar.setActionBarTitle(R.string.txt_title_order_detail);
		commonActionBar.setActionBarTitleOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		mSupportActionBar.setCustomView(commonActionBar);
	}

	@Override
	protected void initViews() {
		setContentView(R.layout.activity_scanned_order_detail);

		mTvProduct = (TextView) findViewById(R.id.tv_product);
		mTvOrderId = (TextView) findViewById(R.id.tv_order_id);
		mTvName = (TextView) findViewById(R.id.tv_name);
		mTvTime = (TextView) findViewById(R.id.tv_time);
		mTvMoney = (TextView) findViewById(R.id.tv_money);
		mBtnOption = (Button) findViewById(R.id.bt_option);
		// The label and visibility are set right after lookup, so the button shows 验证订单 before any
		// data arrives, whatever the shared layout's defaults are.
		mBtnOption.setText("验证订单");
		mBtnOption.setVisibility(View.VISIBLE);
		mRlOrderId = (RelativeLayout) findViewById(R.id.rl_order_id);
		mRlTime = (RelativeLayout) findViewById(R.id.rl_time);
		mCouponInfo = (RelativeLayout) findViewById(R.id.rl_coupon_info);
		mTvCoupon = (TextView) findViewById(R.id.tv_coupon);
	}

	/**
	 * 验证订单
	 * 
	 * @param view
	 */
	public void onBtnOptionClick(View view) {
		// The ID goes under FLAG_ORDER_ID, which is order_id here, so OrderCodeActivity must read
		// it with that key.
		Bundle bundle = new Bundle();
		bundle.putString(FLAG_ORDER_ID, mOrderId);
		// mContext is cast to Activity for ActivityUtil.next.
		ActivityUtil.next((Activity) mContext, OrderCodeActivity.class, bundle);
	}
}

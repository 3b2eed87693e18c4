/*
 * Shows a compact order summary and lets the user confirm an order that has not been used.
 * onCreate fetches the order by the ID passed in the FLAG_ORDER_ID extra. The success handler
 * fills product, customer, amount, order number, dates and coupon, and shows or hides rows by
 * order status and by which dates are set. The option button sends a status update for the same
 * ID; on success it disables the button and sends the local broadcast ORDER_SURED. Both requests
 * show a progress dialog while running and a toast on error.
 */
package com.ms.chebixia.store.ui.activity.order;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.framework.app.component.utils.DateUtil;
import com.ms.chebixia.store.R;
import com.ms.chebixia.store.constant.AppConstant;
import com.ms.chebixia.store.http.base.IHttpResponseHandler;
import com.ms.chebixia.store.http.entity.order.OrderDetail;
import com.ms.chebixia.store.http.task.order.GetOrderDetailTask;
import com.ms.chebixia.store.http.task.order.UpdateOrderStatusTask;
import com.ms.chebixia.store.ui.activity.base.UserLogOutFinishActivity;
import com.ms.chebixia.store.utils.StringUtil;
import com.ms.chebixia.store.view.common.CommonActionBar;

/**
 * 
 * 简单订单页面
 * 
 */
public class SimpleOrderDetailActivity extends UserLogOutFinishActivity {

	/**
	 * Intent extra key for the order ID, read in initExtras and used by both requests.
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
	/**
	 * Row and text for the settlement date; the row is shown only when the order has a nonzero
	 * settlement date.
	 */
	private RelativeLayout rl_settled_time;
	private TextView tv_settled_time;
	/**
	 * Label beside mTvTime, switched between 验证时间 and 下单时间 depending on which date is shown.
	 */
	private TextView mTvTimeNote;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The request needs mOrderId and the views, so it is sent after super.onCreate, by which
		// point they must already be set.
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

				// 未验证， 已验证
				if (orderDetail.getStatus() == AppConstant.OrderStatus.STATUS_NOT_USE) {
					// An unused order shows the enabled confirm button and hides the order number
					// and time rows. Any other status hides the button and shows both rows.
					mBtnOption.setVisibility(View.VISIBLE);
					mBtnOption.setEnabled(true);
					mRlOrderId.setVisibility(View.GONE);
					mRlTime.setVisibility(View.GONE);
				} else {
					mBtnOption.setVisibility(View.GONE);
					mBtnOption.setEnabled(false);
					mRlOrderId.setVisibility(View.VISIBLE);
					mRlTime.setVisibility(View.VISIBLE);
				}

				mTvOrderId.setText(orderDetail.getOrderNo());
				// A settlement date of 0 means there is none, so the row is hidden. Any other
				// value is shown, formatted by get_yMdHms_String.
				if (orderDetail.getStatmentDate() != 0) {
					rl_settled_time.setVisibility(View.VISIBLE);
					tv_settled_time.setText(DateUtil.get_yMdHms_String(orderDetail.getStatmentDate()));
				} else {
					rl_settled_time.setVisibility(View.GONE);
				}
				// A nonzero validation date takes priority and is shown under 验证时间. When it is 0,
				// the row falls back to the creation date under 下单时间.
				if (orderDetail.getValidateDate() != 0) {
					mTvTimeNote.setText("验证时间");
					mTvTime.setText(DateUtil.get_yMdHms_String(orderDetail.getValidateDate()));
				} else {
					mTvTimeNote.setText("下单时间");
					mTvTime.setText(DateUtil.get_yMdHms_String(orderDetail.getCreateDate()));
				}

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
		// getStringExtra returns null when the extra is absent, and that value is passed unchanged
		// to the tasks.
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
		// This layout is shared with UnscannedOrderDetailActivity. The button label is not set
		// here, so it comes from the layout until a confirmation succeeds.
		setContentView(R.layout.activity_scanned_order_detail);

		mTvProduct = (TextView) findViewById(R.id.tv_product);
		mTvOrderId = (TextView) findViewById(R.id.tv_order_id);
		mTvName = (TextView) findViewById(R.id.tv_name);
		mTvTime = (TextView) findViewById(R.id.tv_time);
		mTvMoney = (TextView) findViewById(R.id.tv_money);
		mBtnOption = (Button) findViewById(R.id.bt_option);
		mRlOrderId = (RelativeLayout) findViewById(R.id.rl_order_id);
		mRlTime = (RelativeLayout) findViewById(R.id.rl_time);
		mCouponInfo = (RelativeLayout) findViewById(R.id.rl_coupon_info);
		mTvCoupon = (TextView) findViewById(R.id.tv_coupon);
		mTvTimeNote = (TextView) findViewById(R.id.tv_time_note);
		rl_settled_time = (RelativeLayout) findViewById(R.id.rl_settled_time);
		tv_settled_time = (TextView) findViewById(R.id.tv_settled_time);
	}

	/**
	 * 控制订单状态
	 * 
	 * @param view
	 */
	public void onBtnOptionClick(View view) {
		UpdateOrderStatusTask task = new UpdateOrderStatusTask(mOrderId);
		task.setBeanClass(OrderDetail.class);
		task.setCallBack(new IHttpResponseHandler<OrderDetail>() {

			@Override
			public void onSuccess(int statusCode, OrderDetail orderDetail) {
				showToastMsg("订单确认成功");
				// Only the button changes here. The status-dependent rows set on load keep their
				// state until the detail is fetched again.
				mBtnOption.setEnabled(false);
				mBtnOption.setText("已确认");
				// LocalBroadcastManager delivers only inside this app's process, so only receivers
				// registered there for ORDER_SURED learn that the order was confirmed.
				LocalBroadcastManager localBroadcastManager =
						LocalBroadcastManager.getInstance(SimpleOrderDetailActivity.this);
				localBroadcastManager.sendBroadcast(new Intent(AppConstant.BroadCastAction.ORDER_SURED));
			}

			@Override
			public void onStart() {
				showProgreessDialog("正在确认订单...");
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
}

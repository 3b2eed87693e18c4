/*
 * Shows one order's full detail and lets the user confirm an unused order. onCreate sends a GET
 * for the order whose ID came in through the FLAG_ORDER_ID extra. The success callback fills the
 * text views, photo, price and phone row, and picks the status label and button state from the
 * order status. Pressing the option button sends a status update for the same ID and, on success,
 * switches the screen to the finished state locally without reloading. The loading view tracks the
 * detail request, while the update uses a progress dialog.
 */
package com.ms.chebixia.store.ui.activity.order;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.framework.app.component.utils.DateUtil;
import com.framework.app.component.utils.ImageLoaderUtil;
import com.framework.app.component.widget.DataLoadingView;
import com.ms.chebixia.store.R;
import com.ms.chebixia.store.constant.AppConstant;
import com.ms.chebixia.store.http.base.IHttpResponseHandler;
import com.ms.chebixia.store.http.entity.order.OrderDetail;
import com.ms.chebixia.store.http.task.order.GetOrderDetailTask;
import com.ms.chebixia.store.http.task.order.UpdateOrderStatusTask;
import com.ms.chebixia.store.ui.activity.base.UserLogOutFinishActivity;
import com.ms.chebixia.store.utils.AndroidUtil;
import com.ms.chebixia.store.utils.StringUtil;
import com.ms.chebixia.store.view.common.CommonActionBar;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 
 * 详细订单页面
 * 
 */
public class OrderDetailActivity extends UserLogOutFinishActivity {

	/**
	 * Intent extra key under which callers pass the order ID. It is read in initExtras and sent
	 * with both the detail request and the status-update request.
	 */
	public static final String FLAG_ORDER_ID = "order_id";

	private String mOrderId;
	/**
	 * Holds the order returned by the most recent successful detail request.
	 */
	private OrderDetail mOrderDetail;

	private ImageView mImgPhoto;

	private TextView mTxtOrderId;
	private TextView mTxtOrderTime;
	private TextView mTxtOrderStatus;
	private TextView mTxtShopName;
	private TextView mTxtAddress;
	private TextView mTxtDistanse;

	private TextView mTxtServiceName;
	private TextView mTxtPrice;
	private ImageView mImgTag;

	private RelativeLayout mRLPhone;

	private DataLoadingView mLoadingView;
	private Button mBtnOption;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The request uses mOrderId and the view fields, and it is sent only after super.onCreate
		// returns. Those fields must already be set by then through initExtras and initViews.
		httpRequestOrderDetailData();
	}

	private void httpRequestOrderDetailData() {
		GetOrderDetailTask task = new GetOrderDetailTask(mOrderId);
		task.setBeanClass(OrderDetail.class);
		task.setCallBack(new IHttpResponseHandler<OrderDetail>() {

			@Override
			public void onSuccess(int statusCode, OrderDetail result) {
				mLoadingView.showDataLoadSuccess();
				mOrderDetail = result;
				mTxtOrderId.setText(result.getOrderNo());
				mTxtOrderTime.setText(DateUtil.get_YYMMDD_W_String(result
						.getCreateDate()));

				// 0 :未消费 1 :已完成 2 :待退款 3:已退款 5:未评价
				switch (result.getStatus()) {
				// Only an unused order leaves the button enabled for confirming; every other
				// listed status shows a disabled 已确认 button. A status that matches no case leaves
				// both the label and the button as the layout set them.
				case AppConstant.OrderStatus.STATUS_NOT_USE:
					mTxtOrderStatus.setText("未消费");
					mBtnOption.setEnabled(true);
					mBtnOption.setText("确认订单");
					break;
				case AppConstant.OrderStatus.STATUS_FINISHED:
					mTxtOrderStatus.setText("已完成");
					mBtnOption.setEnabled(false);
					mBtnOption.setText("已确认");
					break;
				case AppConstant.OrderStatus.STATUS_REFUND:
					mTxtOrderStatus.setText("待退款");
					mBtnOption.setEnabled(false);
					mBtnOption.setText("已确认");
					break;
				case AppConstant.OrderStatus.STATUS_HAVE_REFUND:
					mTxtOrderStatus.setText("已退款");
					mBtnOption.setEnabled(false);
					mBtnOption.setText("已确认");
					break;
				case AppConstant.OrderStatus.STATUS_NOT_COMMENT:
					mTxtOrderStatus.setText("未评价");
					mBtnOption.setEnabled(false);
					mBtnOption.setText("已确认");
					break;
				}
				mTxtShopName.setText(result.getEnterpriseName());
				mTxtAddress.setText(result.getAddress());
				// Loads the shop photo asynchronously, with display options built around the
				// pic_default drawable.
				ImageLoader.getInstance().displayImage(result.getPicUrl(),
						mImgPhoto,
						ImageLoaderUtil.getDisplayImageOptions(R.drawable.pic_default));

				mTxtServiceName.setText(result.getProductName());
				// The money value is in hundredths of the unit shown. For example, 1999 becomes
				// 19.99f before formatting and is shown as ￥19.99.
				mTxtPrice.setText("￥"
						+ StringUtil.toRetainTwoDecimal(result.getMoney() / 100.f));
				// The mobile number is kept as the row's tag, so the click listener reads it back
				// from the clicked view rather than holding the result.
				mRLPhone.setTag(result.getMobilenum());
				mRLPhone.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						String phone = (String) v.getTag();
						AndroidUtil.callPhone((Activity) mContext, phone);
					}
				});

			}

			@Override
			public void onStart() {
				mLoadingView.showDataLoading();
			}

			@Override
			public void onFinish() {
			}

			@Override
			public void onError(int errorNo, String strMsg) {
				// A failed load shows the server message in the loading view's failure state.
				mLoadingView.showDataLoadFailed(strMsg);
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
		// to both tasks.
		mOrderId = getIntent().getStringExtra(FLAG_ORDER_ID);

	}

	@Override
	protected void initActionBar() {
		// Custom action bar whose title click closes this screen.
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
		// The layout must be inflated first so that the findViewById calls below and every later
		// view access find their views.
		setContentView(R.layout.activity_order_detail);

		mLoadingView = (DataLoadingView) findViewById(R.id.view_loading);
		mBtnOption = (Button) findViewById(R.id.bt_option);
		mTxtOrderId = (TextView) findViewById(R.id.tv_order_id);
		mTxtOrderTime = (TextView) findViewById(R.id.tv_order_time);
		mTxtOrderStatus = (TextView) findViewById(R.id.tv_order_status);
		mTxtShopName = (TextView) findViewById(R.id.tv_name);
		mTxtAddress = (TextView) findViewById(R.id.tv_address);
		mTxtDistanse = (TextView) findViewById(R.id.tv_distanss);
		mImgPhoto = (ImageView) findViewById(R.id.iv_photo);

		mTxtServiceName = (TextView) findViewById(R.id.tv_service_name);
		mTxtPrice = (TextView) findViewById(R.id.tv_txt_price);
		mImgTag = (ImageView) findViewById(R.id.iv_tag);

		mRLPhone = (RelativeLayout) findViewById(R.id.rl_phone);
	}

	/**
	 * 控制订单状态
	 * 
	 * @param view
	 */
	public void onBtnOptionClick(View view) {
		// Sends the status update for the current order. The task parses an OrderDetail, but the
		// success handler ignores it and sets the finished label and disabled button directly,
		// matching what the detail load shows for a finished order.
		UpdateOrderStatusTask task = new UpdateOrderStatusTask(mOrderId);
		task.setBeanClass(OrderDetail.class);
		task.setCallBack(new IHttpResponseHandler<OrderDetail>() {

			@Override
			public void onSuccess(int statusCode, OrderDetail result) {
				showToastMsg("订单确认成功");
				mTxtOrderStatus.setText("已完成");
				mBtnOption.setEnabled(false);
				mBtnOption.setText("已确认");
			}

			@Override
			public void onStart() {
				// A progress dialog covers the update while it runs and is removed in onFinish.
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

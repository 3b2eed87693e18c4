/*
 * Shows a pull-to-refresh order list and opens a detail screen for a tapped order. The
 * constructors inflate the layout, configure the list and its empty view, and then create the
 * adapter. setData then stores the list and type, passes the type to the adapter and binds the
 * adapter to the list. The type chosen in setData also decides which detail activity a click
 * opens, and getListView and getAdapter hand both objects to the caller.
 */
package com.ms.chebixia.store.view.widget;

import android.app.Activity;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.framework.app.component.utils.ActivityUtil;
import com.framework.app.component.utils.LoggerUtil;
import com.framework.app.component.widget.XListEmptyView;
import com.framework.app.component.widget.XListView;
import com.ms.chebixia.store.R;
import com.ms.chebixia.store.http.entity.order.OrderInfo;
import com.ms.chebixia.store.ui.activity.order.SimpleOrderDetailActivity;
import com.ms.chebixia.store.ui.activity.order.UnscannedOrderDetailActivity;
import com.ms.chebixia.store.view.adapter.OrderAdapter;

import java.util.List;

/**
 * 处理订单的组件
 *
 */
public class OrderView extends LinearLayout {
	private static final String TAG = "OrderView";

	public static final int FLAG_TYPE_UNSCAN = 1;
	public static final int FLAG_TYPE_SCANNED = 2;

	private Activity mContext;

	private XListView mListView;
	private OrderAdapter mAdapter;
	/**
	 * Besides the adapter, this selects the detail screen. Any value other than FLAG_TYPE_UNSCAN,
	 * including the initial 0, takes the scanned path.
	 */
	private int mType;//1:未扫码订单  2:已扫码订单
	private List<OrderInfo> mOrderList;

	/**
	 * This works only after construction because the adapter is created in the constructor. Each
	 * call sets the adapter on the list view again.
	 */
	public void setData(List<OrderInfo> orderList,int type){
		this.mOrderList = orderList;
		this.mType = type;
		mAdapter.setType(mType);
		initData();
	}


	public OrderView(Activity context) {
		super(context);
		this.mContext = context;
		initViews();

		// The adapter is created after initViews, so nothing in initViews may use it, while
		// setData depends on it.
		mAdapter = new OrderAdapter(mContext);
	}

	public OrderView(Activity context, AttributeSet attrs) {
		super(context, attrs);
		this.mContext = context;
		initViews();

		mAdapter = new OrderAdapter(mContext);
	}

	private void initViews() {
		View rootLayout = LayoutInflater.from(mContext).inflate(
				R.layout.view_order_list, this);

		mListView = (XListView) rootLayout
				.findViewById(R.id.iv_list);
		// Pull-to-load is off and only pull-to-refresh is on.
		mListView.setPullLoadEnable(false);
		mListView.setPullRefreshEnable(true);

		// The lookup goes through this rather than rootLayout; both find the same view because the
		// layout was attached to this.
		XListEmptyView xListEmptyView = (XListEmptyView) findViewById(R.id.xlist_empty_view);
		xListEmptyView.setEmptyInfo(mContext
				.getString(R.string.txt_no_order));
		mListView.setEmptyView(xListEmptyView);

		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
									long id) {
				// The item is read through the adapter the list view reports, not from mOrderList,
				// so the position follows that adapter.
				OrderInfo orderInfo = (OrderInfo) parent.getAdapter().getItem(position);
				if(mType == FLAG_TYPE_UNSCAN){//未扫码
					Bundle bundle = new Bundle();
					// Each detail activity receives the order number under its own key constant.
					bundle.putString(UnscannedOrderDetailActivity.FLAG_ORDER_ID,orderInfo.getOrderNo());
					ActivityUtil.next(mContext, UnscannedOrderDetailActivity.class, bundle);
				}else{//已扫码
					Bundle bundle = new Bundle();
					bundle.putString(SimpleOrderDetailActivity.FLAG_ORDER_ID,orderInfo.getOrderNo());
					ActivityUtil.next(mContext, SimpleOrderDetailActivity.class,bundle);
				}
			}
		});

	}

	private void initData() {
		mAdapter.setList(mOrderList);
		// This call is what first shows the rows; before setData the list has no adapter.
		mListView.setAdapter(mAdapter);

		LoggerUtil.e(TAG+"mType: ",""+mType);
	}

	public OrderAdapter getAdapter() {
		return mAdapter;
	}

	public XListView getListView() {
		return mListView;
	}
}

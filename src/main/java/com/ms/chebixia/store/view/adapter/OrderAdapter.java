/*
 * Binds order records to list rows, showing type name, order number, a date, a price and an icon
 * chosen by type. getView reuses recycled rows through a ViewHolder stored as the view tag, and
 * the nested OrderType enum turns the numeric order type into the icon choice. Items come from the
 * base adapter's getItem.
 */
package com.ms.chebixia.store.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.framework.app.component.adapter.CommonBaseAdapter;
import com.framework.app.component.utils.DateUtil;
import com.ms.chebixia.store.R;
import com.ms.chebixia.store.http.entity.order.OrderInfo;
import com.ms.chebixia.store.utils.StringUtil;

public class OrderAdapter extends CommonBaseAdapter<OrderInfo> {
	/*************  订单分类 ****************/
	public enum OrderType {

		/**
		 * Each constant pairs a Chinese label with a numeric index; nolimit carries -1 while the
		 * others run 1 to 8.
		 */
		nolimit("不限", -1),
		activity("活动", 1),
		beauty("美容", 2),
		majormt("保养", 3),
		pasting("贴膜", 4),
		jzgz("改装", 5),
		wash("洗车", 6),
		tyre("轮胎", 7),
		insurance("保险", 8);

		private String name;
		private int index;

		private OrderType(String name, int index) {
			this.name = name;
			this.index = index;
		}

		/**
		 * Looks up the label by the stored index, so 3 gives the majormt label, -1 gives
		 * nolimit's, and any unmatched index, including 0, gives null.
		 */
		public static String getName(int index) {
			for (OrderType c : OrderType.values()) {
				if (c.getIndex() == index) {
					return c.name;
				}
			}
			return null;
		}

		public String getName() {
			return name;
		}

		/**
		 * The setters change the single shared constant, so a new name or index is seen by every
		 * user of that constant.
		 */
		public void setName(String name) {
			this.name = name;
		}

		public int getIndex() {
			return index;
		}

		public void setIndex(int index) {
			this.index = index;
		}

		/**
		 * Maps ids by switch rather than by the stored index: 0 and any id outside 1..8 give
		 * nolimit.
		 */
		public static OrderType getValue(int type_id) {
			OrderType tmptype = nolimit;
			switch (type_id) {
			case 0:
				tmptype = nolimit;
				break;
			case 1:
				tmptype = activity;
				break;
			case 2:
				tmptype = beauty;
				break;
			case 3:
				tmptype = majormt;
				break;
			case 4:
				tmptype = pasting;
				break;
			case 5:
				tmptype = jzgz;
				break;
			case 6:
				tmptype = wash;
				break;
			case 7:
				tmptype = tyre;
				break;
			case 8:
				tmptype = insurance;
				break;
			}
			return tmptype;
		}

	}


	private int mType;

	public OrderAdapter(Context context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		OrderInfo orderInfo = getItem(position);

		ViewHolder holder;
		// Inflates and looks up the child views only for a new row; recycled rows reuse the holder
		// from the tag.
		if (convertView == null) {
			convertView = mLayoutInflater.inflate(R.layout.adapter_view_order_item, parent, false);
			holder = new ViewHolder();
			holder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
			holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
			holder.tv_order_num = (TextView) convertView.findViewById(R.id.tv_order_num);
			holder.tv_order_price = (TextView) convertView.findViewById(R.id.tv_order_price);
			holder.iv_type = (ImageView) convertView.findViewById(R.id.iv_type);
			holder.btn_scan = (Button) convertView.findViewById(R.id.btn_scan);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		holder.tv_title.setText(orderInfo.getTypeName());
		holder.tv_order_num.setText(orderInfo.getOrderNo() + "");

		// A validate date of 0 counts as unset, so the create date is shown instead.
		if (orderInfo.getValidateDate() != 0) {
			holder.tv_time.setText(DateUtil.get_Md_String(orderInfo.getValidateDate()));
		} else {
			holder.tv_time.setText(DateUtil.get_Md_String(orderInfo.getCreateDate()));
		}
		// The amount is divided by 100 before formatting, so 12345 becomes 123.45.
		holder.tv_order_price.setText("￥" + StringUtil.toRetainTwoDecimal(orderInfo.getFullmoney() / 100f));

		// Types outside 0..8 come back as nolimit. A recycled row first gets the default icon,
		// which the cases below that call setImageResource replace.
		OrderType orderType = OrderType.getValue(orderInfo.getType());
		holder.iv_type.setImageResource(R.drawable.pic_default);

		// insurance has no case, so like activity and nolimit it keeps the default icon.
		switch (orderType) {
		case activity:
			break;
		case beauty:
			holder.iv_type.setImageResource(R.drawable.home_icon_beauty);
			break;
		case jzgz:
			holder.iv_type.setImageResource(R.drawable.home_icon_refit);
			break;
		case majormt:
			holder.iv_type.setImageResource(R.drawable.home_icon_upkeep);
			break;
		case nolimit:
			break;
		case pasting:
			holder.iv_type.setImageResource(R.drawable.home_icon_cover);
			break;
		case tyre:
			holder.iv_type.setImageResource(R.drawable.home_icon_tyre);
			break;
		case wash:
			holder.iv_type.setImageResource(R.drawable.home_icon_wash);
			break;

		}

		return convertView;
	}

	public void setType(int type) {
		this.mType = type;
	}

	/**
	 * Caches the row's child views so getView skips findViewById on recycled rows.
	 */
	private final class ViewHolder {
		private TextView tv_title;
		private TextView tv_time;
		private TextView tv_order_num;
		private TextView tv_order_price;
		private ImageView iv_type;
		private Button btn_scan;		
	}

}

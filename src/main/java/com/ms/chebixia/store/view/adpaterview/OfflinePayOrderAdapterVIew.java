/*
 * Row view for an offline payment entry: it inflates its layout once when built, and refreshView
 * fills in the date, order number, type name and amount, then picks a type icon. The icon goes
 * through the nested OrderType enum: getValue turns the item's integer type into a constant, and a
 * switch maps that constant to a drawable. OrderType also keeps a display name and an index for
 * each constant, and getName(int) looks a constant up by that index.
 */
package com.ms.chebixia.store.view.adpaterview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.framework.app.component.utils.DateUtil;
import com.ms.chebixia.store.R;
import com.ms.chebixia.store.http.entity.money.OfflinePay;
import com.ms.chebixia.store.utils.AndroidUtil;

public class OfflinePayOrderAdapterVIew extends RelativeLayout {
	private TextView mTxtName;
	private TextView mTxtOrderNumber;
	private TextView mTxtPayTime;
	private TextView mTxtPayMoney;
	private ImageView mImgType;

	public OfflinePayOrderAdapterVIew(Context context) {
		super(context);
		initViews(context);
	}

	public OfflinePayOrderAdapterVIew(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews(context);
	}

	public OfflinePayOrderAdapterVIew(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initViews(context);
	}

	private void initViews(Context context) {
		// The inflated children attach to this view, so each findViewById below resolves within
		// this row.
		View view = LayoutInflater.from(context).inflate(R.layout.adapter_view_offline_pay, this);
		mTxtName = (TextView) view.findViewById(R.id.tv_title);
		mTxtOrderNumber = (TextView) view.findViewById(R.id.txt_order_number);
		mTxtPayTime = (TextView) view.findViewById(R.id.txt_pay_time);
		mTxtPayMoney = (TextView) view.findViewById(R.id.txt_pay_money);
		mImgType = (ImageView) view.findViewById(R.id.iv_type);
	}

	/**
	 * Expects a non-null info. Each call overwrites all four texts and the icon, so one view can
	 * be refreshed again with a different item.
	 */
	public void refreshView(OfflinePay info) {
		mTxtPayTime.setText(DateUtil.get_Md_String(info.getCreateDate()));
		// The label is joined to the order number with no separator.
		mTxtOrderNumber.setText("订单号" + info.getOrderNo());
		mTxtName.setText(info.getTypeName());
		mTxtPayMoney.setText("¥" + AndroidUtil.getShowMoneyString(info.getFullmoney()));
		// getValue never returns null, so this switch cannot throw. Types with no case below
		// (nolimit, activity, insurance and the -31 to -35 group) keep the default icon.
		OrderType orderType = OrderType.getValue(info.getType());
		// Reset first, so a view refreshed again with a type that has no case does not keep the
		// previous item's icon.
		mImgType.setImageResource(R.drawable.pic_default);
		// Paired constants share one drawable, for example beauty and ORDER_MEIRONG.
		// WEIXIU_BAOYANG uses the same upkeep icon as majormt and ORDER_BAOYANG.
		switch (orderType) {
		case beauty:
			mImgType.setImageResource(R.drawable.home_icon_beauty);
			break;
		case ORDER_MEIRONG:
			mImgType.setImageResource(R.drawable.home_icon_beauty);
			break;
		case majormt:
			mImgType.setImageResource(R.drawable.home_icon_upkeep);
			break;
		case ORDER_BAOYANG:
			mImgType.setImageResource(R.drawable.home_icon_upkeep);
			break;
		case tyre:
			mImgType.setImageResource(R.drawable.home_icon_tyre);
			break;
		case ORDER_LUNTAI:
			mImgType.setImageResource(R.drawable.home_icon_tyre);
			break;
		case jzgz:
			mImgType.setImageResource(R.drawable.home_icon_refit);
			break;
		case ORDER_GAIZHUANG:
			mImgType.setImageResource(R.drawable.home_icon_refit);
			break;
		case ORDER_XICHE:
			mImgType.setImageResource(R.drawable.home_icon_wash);
			break;
		case wash:
			mImgType.setImageResource(R.drawable.home_icon_wash);
			break;
		case pasting:
			mImgType.setImageResource(R.drawable.home_icon_cover);
			break;
		case ORDER_TIEMO:
			mImgType.setImageResource(R.drawable.home_icon_cover);
			break;
		case resource:
			mImgType.setImageResource(R.drawable.home_icon_rescue);
			break;
		case ORDER_JIUYUAN:
			mImgType.setImageResource(R.drawable.home_icon_rescue);
			break;
		case WEIXIU_BAOYANG:
			mImgType.setImageResource(R.drawable.home_icon_upkeep);
			break;
		case CHEZAI_DIANQI:
			mImgType.setImageResource(R.drawable.home_icon_electric);
			break;
		case QICHE_ZHUANGSHI:
			mImgType.setImageResource(R.drawable.home_icon_decorate);
			break;
		case ZIJIA_ANQUAN:
			mImgType.setImageResource(R.drawable.home_icon_safe);
			break;
		}
	}

	/**
	 * Order categories, each with a display name and an integer index. The indices are all
	 * distinct: nolimit is -1, the next block runs 1 to 9 and 20 to 23, and every ORDER_ constant
	 * is negative.
	 */
	public enum OrderType {
		nolimit("不限", -1), activity("活动", 1), beauty("美容", 2), majormt("保养", 3), pasting("贴膜", 4), jzgz("改装", 5), wash("洗车", 6), tyre("轮胎", 7), insurance("保险", 8), resource("救援", 9), WEIXIU_BAOYANG(
				"维修保养", 20), CHEZAI_DIANQI("车载电器", 21), QICHE_ZHUANGSHI("汽车装饰", 22), ZIJIA_ANQUAN("自驾安全", 23),

		ORDER_MEIRONG("美容", -2), ORDER_BAOYANG("保养", -3), ORDER_TIEMO("贴膜", -4), ORDER_GAIZHUANG("改装", -5), ORDER_LUNTAI("轮胎", -7), ORDER_JIUYUAN("救援", -9), ORDER_XICHE("洗车", -6),

		ORDER_JIXI("精洗", -31), ORDER_NEISHI_QINGXI("内饰清洗", -32), ORDER_DALA("打蜡", -33), ORDER_PAOGUANG_DALA("抛光打蜡", -34), ORDER_LUNGU_QINGXI("轮毂清洗", -35);

		// 成员变量
		private String name;
		/**
		 * Not final; setIndex can change it at runtime.
		 */
		private int index;

		// 构造方法
		private OrderType(String name, int index) {
			this.name = name;
			this.index = index;
		}

		/**
		 * Linear search over values() comparing index. Because the indices are distinct, at most
		 * one constant can match. An index no constant has, such as 0 or 10, returns null.
		 */
		public static String getName(int index) {
			for (OrderType c : OrderType.values()) {
				if (c.getIndex() == index) {
					return c.name;
				}
			}
			return null;
		}

		// get set 方法
		public String getName() {
			return name;
		}

		/**
		 * An enum constant is a single shared instance, so this setter and setIndex change the
		 * value for every user of that constant. A changed index alters what getName(int) finds
		 * but not getValue, which never reads index.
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
		 * Maps a type id through its own fixed table, not through index. Ids 1 to 9 give the
		 * constant with the same index. Ids 10 to 20 give other constants: 10 gives WEIXIU_BAOYANG
		 * (index 20), 13 gives ORDER_MEIRONG (index -2), and 20 gives ZIJIA_ANQUAN (index 23). No
		 * id yields ORDER_JIXI through ORDER_LUNGU_QINGXI.
		 */
		public static OrderType getValue(int type_id) {
			// Returned for any id with no case, including 0 and negatives.
			OrderType tmptype = OrderType.nolimit;

			switch (type_id) {
			case 1:
				tmptype = OrderType.activity;
				break;
			case 2:
				tmptype = OrderType.beauty;
				break;
			case 3:
				tmptype = OrderType.majormt;
				break;
			case 4:
				tmptype = OrderType.pasting;
				break;
			case 5:
				tmptype = OrderType.jzgz;
				break;
			case 6:
				tmptype = OrderType.wash;
				break;
			case 7:
				tmptype = OrderType.tyre;
				break;
			case 8:
				tmptype = OrderType.insurance;
				break;
			case 9:
				tmptype = OrderType.resource;
				break;
			case 10:
				tmptype = OrderType.WEIXIU_BAOYANG;
				break;
			case 11:
				tmptype = OrderType.CHEZAI_DIANQI;
				break;
			case 12:
				tmptype = OrderType.QICHE_ZHUANGSHI;
				break;
			case 13:
				tmptype = OrderType.ORDER_MEIRONG;
				break;
			case 14:
				tmptype = OrderType.ORDER_BAOYANG;
				break;
			case 15:
				tmptype = OrderType.ORDER_TIEMO;
				break;
			case 16:
				tmptype = OrderType.ORDER_GAIZHUANG;
				break;
			case 17:
				tmptype = OrderType.ORDER_LUNTAI;
				break;
			case 18:
				tmptype = OrderType.ORDER_JIUYUAN;
				break;
			case 19:
				tmptype = OrderType.ORDER_XICHE;
				break;
			case 20:
				tmptype = OrderType.ZIJIA_ANQUAN;
				break;
			}
			return tmptype;
		}
	}
}

/*
 * Binds service product records to list rows: type icon, name, description, sale price,
 * struck-through full price, expiry date, status and a count that is hidden when unlimited.
 * getView reuses recycled rows through a ViewHolder kept in the view tag, and the nested OrderType
 * enum maps the product's numeric type to an icon and supplies the labels for type ids 0 to 8.
 * Both prices arrive as integers and are divided by 100 for display.
 */
package com.ms.chebixia.store.view.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.framework.app.component.adapter.CommonBaseAdapter;
import com.framework.app.component.utils.DateUtil;
import com.ms.chebixia.store.R;
import com.ms.chebixia.store.http.entity.product.ServiceData;

public class ProductAdapter extends CommonBaseAdapter<ServiceData> {
    /*************  订单分类 ****************/
    public enum OrderType {

        /**
         * Each constant pairs a Chinese label with an index; nolimit uses -1 while the rest use 1
         * to 8, whereas getValue treats 0 as nolimit.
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

        /**
         * Both fields are public and mutable on shared constants, so writing to them changes the
         * value for every user.
         */
        public String name;
        public int index;

        private OrderType(String name, int index) {
            this.name = name;
            this.index = index;
        }

        /**
         * Searches by stored index, so -1 gives nolimit's label while 0 and values above 8 give
         * null.
         */
        public static String getName(int index) {
            for (OrderType c : OrderType.values()) {
                if (c.getIndex() == index) {
                    return c.name;
                }
            }
            return null;
        }

        /**
         * Builds nine labels through getValue for ids 0 to 8, so entry 0 is nolimit's label and
         * entry i is the label for id i.
         */
        public static String[] getValues() {
            String[] areas = new String[9];

            for (int i = 0; i < areas.length; i++) {
                areas[i] = getValue(i).name;
            }

            return areas;
        }

        public String getName() {
            return name;
        }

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
         * Any id not handled by a case, including negatives and values above 8, stays nolimit.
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

    public ProductAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ServiceData serviceData = getItem(position);

        ViewHolder holder;
        // Only a new row is inflated and searched for child views; the holder is then kept as the
        // tag for reuse.
        if (convertView == null) {
            convertView = mLayoutInflater.inflate(R.layout.adapter_view_product_item, parent, false);
            holder = new ViewHolder();
            holder.iv_type = (ImageView) convertView.findViewById(R.id.iv_type);
            holder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
            holder.tv_description = (TextView) convertView.findViewById(R.id.tv_description);
            holder.tv_money = (TextView) convertView.findViewById(R.id.tv_money);
            holder.tv_fullmoney = (TextView) convertView.findViewById(R.id.tv_fullmoney);
            holder.tv_expiredate = (TextView) convertView.findViewById(R.id.tv_expiredate);
            holder.tv_status = (TextView) convertView.findViewById(R.id.tv_status);
            holder.tv_count = (TextView) convertView.findViewById(R.id.tv_count);
            holder.ll_count = (LinearLayout) convertView.findViewById(R.id.ll_count);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Product type ids use the same 0..8 mapping as getValue. A recycled row first gets the
        // default icon, which the cases below that call setImageResource replace.
        OrderType orderType = OrderType.getValue(serviceData.getProductTypeInt());
        holder.iv_type.setImageResource(R.drawable.pic_default);

        // insurance has no case, so it keeps the default icon, as activity and nolimit do.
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

        holder.tv_title.setText(serviceData.getName());
        holder.tv_description.setText(serviceData.getDescription());
        // Dividing by 100.0 yields a double printed in its default text form, so 1990 shows as
        // ￥19.9 and 2000 as ￥20.0.
        holder.tv_money.setText("￥" + serviceData.getMoney() / 100.0);
        holder.tv_fullmoney.setText("￥" + serviceData.getFullmoney() / 100.0);
        // ORing the strike-through flag into the existing paint flags keeps the other flags;
        // repeating it on a recycled row changes nothing.
        holder.tv_fullmoney.getPaint().setFlags(holder.tv_fullmoney.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        holder.tv_expiredate.setText(DateUtil.get_YYMMDD_W_String(serviceData.getExpireDate()));

        holder.tv_status.setText(serviceData.getStatus());

        // A count of -1 means unlimited: the count block is hidden, and its text is still set to
        // the unlimited label.
        if (serviceData.getCount() == -1) {
            holder.ll_count.setVisibility(View.GONE);
            holder.tv_count.setText("不限");

        } else {
            holder.ll_count.setVisibility(View.VISIBLE);
            holder.tv_count.setText(serviceData.getCount() + "单");
        }

        return convertView;
    }

    public void setType(int type) {
        this.mType = type;
    }

    /**
     * Holds the row's child views, looked up once when the row is inflated.
     */
    private final class ViewHolder {
        public TextView tv_title;
        public ImageView iv_type;
        public TextView tv_description;
        public TextView tv_money;
        public TextView tv_fullmoney;
        public TextView tv_expiredate;
        public TextView tv_status;
        public TextView tv_count;
        public LinearLayout ll_count;
    }

}

/*
 * Shows a list of strings under the layout's own title in a dialog that has no window title.
 * setItems fills a nested adapter whose rows are AlertListDialogAdapterView views. Tapping a row
 * passes its index to the listener and then closes the dialog. The listener is read only at tap
 * time, so it may be set before or after show.
 */
package com.ms.chebixia.store.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.framework.app.component.adapter.CommonBaseAdapter;
import com.ms.chebixia.store.R;
import com.ms.chebixia.store.view.adpaterview.AlertListDialogAdapterView;

import java.util.Arrays;

/**
 * 列表选择对话框：选中一项后回调其下标并关闭
 */
public class AlertListDialog extends Dialog {

	private TextView mTvTitle;
	private ListView mListView;
	private ItemAdapter mAdapter;
	private OnDialogItemSelectListener mOnDialogItemSelectListener;

	public AlertListDialog(Context context) {
		super(context);
		// The no-title feature must be requested before setContentView, because Android refuses
		// feature requests once content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_alert_list);
		mTvTitle = (TextView) findViewById(R.id.tv_dialog_title);
		mListView = (ListView) findViewById(R.id.lv_dialog_items);
		mAdapter = new ItemAdapter(context);
		mListView.setAdapter(mAdapter);
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// A tap still closes the dialog when no listener is set, and a listener hears the
				// index before dismiss runs.
				if (mOnDialogItemSelectListener != null) {
					mOnDialogItemSelectListener.onItemSelect(position);
				}
				dismiss();
			}
		});
	}

	/**
	 * A String argument picks this overload over Dialog's setTitle(CharSequence), so the text
	 * reaches the layout's title view. A plain CharSequence argument would instead set the window
	 * title, which is hidden here.
	 */
	public void setTitle(String title) {
		mTvTitle.setText(title);
	}

	/**
	 * 设置列表项，替换原有的项
	 */
	public void setItems(String[] items) {
		// Arrays.asList throws NullPointerException for a null array.
		mAdapter.setList(Arrays.asList(items));
	}

	public void setOnDialogItemSelectListener(OnDialogItemSelectListener listener) {
		mOnDialogItemSelectListener = listener;
	}

	/**
	 * 列表项选择回调
	 */
	public interface OnDialogItemSelectListener {
		void onItemSelect(int which);
	}

	private static class ItemAdapter extends CommonBaseAdapter<String> {

		public ItemAdapter(Context context) {
			super(context);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			AlertListDialogAdapterView itemView;
			if (convertView == null) {
				itemView = new AlertListDialogAdapterView(mContext);
			} else {
				itemView = (AlertListDialogAdapterView) convertView;
			}
			itemView.refreshView(getItem(position));
			return itemView;
		}
	}
}

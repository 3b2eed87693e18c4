/*
 * Lets a logged-in store user send a free-text request to open store management. The text from the
 * input field is sent with ActiveApplyTask, a progress dialog covers the request, and a toast
 * reports either success or the server's error message. On creation, a missing user sends the
 * screen to LoginActivity and closes it. The action bar goes back through its title and has a help
 * button that dials AppConstant.PHONE.
 */
package com.ms.chebixia.store.ui.activity.active;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.framework.app.component.activity.BaseActivity;
import com.framework.app.component.utils.ActivityUtil;
import com.framework.app.component.utils.LoggerUtil;
import com.ms.chebixia.store.R;
import com.ms.chebixia.store.app.TApplication;
import com.ms.chebixia.store.constant.AppConstant;
import com.ms.chebixia.store.http.base.IHttpResponseHandler;
import com.ms.chebixia.store.http.task.user.ActiveApplyTask;
import com.ms.chebixia.store.ui.activity.LoginActivity;
import com.ms.chebixia.store.utils.AndroidUtil;
import com.ms.chebixia.store.view.common.CommonActionBar;

/**
 * Description: 申请开通店铺管理
 */
public class ActiveActivity extends BaseActivity {

	private Button iv_send;
	private EditText et_content;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		init();
	}

	public void send(View view) {
		// The text is sent exactly as typed; nothing here rejects an empty request.
		String content = et_content.getText().toString();
		ActiveApplyTask task = new ActiveApplyTask(content);
		task.setBeanClass(String.class);
		task.setCallBack(new IHttpResponseHandler<String>() {

			@Override
			public void onSuccess(int statusCode, String responseBody) {
				Log.i("ActiveActivity","onSuccess:"+responseBody);
				Toast.makeText(ActiveActivity.this,"申请发送成功",Toast.LENGTH_SHORT).show();
			}

			@Override
			public void onStart() {
				// onStart and onFinish bracket the request: the dialog shown here is dismissed in
				// onFinish.
				showProgreessDialog("请稍候..");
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
		task.doGet(ActiveActivity.this);
	}

	private void init() {
		// init runs right after super.onCreate; with no stored user it opens LoginActivity and
		// finishes this screen.
		if (TApplication.getInstance().getUserInfo() == null) {
			startActivity(new Intent(getApplication(), LoginActivity.class));
			finish();
		}
	}

	@Override
	protected boolean isHideActionbar() {
		return false;
	}

	@Override
	protected void initExtras() {

	}

	@Override
	protected void initActionBar() {
		CommonActionBar commonActionBar = new CommonActionBar(mContext);
		commonActionBar.setActionBarTitle(R.string.txt_active_apply);
		commonActionBar.setActionBarTitleOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				btnTitleOnClick();
			}
		});

		commonActionBar.setBtnRight(R.string.txt_help);
		commonActionBar.setBtnRightOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				AndroidUtil.callPhone(ActiveActivity.this,AppConstant.PHONE);
			}
		});
		mSupportActionBar.setCustomView(commonActionBar);
	}

	private void btnTitleOnClick() {
		LoggerUtil.d(TAG, "btnTitleOnClick");
		// Tapping the title closes this screen.
		ActivityUtil.finish(this);
	}

	@Override
	protected void initViews() {
		setContentView(R.layout.activity_active);
		iv_send = (Button) findViewById(R.id.send_request);
		et_content = (EditText) findViewById(R.id.active_content) ;
		// The send button is wired in code and passes its view to send, which does not use it.
		iv_send.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				send(view);
			}
		});

	}
}

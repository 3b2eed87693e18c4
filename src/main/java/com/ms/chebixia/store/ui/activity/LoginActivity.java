/*
 * Drives the login screen. The base class hooks initViews and initActionBar build the views and
 * the title bar. onBtnLoginClick checks the inputs and the network, then httpRequestLoginTask
 * sends a LoginTask. On success, the returned UserInfo becomes the application's current user, a
 * RongCloud connection is opened when the user has a token, and MainActivity is started.
 */
package com.ms.chebixia.store.ui.activity;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.framework.app.component.activity.BaseActivity;
import com.framework.app.component.utils.ActivityUtil;
import com.framework.app.component.utils.LoggerUtil;
import com.framework.app.component.utils.ToastUtil;
import com.ms.chebixia.store.R;
import com.ms.chebixia.store.app.TApplication;
import com.ms.chebixia.store.http.base.IHttpResponseHandler;
import com.ms.chebixia.store.http.entity.user.UserInfo;
import com.ms.chebixia.store.http.task.user.LoginTask;
import com.ms.chebixia.store.service.rongcloud.RongCloudUtil;
import com.ms.chebixia.store.utils.AndroidUtil;
import com.ms.chebixia.store.utils.NetUtils;
import com.ms.chebixia.store.view.common.MainActionBar;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

public class LoginActivity extends BaseActivity {

	private EditText mEtPhone;
	private EditText mEtCode;
	private Button mBtnLogin;
	private TextView mTvJoin;
	
	/**
	 * Copies of the inputs, taken in getDataFromServer just before the request and passed to
	 * LoginTask.
	 */
	private String mPhone;
	private String mCode;
	
	
	@Override
	protected void initExtras() {
		
	}

	@Override
	protected void initViews() {
		LoggerUtil.d(TAG, "initViews");
		setContentView(R.layout.activity_login);
		mEtPhone = (EditText) findViewById(R.id.login_cellno_edit);
		mEtCode = (EditText) findViewById(R.id.login_cellno_edit_pwd);
		mBtnLogin = (Button) findViewById(R.id.login_btn);
	   
		mTvJoin = (TextView) findViewById(R.id.join_cellno);
		// Underlines the join text and paints it in a fixed color. Tapping it dials a fixed phone
		// number through AndroidUtil.
		mTvJoin.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		mTvJoin.getPaint().setAntiAlias(true);
		mTvJoin.getPaint().setColor(Color.parseColor("#ff6666"));
		mTvJoin.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				AndroidUtil.callPhone((Activity) mContext, "400-000-0000");
				
			}
		});		
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	@Override
	protected void initActionBar() {
		LoggerUtil.d(TAG, "initActionBar");
		MainActionBar commonActionBar = new MainActionBar(mContext);
		commonActionBar.setActionBarTitle(getString(R.string.app_name), true, true);
		mSupportActionBar.setCustomView(commonActionBar);
	}

    /**
     * 登录点击事件
     */	
	public void onBtnLoginClick(View view) {
		String name = mEtPhone.getText().toString();
		String pwd = mEtCode.getText().toString();
		// The empty check comes first, so the length check below only sees real input.
		if (TextUtils.isEmpty(name) || TextUtils.isEmpty(pwd)) {
			ToastUtil.showMessage(this, "用户名或密码不能为空");
			return;
		}
		// Only the length is checked. Any 11-character string passes, while a 10-character one is
		// rejected with a toast.
		if(name.length()!=11){
			ToastUtil.showMessage(this, "用户名必须为手机号码");
			return;
		}
		
		// Without a network no request is made, and only a toast is shown.
		if (NetUtils.hasNetwork(this)) {
			getDataFromServer();
		} else {
			ToastUtil.showMessage(this, "请检查网络");
		}
	}

    /**
     * 从服务器得到登录信息
     */	
	private void getDataFromServer() {
		mPhone = mEtPhone.getText().toString();
		mCode = mEtCode.getText().toString();
		// Rechecks emptiness on the text read again here, since these are the values that are
		// actually sent.
		if (TextUtils.isEmpty(mPhone) || TextUtils.isEmpty(mCode)) {
			ToastUtil.showMessage(this, "用户名或密码不能为空");
		} else {
			httpRequestLoginTask();
		}
	}
	
    /**
     * 网络请求登录验证信息
     */
	private void httpRequestLoginTask() {
		LoggerUtil.d(TAG, "httpRequestLoginTask");
		LoginTask loginTask = new LoginTask(mPhone, mCode);
		// Makes the task map the response onto UserInfo, which onSuccess receives.
		loginTask.setBeanClass(UserInfo.class);
		loginTask.setCallBack(new IHttpResponseHandler<UserInfo>() {

			@Override
			public void onStart() {
				// Paired with dismissProgressDialog in onFinish.
				showProgreessDialog("登录中");
			}

			@Override
			public void onFinish() {
				dismissProgressDialog();
			}

			@Override
			public void onError(int statusCode, String error) {
				showToastMsg(error);
			}

			@Override
			public void onSuccess(int statusCode, UserInfo entity) {
				LoggerUtil.i(TAG, "onSuccess  UserInfo = " + entity);
				// Stored before the token check below, which reads the token back from
				// TApplication rather than from entity.
				TApplication.getInstance().setUserInfo(entity);
				showToastMsg("登录成功");
				// Only a null token skips the connect. Any non-null value, including an empty
				// string, is passed on.
				if(TApplication.getInstance().getUserInfo().getBusiness_rongyun_token() != null){
					connectRongCloud(TApplication.getInstance().getUserInfo().getBusiness_rongyun_token());
				}
				// The RongCloud connect started above reports only to its own callbacks, so
				// MainActivity is opened without waiting for its result.
				ActivityUtil.next(LoginActivity.this, MainActivity.class, true);
			}
		});
		loginTask.doGet(this);
	}
	
	/**
	 * 连接融云服务器
	 * @param Rongtoken token。
	 */	
	private void connectRongCloud(String Rongtoken){
		// Every outcome is logged. Only onSuccess does more, installing the private-chat input
		// extensions through RongCloudUtil.
		RongIM.connect(Rongtoken, new RongIMClient.ConnectCallback(){
			
			@Override
			public void onSuccess(String userId){
				LoggerUtil.e(TAG, "connect rongCloud success.."+userId);
				RongCloudUtil.setConnectSuccessListener();
			}
			
			@Override
			public void onError(RongIMClient.ErrorCode errorCode){
				LoggerUtil.e(TAG, "rongcloud connect error:"+errorCode.getValue());
			}
			
			@Override
			public void onTokenIncorrect(){
				LoggerUtil.e(TAG, "rongcloud tokenIncorrect:");
			}
		});
	}

	@Override
	protected boolean isHideActionbar() {
		// Returning false keeps the action bar, so the MainActionBar set in initActionBar is
		// visible.
		return false;
	}
}

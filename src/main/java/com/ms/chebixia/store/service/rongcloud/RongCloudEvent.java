/*
 * Bridges the RongCloud IM SDK to the app. One lazily created instance implements the SDK's
 * message, push, connection, location and click listener interfaces, but it registers itself only
 * as the user-info provider. When the SDK asks for a user, the logged-in user's own name and
 * picture come from TApplication. Any other id is looked up with an HTTP task whose callback
 * stores the result in the shared mUserInfo field. init must be called with a Context before
 * getInstance returns non-null, and that Context is what each lookup runs with.
 */
package com.ms.chebixia.store.service.rongcloud;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.framework.app.component.utils.LoggerUtil;
import com.ms.chebixia.store.app.TApplication;
import com.ms.chebixia.store.http.base.IHttpResponseHandler;
import com.ms.chebixia.store.http.entity.user.UserInfo;
import com.ms.chebixia.store.http.task.RongCloudGetUserInfoTask;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.notification.PushNotificationMessage;

/**
 * RongCloudEvent 事件集合.
 */
public class RongCloudEvent implements RongIMClient.OnReceiveMessageListener,RongIM.OnSendMessageListener,
                       RongIM.UserInfoProvider, RongIM.ConversationBehaviorListener,
                       RongIMClient.ConnectionStatusListener, RongIM.LocationProvider,
										   RongIMClient.OnReceivePushMessageListener{

		/**
		 * Set once by init and returned by getInstance; it stays null until init has run.
		 */
		private static RongCloudEvent mRongCloudInstance;
    /**
     * Context kept from init and passed to each user lookup request.
     */
    private Context mContext;
    /**
     * Slot that the lookup callback writes and getUserInfo reads right after the request. It is
     * reset to null before each lookup, so a failed request does not reuse the previous user's
     * data.
     */
    private UserInfo mUserInfo;
		
	  /**
	   * 初始化 RongCloud.
	   * @param context 上下文。
	   */
		public static void init(Context context){
			// The check is repeated inside the lock, so two threads that both pass the first test
			// still create only one instance.
			if (mRongCloudInstance == null) {
				synchronized (RongCloudEvent.class){
					if (mRongCloudInstance == null){
						mRongCloudInstance = new RongCloudEvent(context);
					}
				}
			}
		}
	  /**
	   * 获取 RongCloud 实例。
	   * @return  RongCloud。
	   */
		public static RongCloudEvent getInstance() {
			return mRongCloudInstance;
		}

    private RongCloudEvent(Context context){
        mContext = context;
        initDefaultListener();
    }
  
	  /**
	   * 设置用户信息提供者
	   */	
    private void initDefaultListener() {
        // Registers this object as the SDK's user-info source, with the true flag asking the SDK
        // to cache the returned profiles.
        RongIM.setUserInfoProvider(this, true);
    }
		
		@Override
		public boolean onReceivePushMessage(PushNotificationMessage pushNotificationMessage) {
			return false;
		}
  
	  /**
	   * 发送消息前回调
	   */
    @Override
    public Message onSend(Message message) {
        return null;
    }
  
	  /**
	   * 消息是否发送成功
	   */
    @Override
    public boolean onSent(Message message,RongIM.SentMessageErrorCode sentMessageErrorCode) {
        return false;
    }

	  /**
	   * 显示地图
	   */
    @Override
    public void onStartLocation(Context context, RongIM.LocationProvider.LocationCallback locationCallback) {
    	
    }
  
	/**
	 * 接收消息的回调
	 */ 
    @Override
    public boolean onReceived(Message message, int i) {
        return false;
    }
  
	/**
	 * 连接状态更改
	 */ 	
    @Override
    public void onChanged(RongIMClient.ConnectionStatusListener.ConnectionStatus connectionStatus) {
    	
    }
  
	/**
	 * 点击消息的操作
	 */ 	
    @Override
    public boolean onMessageClick(Context context, View view, Message message) {
        return false;
    }
		
	/**
	 * 点击消息中链接的操作
	 */ 	
		@Override
		public boolean onMessageLinkClick(String link) {
			return false;
		}
  
	/**
	 * 长按的操作
	 */ 		
    @Override
    public boolean onMessageLongClick(Context context, View view, Message message) {
        return false;
    }
  
	/**
	 * 点击用户头像的操作
	 */ 	
    @Override
    public boolean onUserPortraitClick(Context context, Conversation.ConversationType conversationType, io.rong.imlib.model.UserInfo user) {
        return false;
    }
  
	/**
	 * 长按用户头像的操作
	 */ 
    @Override
    public boolean onUserPortraitLongClick(Context context, Conversation.ConversationType conversationType, io.rong.imlib.model.UserInfo userInfo) {
        return false;
    }

	/**
	 * 获取用户信息
	 * @param userId 用户Id。
	 */ 	
    @Override
    public io.rong.imlib.model.UserInfo getUserInfo(String userId) {
        
    	io.rong.imlib.model.UserInfo mRongCloudUserInfo;
    	LoggerUtil.e("RongCloud", "userId: "+userId);
    	// RongCloud ids are compared with the logged-in user's mobile number, and a match is
    	// answered from local data with no network call. TApplication must hold a user here,
    	// because its fields are read without a null check.
    	if(userId.equals(TApplication.getInstance().getUserInfo().getMobilenum())){
    		String name = TApplication.getInstance().getUserInfo().getName();
    		String url = TApplication.getInstance().getUserInfo().getPicUrl();    		
    		mRongCloudUserInfo = new io.rong.imlib.model.UserInfo(userId, name, Uri.parse(url));
    	}else{
    		//通过网络请求得到用户信息
    		mUserInfo = null;
    		// On success, the callback in httpGetRongCloudUserInfo writes the result into
    		// mUserInfo, and the lines below read it.
    		httpGetRongCloudUserInfo(userId);
    		// A failed lookup leaves mUserInfo null, and this user is answered as unknown.
    		if (mUserInfo == null) {
    			return null;
    		}
    		// An empty string is the fallback, so Uri.parse gets a non-null argument when the
    		// profile has no picture.
    		String url = "";
    		if(mUserInfo.getPicUrl()!=null && !TextUtils.isEmpty(mUserInfo.getPicUrl())){
    			url = mUserInfo.getPicUrl();
    		}
    		mRongCloudUserInfo = new io.rong.imlib.model.UserInfo(userId, mUserInfo.getName(), Uri.parse(url));
    	}
           
       return mRongCloudUserInfo;
    }

	  /**
	   * 获取对方用户信息
	   * @param userId 用户Id。
	   */ 
    public void httpGetRongCloudUserInfo(final String userId){
        // Each lookup builds a new task. setBeanClass makes the response arrive in onSuccess as a
        // UserInfo.
        RongCloudGetUserInfoTask task = new RongCloudGetUserInfoTask(userId); 
        task.setBeanClass(UserInfo.class);
        task.setCallBack(new IHttpResponseHandler<UserInfo>(){

           @Override
           public void onStart() {
        	   LoggerUtil.e("RongCloudEvent", "on Start.. ");
           }

           @Override
           public void onFinish() {
        	    LoggerUtil.e("RongCloudEvent", "on Finish.. ");
           }

           @Override
           public void onError(int statusCode, String error) {
        	   // On error mUserInfo stays null, so getUserInfo returns null for this user.
        	   LoggerUtil.e("RongCloudEvent", "result: "+error.toString());
           }

           @Override
           public void onSuccess(int statusCode, UserInfo result) {
        	   LoggerUtil.e("RongCloudEvent", "result: "+result.toString());
               // Hands the result back to getUserInfo through the shared field rather than through
               // a return value.
               mUserInfo = result;
           } 
         });

        // Runs the request with the Context stored by init.
        task.doSyncGet(mContext);
     }
	
	
}

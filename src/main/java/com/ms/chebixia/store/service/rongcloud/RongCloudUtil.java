/*
 * Sets the extension buttons of the input bar in one-to-one chats. The method builds voice-call,
 * image and camera providers against the RongContext singleton and installs them for the PRIVATE
 * conversation type.
 */
package com.ms.chebixia.store.service.rongcloud;

import io.rong.imkit.RongContext;
import io.rong.imkit.RongIM;
import io.rong.imkit.widget.provider.CameraInputProvider;
import io.rong.imkit.widget.provider.ImageInputProvider;
import io.rong.imkit.widget.provider.InputProvider;
import io.rong.imkit.widget.provider.VoIPInputProvider;
import io.rong.imlib.model.Conversation;

public class RongCloudUtil {
		
	 /**
	   * 设置单聊输入框的扩展功能。
	   */			
	 public static void setConnectSuccessListener(){
	    InputProvider.ExtendProvider[] provider = {
	        new VoIPInputProvider(RongContext.getInstance()),
	        new ImageInputProvider(RongContext.getInstance()), //图片
	        new CameraInputProvider(RongContext.getInstance()), //相机

	    };
          // LoginActivity calls this only from the success callback of RongIM.connect, so RongIM
          // is connected by the time these providers are installed.
          RongIM.getInstance().resetInputExtensionProvider(Conversation.ConversationType.PRIVATE, provider);
	   }
}

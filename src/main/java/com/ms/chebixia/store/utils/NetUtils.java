/*
 * Answers whether the device has an active, connected network by asking the system connectivity
 * service.
 */
package com.ms.chebixia.store.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * @Description 网络状态工具
 */
public class NetUtils {

	/**
	 * 当前是否有可用的网络连接
	 */
	public static boolean hasNetwork(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();
		// No active network gives false, and so does one that exists but is still connecting.
		return info != null && info.isConnected();
	}
}

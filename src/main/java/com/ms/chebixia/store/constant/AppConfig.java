/*
 * Compile-time settings shared across the app: storage folder name, device type, debug and
 * crash-upload switches, image host prefix and paging defaults.
 */
package com.ms.chebixia.store.constant;

public class AppConfig {
	/**项目目录名*/
	public static final String APP_NAME = "cbx_business";
	public static final String DEVICE_TYPE ="android";
	/**设置为调试模式(上线时调成false)*/
	public static final boolean DEBUG_MODE = false;
	/**视图加载默认延时（单位ms）*/
	public static final int DEFAULT_DELAY=1000;
	/**是否开启崩溃日志上传*/
	public static final boolean ENABLE_CRASH_UPLOAD=true;
	public static final String IMG_URL_HEAD="http://img.store.example/";
	/**默认起始页*/
	public static final int DEFAULT_START_PAGE=1;
	/**默认一页中的数量*/
	public static final int DEFAULT_PAGE_COUNT=20;
	
}

/*
 * Builds every API endpoint once, at class load, by joining the release server root, a versioned
 * API path and an endpoint name. The root comes from the system property server.url when set,
 * otherwise a built-in default. Because BASE_API_PATH embeds TApplication.getVersion, this class
 * must not be loaded before the application object exists. The login token itself is not part of
 * the URL; BaseRequest adds it as a request parameter.
 */
package com.ms.chebixia.store.http;

import com.ms.chebixia.store.app.TApplication;

public class ServerUrl {
	public static String SERVER_URL_TEST = "http://192.168.199.20:8080/";
	/**
	 * Read once at class load; setting the property afterwards does not change the URLs below.
	 */
	private static String SERVER_URL_RELASE=System.getProperty("server.url","https://api2.store.example/");
	/**
	 * Example: with version name 1.0 this becomes mashang/rest/business/v1.0/.
	 */
	public static String BASE_API_PATH="mashang/rest/business/v"+ TApplication.getVersion()+ "/";
	/**
	 * Static fields initialise in textual order, so SERVER_URL_RELASE and BASE_API_PATH must stay
	 * declared above every URL that calls getBaseUrlPath, or they would be read as null.
	 */
	public static String URL_USER_LOGIN=getBaseUrlPath()+"login";/**登录*/
	public static String URL_USER_LOGOUT=getBaseUrlPath()+"loginout";/**退出登陆*/
	public static String URL_USER_CHANGE_PWD=getBaseUrlPath()+"updatePassWord/token";/**修改密码*/
	public static String URL_GET_ORDER_DETAIL=getBaseUrlPath()+"getScan/token";/**根据扫描条形码获取订单详情*/
	public static String URL_UPDATE_ORDER_STATUS=getBaseUrlPath()+"updateOrderStatus/token";/**修改订单状态*/
	public static String URL_GET_ORDER_LIST=getBaseUrlPath()+"getOrderList/token";/**获取消费记录所有列表*/
	public static String URL_GET_DAY_ORDER_LIST=getBaseUrlPath()+"getDayOrderList/token";/**获取某天消费记录的列表*/
	public static String URL_GET_BILL=getBaseUrlPath()+"getBill/token";/**获取商城账单*/
	public static String URL_ACTIVE_APPLY=getBaseUrlPath()+"activity/apply/token";/**我有活动要激活*/
	public static String URL_CODE_VERIFY_ORDER=getBaseUrlPath()+"getCodeByDetails/token";/**通过二维码 验证订单所用*/
	public static String URL_GET_MONTH_NO_ACCOUNTED=getBaseUrlPath()+"getDayNoAccountsOrderList/token";/**查看某月的未入账*/
	public static String URL_GET_MONTH_ACCOUNTED=getBaseUrlPath()+"getDayAccountsOrderList/token";/**查看所有月的已入账账单*/
	public static String URL_GET_PRODUCT_LIST=getBaseUrlPath()+"getEnterpriseByProducts/token";/**获取推荐的各种产品*/
	public static String URL_GET_MONEY_INFO=getBaseUrlPath()+"getEnterpriseByDraws/token";/**获取账户概要信息*/
	public static String URL_GET_MONEY=getBaseUrlPath()+"getEnterpriseByApply/token";/**申请提现*/
	public static String RONGCLOUD_GET_USERINFO=getBaseUrlPath()+"getUserInfoByMobilenum/token";/**根据用户填写的手机号获取用户信息（用户名和融云id）以便发起聊天*/
	public static String URL_RESERVE_ORDER_LIST=getBaseUrlPath()+"getReserveList/token";/**获取预约订单列表*/
	public static String URL_CONFIRM_RESERVE=getBaseUrlPath()+"confirmReserve/token";/**确认预约*/
	public static String URL_CANCEL_RESERVE=getBaseUrlPath()+"cancelReserve/token";/**取消预约*/
	public static String URL_GET_REQUIRE_LIST=getBaseUrlPath()+"getNeedsList/token";/**获取救援需求列表*/
	public static String URL_ORDER_JIUYUAN=getBaseUrlPath()+"updateNeedsStatus/token";/**修改救援需求状态（接单、确定服务）*/
	public static String URL_GET_JIUYUANLIST=getBaseUrlPath()+"getJiuyuanList/token";/**获取救援订单列表*/
	public static String URL_CONFIRM_ORDER_JIUYUAN=getBaseUrlPath()+"updateJiuyuanStatus/token";/**修改救援订单状态（接单、完成、取消）*/
	public static String URL_UPDATE_JIUYUAN=getBaseUrlPath()+"updateJiuyuanLat/token";/**上传救援坐标（经纬度）*/
	public static String URL_OFFLINE_PAY_ORDER_LIST=getBaseUrlPath()+"getOfflinePayList/token";/**获取线下支付订单列表*/
	public static String URL_CONFIRM_PAY_ORDER=getBaseUrlPath()+"confirmOfflinePay/token";/**确认线下支付订单*/
	
	/**
	 * Joins the parts with no separator, so the root must end with a slash, as the default does.
	 */
	private static String getBaseUrlPath(){
		return SERVER_URL_RELASE+BASE_API_PATH;
	}

	
}

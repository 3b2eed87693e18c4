/*
 * Derived storage paths, the local storage key for the saved user, broadcast action strings and
 * numeric order status codes shared across the app.
 */
package com.ms.chebixia.store.constant;

import android.os.Environment;

import java.io.File;

public class AppConstant {

    /**
     * @Desription 应用程序根目录缓存
     */
    public static final String CACHE_ROOT_PATH = Environment
            .getExternalStorageDirectory().getPath() + File.separator + AppConfig.APP_NAME;

    /**
     * @Desription 应用程序缓存图片目录
     */
    public static final String CACHE_IMAGE_FOLDER = CACHE_ROOT_PATH + File.separator + "cache_images";
    /**
     * Key under which TApplication reads and writes the persisted UserInfo; changing it makes
     * existing saved logins unreadable.
     */
    public static final String KEY_USER_INFO = "user_info";
    public static final String PHONE="400-0000-000";

    /**
     * Action strings for local broadcasts; BaseHttpTask sends USER_LOGOUT_SUCCESS when the server
     * reports an expired token.
     */
    public static final class BroadCastAction {
        public static final String USER_LOGIN_SUCCESS = "user_login_success";// 用户登陆成功
        public static final String USER_LOGOUT_SUCCESS = "user_logout_success";// 用户退出登陆
        public static final String ORDER_SURED="order_sured";/**订单被用户验证后的广播*/  
    }

    /**
     * Order status codes; the value 4 has no constant here.
     */
    public static final class OrderStatus {
        public static final int STATUS_NOT_USE = 0;
        public static final int STATUS_FINISHED = 1;
        public static final int STATUS_REFUND = 2;
        public static final int STATUS_HAVE_REFUND = 3;
        public static final int STATUS_NOT_COMMENT = 5;

    }
}

/*
 * Static helpers: the app version name, starting a phone call, turning fen amounts into yuan text
 * and clearing the image cache folder. None keeps state; each works only from its arguments and
 * the platform.
 */
package com.ms.chebixia.store.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.ms.chebixia.store.constant.AppConstant;

import java.io.File;
import java.math.BigDecimal;

/**
 * @Description Android相关的工具方法
 */
public class AndroidUtil {

	/**
	 * 获取当前应用的版本名称（清单文件中的versionName）
	 */
	public static String getCurrentVersionName(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			// An empty string instead of null lets callers concatenate the result without printing
			// null, as CrashHandler does.
			return "";
		}
	}

	/**
	 * 拨打电话
	 * @param activity 发起拨号的界面
	 * @param phone 电话号码
	 */
	public static void callPhone(Activity activity, String phone) {
		// ACTION_CALL places the call directly, without the dialer, and needs the CALL_PHONE
		// permission.
		Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
		activity.startActivity(intent);
	}

	/**
	 * 金额显示：以分为单位的金额转为元，保留两位小数，如 1234 显示为 "12.34"
	 */
	public static String getShowMoneyString(long money) {
		// valueOf(money, 2) only sets the scale, so nothing is rounded: 5 gives 0.05 and -250
		// gives -2.50; toPlainString avoids exponent notation.
		return BigDecimal.valueOf(money, 2).toPlainString();
	}

	/**
	 * 删除缓存图片目录中的文件
	 */
	public static void deleteCacheImages() {
		File[] files = new File(AppConstant.CACHE_IMAGE_FOLDER).listFiles();
		// listFiles returns null when the folder is missing or not a directory; then there is
		// nothing to delete.
		if (files == null) {
			return;
		}
		for (File file : files) {
			// Only direct files are removed; subdirectories and their contents stay.
			if (file.isFile()) {
				file.delete();
			}
		}
	}
}

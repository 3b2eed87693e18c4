/*
 * Formats a float as text with exactly two decimals.
 */
package com.ms.chebixia.store.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * @Description 字符串工具
 */
public class StringUtil {

	/**
	 * 保留两位小数，如 25 显示为 "25.00"
	 */
	public static String toRetainTwoDecimal(float value) {
		// Float.toString keeps the digits as shown, so 2.345f rounds half up to 2.35; NaN or
		// infinity makes BigDecimal throw NumberFormatException.
		return new BigDecimal(Float.toString(value)).setScale(2, RoundingMode.HALF_UP).toPlainString();
	}
}

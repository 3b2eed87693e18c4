/*
 * Extracts a numeric store id from a scanned QR string, returning -1 when the text does not match
 * the expected host prefix.
 */
package com.ms.chebixia.store.utils;

public class QRCodeUtils {

	/************************* 二维码解析 START ***********************************/

	private static final String CODOON_CLUB_HOST = "http://codoonclub";


	/**
	 * 识别二维码内容
	 */
	public static int onParseQRCode(String urlStr) {
		int storeId = -1;

		int index = urlStr.lastIndexOf("/");

		if (index > 0 && index < urlStr.length() - 1) {
			String prefixStr = urlStr.substring(0, index);
			String storeIdStr = urlStr.substring(index + 1);

			if (prefixStr.equals(CODOON_CLUB_HOST)) {
				try {
					storeId = Integer.valueOf(storeIdStr);
				} catch (Exception ex) {
					storeId = -1;
				}
			}
		}


		return storeId;
	}
	
	/************************* 二维码解析 END ***********************************/
}

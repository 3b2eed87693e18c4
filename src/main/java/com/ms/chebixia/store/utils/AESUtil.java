/*
 * Decrypts Base64 ciphertext from the server into a UTF-8 string with AES and a fixed key. A new
 * Cipher is built on every decrypt call. So the shared instance holds no state, and calls from
 * several threads do not share a cipher.
 */
package com.ms.chebixia.store.utils;

import android.util.Base64;

import java.nio.charset.Charset;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * @Description 服务器返回数据的AES解密（AES/ECB/PKCS5Padding，Base64文本，UTF-8）
 */
public class AESUtil {
	private static final Charset UTF_8 = Charset.forName("UTF-8");
	/**与服务器约定的16位密钥*/
	private static final String KEY = "cbxStore2015Key!";
	private static final String TRANSFORMATION = "AES/ECB/PKCS5Padding";
	private static AESUtil mInstance;

	private AESUtil() {
	}

	/**
	 * Lazy singleton; the instance has no fields, so this only avoids repeated allocation.
	 */
	public static synchronized AESUtil getInstance() {
		if (mInstance == null) {
			mInstance = new AESUtil();
		}
		return mInstance;
	}

	/**
	 * 解密
	 * @param content Base64编码的密文
	 * @return 解密后的明文
	 * @throws Exception 不是密文或无法解密时抛出
	 */
	public String decrypt(String content) throws Exception {
		Cipher cipher = Cipher.getInstance(TRANSFORMATION);
		// The key text's UTF-8 bytes are the raw key; 16 bytes select AES-128.
		cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(KEY.getBytes(UTF_8), "AES"));
		// A malformed Base64 string throws IllegalArgumentException, and a wrong key or broken
		// padding throws BadPaddingException; both leave through throws Exception.
		byte[] plain = cipher.doFinal(Base64.decode(content, Base64.DEFAULT));
		return new String(plain, UTF_8);
	}
}

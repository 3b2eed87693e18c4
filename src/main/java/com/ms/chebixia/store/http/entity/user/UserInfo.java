/*
 * Holds the logged-in merchant user's session data: login token, display name, phone, avatar
 * address, a permissions string and business_rongyun_token. Being Serializable, it fits
 * FileUtil.saveFile and readFile. Those store an object under a file name and return null when
 * none is saved. All values stay as received strings; nothing here validates or parses them.
 */
package com.ms.chebixia.store.http.entity.user;

import java.io.Serializable;

/**
 * 当前登录的商户用户信息
 */
public class UserInfo implements Serializable {
	private static final long serialVersionUID = 2947362174588925761L;
	/**
	 * 登录凭证
	 */
	private String token;
	/**
	 * 用户名称
	 */
	private String name;
	/**
	 * 手机号
	 */
	private String mobilenum;
	/**
	 * 头像地址
	 */
	private String picUrl;
	/**
	 * 权限
	 */
	private String authors;
	/**
	 * 融云token
	 */
	private String business_rongyun_token;

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getMobilenum() {
		return mobilenum;
	}

	public void setMobilenum(String mobilenum) {
		this.mobilenum = mobilenum;
	}

	public String getPicUrl() {
		return picUrl;
	}

	public void setPicUrl(String picUrl) {
		this.picUrl = picUrl;
	}

	/**
	 * One opaque string; nothing here splits it into separate permissions.
	 */
	public String getAuthors() {
		return authors;
	}

	public void setAuthors(String authors) {
		this.authors = authors;
	}

	public String getBusiness_rongyun_token() {
		return business_rongyun_token;
	}

	public void setBusiness_rongyun_token(String business_rongyun_token) {
		this.business_rongyun_token = business_rongyun_token;
	}

	/**
	 * Prints every field as-is, with null ones shown as null.
	 */
	@Override
	public String toString() {
		return "UserInfo [token=" + token + ", name=" + name + ", mobilenum=" + mobilenum + ", picUrl=" + picUrl
				+ ", authors=" + authors + ", business_rongyun_token=" + business_rongyun_token + "]";
	}

}

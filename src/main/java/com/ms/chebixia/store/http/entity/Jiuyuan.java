/*
 * Serializable bean for one record from the server: an id, a coordinates string, a date string, an
 * int status code and a mobile number, each with a plain getter and setter. GetBusinessJiuyuanTask
 * declares a List of these as its result type.
 */
package com.ms.chebixia.store.http.entity;

import java.io.Serializable;

/**
 * Implementing Serializable lets instances be put into Android Intent extras or Bundles.
 */
public class Jiuyuan implements Serializable {
	/**
	 * 救援记录id
	 */
	private long id;
	/**
	 * 用户坐标
	 */
	private String userCoordinates;
	/**
	 * 救援时间
	 */
	private String jiuyuanDate;
	/**
	 * 救援状态 1接单，2确定服务中，3服务完成  4取消救援
	 */
	private int status;
	/**
	 * 用户手机号
	 */
	private String userMobilenum;
	public long getId() {
		return id;
	}
	public void setId(long id) {
		this.id = id;
	}
	public String getUserCoordinates() {
		return userCoordinates;
	}
	public void setUserCoordinates(String userCoordinates) {
		this.userCoordinates = userCoordinates;
	}
	public String getJiuyuanDate() {
		return jiuyuanDate;
	}
	public void setJiuyuanDate(String jiuyuanDate) {
		this.jiuyuanDate = jiuyuanDate;
	}
	public int getStatus() {
		return status;
	}
	/**
	 * No range check is done, so any int is stored, including codes outside the four listed on the
	 * field.
	 */
	public void setStatus(int status) {
		this.status = status;
	}
	public String getUserMobilenum() {
		return userMobilenum;
	}
	public void setUserMobilenum(String userMobilenum) {
		this.userMobilenum = userMobilenum;
	}
	
	
}

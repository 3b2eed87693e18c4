/*
 * Plain data holder for one rescue request: id, picture and audio addresses, text, car type,
 * accept time and the user's phone number, all kept as strings as received. Being Serializable,
 * whole instances can go into an Intent or through ObjectOutputStream.
 */
package com.ms.chebixia.store.http.entity;

import java.io.Serializable;

/**
 * 救援需求
 */
public class Require implements Serializable {
	/**
	 * A fixed serialVersionUID keeps earlier serialized instances readable after compatible edits
	 * such as added fields; changing it makes them fail to deserialize.
	 */
	private static final long serialVersionUID = -3650781460934577294L;
	/**
	 * 需求id
	 */
	private String needsId;
	/**
	 * 图片地址
	 */
	private String pic;
	/**
	 * 语音地址
	 */
	private String audio;
	/**
	 * 需求内容
	 */
	private String context;
	/**
	 * 车型
	 */
	private String carType;
	/**
	 * 接单时间
	 */
	private String acceptDate;
	/**
	 * 用户手机号
	 */
	private String mobilenum;
	public String getNeedsId() {
		return needsId;
	}
	public void setNeedsId(String needsId) {
		this.needsId = needsId;
	}
	public String getPic() {
		return pic;
	}
	public void setPic(String pic) {
		this.pic = pic;
	}
	public String getAudio() {
		return audio;
	}
	public void setAudio(String audio) {
		this.audio = audio;
	}
	public String getContext() {
		return context;
	}
	public void setContext(String context) {
		this.context = context;
	}
	public String getCarType() {
		return carType;
	}
	public void setCarType(String carType) {
		this.carType = carType;
	}
	/**
	 * Kept as text rather than milliseconds, unlike createDate in the order classes, so no
	 * conversion happens here.
	 */
	public String getAcceptDate() {
		return acceptDate;
	}
	public void setAcceptDate(String acceptDate) {
		this.acceptDate = acceptDate;
	}
	public String getMobilenum() {
		return mobilenum;
	}
	public void setMobilenum(String mobilenum) {
		this.mobilenum = mobilenum;
	}

}

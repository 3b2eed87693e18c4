/*
 * Data holder for one offline payment record: record id, order number, service type code and name,
 * amount and payment time. It is Serializable with a fixed serialVersionUID.
 */
package com.ms.chebixia.store.http.entity.money;

import java.io.Serializable;

/**
 * 线下支付订单
 */
public class OfflinePay implements Serializable {
	private static final long serialVersionUID = 4172906318470561233L;
	/**
	 * 支付记录id
	 */
	private long id;
	/**
	 * 订单号
	 */
	private String orderNo;
	/**
	 * 服务类型
	 */
	private int type;
	/**
	 * 服务类型名称
	 */
	private String typeName;
	/**
	 * 支付金额（单位：分）
	 */
	private long fullmoney;
	/**
	 * 支付时间（毫秒）
	 */
	private long createDate;
	public long getId() {
		return id;
	}
	public void setId(long id) {
		this.id = id;
	}
	public String getOrderNo() {
		return orderNo;
	}
	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}
	/**
	 * type is the numeric code and typeName its text; nothing here keeps the two consistent.
	 */
	public int getType() {
		return type;
	}
	public void setType(int type) {
		this.type = type;
	}
	public String getTypeName() {
		return typeName;
	}
	public void setTypeName(String typeName) {
		this.typeName = typeName;
	}
	/**
	 * Amount in fen, e.g. 1234 is 12.34 yuan; AndroidUtil.getShowMoneyString produces that text.
	 */
	public long getFullmoney() {
		return fullmoney;
	}
	public void setFullmoney(long fullmoney) {
		this.fullmoney = fullmoney;
	}
	/**
	 * Milliseconds, so new Date(getCreateDate()) gives the payment instant.
	 */
	public long getCreateDate() {
		return createDate;
	}
	public void setCreateDate(long createDate) {
		this.createDate = createDate;
	}

}

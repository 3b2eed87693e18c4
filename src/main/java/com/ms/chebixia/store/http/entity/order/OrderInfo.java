/*
 * One row of an order list: order number, service type code and name, amount, creation and
 * verification times. It holds fewer fields than OrderDetail and, unlike it, is Serializable with
 * a fixed serialVersionUID, so rows can be passed whole in an Intent.
 */
package com.ms.chebixia.store.http.entity.order;

import java.io.Serializable;

/**
 * 订单列表中的一条订单
 */
public class OrderInfo implements Serializable {
	private static final long serialVersionUID = -1857302746118347590L;
	private String orderNo; // 订单号
	private int type; // 服务类型
	private String typeName; // 服务类型名称
	/**
	 * Named fullmoney here but money in OrderDetail; both are fen, e.g. 999 is 9.99 yuan.
	 */
	private long fullmoney; // 订单金额（单位：分）
	private long createDate; // 下单时间（毫秒）
	/**
	 * Because 0 marks not verified, validateDate != 0 is the test for a verified order.
	 */
	private long validateDate; // 验证时间（毫秒），0 表示未验证

	public String getOrderNo() {
		return orderNo;
	}

	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}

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

	public long getFullmoney() {
		return fullmoney;
	}

	public void setFullmoney(long fullmoney) {
		this.fullmoney = fullmoney;
	}

	public long getCreateDate() {
		return createDate;
	}

	public void setCreateDate(long createDate) {
		this.createDate = createDate;
	}

	public long getValidateDate() {
		return validateDate;
	}

	public void setValidateDate(long validateDate) {
		this.validateDate = validateDate;
	}

}

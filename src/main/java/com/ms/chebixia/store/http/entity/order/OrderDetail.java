/*
 * Data holder for the full detail of one order: status code, amount, the three milestone times,
 * and the product, user, coupon and merchant fields. Unlike OrderInfo it does not implement
 * Serializable. So it cannot be passed as a Serializable extra, and ObjectOutputStream.writeObject
 * rejects it with NotSerializableException. toString lists every field, which makes a fetched
 * detail easy to log.
 */
package com.ms.chebixia.store.http.entity.order;

/**
 * 订单详情
 */
public class OrderDetail {
	private String orderNo; // 订单号
	/**
	 * Nothing here checks the value; anything outside the listed codes passes through unchanged.
	 */
	private int status; // 0 :未消费 1 :已完成 2 :待退款 3:已退款 5:未评价
	/**
	 * Fen, e.g. 2550 is shown as 25.50 by AndroidUtil.getShowMoneyString.
	 */
	private long money; // 订单金额（单位：分）
	private long createDate; // 下单时间（毫秒）
	/**
	 * Test for 0 before formatting, or the epoch start would be shown as if it were a real time.
	 */
	private long validateDate; // 验证时间（毫秒），0 表示未验证
	/**
	 * Same rule as validateDate: 0 must be checked before converting to a date.
	 */
	private long statmentDate; // 结算时间（毫秒），0 表示未结算
	private String productName; // 产品名称
	private String productType; // 产品类型
	private String uname; // 用户名
	private String mobilenum; // 用户手机号
	private String couponsname; // 优惠券名称
	private String enterpriseName; // 商户名称
	private String address; // 商户地址
	private String picUrl; // 产品图片

	public String getOrderNo() {
		return orderNo;
	}

	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public long getMoney() {
		return money;
	}

	public void setMoney(long money) {
		this.money = money;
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

	public long getStatmentDate() {
		return statmentDate;
	}

	public void setStatmentDate(long statmentDate) {
		this.statmentDate = statmentDate;
	}

	public String getProductName() {
		return productName;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public String getProductType() {
		return productType;
	}

	public void setProductType(String productType) {
		this.productType = productType;
	}

	public String getUname() {
		return uname;
	}

	public void setUname(String uname) {
		this.uname = uname;
	}

	public String getMobilenum() {
		return mobilenum;
	}

	public void setMobilenum(String mobilenum) {
		this.mobilenum = mobilenum;
	}

	public String getCouponsname() {
		return couponsname;
	}

	public void setCouponsname(String couponsname) {
		this.couponsname = couponsname;
	}

	public String getEnterpriseName() {
		return enterpriseName;
	}

	public void setEnterpriseName(String enterpriseName) {
		this.enterpriseName = enterpriseName;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getPicUrl() {
		return picUrl;
	}

	public void setPicUrl(String picUrl) {
		this.picUrl = picUrl;
	}

	/**
	 * Each field is appended as-is, so null strings print as null, and money and times print as
	 * raw fen and milliseconds.
	 */
	@Override
	public String toString() {
		return "OrderDetail [orderNo=" + orderNo + ", status=" + status + ", money=" + money + ", createDate="
				+ createDate + ", validateDate=" + validateDate + ", statmentDate=" + statmentDate + ", productName="
				+ productName + ", productType=" + productType + ", uname=" + uname + ", mobilenum=" + mobilenum
				+ ", couponsname=" + couponsname + ", enterpriseName=" + enterpriseName + ", address=" + address
				+ ", picUrl=" + picUrl + "]";
	}

}

/*
 * Data holder for one product a merchant offers: name, description, current and original price,
 * expiry, status text, stock count and type code. It is not Serializable, so it cannot be handed
 * over as a Serializable extra or stored through FileUtil.saveFile.
 */
package com.ms.chebixia.store.http.entity.product;

/**
 * 商户推荐的产品（服务）
 */
public class ServiceData {
	private String name; // 产品名称
	private String description; // 产品描述
	/**
	 * money and fullmoney are both fen, so the discount is fullmoney - money, e.g. 5000 - 3800 =
	 * 1200, shown as 12.00.
	 */
	private long money; // 现价（单位：分）
	private long fullmoney; // 原价（单位：分）
	private long expireDate; // 有效期（毫秒）
	/**
	 * Free text, unlike the int status codes of the order classes.
	 */
	private String status; // 状态
	/**
	 * Check for -1 before treating count as a quantity, or unlimited stock reads as negative.
	 */
	private int count; // 剩余数量，-1 表示不限
	private int productTypeInt; // 产品类型

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public long getMoney() {
		return money;
	}

	public void setMoney(long money) {
		this.money = money;
	}

	public long getFullmoney() {
		return fullmoney;
	}

	public void setFullmoney(long fullmoney) {
		this.fullmoney = fullmoney;
	}

	public long getExpireDate() {
		return expireDate;
	}

	public void setExpireDate(long expireDate) {
		this.expireDate = expireDate;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public int getProductTypeInt() {
		return productTypeInt;
	}

	public void setProductTypeInt(int productTypeInt) {
		this.productTypeInt = productTypeInt;
	}

}

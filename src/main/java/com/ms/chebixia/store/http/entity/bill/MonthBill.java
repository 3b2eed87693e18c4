/*
 * Groups one month's bill totals with the per-day DayBill list and two per-day integer series. The
 * two money totals are stored as set, and their getters divide them by 100, the same scaling
 * DayBill applies to its daily amount. Setters keep the list references they are given, so later
 * changes to a passed list show up here.
 */
package com.ms.chebixia.store.http.entity.bill;

import java.io.Serializable;
import java.util.List;

/**
 * 建立一个账单的集合
 */

public class MonthBill implements Serializable {
	private static final long serialVersionUID = -6037196889915058412L;

	private String month; // 日期
	private float fullmoney; // 当月已结算
	private int orderCount; // 当月总订单

	private List<DayBill> yarray; // 存放每天 订单的集合
	private String ymcreateDate;

	private int accountOrder; // 已结算单数
	/**
	 * Settled amount, stored unscaled; read it through getAccountfullmoney, which divides it by
	 * 100.
	 */
	private float accountfullmoney;
	private List<Integer> everymoney;//每日订单价格
	private List<Integer> everynum;//每日订单数量

	public List<Integer> getEverymoney() {
		return everymoney;
	}

	public void setEverymoney(List<Integer> everymoney) {
		this.everymoney = everymoney;
	}

	public List<Integer> getEverynum() {
		return everynum;
	}

	public void setEverynum(List<Integer> everynum) {
		this.everynum = everynum;
	}

	public int getAccountOrder() {
		return accountOrder;
	}

	public void setAccountOrder(int accountOrder) {
		this.accountOrder = accountOrder;
	}

	public float getAccountfullmoney() {
		return accountfullmoney / 100;
	}

	public void setAccountfullmoney(float accountfullmoney) {
		this.accountfullmoney = accountfullmoney;
	}

	public String getYmcreateDate() {
		return ymcreateDate;
	}

	public void setYmcreateDate(String ymcreateDate) {
		this.ymcreateDate = ymcreateDate;
	}

	public String getMonth() {
		return month;
	}

	public void setMonth(String month) {
		this.month = month;
	}

	/**
	 * Returns the stored total divided by 100, so setFullmoney(250000) reads back as 2500.0.
	 */
	public float getFullmoney() {
		return fullmoney / 100;
	}

	public void setFullmoney(float fullmoney) {
		this.fullmoney = fullmoney;
	}

	public int getOrderCount() {
		return orderCount;
	}

	public void setOrderCount(int orderCount) {
		this.orderCount = orderCount;
	}

	public List<DayBill> getYarray() {
		return yarray;
	}

	public void setYarray(List<DayBill> yarray) {
		this.yarray = yarray;
	}

	@Override
	public String toString() {
		// Shows fullmoney and accountfullmoney as stored, before the division by 100, and leaves
		// out everymoney and everynum entirely.
		return "MonthBill [month=" + month + ", fullmoney=" + fullmoney + ", orderCount=" + orderCount + ", yarray="
                + yarray + ", ymcreateDate=" + ymcreateDate + ", accountOrder=" + accountOrder + ", accountfullmoney="
                + accountfullmoney + "]";
	}

}

/*
 * Carries a withdrawal summary: a count plus the available, frozen and already-withdrawn amounts.
 * All four are kept as strings exactly as set, with no parsing or scaling.
 */
package com.ms.chebixia.store.http.entity.money;

/**
 * Unlike DayBill and MonthBill, it does not implement Serializable, and no getter changes the
 * value, so callers get back exactly what was set.
 */
public class MoneyDetail {
	private String withdrawCount;
	private String mayWithdrawAmount;
	private String freezeAmount;
	private String yetWithdrawAmount;

	public String getWithdrawCount() {
		return withdrawCount;
	}

	public void setWithdrawCount(String withdrawCount) {
		this.withdrawCount = withdrawCount;
	}

	public String getMayWithdrawAmount() {
		return mayWithdrawAmount;
	}

	public void setMayWithdrawAmount(String mayWithdrawAmount) {
		this.mayWithdrawAmount = mayWithdrawAmount;
	}

	public String getFreezeAmount() {
		return freezeAmount;
	}

	public void setFreezeAmount(String freezeAmount) {
		this.freezeAmount = freezeAmount;
	}

	public String getYetWithdrawAmount() {
		return yetWithdrawAmount;
	}

	public void setYetWithdrawAmount(String yetWithdrawAmount) {
		this.yetWithdrawAmount = yetWithdrawAmount;
	}

}

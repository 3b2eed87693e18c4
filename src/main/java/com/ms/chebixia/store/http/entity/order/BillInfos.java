/*
 * Pairs two OrderInfo lists, one for settled orders and one for unsettled ones, so both can be
 * returned as a single value.
 */
package com.ms.chebixia.store.http.entity.order;

import java.io.Serializable;
import java.util.List;

/**
 * 订单列表
 */
public class BillInfos implements Serializable {
	private static final long serialVersionUID = 6685135318623762371L;
	private List<OrderInfo> accounts; // 已结算
	private List<OrderInfo> noAccounts; // 未结算

	public List<OrderInfo> getAccounts() {
		return accounts;
	}

	public void setAccounts(List<OrderInfo> accounts) {
		this.accounts = accounts;
	}

	public List<OrderInfo> getNoAccounts() {
		return noAccounts;
	}

	public void setNoAccounts(List<OrderInfo> noAccounts) {
		this.noAccounts = noAccounts;
	}

	@Override
	public String toString() {
		// A list that was never set appears as the text null, because string concatenation renders
		// null references that way.
		return "BillInfos [accounts=" + accounts + ", noAccounts=" + noAccounts + "]";
	}

}

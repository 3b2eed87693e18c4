/*
 * Result holder for GetOfflinePayOrderListTask that wraps a list of OfflinePay entries under the
 * field XXZF.
 */
package com.ms.chebixia.store.http.entity.order;

import com.ms.chebixia.store.http.entity.money.OfflinePay;

import java.util.List;

public class PayOrder {
	private List<OfflinePay> XXZF;

	public List<OfflinePay> getXXZF() {
		return XXZF;
	}

	public void setXXZF(List<OfflinePay> XXZF) {
		this.XXZF = XXZF;
	}
}

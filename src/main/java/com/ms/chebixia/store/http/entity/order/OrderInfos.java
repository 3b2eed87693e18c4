/*
 * Pairs two OrderInfo lists under the names use and unUse. Setters keep the given list references,
 * and getters return those same references.
 */
package com.ms.chebixia.store.http.entity.order;

import java.io.Serializable;
import java.util.List;

public class OrderInfos implements Serializable {
	private static final long serialVersionUID = 6685135318623762371L;
	private List<OrderInfo> use;
	private List<OrderInfo> unUse;

	public List<OrderInfo> getUse() {
		return use;
	}

	public void setUse(List<OrderInfo> use) {
		this.use = use;
	}

	public List<OrderInfo> getUnUse() {
		return unUse;
	}

	public void setUnUse(List<OrderInfo> unUse) {
		this.unUse = unUse;
	}

	@Override
	public String toString() {
		// Lists that were never set print as null through string concatenation.
		return "OrderInfos [use=" + use + ", unUse=" + unUse + "]";
	}

}

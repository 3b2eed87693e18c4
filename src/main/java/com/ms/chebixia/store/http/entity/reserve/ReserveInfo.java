/*
 * Data holder for one service reservation: record id, plate number, car type, mileage, reserve
 * time and status code. Mileage and reserve time are kept as strings, so no unit or date
 * conversion happens here. It is Serializable with a fixed serialVersionUID.
 */
package com.ms.chebixia.store.http.entity.reserve;

import java.io.Serializable;

/**
 * 预约订单
 */
public class ReserveInfo implements Serializable {
	private static final long serialVersionUID = 7528134069352817406L;
	/**
	 * 预约记录id
	 */
	private long id;
	/**
	 * 车牌号
	 */
	private String carNo;
	/**
	 * 车型
	 */
	private String carType;
	/**
	 * 行驶里程（公里）
	 */
	private String mileage;
	/**
	 * 预约时间
	 */
	private String reserveDate;
	/**
	 * 预约状态 0未确认，1已确认，其他已取消
	 */
	private int status;
	public long getId() {
		return id;
	}
	public void setId(long id) {
		this.id = id;
	}
	public String getCarNo() {
		return carNo;
	}
	public void setCarNo(String carNo) {
		this.carNo = carNo;
	}
	public String getCarType() {
		return carType;
	}
	public void setCarType(String carType) {
		this.carType = carType;
	}
	public String getMileage() {
		return mileage;
	}
	public void setMileage(String mileage) {
		this.mileage = mileage;
	}
	public String getReserveDate() {
		return reserveDate;
	}
	public void setReserveDate(String reserveDate) {
		this.reserveDate = reserveDate;
	}
	/**
	 * Only 0 and 1 have their own meaning; every other value, e.g. 2 or -1, counts as cancelled.
	 */
	public int getStatus() {
		return status;
	}
	public void setStatus(int status) {
		this.status = status;
	}

}

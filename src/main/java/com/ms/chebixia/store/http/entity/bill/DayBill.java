/*
 * Holds one day's bill figures: a month label, a day label, the day's order count, its settled
 * amount and a creation-date string. The amount is stored exactly as set and is only divided by
 * 100 when it is read through its getter.
 */
package com.ms.chebixia.store.http.entity.bill;

import java.io.Serializable;

/**
 * 日账单主体类
 */
public class DayBill implements Serializable {
    private static final long serialVersionUID = -5808711597369365331L;

    private String damonth; // 月份 2016-04
    private String everyday; // 每天
    private int everydaySize; // 每天的订单数
    private float everydayMoney; // 每天已结算金额
    private String dacreateDate;

    public String getDamonth() {
        return damonth;
    }

    public void setDamonth(String damonth) {
        this.damonth = damonth;
    }

    public String getEveryday() {
        return everyday;
    }

    public void setEveryday(String everyday) {
        this.everyday = everyday;
    }

    public int getEverydaySize() {
        return everydaySize;
    }

    public void setEverydaySize(int everydaySize) {
        this.everydaySize = everydaySize;
    }

    /**
     * Divides the stored value by 100 on each read, so setEverydayMoney(12345) reads back as about
     * 123.45; because the field is a float, the result is approximate.
     */
    public float getEverydayMoney() {
        return everydayMoney / 100;
    }

    public void setEverydayMoney(float everydayMoney) {
        this.everydayMoney = everydayMoney;
    }

    public String getDacreateDate() {
        return dacreateDate;
    }

    public void setDacreateDate(String dacreateDate) {
        this.dacreateDate = dacreateDate;
    }

    @Override
    public String toString() {
        // Prints the raw everydayMoney field, not the value divided by 100 that the getter
        // returns.
        return "DayBill [damonth=" + damonth + ", everyday=" + everyday + ", everydaySize=" + everydaySize + ", everydayMoney=" + everydayMoney + ", dacreateDate=" + dacreateDate + "]";
    }

}

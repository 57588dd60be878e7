/*
 * Adds columns 8 to 12 of a pending limit-order row to the fields of TradeRecord. getOpenTime
 * reads the inherited time field, and all values stay strings as received.
 */
package com.fx678.finace.trading.model;

/**
 * 委托单 (指价单): 一行 13 列.
 */
public class PositionRecord extends TradeRecord {

    private String limitPrice;
    private String sl;
    private String tp;
    private String frozenMargin;
    private String frozenCommission;

    /**
     * Index map: 8 limit price, 9 stop loss, 10 take profit, 11 frozen margin, 12 frozen
     * commission.
     */
    public void setColumn8(String limitPrice) {
        this.limitPrice = limitPrice;
    }

    public void setColumn9(String sl) {
        this.sl = sl;
    }

    public void setColumn10(String tp) {
        this.tp = tp;
    }

    public void setColumn11(String frozenMargin) {
        this.frozenMargin = frozenMargin;
    }

    public void setColumn12(String frozenCommission) {
        this.frozenCommission = frozenCommission;
    }

    public String getOpenTime() {
        return time;
    }

    public String getLimitPrice() {
        return limitPrice;
    }

    public String getSl() {
        return sl;
    }

    public String getTp() {
        return tp;
    }

    public String getFrozenMargin() {
        return frozenMargin;
    }

    public String getFrozenCommission() {
        return frozenCommission;
    }
}

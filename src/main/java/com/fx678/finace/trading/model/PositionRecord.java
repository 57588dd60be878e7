package com.fx678.finace.trading.model;

/**
 * 委托单 (指价单): 一行 13 列.
 */
public class PositionRecord {

    private String id;
    private String tradeId;
    private String ticketId;
    private String orderType;
    private String openTime;
    private String code;
    private String buySell;
    private String units;
    private String limitPrice;
    private String sl;
    private String tp;
    private String frozenMargin;
    private String frozenCommission;

    public void setColumn0(String id) {
        this.id = id;
    }

    public void setColumn1(String tradeId) {
        this.tradeId = tradeId;
    }

    public void setColumn2(String ticketId) {
        this.ticketId = ticketId;
    }

    public void setColumn3(String orderType) {
        this.orderType = orderType;
    }

    public void setColumn4(String openTime) {
        this.openTime = openTime;
    }

    public void setColumn5(String code) {
        this.code = code;
    }

    public void setColumn6(String buySell) {
        this.buySell = buySell;
    }

    public void setColumn7(String units) {
        this.units = units;
    }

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

    public String getId() {
        return id;
    }

    public String getTradeId() {
        return tradeId;
    }

    public String getTicketId() {
        return ticketId;
    }

    public String getOrderType() {
        return orderType;
    }

    public String getOpenTime() {
        return openTime;
    }

    public String getCode() {
        return code;
    }

    public String getBuySell() {
        return buySell;
    }

    public String getUnits() {
        return units;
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

package com.fx678.finace.trading.model;

/**
 * 持仓单: 一行 16 列.
 */
public class OrderRecord {

    private String id;
    private String tradeId;
    private String ticketId;
    private String orderType;
    private String openTime;
    private String code;
    private String buySell;
    private String units;
    private String openPrice;
    private String currentPrice;
    private String sl;
    private String tp;
    private String floatPl;
    private String usedMargin;
    private String commission;
    private String keepPrice;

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

    public void setColumn8(String openPrice) {
        this.openPrice = openPrice;
    }

    public void setColumn9(String currentPrice) {
        this.currentPrice = currentPrice;
    }

    public void setColumn10(String sl) {
        this.sl = sl;
    }

    public void setColumn11(String tp) {
        this.tp = tp;
    }

    public void setColumn12(String floatPl) {
        this.floatPl = floatPl;
    }

    public void setColumn13(String usedMargin) {
        this.usedMargin = usedMargin;
    }

    public void setColumn14(String commission) {
        this.commission = commission;
    }

    public void setColumn15(String keepPrice) {
        this.keepPrice = keepPrice;
    }

    public String getTicketId() {
        return ticketId;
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

    public String getOpenPrice() {
        return openPrice;
    }

    public String getCurrentPrice() {
        return currentPrice;
    }

    public String getSl() {
        return sl;
    }

    public String getTp() {
        return tp;
    }

    public String getFloatPl() {
        return floatPl;
    }
}

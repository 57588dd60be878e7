/*
 * Adds columns 8 to 15 of an open order row to the fields of TradeRecord, each set by its column
 * index. The prices, stop loss, take profit and floating P/L are read back through named getters.
 * getOpenTime returns the inherited time field.
 */
package com.fx678.finace.trading.model;

/**
 * 持仓单: 一行 16 列.
 */
public class OrderRecord extends TradeRecord {

    private String openPrice;
    private String currentPrice;
    private String sl;
    private String tp;
    private String floatPl;
    private String usedMargin;
    private String commission;
    private String keepPrice;

    /**
     * Index map: 8 open price, 9 current price, 10 stop loss, 11 take profit, 12 floating P/L, 13
     * used margin, 14 commission, 15 keepPrice.
     */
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

    public String getOpenTime() {
        return time;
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

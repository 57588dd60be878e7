package com.fx678.finace.trading.model;

/**
 * 成交记录: 一行 13 列.
 */
public class QuoteRecord {

    private String id;
    private String tradeId;
    private String ticketId;
    private String orderType;
    private String closeTime;
    private String code;
    private String buySell;
    private String units;
    private String openPrice;
    private String closePrice;
    private String profitLoss;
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

    public void setColumn4(String closeTime) {
        this.closeTime = closeTime;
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

    public void setColumn9(String closePrice) {
        this.closePrice = closePrice;
    }

    public void setColumn10(String profitLoss) {
        this.profitLoss = profitLoss;
    }

    public void setColumn11(String commission) {
        this.commission = commission;
    }

    public void setColumn12(String keepPrice) {
        this.keepPrice = keepPrice;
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

    public String getCloseTime() {
        return closeTime;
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

    public String getClosePrice() {
        return closePrice;
    }

    public String getProfitLoss() {
        return profitLoss;
    }

    public String getCommission() {
        return commission;
    }

    public String getKeepPrice() {
        return keepPrice;
    }
}

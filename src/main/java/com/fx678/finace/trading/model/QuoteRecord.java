/*
 * Holds one executed trade as thirteen string columns: the base record supplies columns 0 to 7,
 * and setColumn8 to setColumn12 add open price, close price, profit or loss, commission and
 * keepPrice, each stored exactly as given with no parsing or checks.
 */
package com.fx678.finace.trading.model;

/**
 * 成交记录: 一行 13 列.
 */
public class QuoteRecord extends TradeRecord {

    private String openPrice;
    private String closePrice;
    private String profitLoss;
    private String commission;
    private String keepPrice;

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

    /**
     * Returns the inherited column 4, which for a trade row is whatever setColumn4 stored as its
     * close time.
     */
    public String getCloseTime() {
        return time;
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

/*
 * Holds the eight leading string columns shared by holding, pending and trade rows; each
 * setColumnN stores column N unparsed and the getters return them, except column 4, which has no
 * getter here and is read through subclasses such as QuoteRecord's getCloseTime.
 */
package com.fx678.finace.trading.model;

/**
 * 持仓单, 委托单和成交记录共有的前 8 列: 编号, 交易号, 单号, 类型, 时间, 品种, 买卖, 手数.
 */
public class TradeRecord {

    private String id;
    private String tradeId;
    private String ticketId;
    private String orderType;
    /** Column 4: the open time of a holding or pending order, the close time of a trade. */
    protected String time;
    private String code;
    /**
     * Column 6, the side: list views in this code compare it with "0" for buy, and treat every
     * other value, null included, as sell.
     */
    private String buySell;
    private String units;

    /**
     * The setter number is the column index in the row, from column 0, the id, up to column 7, the
     * units.
     */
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

    public void setColumn4(String time) {
        this.time = time;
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

    public String getCode() {
        return code;
    }

    public String getBuySell() {
        return buySell;
    }

    public String getUnits() {
        return units;
    }
}

/*
 * Holds one account row as eight strings, filled by position through setColumn0 to setColumn7 and
 * read back through named getters. Values stay as received, so margins, equity and the risk rate
 * must be parsed before any arithmetic. A column that was never set reads as null.
 */
package com.fx678.finace.trading.model;

/**
 * 账户数据: 一行 8 列.
 */
public class AccountInfo {

    private String name;
    private String equity;
    private String floatPl;
    private String availableMargin;
    private String usedMargin;
    private String frozenMargin;
    private String frozenCommission;
    private String riskRate;

    /**
     * The setter's number is the column index: 0 name, 1 equity, 2 floating P/L, 3 available
     * margin, 4 used margin, 5 frozen margin, 6 frozen commission, 7 risk rate.
     */
    public void setColumn0(String name) {
        this.name = name;
    }

    public void setColumn1(String equity) {
        this.equity = equity;
    }

    public void setColumn2(String floatPl) {
        this.floatPl = floatPl;
    }

    public void setColumn3(String availableMargin) {
        this.availableMargin = availableMargin;
    }

    public void setColumn4(String usedMargin) {
        this.usedMargin = usedMargin;
    }

    public void setColumn5(String frozenMargin) {
        this.frozenMargin = frozenMargin;
    }

    public void setColumn6(String frozenCommission) {
        this.frozenCommission = frozenCommission;
    }

    public void setColumn7(String riskRate) {
        this.riskRate = riskRate;
    }

    public String getName() {
        return name;
    }

    public String getEquity() {
        return equity;
    }

    public String getFloatPl() {
        return floatPl;
    }

    public String getAvailableMargin() {
        return availableMargin;
    }

    public String getUsedMargin() {
        return usedMargin;
    }

    public String getFrozenMargin() {
        return frozenMargin;
    }

    public String getFrozenCommission() {
        return frozenCommission;
    }

    public String getRiskRate() {
        return riskRate;
    }
}

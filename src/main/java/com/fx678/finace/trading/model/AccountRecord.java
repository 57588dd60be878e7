package com.fx678.finace.trading.model;

/**
 * 账户记录: 一行 8 列.
 */
public class AccountRecord {

    private String name;
    private String equity;
    private String floatPl;
    private String availableMargin;
    private String usedMargin;
    private String frozenMargin;
    private String frozenCommission;
    private String riskRate;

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
}

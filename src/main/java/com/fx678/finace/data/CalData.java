/*
 * Bean for one economic calendar row: time, country, item, importance, previous, forecast and
 * actual values, plus a Unix time. All are held as strings with a getter and a setter each, and
 * nothing here converts or validates them.
 */
package com.fx678.finace.data;

/**
 * 财经日历的一条数据.
 */
public class CalData {

    /**
     * calTime and calUnixTime are set separately and nothing keeps them in step, so a caller that
     * sorts by time must choose one of them.
     */
    private String calTime;
    private String calCountry;
    private String calItem;
    private String calImportance;
    /**
     * Values stay as text, so a blank or not-yet-released figure needs no special case here. Parse
     * them before comparing actual with prediction.
     */
    private String calLastValue;
    private String calPrediction;
    private String calActual;
    private String calUnixTime;

    public String getCalTime() {
        return calTime;
    }

    public void setCalTime(String calTime) {
        this.calTime = calTime;
    }

    public String getCalCountry() {
        return calCountry;
    }

    public void setCalCountry(String calCountry) {
        this.calCountry = calCountry;
    }

    public String getCalItem() {
        return calItem;
    }

    public void setCalItem(String calItem) {
        this.calItem = calItem;
    }

    public String getCalImportance() {
        return calImportance;
    }

    public void setCalImportance(String calImportance) {
        this.calImportance = calImportance;
    }

    public String getCalLastValue() {
        return calLastValue;
    }

    public void setCalLastValue(String calLastValue) {
        this.calLastValue = calLastValue;
    }

    public String getCalPrediction() {
        return calPrediction;
    }

    public void setCalPrediction(String calPrediction) {
        this.calPrediction = calPrediction;
    }

    public String getCalActual() {
        return calActual;
    }

    public void setCalActual(String calActual) {
        this.calActual = calActual;
    }

    public String getCalUnixTime() {
        return calUnixTime;
    }

    public void setCalUnixTime(String calUnixTime) {
        this.calUnixTime = calUnixTime;
    }
}

/*
 * Holds one reminder entry as eight text fields: previous, forecast and actual values with their
 * unit, plus country, content, time and impact, each stored by its setter exactly as given.
 */
package com.fx678.finace.a1001.data;

/**
 * 提醒.
 */
public class ReminderItem {

    /**
     * Every value stays a string, so nothing here parses numbers or times; a null or malformed
     * value is stored as it is.
     */
    private String previous;
    private String forecast;
    private String country;
    private String content;
    private String time;
    private String actual;
    private String unit;
    private String impact;

    public void setPrevious(String previous) {
        this.previous = previous;
    }

    public void setForecast(String forecast) {
        this.forecast = forecast;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setActual(String actual) {
        this.actual = actual;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public void setImpact(String impact) {
        this.impact = impact;
    }
}

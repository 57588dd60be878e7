/*
 * Serializable price-alert record in which each of three alert kinds pairs a threshold string with
 * an on/off flag, alongside the instrument's key, code, name, previous close and df. Values are
 * kept as strings exactly as set. No getter parses or checks them, and nothing ties a flag to a
 * non-empty threshold.
 */
package com.fx678.finace.data;

import java.io.Serializable;

/**
 * 价格提醒
 */
public class AlertPrice implements Serializable {

    private String key;
    private String code;
    private String name;
    /**
     * Kept as text, so the caller must parse it before comparing it with alertabove or alertbelow.
     */
    private String lastclose;//昨收
    private String df;

    private String alertabove;//上破
    /**
     * Defaults to false, so a new record has every alert off until a setter turns it on.
     */
    private boolean alertabove_state; //是否开启提醒

    private String alertbelow;//下破
    private boolean alertbelow_state;

    /**
     * Paired with alertchange100_state, just as the above and below thresholds pair with their
     * flags.
     */
    private String alertchange100;
    private boolean alertchange100_state;

    public String getAlertabove() {
        return alertabove;
    }

    public String getAlertbelow() {
        return alertbelow;
    }

    public String getAlertchange100() {
        return alertchange100;
    }

    public String getCode() {
        return code;
    }

    public String getDf() {
        return df;
    }

    public String getKey() {
        return key;
    }

    public String getLastclose() {
        return lastclose;
    }

    public String getName() {
        return name;
    }

    /**
     * Boolean getters use the isX_state form, keeping the underscore from the field names.
     */
    public boolean isAlertabove_state() {
        return alertabove_state;
    }

    public boolean isAlertbelow_state() {
        return alertbelow_state;
    }

    public boolean isAlertchange100_state() {
        return alertchange100_state;
    }

    public void setAlertabove(String alertabove) {
        this.alertabove = alertabove;
    }

    public void setAlertabove_state(boolean alertabove_state) {
        this.alertabove_state = alertabove_state;
    }

    public void setAlertbelow(String alertbelow) {
        this.alertbelow = alertbelow;
    }

    public void setAlertbelow_state(boolean alertbelow_state) {
        this.alertbelow_state = alertbelow_state;
    }

    public void setAlertchange100(String alertchange100) {
        this.alertchange100 = alertchange100;
    }

    public void setAlertchange100_state(boolean alertchange100_state) {
        this.alertchange100_state = alertchange100_state;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setDf(String df) {
        this.df = df;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setLastclose(String lastclose) {
        this.lastclose = lastclose;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        // Lists fields in declaration order but leaves out lastclose.
        return "AlertPrice [key=" + key + ", code=" + code + ", name=" + name + ", df=" + df + ", alertabove="
                + alertabove + ", alertabove_state=" + alertabove_state + ", alertbelow=" + alertbelow
                + ", alertbelow_state=" + alertbelow_state + ", alertchange100=" + alertchange100
                + ", alertchange100_state=" + alertchange100_state + "]";
    }

}

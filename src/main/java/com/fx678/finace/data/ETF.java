/*
 * Plain holder for one ETF reading: time, value, previous value and amplitude, all stored as
 * unparsed strings.
 */
package com.fx678.finace.data;

public class ETF {

    private String time;
    private String val;
    /**
     * Nothing here derives amplitude from val and preVal; each is set on its own.
     */
    private String preVal;
    private String amplitude;

    public String getAmplitude() {
        return amplitude;
    }

    public String getPreVal() {
        return preVal;
    }

    public String getTime() {
        return time;
    }

    public String getVal() {
        return val;
    }

    public void setAmplitude(String amplitude) {
        this.amplitude = amplitude;
    }

    public void setPreVal(String preVal) {
        this.preVal = preVal;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setVal(String val) {
        this.val = val;
    }

    @Override
    public String toString() {
        // Prints every field; a null field shows as the text null.
        return "ETF [time=" + time + ", val=" + val + ", preVal=" + preVal + ", amplitude=" + amplitude + "]";
    }

}

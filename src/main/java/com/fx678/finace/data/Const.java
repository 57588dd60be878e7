/*
 * Shared DecimalFormat patterns where dfN shows exactly N decimals, using the default locale's
 * separator and half-even rounding. For example, df0.format(2.5) gives "2" and df0.format(3.5)
 * gives "4".
 */
package com.fx678.finace.data;

import java.text.DecimalFormat;

/**
 * 价格格式, 按小数位数 0..4 选用.
 */
public class Const {

    public static DecimalFormat df0 = new DecimalFormat("0");
    public static DecimalFormat df1 = new DecimalFormat("0.0");
    public static DecimalFormat df2 = new DecimalFormat("0.00");
    public static DecimalFormat df3 = new DecimalFormat("0.000");
    public static DecimalFormat df4 = new DecimalFormat("0.0000");
}

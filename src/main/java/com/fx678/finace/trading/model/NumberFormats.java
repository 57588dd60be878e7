/*
 * Shared formats; for example, priceFormat turns 3.456 into 3.46 and unitFormat turns 2.5 into 2.
 */
package com.fx678.finace.trading.model;

import java.text.DecimalFormat;

/**
 * 交易数字格式: 手数为整数, 价格两位小数.
 */
public class NumberFormats {

    public static DecimalFormat unitFormat = new DecimalFormat("0");
    public static DecimalFormat priceFormat = new DecimalFormat("0.00");
}

package com.fx678.finace.trading.model;

/**
 * 账户记录: 一行 8 列, 与账户数据相同.
 */
public class AccountRecord extends AccountInfo {
}

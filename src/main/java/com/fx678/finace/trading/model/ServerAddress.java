/*
 * Pairs a display name with a server code, and getAddress returns the very code set by setCode, so
 * address and code are one value.
 */
package com.fx678.finace.trading.model;

/**
 * 下单服务器: 名字和地址 (服务器配置中的 code).
 */
public class ServerAddress {

    private String name;
    private String code;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}

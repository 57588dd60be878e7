/*
 * Simple XML fills id and name from a brand element's attributes. @Attribute defaults to required,
 * so a missing attribute fails the read.
 */
package com.fx678.finace.data;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

/**
 * 金店品牌: 编号与名称.
 */
@Root(name = "brand")
public class GoldShopItem {

    @Attribute
    private String id;

    @Attribute
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}

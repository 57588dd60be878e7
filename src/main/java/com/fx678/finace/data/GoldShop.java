/*
 * Simple XML mapping for an item element whose children deserialize into a list of GoldShopItem.
 */
package com.fx678.finace.data;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "item")
public class GoldShop {

    /**
     * With inline set, entries sit directly under item, with no wrapping list element.
     */
    @ElementList(inline = true)
    List<GoldShopItem> brandList;

    public List<GoldShopItem> getList() {
        return brandList;
    }

    @Override
    public String toString() {
        return "GoldShop{" +
                "brandList=" + brandList +
                '}';
    }
}

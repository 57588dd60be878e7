/*
 * Bean for one gold shop price row, with every field a string. id, brandid and createtime have
 * setters only, so they can be filled but not read back through this class. product, price,
 * degree, updatetime and change have both a getter and a setter.
 */
package com.fx678.finace.data;

/**
 * 金店金价.
 */
public class GPrice {

    private String id;
    private String brandid;
    private String createtime;
    private String product;
    private String price;
    private String degree;
    private String updatetime;
    /**
     * Kept as text, so its sign and format are whatever the source supplied. Parse it before doing
     * arithmetic.
     */
    private String change;

    public void setId(String id) {
        this.id = id;
    }

    public void setBrandid(String brandid) {
        this.brandid = brandid;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public String getProduct() {
        return product;
    }

    public void setProduct(String product) {
        this.product = product;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getDegree() {
        return degree;
    }

    public void setDegree(String degree) {
        this.degree = degree;
    }

    public String getUpdatetime() {
        return updatetime;
    }

    public void setUpdatetime(String updatetime) {
        this.updatetime = updatetime;
    }

    public String getChange() {
        return change;
    }

    public void setChange(String change) {
        this.change = change;
    }
}

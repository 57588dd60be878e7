/*
 * Holds one saved custom quote row: its unique code, an ex value and a display name; toString
 * prints all four fields.
 */
package com.fx678.finace.customprice.model;

/**
 * 自選行情model
 * */
public class CustomPrice {
    /**
     * Has no accessor in this class and is read only by toString, so it keeps its default of 0.
     */
    private int id;
    private String code;        // key
    private String ex;          // 敘述符
    private String codeName;    // 名字


    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }



    public String getEx() {
        return ex;
    }

    public void setEx(String ex) {
        this.ex = ex;
    }

    public String getCodeName() {
        return codeName;
    }

    public void setCodeName(String codeName) {
        this.codeName = codeName;
    }

    @Override
    public String toString() {
        return "A1004CustomPrice{" +
                "id=" + id +
                ", code='" + code + '\'' +
                ", ex='" + ex + '\'' +
                ", codename='" + codeName + '\'' +
                '}';
    }
}

/*
 * Plain holder for a trading session: the user name, token and market code, plus a list of
 * ServerAddress entries kept under orders.
 */
package com.fx678.finace.trading.model;

import java.util.ArrayList;

public class TradeInfo {
    private ArrayList<ServerAddress> orders;

    private String userName;
    private String token;
    private String marketCode;

    public ArrayList<ServerAddress> getOrders() {
        return orders;
    }

    public void setOrders(ArrayList<ServerAddress> orders) {
        // Stores the caller's list itself, so later changes to that list show through getOrders.
        this.orders = orders;
    }

    public void setUserName(String userName){
        this.userName=userName;
    }
    public String getUserName() {
        return userName;
    }

    public void setToken(String token){
        this.token=token;
    }
    public String getToken() {
        return token;
    }

    public void setMarketCode(String marketCode){
        this.marketCode=marketCode;
    }
    public String getMarketCode() {
        return marketCode;
    }
}

/*
 * Holds a money amount and a store name as plain strings; nothing parses the amount, and both read
 * null until set.
 */
package com.eldetra.app.jf.model;

public class PacketToastModel {

    private String money;
    private String store_name;

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getStore_name() {
        return store_name;
    }

    public void setStore_name(String store_name) {
        this.store_name = store_name;
    }

}

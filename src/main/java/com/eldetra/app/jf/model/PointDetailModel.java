/*
 * Holds one point record as six strings: icon, description, point amount, time, balance and tip,
 * with no parsing or checks.
 */
package com.eldetra.app.jf.model;

import java.io.Serializable;

public class PointDetailModel implements Serializable {


    private String icon;
    private String des;
    /**
     * point and balance are independent strings, so nothing here keeps the balance consistent with
     * the point change; each reads back exactly as set.
     */
    private String point;
    private String time;
    private String balance;
    private String tip;

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getDes() {
        return des;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public String getPoint() {
        return point;
    }

    public void setPoint(String point) {
        this.point = point;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getTip() {
        return tip;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }
}

/*
 * Holds one payment option as text values plus two boolean flags, each exposed by a getter and
 * setter that store and return the value unchanged.
 */
package com.eldetra.app.jf.bean;

import java.io.Serializable;

public class PayCenterModel implements Serializable {
    /**
     * PayType and PayWay begin with a capital letter, so their setters assign them without this.
     */
    private String PayType;
    private String PayWay;
    private String charge;
    private String balance;
    private String payMoney;
    private String icon;
    /**
     * isCanClick starts false like any boolean field, and the explicit false on isClicked gives
     * the same start. Their setters drop the is prefix, as setCanClick and setClicked.
     */
    private boolean isCanClick;
    private boolean isClicked = false;

    public String getBalance() {
        return balance;
    }

    public String getCharge() {
        return charge;
    }

    public String getIcon() {
        return icon;
    }

    public String getPayMoney() {
        return payMoney;
    }

    public String getPayType() {
        return PayType;
    }

    public String getPayWay() {
        return PayWay;
    }

    public boolean isCanClick() {
        return isCanClick;
    }

    public boolean isClicked() {
        return isClicked;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public void setCanClick(boolean canClick) {
        isCanClick = canClick;
    }

    public void setCharge(String charge) {
        this.charge = charge;
    }

    public void setClicked(boolean clicked) {
        isClicked = clicked;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setPayMoney(String payMoney) {
        this.payMoney = payMoney;
    }

    public void setPayType(String payType) {
        PayType = payType;
    }

    public void setPayWay(String payWay) {
        PayWay = payWay;
    }
}

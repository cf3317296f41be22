package com.eldetra.app.jf.activity.order.bean;

import java.io.Serializable;

/**
 * One store-level voucher of an order (the "voucher" list of an order or store); the order list
 * shows the first one's price as the voucher used.
 */
@SuppressWarnings("serial")
public class VoucherBean implements Serializable {
    private String price;

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}

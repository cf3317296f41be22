package com.eldetra.app.jf.model.order;

import java.io.Serializable;

/**
 * The answer to making a depot order from cart items: the price to pay.
 */
public class Depot implements Serializable {
    private String price;

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}

/*
 * Holds the ids and price text for creating an order, set by the constructor and changeable
 * through setters; neither value is checked or parsed.
 */
package com.eldetra.app.jf.bean;

import java.io.Serializable;

public class CreateOrderBean implements Serializable {
    private String ids;
    private String price;

    public CreateOrderBean(String ids, String price) {
        this.ids = ids;
        this.price = price;
    }

    public String getIds() {
        return ids;
    }

    public String getPrice() {
        return price;
    }

    public void setIds(String ids) {
        this.ids = ids;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}

/*
 * Carries two String values from the payload, price_des and price_add_time, each bound by its own
 * field name. The class is Serializable, so Java serialization can write it.
 */
package com.eldetra.app.jf.model;

import java.io.Serializable;

public class DiffModel implements Serializable {
    private String price_des;
    private String price_add_time;

    public String getPrice_add_time() {
        return price_add_time;
    }

    public void setPrice_add_time(String price_add_time) {
        this.price_add_time = price_add_time;
    }

    public String getPrice_des() {
        return price_des;
    }

    public void setPrice_des(String price_des) {
        this.price_des = price_des;
    }
}

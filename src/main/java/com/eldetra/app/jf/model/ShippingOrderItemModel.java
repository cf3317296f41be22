package com.eldetra.app.jf.model;

import java.io.Serializable;

/**
 * One parcel of an order: the carrier's name and the tracking number.
 */
public class ShippingOrderItemModel implements Serializable {
    private String shipping_code;
    private String shipping_name;

    public String getShipping_code() {
        return shipping_code;
    }

    public void setShipping_code(String shipping_code) {
        this.shipping_code = shipping_code;
    }

    public String getShipping_name() {
        return shipping_name;
    }

    public void setShipping_name(String shipping_name) {
        this.shipping_name = shipping_name;
    }
}

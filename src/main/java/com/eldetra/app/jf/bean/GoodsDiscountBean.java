/*
 * Holds one discount tier as three strings: a minimum count, a maximum count and a discount price.
 * Nothing here compares the bounds or checks that they are numeric, so callers parse and apply
 * them.
 */
package com.eldetra.app.jf.bean;

import java.io.Serializable;

public class GoodsDiscountBean implements Serializable {
    private String min_num;
    private String max_num;
    private String discount_price;

    public String getDiscount_price() {
        return discount_price;
    }

    public String getMax_num() {
        return max_num;
    }

    public String getMin_num() {
        return min_num;
    }

    public void setDiscount_price(String discount_price) {
        this.discount_price = discount_price;
    }

    public void setMax_num(String max_num) {
        this.max_num = max_num;
    }

    public void setMin_num(String min_num) {
        this.min_num = min_num;
    }
}

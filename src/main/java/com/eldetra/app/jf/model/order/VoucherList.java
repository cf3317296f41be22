/*
 * Holds a voucher's price, title and type as unchecked strings. It is Serializable without a
 * serialVersionUID, so changing its fields changes the computed id and can stop earlier serialized
 * instances from being read.
 */
package com.eldetra.app.jf.model.order;

import java.io.Serializable;

public class VoucherList implements Serializable{

    private String voucher_price;
    private String voucher_title;
    private String voucher_type;

    public String getVoucher_price() {
        return voucher_price;
    }

    public String getVoucher_title() {
        return voucher_title;
    }

    public String getVoucher_type() {
        return voucher_type;
    }

    public void setVoucher_price(String voucher_price) {
        this.voucher_price = voucher_price;
    }

    public void setVoucher_title(String voucher_title) {
        this.voucher_title = voucher_title;
    }

    public void setVoucher_type(String voucher_type) {
        this.voucher_type = voucher_type;
    }
}

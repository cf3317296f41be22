/*
 * Pairs a spec id with a spec price for a distribution request, both held as strings.
 */
package com.eldetra.app.jf.bean;

public class JYDistributionRequestSpecsBean {
    public JYDistributionRequestSpecsBean(String spec_id, String spec_price) {
        this.spec_id = spec_id;
        this.spec_price = spec_price;
    }

    /**
     * spec_id : 113
     * spec_price : 0.00
     */

    private String spec_id;
    /**
     * Keeping the price as a string preserves its exact text, with no floating-point rounding.
     */
    private String spec_price;

    public String getSpec_id() {
        return spec_id;
    }

    public String getSpec_price() {
        return spec_price;
    }

    public void setSpec_id(String spec_id) {
        this.spec_id = spec_id;
    }

    public void setSpec_price(String spec_price) {
        this.spec_price = spec_price;
    }
}

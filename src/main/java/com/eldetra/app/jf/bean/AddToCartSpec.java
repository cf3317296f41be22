/*
 * Holds a spec_id and a num, both as Strings, with plain getters and setters and no validation.
 */
package com.eldetra.app.jf.bean;

public class AddToCartSpec {
    private String spec_id;
    private String num;


    public String getNum() {
        return this.num;
    }

    public String getSpec_id() {
        return this.spec_id;
    }


    public void setNum(String num) {
        this.num = num;
    }

    public void setSpec_id(String spec_id) {
        this.spec_id = spec_id;
    }
}

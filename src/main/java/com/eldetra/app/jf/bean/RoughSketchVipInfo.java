/*
 * Holds one priced option as strings plus a selection flag, with plain accessors that store and
 * return values unchanged.
 */
package com.eldetra.app.jf.bean;

import java.io.Serializable;

public class RoughSketchVipInfo implements Serializable {

    private String id;
    private String title;
    private String month;
    private String des;
    private String price;
    /**
     * isSelect is a boxed Boolean with no starting value, so getSelect returns null until
     * setSelect is called, and unboxing that null to boolean throws.
     */
    private Boolean isSelect;

    public String getDes() {
        return des;
    }

    public String getId() {
        return id;
    }

    public String getMonth() {
        return month;
    }

    public String getPrice() {
        return price;
    }

    public Boolean getSelect() {
        return isSelect;
    }

    public String getTitle() {
        return title;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setSelect(Boolean select) {
        isSelect = select;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}

package com.eldetra.app.jf.model;

import java.io.Serializable;

/**
 * One attribute of a fabric (mianliao) goods, e.g. width or density: its name and value.
 */
public class MianliaoGoodsAttrModel implements Serializable {
    private String attr_name;
    private String attr_value;

    public String getAttr_name() {
        return attr_name;
    }

    public void setAttr_name(String attr_name) {
        this.attr_name = attr_name;
    }

    public String getAttr_value() {
        return attr_value;
    }

    public void setAttr_value(String attr_value) {
        this.attr_value = attr_value;
    }
}

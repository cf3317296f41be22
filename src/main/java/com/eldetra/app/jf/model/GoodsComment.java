package com.eldetra.app.jf.model;

import java.io.Serializable;

/**
 * The review summary on the goods detail page: the number of reviews and the share of good ones.
 */
public class GoodsComment implements Serializable {
    private String num;
    private String scale;

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getScale() {
        return scale;
    }

    public void setScale(String scale) {
        this.scale = scale;
    }
}

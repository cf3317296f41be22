package com.eldetra.app.jf.model;

import java.io.Serializable;

/**
 * One suggestion row of the fabric search: its type and the suggested text.
 */
public class ProductItem implements Serializable {
    private int type;
    private String title;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}

package com.eldetra.app.jf.model;

import java.io.Serializable;

/**
 * One month of a store's goods-by-date list: name is shown, title is the time it filters by.
 */
public class GoodsTypeMonth implements Serializable {
    private String name;
    private String title;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}

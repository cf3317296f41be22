package com.eldetra.app.jf.bean;

import java.io.Serializable;

/**
 * A coloured tag shown on an order or goods row: its text and its colour ("#RRGGBB").
 */
public class TipsBean implements Serializable {
    private String name;
    private String color;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }
}

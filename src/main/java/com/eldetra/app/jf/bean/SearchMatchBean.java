package com.eldetra.app.jf.bean;

import java.io.Serializable;

/**
 * One search suggestion for the typed text.
 */
public class SearchMatchBean implements Serializable {
    private String text;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}

/*
 * Pairs a search word's display name with its value and a selected flag; the flag starts false, so
 * getSelected returns false rather than null before any set.
 */
package com.eldetra.app.jf.bean;

import java.io.Serializable;

public class SearchResultWordsBean implements Serializable {
    private String name;
    private String value;
    private Boolean isSelected = false;

    public String getName() {
        return name;
    }

    public Boolean getSelected() {
        return isSelected;
    }

    public String getValue() {
        return value;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Accepts null, after which unboxing getSelected() throws a NullPointerException.
     */
    public void setSelected(Boolean selected) {
        isSelected = selected;
    }

    public void setValue(String value) {
        this.value = value;
    }
}

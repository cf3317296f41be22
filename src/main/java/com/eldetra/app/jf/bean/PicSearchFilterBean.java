/*
 * Holds a filter entry as an id, a name and a selection flag, with plain accessors.
 */
package com.eldetra.app.jf.bean;

import java.io.Serializable;

public class PicSearchFilterBean implements Serializable {

    private Long id;
    private String name;
    /**
     * isSelected is a boxed Boolean that starts false and stays false through the two-argument
     * constructor. setSelected can store null, and getSelected then returns null, which throws if
     * unboxed to boolean.
     */
    private Boolean isSelected = false;

    public PicSearchFilterBean() {
    }

    public PicSearchFilterBean(Long id, String name) {
        this.id = id;
        this.name = name;
    }

    public PicSearchFilterBean(Long id, String name, boolean isSelected) {
        this.id = id;
        this.name = name;
        this.isSelected = isSelected;
    }

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public Boolean getSelected() {
        return isSelected;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSelected(Boolean selected) {
        isSelected = selected;
    }
}

/*
 * Pairs a picture URL with a selection flag; the flag starts false, and the field isSelect is
 * reached through isSelect and setSelect.
 */
package com.eldetra.app.jf.model;

import java.io.Serializable;

public class PicSelectBean implements Serializable {

    private String picUrl;
    private boolean isSelect;

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}

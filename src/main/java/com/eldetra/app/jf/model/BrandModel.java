/*
 * Pairs a corpid and a corpname read from the payload with a boolean selection flag. The flag
 * starts false and changes only through setSelected.
 */
package com.eldetra.app.jf.model;

public class BrandModel {
    private String corpid;
    private String corpname;

    private boolean isSelected;

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public String getCorpid() {
        return corpid;
    }

    public void setCorpid(String corpid) {
        this.corpid = corpid;
    }

    public String getCorpname() {
        return corpname;
    }

    public void setCorpname(String corpname) {
        this.corpname = corpname;
    }
}

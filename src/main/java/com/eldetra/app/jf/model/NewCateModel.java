/*
 * Holds one category entry with id, name and show_type, plus a chosen flag that the data need not
 * supply.
 */
package com.eldetra.app.jf.model;

public class NewCateModel {

    /**
     * catid : 7
     * catname : 定制瓷砖
     * show_type : 1
     */

    private String catid;
    private String catname;
    private String show_type;
    /**
     * Not among the sample keys; a primitive that starts false and changes only through
     * setChoosen, with isChoosen as its getter.
     */
    private boolean isChoosen;

    public String getCatid() {
        return this.catid;
    }

    public String getCatname() {
        return this.catname;
    }

    public String getShow_type() {
        return this.show_type;
    }

    public boolean isChoosen() {
        return this.isChoosen;
    }

    public void setCatid(String catid) {
        this.catid = catid;
    }

    public void setCatname(String catname) {
        this.catname = catname;
    }

    public void setChoosen(boolean choosen) {
        this.isChoosen = choosen;
    }

    public void setShow_type(String show_type) {
        this.show_type = show_type;
    }
}

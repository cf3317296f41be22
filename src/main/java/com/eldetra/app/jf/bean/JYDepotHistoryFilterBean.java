/*
 * Holds one filter option: a text label and a checked flag that setChecked toggles.
 */
package com.eldetra.app.jf.bean;

public class JYDepotHistoryFilterBean {

    private String desc;

    private boolean isChecked;

    /**
     * Leaves isChecked at its default of false.
     */
    public JYDepotHistoryFilterBean(String desc) {
        this.desc = desc;
    }

    /**
     * Lets a caller build an option that starts checked.
     */
    public JYDepotHistoryFilterBean(String desc, boolean isChecked) {
        this.desc = desc;
        this.isChecked = isChecked;
    }

    public String getDesc() {
        return desc;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}

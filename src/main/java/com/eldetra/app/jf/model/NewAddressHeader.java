package com.eldetra.app.jf.model;

/**
 * One level shown at the head of the address picker (province, city, area ...): its text and
 * whether it is the level being picked.
 */
public class NewAddressHeader {
    private String content;
    private boolean select;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}

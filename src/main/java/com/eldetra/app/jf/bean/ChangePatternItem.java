/*
 * Holds one selectable option with a title, content and a Boolean selection mark. It also has
 * pcId, contentSize and versionDate, which have getters but no setters in this class.
 */
package com.eldetra.app.jf.bean;

import java.io.Serializable;

public class ChangePatternItem implements Serializable {

    /**
     * This is a boxed Boolean, so getSelected returns null when it was never set. Using that
     * result directly in a condition unboxes it and throws NullPointerException.
     */
    private Boolean isSelected;
    private String title;
    private String content;

    public String getContent() {
        return this.content;
    }

    public Boolean getSelected() {
        return this.isSelected;
    }

    public String getTitle() {
        return this.title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setSelected(Boolean isSelected) {
        this.isSelected = isSelected;
    }

    public void setTitle(String title) {
        this.title = title;
    }
    // Pattern values of the option (colour id, size, version date); unset unless the option carries them.
    private String pcId;
    private String contentSize;
    private String versionDate;

    public String getPcId() {
        return this.pcId;
    }

    public String getContentSize() {
        return this.contentSize;
    }

    public String getVersionDate() {
        return this.versionDate;
    }
}

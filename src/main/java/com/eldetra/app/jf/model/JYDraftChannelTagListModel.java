package com.eldetra.app.jf.model;

import java.io.Serializable;

/**
 * One tag of a draft channel filter group: its id (sent as the group keyword's value), its name and whether it is picked.
 */
public class JYDraftChannelTagListModel implements Serializable {
    private String id;
    private String name;
    private boolean selected;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}

package com.eldetra.app.jf.bean;

import java.io.Serializable;

/**
 * A goods category of the members' page filter: its id (sent as the keyword), its name, and
 * whether it is the one picked.
 */
public class JYVipFilterBean implements Serializable {
    private String id;
    private String name;
    private boolean checked;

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

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}

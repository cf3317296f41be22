package com.eldetra.app.jf.bean;

import com.eldetra.app.jf.model.LabelModel;

import java.io.Serializable;

/**
 * One label of a label group (LabelModel): its id, name and picture. selected marks it as one of
 * the account's labels; father is the group it belongs to.
 */
public class LabelBean implements Serializable {
    private String id;
    private String name;
    private String img;
    private boolean selected;
    private transient LabelModel father;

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

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setFather(LabelModel father) {
        this.father = father;
    }
}

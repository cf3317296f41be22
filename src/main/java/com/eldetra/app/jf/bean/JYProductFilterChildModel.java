package com.eldetra.app.jf.bean;

import com.google.gson.annotations.SerializedName;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

/**
 * One choice of a filter group: its id, label and the value sent with a search, with its own
 * sub-choices. choice marks it as picked on the filter screen.
 */
public class JYProductFilterChildModel implements Serializable, Cloneable {
    private String id;
    private String title;
    private String value;
    private boolean choice;

    @SerializedName("list")
    @JSONField(name = "list")
    private List<JYProductFilterChildModel> childList;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public boolean isChoice() {
        return choice;
    }

    public void setChoice(boolean choice) {
        this.choice = choice;
    }

    public List<JYProductFilterChildModel> getChildList() {
        return childList;
    }

    public void setChildList(List<JYProductFilterChildModel> childList) {
        this.childList = childList;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }
}

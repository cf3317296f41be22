/*
 * Maps one tag of an order-list entry, an id and a title, from the JSON keys id and title.
 */
package com.eldetra.app.jf.activity.order.bean;

import com.google.gson.annotations.SerializedName;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class OrderListTagsBean implements Serializable {
    @JSONField(name = "id")
    @SerializedName("id")
    private String TagId;
    @JSONField(name = "title")
    @SerializedName("title")
    private String tagTitle;

    public String getTagId() {
        return TagId;
    }

    public String getTagTitle() {
        return tagTitle;
    }

    /**
     * The field is named TagId with a capital T, so the assignment needs no this. prefix; the JSON
     * key stays id either way.
     */
    public void setTagId(String tagId) {
        TagId = tagId;
    }

    public void setTagTitle(String tagTitle) {
        this.tagTitle = tagTitle;
    }
}

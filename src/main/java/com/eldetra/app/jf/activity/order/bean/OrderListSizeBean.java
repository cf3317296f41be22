/*
 * Holds size and cutting details of an order-list entry, all as Strings, each mapped from a
 * snake-case key by matching fastjson and Gson annotations so both parsers agree on names.
 */
package com.eldetra.app.jf.activity.order.bean;

import com.google.gson.annotations.SerializedName;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class OrderListSizeBean implements Serializable {
    @JSONField(name = "change_size")
    @SerializedName("change_size")
    private String changeSize;
    @JSONField(name = "cut_des")
    @SerializedName("cut_des")
    private String cutDes;
    @JSONField(name = "cut_id")
    @SerializedName("cut_id")
    private String cutId;
    /**
     * The price is text; any arithmetic needs parsing by the caller, which must also handle null
     * when the key is absent.
     */
    @JSONField(name = "cut_price")
    @SerializedName("cut_price")
    private String cutPrice;
    /**
     * Stored as an opaque String; this class neither parses nor validates its contents.
     */
    @JSONField(name = "edit_size_info")
    @SerializedName("edit_size_info")
    private String editSizeInfo;
    /**
     * Null when the key is missing from the JSON, as with every field here, since no defaults are
     * set.
     */
    @JSONField(name = "size_print")
    @SerializedName("size_print")
    private String sizePrint;

    public String getChangeSize() {
        return changeSize;
    }

    public String getCutDes() {
        return cutDes;
    }

    public String getCutId() {
        return cutId;
    }

    public String getCutPrice() {
        return cutPrice;
    }

    public String getEditSizeInfo() {
        return editSizeInfo;
    }

    public String getSizePrint() {
        return sizePrint;
    }

    public void setChangeSize(String changeSize) {
        this.changeSize = changeSize;
    }

    public void setCutDes(String cutDes) {
        this.cutDes = cutDes;
    }

    public void setCutId(String cutId) {
        this.cutId = cutId;
    }

    public void setCutPrice(String cutPrice) {
        this.cutPrice = cutPrice;
    }

    public void setEditSizeInfo(String editSizeInfo) {
        this.editSizeInfo = editSizeInfo;
    }

    public void setSizePrint(String sizePrint) {
        this.sizePrint = sizePrint;
    }
}

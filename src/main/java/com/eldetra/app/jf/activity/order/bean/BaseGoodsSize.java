/*
 * Holds the sizing and cut details of one goods line as JSON data. Each field carries both a Gson
 * and a fastjson key annotation, so either library maps the same snake_case key. Serializable lets
 * the whole object be passed where Java serialization is used.
 */
package com.eldetra.app.jf.activity.order.bean;

import com.google.gson.annotations.SerializedName;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class BaseGoodsSize implements Serializable {
    @SerializedName("size_print")
    @JSONField(name = "size_print")
    private String sizePrint;
    @SerializedName("change_size")
    @JSONField(name = "change_size")
    private String changeSize;
    @SerializedName("edit_size_info")
    @JSONField(name = "edit_size_info")
    private String editSizeInfo;
    @SerializedName("cut_id")
    @JSONField(name = "cut_id")
    private String cutId;
    @SerializedName("cut_des")
    @JSONField(name = "cut_des")
    private String cutDes;
    /**
     * cutPrice is a String like the other fields, so any arithmetic needs parsing by the caller,
     * and an absent key leaves it null.
     */
    @SerializedName("cut_price")
    @JSONField(name = "cut_price")
    private String cutPrice;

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

package com.eldetra.app.jf.activity.order.bean;

import serialization.ApiKey;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class BaseGoodsSize implements Serializable {
    @ApiKey("size_print")
    @JSONField(name = "size_print")
    private String sizePrint;
    @ApiKey("change_size")
    @JSONField(name = "change_size")
    private String changeSize;
    @ApiKey("edit_size_info")
    @JSONField(name = "edit_size_info")
    private String editSizeInfo;
    @ApiKey("cut_id")
    @JSONField(name = "cut_id")
    private String cutId;
    @ApiKey("cut_des")
    @JSONField(name = "cut_des")
    private String cutDes;
    /**
     * The price is held as text. Callers parse it themselves and must allow for null or
     * non-numeric values.
     */
    @ApiKey("cut_price")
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

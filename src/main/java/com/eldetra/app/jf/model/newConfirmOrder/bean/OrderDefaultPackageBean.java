/*
 * Holds four lists of NewPackPointModel read from JSON: pack and gift under their own field names,
 * pack_point and gift_point through Gson and fastjson annotations. The class only stores and
 * returns the lists and creates none of them, so each getter returns null when its key is missing.
 */
package com.eldetra.app.jf.model.newConfirmOrder.bean;

import com.google.gson.annotations.SerializedName;

import com.eldetra.app.jf.model.newConfirmOrder.NewPackPointModel;
import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

public class OrderDefaultPackageBean implements Serializable {
    private List<NewPackPointModel> pack;
    @SerializedName("pack_point")
    @JSONField(name = "pack_point")
    private List<NewPackPointModel> packPoint;
    /**
     * Unannotated like pack, so Gson reads it only if the JSON key matches the field name.
     */
    private List<NewPackPointModel> gift;
    @SerializedName("gift_point")
    @JSONField(name = "gift_point")
    private List<NewPackPointModel> giftPoint;

    public List<NewPackPointModel> getPack() {
        return pack;
    }

    public void setPack(List<NewPackPointModel> pack) {
        this.pack = pack;
    }

    public List<NewPackPointModel> getPackPoint() {
        return packPoint;
    }

    public void setPackPoint(List<NewPackPointModel> packPoint) {
        this.packPoint = packPoint;
    }

    public List<NewPackPointModel> getGift() {
        return gift;
    }

    public void setGift(List<NewPackPointModel> gift) {
        this.gift = gift;
    }

    public List<NewPackPointModel> getGiftPoint() {
        return giftPoint;
    }

    public void setGiftPoint(List<NewPackPointModel> giftPoint) {
        this.giftPoint = giftPoint;
    }
}

/*
 * Holds one product's listing values as strings and maps them to JSON through matching fastjson
 * and Gson annotations. Each field has a getter and setter that store and return values unchanged.
 * No method parses the prices, sales count or kucun, so any numeric use happens in the caller.
 */
package com.eldetra.app.jf.bean;

import com.google.gson.annotations.SerializedName;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * JSON keys differ from the field names, for example goodsid for goodsId. Renaming a field is
 * harmless, but the JSONField and SerializedName values must stay as they are.
 */
public class QingCangGoodsBean implements Serializable {
    @JSONField(name = "goodsid")
    @SerializedName("goodsid")
    private String goodsId;
    @JSONField(name = "goodsname")
    @SerializedName("goodsname")
    private String goodsName;
    @JSONField(name = "goods_price")
    @SerializedName("goods_price")
    private String goodsPrice;
    /**
     * image has no annotation, so its key is its own name, and renaming the field would change the
     * key it reads and writes.
     */
    private String image;
    @JSONField(name = "old_price")
    @SerializedName("old_price")
    private String oldPrice;
    @JSONField(name = "salenum")
    @SerializedName("salenum")
    private String saleNum;
    /**
     * kucun, like image, relies on its name as the key.
     */
    private String kucun;

    /**
     * wechatShare maps to wechat_share in both annotations, and a value missing from the JSON
     * leaves it null.
     */
    @JSONField(name = "wechat_share")
    @SerializedName("wechat_share")
    private String wechatShare;

    public String getGoodsId() {
        return goodsId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getGoodsPrice() {
        return goodsPrice;
    }

    public String getImage() {
        return image;
    }

    public String getKucun() {
        return kucun;
    }

    public String getOldPrice() {
        return oldPrice;
    }

    public String getSaleNum() {
        return saleNum;
    }

    public String getWechatShare() {
        return wechatShare;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public void setGoodsPrice(String goodsPrice) {
        this.goodsPrice = goodsPrice;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setKucun(String kucun) {
        this.kucun = kucun;
    }

    public void setOldPrice(String oldPrice) {
        this.oldPrice = oldPrice;
    }

    public void setSaleNum(String saleNum) {
        this.saleNum = saleNum;
    }

    public void setWechatShare(String wechatShare) {
        this.wechatShare = wechatShare;
    }
}

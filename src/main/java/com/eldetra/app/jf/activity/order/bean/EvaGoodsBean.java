/*
 * Holds a score, a description text and an images value tied to a record, goods and spec id. Each
 * field is mapped by its snake_case key for both Gson and fastjson.
 */
package com.eldetra.app.jf.activity.order.bean;

import com.google.gson.annotations.SerializedName;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class EvaGoodsBean implements Serializable {
    @SerializedName("rec_id")
    @JSONField(name = "rec_id")
    private String recId;
    @SerializedName("goods_id")
    @JSONField(name = "goods_id")
    private String goodsId;
    @SerializedName("spec_id")
    @JSONField(name = "spec_id")
    private String specId;
    /**
     * score is a String, so any numeric range check or comparison needs parsing by the caller.
     */
    @SerializedName("score")
    @JSONField(name = "score")
    private String score;
    @SerializedName("des")
    @JSONField(name = "des")
    private String des;
    /**
     * The JSON key images maps to this single String named imageUrl, so whatever form the server
     * uses for several images arrives as one unparsed string.
     */
    @SerializedName("images")
    @JSONField(name = "images")
    private String imageUrl;

    public String getDes() {
        return des;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getRecId() {
        return recId;
    }

    public String getScore() {
        return score;
    }

    public String getSpecId() {
        return specId;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setRecId(String recId) {
        this.recId = recId;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public void setSpecId(String specId) {
        this.specId = specId;
    }
}

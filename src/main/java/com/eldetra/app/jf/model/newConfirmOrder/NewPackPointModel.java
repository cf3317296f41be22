/*
 * Holds one selectable goods entry. Seven fields come from JSON keys named in both Gson and
 * fastjson annotations. isCheck, type, goodsNum, weight and isScore carry no key annotation and
 * serve as local state. Under Gson's default naming those five bind only to keys spelled exactly
 * like the field, so in practice callers set them after parsing. All prices, counts and storage
 * are strings, and none of the accessors validates anything.
 */
package com.eldetra.app.jf.model.newConfirmOrder;

import com.google.gson.annotations.SerializedName;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * Each keyed field names its JSON key twice, in SerializedName and in JSONField, and both must change
 * together. The fields after specGoodsStorage carry no key annotation.
 */
public class NewPackPointModel implements Serializable {
    /**
     * Defaults to false, so a parsed entry starts unselected until setCheck(true).
     */
    private boolean isCheck;
    @SerializedName("goodsid")
    @JSONField(name = "goodsid")
    private String goodsId;
    @SerializedName("goods_image")
    @JSONField(name = "goods_image")
    private String goodsImage;
    @SerializedName("goodsname")
    @JSONField(name = "goodsname")
    private String goodsName;
    @SerializedName("goods_store_price")
    @JSONField(name = "goods_store_price")
    private String goodsStorePrice;
    /**
     * Kept as the raw is_point text. Callers compare strings rather than test a boolean, and this
     * field is separate from the local isScore flag.
     */
    @SerializedName("is_point")
    @JSONField(name = "is_point")
    private String isPoint;
    @SerializedName("spec_id")
    @JSONField(name = "spec_id")
    private String specId;
    /**
     * Stock arrives as a string, so any quantity check must parse it and decide what null or
     * non-numeric text means.
     */
    @SerializedName("spec_goods_storage")
    @JSONField(name = "spec_goods_storage")
    private String specGoodsStorage;


    /**
     * Public, so direct writes and setType change the same value. It reads 0 until one of them
     * runs.
     */
    public int type;
    /**
     * A local count with no key annotation. It starts null, and a payload carries it only under
     * the exact key goodsNum, so code that parses or displays it must handle null.
     */
    private String goodsNum;
    /**
     * Weight text is also unannotated and null until set.
     */
    private String weight;
    /**
     * Defaults to false and is independent of isPoint. Nothing here keeps the two in step.
     */
    private boolean isScore;


    public String getGoodsId() {
        return goodsId;
    }

    public String getGoodsImage() {
        return goodsImage;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getGoodsNum() {
        return goodsNum;
    }

    public String getGoodsStorePrice() {
        return goodsStorePrice;
    }

    public String getIsPoint() {
        return isPoint;
    }

    public String getSpecGoodsStorage() {
        return specGoodsStorage;
    }

    public String getSpecId() {
        return specId;
    }

    public int getType() {
        return type;
    }

    public String getWeight() {
        return weight;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public boolean isScore() {
        return isScore;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public void setGoodsImage(String goodsImage) {
        this.goodsImage = goodsImage;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public void setGoodsNum(String goodsNum) {
        this.goodsNum = goodsNum;
    }

    public void setGoodsStorePrice(String goodsStorePrice) {
        this.goodsStorePrice = goodsStorePrice;
    }

    public void setIsPoint(String isPoint) {
        this.isPoint = isPoint;
    }

    public void setScore(boolean score) {
        isScore = score;
    }

    public void setSpecGoodsStorage(String specGoodsStorage) {
        this.specGoodsStorage = specGoodsStorage;
    }

    public void setSpecId(String specId) {
        this.specId = specId;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }
}

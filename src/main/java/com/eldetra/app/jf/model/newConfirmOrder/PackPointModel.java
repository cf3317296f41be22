/*
 * Holds one goods entry parsed from JSON. Only isPoint and kunBangNum name explicit keys. The
 * other data fields bind under their own snake_case names. isCheck, type, goodsNum and isScore are
 * local state, read and written through plain accessors.
 */
package com.eldetra.app.jf.model.newConfirmOrder;

import com.google.gson.annotations.SerializedName;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class PackPointModel implements Serializable {
    private boolean isCheck;
    /**
     * These four fields carry no annotation, so under Gson's default naming the field name is the
     * JSON key. Renaming one changes which key it reads.
     */
    private String goodsid;
    private String goods_image;
    private String goodsname;
    private String goods_store_price;
    @SerializedName("is_point")
    @JSONField(name = "is_point")
    private String isPoint;
    private String spec_goods_storage;
    /**
     * The payload's goods_num lands here, not in goodsNum. For example, with Gson,
     * {"goods_num":"2"} makes getKunBangNum return "2" while getGoodsNum stays null.
     */
    @SerializedName("goods_num")
    @JSONField(name = "goods_num")
    private String kunBangNum;

    /**
     * Public, so it can be written directly or through setType. Its default is 0.
     */
    public int type;
    /**
     * A separate count from kunBangNum, filled only by setGoodsNum or a key spelled goodsNum. It
     * is null otherwise.
     */
    private String goodsNum;
    private boolean isScore;

    public String getGoodsNum() {
        return goodsNum;
    }

    public String getGoods_image() {
        return goods_image;
    }

    public String getGoods_store_price() {
        return goods_store_price;
    }

    public String getGoodsid() {
        return goodsid;
    }

    public String getGoodsname() {
        return goodsname;
    }

    public String getIsPoint() {
        return isPoint;
    }

    public String getKunBangNum() {
        return kunBangNum;
    }

    public String getSpec_goods_storage() {
        return spec_goods_storage;
    }

    public int getType() {
        return type;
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

    public void setGoodsNum(String goodsNum) {
        this.goodsNum = goodsNum;
    }

    public void setGoods_image(String goods_image) {
        this.goods_image = goods_image;
    }

    public void setGoods_store_price(String goods_store_price) {
        this.goods_store_price = goods_store_price;
    }

    public void setGoodsid(String goodsid) {
        this.goodsid = goodsid;
    }

    public void setGoodsname(String goodsname) {
        this.goodsname = goodsname;
    }

    public void setIsPoint(String isPoint) {
        this.isPoint = isPoint;
    }

    public void setKunBangNum(String kunBangNum) {
        this.kunBangNum = kunBangNum;
    }

    public void setScore(boolean score) {
        isScore = score;
    }

    public void setSpec_goods_storage(String spec_goods_storage) {
        this.spec_goods_storage = spec_goods_storage;
    }

    public void setType(int type) {
        this.type = type;
    }
}

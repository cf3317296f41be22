/*
 * Models a complaint record read from JSON: its identifiers, time, text, status, image list and
 * the items it concerns. Each item is a BaseComplainGoods, an inner class holding name, image,
 * quantity, price and a few text fields. Keys that differ from the Java names are mapped with
 * paired Gson and fastjson annotations; the rest rely on the field name matching the key.
 * Accessors only store and return references, with no checks or copying.
 */
package com.eldetra.app.jf.model.order;

import com.google.gson.annotations.SerializedName;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

public class OrderComplainModel implements Serializable {

    @SerializedName("add_time")
    @JSONField(name = "add_time")
    private String addTime;
    @SerializedName("complain_sn")
    @JSONField(name = "complain_sn")
    private String complainSn;
    private String content;
    @SerializedName("pay_sn")
    @JSONField(name = "pay_sn")
    private String paySn;
    /**
     * Public and also exposed by getGoods and setGoods; all three touch the same list, so a direct
     * assignment here is what the getter returns.
     */
    public List<BaseComplainGoods> goods;
    /**
     * An int, so a payload without status leaves 0, and a non-numeric status value cannot be
     * stored here.
     */
    private int status;
    private String subject;
    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public List<BaseComplainGoods> getGoods() {
        return goods;
    }

    public void setGoods(List<BaseComplainGoods> goods) {
        this.goods = goods;
    }

    public String getAddTime() {
        return addTime;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    /**
     * Declared after the accessors above but mapped the same way, from the key complain_images;
     * its position does not change which key it reads.
     */
    @JSONField(name = "complain_images")
    @SerializedName("complain_images")
    private List<String> complainImages;

    public List<String> getComplainImages() {
        return complainImages;
    }

    public void setComplainImages(List<String> complainImages) {
        this.complainImages = complainImages;
    }

    public String getComplainSn() {
        return complainSn;
    }

    public void setComplainSn(String complainSn) {
        this.complainSn = complainSn;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getPaySn() {
        return paySn;
    }

    public void setPaySn(String paySn) {
        this.paySn = paySn;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    /**
     * Non-static inner class: each instance keeps a hidden reference to an enclosing
     * OrderComplainModel, so plain Java code must create it through one, as model.new
     * BaseComplainGoods(), and Java serialization of an item also writes that enclosing model.
     */
    public class BaseComplainGoods implements Serializable {

        @SerializedName("goods_image")
        @JSONField(name = "goods_image")
        private String goodsImage;

        @SerializedName("goods_name")
        @JSONField(name = "goods_name")
        private String goodsName;

        /**
         * Quantity is an int, so an absent key gives 0, while the price stays text.
         */
        @SerializedName("goods_num")
        @JSONField(name = "goods_num")
        private int goodsNum;

        @SerializedName("goods_price")
        @JSONField(name = "goods_price")
        private String goodsPrice;
        /**
         * msg, point and spec_name carry no annotation, so their keys are the field names as
         * written.
         */
        private String msg;
        private String point;
        private String spec_name;

        public String getGoodsImage() {
            return goodsImage;
        }

        public void setGoodsImage(String goodsImage) {
            this.goodsImage = goodsImage;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        public int getGoodsNum() {
            return goodsNum;
        }

        public void setGoodsNum(int goodsNum) {
            this.goodsNum = goodsNum;
        }

        public String getGoodsPrice() {
            return goodsPrice;
        }

        public void setGoodsPrice(String goodsPrice) {
            this.goodsPrice = goodsPrice;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public String getPoint() {
            return point;
        }

        public void setPoint(String point) {
            this.point = point;
        }

        public String getSpec_name() {
            return spec_name;
        }

        public void setSpec_name(String spec_name) {
            this.spec_name = spec_name;
        }
    }
}

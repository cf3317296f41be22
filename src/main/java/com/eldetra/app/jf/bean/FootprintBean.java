/*
 * Holds one browsing-history group: a time string and the list of goods viewed under it. Each
 * GoodsBean carries one item's ids, name, price, image, state, a collect flag and a hit value.
 * Both classes are Serializable, so a group and its goods can be passed as one value. Most
 * GoodsBean fields are bound to snake_case JSON keys through paired Gson and fastjson annotations.
 */
package com.eldetra.app.jf.bean;

import com.google.gson.annotations.SerializedName;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

/**
 * 足迹信息
 * */

public class FootprintBean implements Serializable {

    private String time;
    /**
     * The getter returns this list itself, so edits made through it change the group; it is null
     * until set.
     */
    private List<GoodsBean> goods;

    public List<GoodsBean> getGoods() {
        return goods;
    }

    public String getTime() {
        return time;
    }

    public void setGoods(List<GoodsBean> goods) {
        this.goods = goods;
    }

    public void setTime(String time) {
        this.time = time;
    }

    /**
     * A static nested class, so items can be created and deserialized without an outer
     * FootprintBean.
     */
    public static class GoodsBean implements Serializable {

        /**
         * Filled from the JSON key id by both libraries, so storeId holds whatever is sent as id,
         * separate from goodsId.
         */
        @JSONField(name = "id")
        @SerializedName("id")
        private String storeId;
        @JSONField(name = "goods_id")
        @SerializedName("goods_id")
        private String goodsId;
        @JSONField(name = "goods_name")
        @SerializedName("goods_name")
        private String goodsName;
        @JSONField(name = "goods_price")
        @SerializedName("goods_price")
        private String goodsPrice;
        /**
         * is_byp, is_collect and hit have no annotations, so each is matched by its field name as
         * the JSON key.
         */
        private String is_byp;
        /**
         * An int, so it reads 0 until set.
         */
        private int is_collect;
        @JSONField(name = "goods_state")
        @SerializedName("goods_state")
        private String goodState;
        @JSONField(name = "goods_image")
        @SerializedName("goods_image")
        private String goodsImage;
        private String hit;

        public String getGoodState() {
            return goodState;
        }

        public String getGoodsId() {
            return goodsId;
        }

        public String getGoodsImage() {
            return goodsImage;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public String getGoodsPrice() {
            return goodsPrice;
        }

        public String getHit() {
            return hit;
        }

        public String getIs_byp() {
            return is_byp;
        }

        public int getIs_collect() {
            return is_collect;
        }

        public String getStoreId() {
            return storeId;
        }

        public void setGoodState(String goodState) {
            this.goodState = goodState;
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

        public void setGoodsPrice(String goodsPrice) {
            this.goodsPrice = goodsPrice;
        }

        public void setHit(String hit) {
            this.hit = hit;
        }

        public void setIs_byp(String is_byp) {
            this.is_byp = is_byp;
        }

        public void setIs_collect(int is_collect) {
            this.is_collect = is_collect;
        }

        public void setStoreId(String storeId) {
            this.storeId = storeId;
        }
    }
}

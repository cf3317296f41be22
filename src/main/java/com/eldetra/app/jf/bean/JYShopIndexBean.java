/*
 * Models the shop index payload as two lists: hot goods, and category groups that each hold their
 * own goods list. Every level implements Serializable, so the whole tree can pass through Java
 * serialization. Fields without annotations take their serialized key from the field name.
 * Annotated fields carry matching Gson and fastjson names, so both parsers read the same keys.
 */
package com.eldetra.app.jf.bean;

import com.google.gson.annotations.SerializedName;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

public class JYShopIndexBean implements Serializable {
    /**
     * No annotation, so the JSON key must be exactly "class_goods". Renaming the field silently
     * leaves it null.
     */
    private List<ClassGoodsBean> class_goods;
    private List<HotGoodsBean> hot_goods;

    public List<ClassGoodsBean> getClass_goods() {
        return class_goods;
    }

    public List<HotGoodsBean> getHot_goods() {
        return hot_goods;
    }

    public void setClass_goods(List<ClassGoodsBean> class_goods) {
        this.class_goods = class_goods;
    }

    public void setHot_goods(List<HotGoodsBean> hot_goods) {
        this.hot_goods = hot_goods;
    }

    /**
     * Like ClassGoodsBean and ListBean, this class is Serializable.
     */
    public static class HotGoodsBean implements Serializable {
        private String goods_image;
        private String goods_store_price;
        private String goodsid;
        private String goodsname;
        /**
         * The annotation names the same key as the field, so it has no effect on mapping but keeps
         * the field's key fixed if the field is renamed.
         */
        @SerializedName("hit")
        @JSONField(name = "hit")
        private String hit;
        /**
         * Kept as a string, so a flag such as "1" must be compared by text, not read as a boolean.
         */
        private String is_zhifa;
        private String store_name;
        /**
         * This is a different field from goodsname above. goodsname comes from the key "goodsname"
         * and goodsName from "goods_name", so either may be null depending on which key the
         * payload sends.
         */
        @SerializedName("goods_name")
        @JSONField(name = "goods_name")
        private String goodsName;
        /**
         * Filled from "goods_price" and stored apart from goods_store_price. Both are strings, so
         * callers parse them before any arithmetic.
         */
        @SerializedName("goods_price")
        @JSONField(name = "goods_price")
        private String goodsPrice;
        /**
         * The snake_case key maps onto a camelCase field. The time stays a raw string, and nothing
         * here parses it.
         */
        @SerializedName("goods_add_time")
        @JSONField(name = "goods_add_time")
        private String goodsAddTime;

        /**
         * Sales count as a string. A missing key leaves null, not "0".
         */
        @SerializedName("sale_num")
        @JSONField(name = "sale_num")
        private String saleNum;
        /**
         * Filled from "is_empty" and kept as text, like the other flags.
         */
        @SerializedName("is_empty")
        @JSONField(name = "is_empty")
        private String isEmpty;
        /**
         * Filled from the key "id", independently of goodsid. The two can differ or be absent on
         * their own.
         */
        private String id;

        public String getGoodsAddTime() {
            return goodsAddTime;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public String getGoodsPrice() {
            return goodsPrice;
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

        public String getHit() {
            return hit;
        }

        public String getId() {
            return id;
        }

        public String getIsEmpty() {
            return isEmpty;
        }

        public String getIs_zhifa() {
            return is_zhifa;
        }

        public String getSaleNum() {
            return saleNum;
        }

        public String getStore_name() {
            return store_name;
        }

        public void setGoodsAddTime(String goodsAddTime) {
            this.goodsAddTime = goodsAddTime;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        public void setGoodsPrice(String goodsPrice) {
            this.goodsPrice = goodsPrice;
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

        public void setHit(String hit) {
            this.hit = hit;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setIsEmpty(String isEmpty) {
            this.isEmpty = isEmpty;
        }

        public void setIs_zhifa(String is_zhifa) {
            this.is_zhifa = is_zhifa;
        }

        public void setSaleNum(String saleNum) {
            this.saleNum = saleNum;
        }

        public void setStore_name(String store_name) {
            this.store_name = store_name;
        }
    }

    /**
     * Serializable, since it is held in a list by the Serializable outer class.
     */
    public static class ClassGoodsBean implements Serializable {
        /**
         * Category id and name come straight from the keys "catid" and "catname".
         */
        private String catid;
        private String catname;
        /**
         * Goods of this category. The list is null when the key is absent, so check for null
         * before iterating.
         */
        private List<ListBean> list;

        public String getCatid() {
            return catid;
        }

        public String getCatname() {
            return catname;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setCatid(String catid) {
            this.catid = catid;
        }

        public void setCatname(String catname) {
            this.catname = catname;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * Category goods carry a subset of the hot-goods fields. Only isEmpty needs an explicit
         * key mapping, because the other field names already equal their keys.
         */
        public static class ListBean implements Serializable {
            private String goods_image;
            private String goods_store_price;
            private String goodsid;
            private String goodsname;
            private String hit;
            private String is_zhifa;
            /**
             * The annotations map "is_empty" for both parsers, the same as the matching field in
             * HotGoodsBean.
             */
            @SerializedName("is_empty")
            @JSONField(name = "is_empty")
            private String isEmpty;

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

            public String getHit() {
                return hit;
            }

            public String getIsEmpty() {
                return isEmpty;
            }

            public String getIs_zhifa() {
                return is_zhifa;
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

            public void setHit(String hit) {
                this.hit = hit;
            }

            public void setIsEmpty(String isEmpty) {
                this.isEmpty = isEmpty;
            }

            public void setIs_zhifa(String is_zhifa) {
                this.is_zhifa = is_zhifa;
            }
        }
    }
}

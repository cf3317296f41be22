/*
 * Describes one section of the new-product channel as two independent lists: cate_list supplies
 * the category tabs and goods_list the goods rows. Each item is one of the nested static classes
 * below. Nothing here links a goods item to a category, and either list is null until set, so
 * callers must guard both.
 */
package com.eldetra.app.jf.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One section (three-day new or seven-day popular) of the new-product channel: its categories and
 * its goods.
 */
public class NewProductGoodsModel implements Serializable {
    /**
     * Serializing this bean works only when each runtime list and its elements are serializable;
     * both nested classes implement Serializable for that.
     */
    private List<CateList> cate_list;
    private List<NewProductGoodsDetail> goods_list;

    public List<CateList> getCate_list() {
        return cate_list;
    }

    public void setCate_list(List<CateList> cate_list) {
        this.cate_list = cate_list;
    }

    public List<NewProductGoodsDetail> getGoods_list() {
        return goods_list;
    }

    public void setGoods_list(List<NewProductGoodsDetail> goods_list) {
        this.goods_list = goods_list;
    }

    /** A category tab of the section. */
    public static class CateList implements Serializable {
        /**
         * A category keeps only its display name and has no id field.
         */
        private String name;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    /** One goods of the section; is_zhifa "1" marks goods shipped from the cloud depot. */
    public static class NewProductGoodsDetail implements Serializable {
        /**
         * All goods fields are Strings, including the id and the price, so lookups by number or
         * sums of prices need parsing by the caller.
         */
        private String goods_id;
        private String goods_name;
        private String goods_image;
        private String goods_price;
        private String store_name;
        private String store_logo;
        /**
         * Compare is_zhifa as text with the constant first, as in "1".equals(getIs_zhifa()), so a
         * null value simply yields false.
         */
        private String is_zhifa;

        public String getGoods_id() {
            return goods_id;
        }

        public void setGoods_id(String goods_id) {
            this.goods_id = goods_id;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public void setGoods_name(String goods_name) {
            this.goods_name = goods_name;
        }

        public String getGoods_image() {
            return goods_image;
        }

        public void setGoods_image(String goods_image) {
            this.goods_image = goods_image;
        }

        public String getGoods_price() {
            return goods_price;
        }

        public void setGoods_price(String goods_price) {
            this.goods_price = goods_price;
        }

        public String getStore_name() {
            return store_name;
        }

        public void setStore_name(String store_name) {
            this.store_name = store_name;
        }

        public String getStore_logo() {
            return store_logo;
        }

        public void setStore_logo(String store_logo) {
            this.store_logo = store_logo;
        }

        public String getIs_zhifa() {
            return is_zhifa;
        }

        public void setIs_zhifa(String is_zhifa) {
            this.is_zhifa = is_zhifa;
        }
    }
}

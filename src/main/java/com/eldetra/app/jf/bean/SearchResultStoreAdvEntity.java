/*
 * Holds one store entry of a search result, filled from JSON by either Gson or fastjson, since
 * each mapped field carries a @SerializedName and a @JSONField with the same key. The store's
 * goods arrive as a list of the nested GoodsEntity type, and its rank as a StoreRankBean.
 * Accessors only read and write fields; nothing is validated or defaulted, so any key missing from
 * the payload leaves its field null.
 */
package com.eldetra.app.jf.bean;

import com.google.gson.annotations.SerializedName;

import com.eldetra.app.jf.model.StoreRankBean;
import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

public class SearchResultStoreAdvEntity implements Serializable {

    /**
     * Maps the JSON key goods; each array element becomes a GoodsEntity, and the list is null, not
     * empty, when the key is absent.
     */
    @SerializedName("goods")
    @JSONField(name = "goods")
    private List<GoodsEntity> goodsList;
    /**
     * Kept as the raw string the server sends, so callers compare text rather than a boolean.
     */
    @SerializedName("is_youxuan")
    @JSONField(name = "is_youxuan")
    private String isYouXuan;
    @SerializedName("store_id")
    @JSONField(name = "store_id")
    private String storeId;
    @SerializedName("store_level_img")
    @JSONField(name = "store_level_img")
    private String storeLevelImg;
    @SerializedName("store_logo")
    @JSONField(name = "store_logo")
    private String storeLogo;
    @SerializedName("store_name")
    @JSONField(name = "store_name")
    private String storeName;
    @SerializedName("tag")
    @JSONField(name = "tag")
    private String tag;

    /**
     * Carries no annotation, so the JSON key follows the field name under Gson and the
     * getStore_rank/setStore_rank accessor name under fastjson, both giving store_rank.
     */
    private StoreRankBean store_rank;

    public List<GoodsEntity> getGoodsList() {
        return goodsList;
    }

    public String getIsYouXuan() {
        return isYouXuan;
    }

    public String getStoreId() {
        return storeId;
    }

    public String getStoreLevelImg() {
        return storeLevelImg;
    }

    public String getStoreLogo() {
        return storeLogo;
    }

    public String getStoreName() {
        return storeName;
    }

    public StoreRankBean getStore_rank() {
        return store_rank;
    }

    public String getTag() {
        return tag;
    }

    public void setGoodsList(List<GoodsEntity> goodsList) {
        this.goodsList = goodsList;
    }

    public void setIsYouXuan(String isYouXuan) {
        this.isYouXuan = isYouXuan;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public void setStoreLevelImg(String storeLevelImg) {
        this.storeLevelImg = storeLevelImg;
    }

    public void setStoreLogo(String storeLogo) {
        this.storeLogo = storeLogo;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public void setStore_rank(StoreRankBean store_rank) {
        this.store_rank = store_rank;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }


    /**
     * Describes one product in a store's goods array; it implements Serializable so that Java
     * serialization of a SearchResultStoreAdvEntity can also write its goods list.
     */
    public static class GoodsEntity implements Serializable {
        /**
         * The price is kept as a string as received, for example "19.90", and must be parsed
         * before any arithmetic.
         */
        @SerializedName("goods_price")
        @JSONField(name = "goods_price")
        private String goodsPrice;
        @SerializedName("id")
        @JSONField(name = "id")
        private String id;
        @SerializedName("image")
        @JSONField(name = "image")
        private String image;
        @SerializedName("name")
        @JSONField(name = "name")
        private String name;

        public String getGoodsPrice() {
            return goodsPrice;
        }

        public String getId() {
            return id;
        }

        public String getImage() {
            return image;
        }

        public String getName() {
            return name;
        }

        public void setGoodsPrice(String goodsPrice) {
            this.goodsPrice = goodsPrice;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

}

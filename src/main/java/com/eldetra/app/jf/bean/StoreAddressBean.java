/*
 * Holds a store's address record from JSON, mapping id, name, address, levelid and take_address
 * onto fields with different Java names through paired Gson and fastjson annotations.
 */
package com.eldetra.app.jf.bean;

import com.google.gson.annotations.SerializedName;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class StoreAddressBean implements Serializable {
    /**
     * The field name starts with a capital letter, while its accessors are getShopAddress and
     * setShopAddress; the JSON key address is fixed by the annotations either way.
     */
    @SerializedName("address")
    @JSONField(name = "address")
    private String ShopAddress;
    @SerializedName("levelid")
    @JSONField(name = "levelid")
    private String levelId;
    @SerializedName("id")
    @JSONField(name = "id")
    private String storeId;
    @SerializedName("name")
    @JSONField(name = "name")
    private String storeName;
    /**
     * take_address is a second address string kept apart from address; the two are never merged or
     * compared.
     */
    @SerializedName("take_address")
    @JSONField(name = "take_address")
    private String takeAddress;

    public String getLevelId() {
        return levelId;
    }

    public String getShopAddress() {
        return ShopAddress;
    }

    public String getStoreId() {
        return storeId;
    }

    public String getStoreName() {
        return storeName;
    }

    public String getTakeAddress() {
        return takeAddress;
    }

    public void setLevelId(String levelId) {
        this.levelId = levelId;
    }

    public void setShopAddress(String shopAddress) {
        ShopAddress = shopAddress;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public void setTakeAddress(String takeAddress) {
        this.takeAddress = takeAddress;
    }
}

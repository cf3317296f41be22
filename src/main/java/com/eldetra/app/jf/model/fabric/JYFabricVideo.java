/*
 * Holds one video entry: store, title, image, video, logo and address strings plus a list of
 * GoodsListBean goods. The key annotations let both Gson and fastjson read it. The accessors
 * plain-read and plain-write fields with no checking, and the class is Serializable so the whole
 * entry can be passed as one object.
 */
package com.eldetra.app.jf.model.fabric;

import com.google.gson.annotations.SerializedName;

import com.eldetra.app.jf.bean.GoodsListBean;
import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

/**
 * Each field names its JSON key twice, once in SerializedName and once in JSONField. Change both together,
 * because renaming only one leaves that mapping on the old key. A rename of the Java field alone
 * does not change either key.
 */
public class JYFabricVideo implements Serializable {

    /**
     * The key store_id differs from the field name, so only the two annotations tie this field to
     * the payload. amsId and ams_id depend on them the same way.
     */
    @SerializedName("store_id")
    @JSONField(name = "store_id")
    private String storeId;
    @SerializedName("title")
    @JSONField(name = "title")
    private String title;
    @SerializedName("img")
    @JSONField(name = "img")
    private String img;
    @SerializedName("ams_id")
    @JSONField(name = "ams_id")
    private String amsId;
    @SerializedName("video")
    @JSONField(name = "video")
    private String video;
    @SerializedName("logo")
    @JSONField(name = "logo")
    private String logo;
    @SerializedName("address")
    @JSONField(name = "address")
    private String address;
    /**
     * This stays null when the payload has no goods key, so any loop over it needs a null check.
     * For Java serialization with a non-empty list, GoodsListBean must itself be serializable or
     * writing the object fails.
     */
    @SerializedName("goods")
    @JSONField(name = "goods")
    private List<GoodsListBean> goods;

    public String getAddress() {
        return address;
    }

    public String getAmsId() {
        return amsId;
    }

    public List<GoodsListBean> getGoods() {
        return goods;
    }

    public String getImg() {
        return img;
    }

    public String getLogo() {
        return logo;
    }

    public String getStoreId() {
        return storeId;
    }

    public String getTitle() {
        return title;
    }

    public String getVideo() {
        return video;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAmsId(String amsId) {
        this.amsId = amsId;
    }

    /**
     * The given list is stored as-is and getGoods returns that same instance, so changes made
     * through either reference show up here.
     */
    public void setGoods(List<GoodsListBean> goods) {
        this.goods = goods;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setVideo(String video) {
        this.video = video;
    }
}

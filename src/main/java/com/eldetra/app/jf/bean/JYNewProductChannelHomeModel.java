/*
 * Serializable container for the new-product channel home data: two ad lists, a list of fast
 * entries and two NewProductGoodsModel groups. Each field has matching Gson @SerializedName and
 * fastjson @JSONField names, so either library binds the same keys. Getters hand back the stored
 * lists themselves, so changes made through them change this object.
 */
package com.eldetra.app.jf.bean;

import com.google.gson.annotations.SerializedName;

import com.eldetra.app.jf.model.ADModel;
import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

/**
 * Class name: JYNewProductChannelHomeModel
 * Class Explain: 新品频道
 */
public class JYNewProductChannelHomeModel implements Serializable {

    /**
     * The Java field name differs from the key banner, so each library needs its own annotation to
     * bind it.
     */
    @SerializedName("banner")
    @JSONField(name = "banner")
    private List<ADModel>bannerList;

    @SerializedName("newStore")//最新入驻
    @JSONField(name = "newStore")
    private List<ADModel>newStoreList;

    @SerializedName("fast")
    @JSONField(name = "fast")
    private List<NewProductChannelFastModel> fastList;

    /**
     * Despite the List suffix, threeList and sevenList each hold a single NewProductGoodsModel,
     * not a list.
     */
    @SerializedName("three")
    @JSONField(name = "three") //三日新品
    private NewProductGoodsModel threeList;

    @SerializedName("seven")
    @JSONField(name = "seven")//七日新品
    private NewProductGoodsModel sevenList;

    /**
     * Explicit no-arg constructor that reflective deserializers can use to create the instance.
     */
    public JYNewProductChannelHomeModel() {
    }

    public List<ADModel> getBannerList() {
        return bannerList;
    }

    public List<NewProductChannelFastModel> getFastList() {
        return fastList;
    }

    public List<ADModel> getNewStoreList() {
        return newStoreList;
    }

    public NewProductGoodsModel getSevenList() {
        return sevenList;
    }

    public NewProductGoodsModel getThreeList() {
        return threeList;
    }

    public void setBannerList(List<ADModel> bannerList) {
        this.bannerList = bannerList;
    }

    public void setFastList(List<NewProductChannelFastModel> fastList) {
        this.fastList = fastList;
    }

    public void setNewStoreList(List<ADModel> newStoreList) {
        this.newStoreList = newStoreList;
    }

    public void setSevenList(NewProductGoodsModel sevenList) {
        this.sevenList = sevenList;
    }

    public void setThreeList(NewProductGoodsModel threeList) {
        this.threeList = threeList;
    }
}

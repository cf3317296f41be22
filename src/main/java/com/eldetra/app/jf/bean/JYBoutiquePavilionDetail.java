/*
 * Holds the detail of one boutique pavilion entry: title, time, hit count, content and media as
 * strings, plus nested store and goods objects. Annotated fields use the same key for Gson and
 * fastjson. description and boutiquePavilionId have no annotation and bind by their own names.
 */
package com.eldetra.app.jf.bean;

import com.google.gson.annotations.SerializedName;

import com.eldetra.app.jf.model.GoodsBean;
import com.eldetra.app.jf.model.StoreModel;
import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class JYBoutiquePavilionDetail implements Serializable {

    @SerializedName("title")
    @JSONField(name = "title")
    private String title;
    @SerializedName("add_time")
    @JSONField(name = "add_time")
    private String addTime;
    /**
     * hit is a string, so any counting or formatting of it is up to the caller.
     */
    @SerializedName("hit")
    @JSONField(name = "hit")
    private String hit;
    @SerializedName("content")
    @JSONField(name = "content")
    private String content;
    /**
     * Java serialization of this object also writes storeInfo and goodsInfo. StoreModel and
     * GoodsBean must therefore be serializable, or writing throws NotSerializableException.
     */
    @SerializedName("store_info")
    @JSONField(name = "store_info")
    private StoreModel storeInfo;
    @SerializedName("goods_info")
    @JSONField(name = "goods_info")
    private GoodsBean goodsInfo;

    /**
     * No annotation, so this is filled by a description key or through setDescription.
     */
    private String description;

    @SerializedName("img_cover")
    @JSONField(name = "img_cover")
    private String imgCover;

    /**
     * No annotation either; the id binds under the name boutiquePavilionId or is set by the
     * caller.
     */
    private String boutiquePavilionId;

    /**
     * img and video map to same-named keys. img is held apart from imgCover, and neither falls
     * back to the other.
     */
    @SerializedName("img")
    @JSONField(name = "img")
    private String img;

    @SerializedName("video")
    @JSONField(name = "video")
    private String video;

    public String getAddTime() {
        return addTime;
    }

    public String getBoutiquePavilionId() {
        return boutiquePavilionId;
    }

    public String getContent() {
        return content;
    }

    public String getDescription() {
        return description;
    }

    public GoodsBean getGoodsInfo() {
        return goodsInfo;
    }

    public String getHit() {
        return hit;
    }

    public String getImg() {
        return img;
    }

    public String getImgCover() {
        return imgCover;
    }

    public StoreModel getStoreInfo() {
        return storeInfo;
    }

    public String getTitle() {
        return title;
    }

    public String getVideo() {
        return video;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    public void setBoutiquePavilionId(String boutiquePavilionId) {
        this.boutiquePavilionId = boutiquePavilionId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setGoodsInfo(GoodsBean goodsInfo) {
        this.goodsInfo = goodsInfo;
    }

    public void setHit(String hit) {
        this.hit = hit;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setImgCover(String imgCover) {
        this.imgCover = imgCover;
    }

    public void setStoreInfo(StoreModel storeInfo) {
        this.storeInfo = storeInfo;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setVideo(String video) {
        this.video = video;
    }
}

/*
 * Holds one ad entry. Keys from the server bind to the annotated fields, while the unannotated
 * ones bind by their own names or are set through setters. Getters and setters only pass values
 * through with no defaults, so any field absent from the source stays null.
 */
package com.eldetra.app.jf.bean;

import com.google.gson.annotations.SerializedName;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * Ad entry. Annotated fields use the same key under SerializedName and fastjson, so a key change must
 * update both. Every field is a String, so the whole object serializes without extra types.
 */
public class JYAdvert implements Serializable {

    /**
     * advUrl and advPath map to adv_url and adv_path. The class keeps both and never derives one
     * from the other.
     */
    @SerializedName("adv_url")
    @JSONField(name = "adv_url")
    private String advUrl;
    @SerializedName("adv_path")
    @JSONField(name = "adv_path")
    private String advPath;
    /**
     * urlType and urlId travel as a pair of strings, and nothing here checks that a type comes
     * with an id.
     */
    @SerializedName("url_type")
    @JSONField(name = "url_type")
    private String urlType;
    @SerializedName("url_id")
    @JSONField(name = "url_id")
    private String urlId;
    @SerializedName("title")
    @JSONField(name = "title")
    private String title;
    /**
     * imageCh maps to the key image_ch and is kept separate from img.
     */
    @SerializedName("image_ch")
    @JSONField(name = "image_ch")
    private String imageCh;
    @SerializedName("ams_id")
    @JSONField(name = "ams_id")
    private String amsId;
    /**
     * showTime stays a string; any conversion to a duration or date happens outside this class.
     */
    @SerializedName("show_time")
    @JSONField(name = "show_time")
    private String showTime;
    /**
     * img, video, localFilePath, url and type have no annotations, so Gson binds them by field
     * name and fastjson by property name.
     */
    private String img;
    //视频地址
    private String video;
    //视频按钮图标地址
    @SerializedName("btn_img")
    @JSONField(name = "btn_img")
    private String btnImg;

    //本地文件地址
    private String localFilePath;

    private String url;

    private String type;

    /**
     * localAdvertUrl and advertTypeStr also carry no annotations and no default, so they read null
     * until a setter or a same-named key fills them.
     */
    private String localAdvertUrl;
    private String advertTypeStr;

    public String getAdvPath() {
        return advPath;
    }

    public String getAdvUrl() {
        return advUrl;
    }

    public String getAdvertTypeStr() {
        return advertTypeStr;
    }

    public String getAmsId() {
        return amsId;
    }

    public String getBtnImg() {
        return btnImg;
    }

    public String getImageCh() {
        return imageCh;
    }

    public String getImg() {
        return img;
    }

    public String getLocalAdvertUrl() {
        return localAdvertUrl;
    }

    public String getLocalFilePath() {
        return localFilePath;
    }

    public String getShowTime() {
        return showTime;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public String getUrlId() {
        return urlId;
    }

    public String getUrlType() {
        return urlType;
    }

    public String getVideo() {
        return video;
    }

    public void setAdvPath(String advPath) {
        this.advPath = advPath;
    }

    public void setAdvUrl(String advUrl) {
        this.advUrl = advUrl;
    }

    public void setAdvertTypeStr(String advertTypeStr) {
        this.advertTypeStr = advertTypeStr;
    }

    public void setAmsId(String amsId) {
        this.amsId = amsId;
    }

    public void setBtnImg(String btnImg) {
        this.btnImg = btnImg;
    }

    public void setImageCh(String imageCh) {
        this.imageCh = imageCh;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setLocalAdvertUrl(String localAdvertUrl) {
        this.localAdvertUrl = localAdvertUrl;
    }

    public void setLocalFilePath(String localFilePath) {
        this.localFilePath = localFilePath;
    }

    public void setShowTime(String showTime) {
        this.showTime = showTime;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setUrlId(String urlId) {
        this.urlId = urlId;
    }

    public void setUrlType(String urlType) {
        this.urlType = urlType;
    }

    public void setVideo(String video) {
        this.video = video;
    }


}

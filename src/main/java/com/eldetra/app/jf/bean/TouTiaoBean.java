/*
 * Holds one feed item from JSON, with its title, author, content, images, video link, hit count,
 * add time, link target fields and top flag. Four fields are renamed through paired Gson and
 * fastjson annotations (is_top, classname, img_arr, video_url), and the rest bind to keys equal to
 * their field names. Every value stays as text or a list of text, and no field is derived from
 * another.
 */
package com.eldetra.app.jf.bean;

import com.google.gson.annotations.SerializedName;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

public class TouTiaoBean implements Serializable {

    /**
     * ams_id keeps its underscore in the accessors, so both libraries bind it to the key ams_id.
     */
    private String ams_id;
    private String author;
    /**
     * img is a single image string, separate from img_arr; neither is filled from the other.
     */
    private String img;
    private String content;
    private String headimg;
    private String addtime;
    private String introduction;
    private String url;
    /**
     * hit stays a string, so adding one to "99" needs parsing first; string concatenation would
     * give "991".
     */
    private String hit;
    private String icon;
    private String id;
    private String title;
    /**
     * url_id and url_type travel with url but are stored independently, and nothing here chooses
     * between them.
     */
    private String url_id;
    private String url_type;
    private String logo;
    private String type;
    /**
     * is_top is kept as text, so any check must compare strings, not booleans.
     */
    @SerializedName("is_top")
    @JSONField(name = "is_top")
    private String isTop;

    /**
     * The key classname binds to className; the Java name className itself would not match the
     * payload.
     */
    @SerializedName("classname")
    @JSONField(name = "classname")
    private String className;
    /**
     * img_arr is read as a JSON array of strings; a missing key leaves null, and [] gives an empty
     * list.
     */
    @SerializedName("img_arr")
    @JSONField(name = "img_arr")
    private List<String> imgArr;

    @SerializedName("video_url")
    @JSONField(name = "video_url")
    private String videoUrl;

    public String getAddtime() {
        return addtime;
    }

    public String getAms_id() {
        return ams_id;
    }

    public String getAuthor() {
        return author;
    }

    public String getClassName() {
        return className;
    }

    public String getContent() {
        return content;
    }

    public String getHeadimg() {
        return headimg;
    }

    public String getHit() {
        return hit;
    }

    public String getIcon() {
        return icon;
    }

    public String getId() {
        return id;
    }

    public String getImg() {
        return img;
    }

    /**
     * Returns the held list directly, so a caller that changes it changes this bean.
     */
    public List<String> getImgArr() {
        return imgArr;
    }

    public String getIntroduction() {
        return introduction;
    }

    public String getIsTop() {
        return isTop;
    }

    public String getLogo() {
        return logo;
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

    public String getUrl_id() {
        return url_id;
    }

    public String getUrl_type() {
        return url_type;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }

    public void setAms_id(String ams_id) {
        this.ams_id = ams_id;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setHeadimg(String headimg) {
        this.headimg = headimg;
    }

    public void setHit(String hit) {
        this.hit = hit;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setImgArr(List<String> imgArr) {
        this.imgArr = imgArr;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public void setIsTop(String isTop) {
        this.isTop = isTop;
    }

    public void setLogo(String logo) {
        this.logo = logo;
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

    public void setUrl_id(String url_id) {
        this.url_id = url_id;
    }

    public void setUrl_type(String url_type) {
        this.url_type = url_type;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }
}

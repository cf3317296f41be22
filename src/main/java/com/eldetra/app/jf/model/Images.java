/*
 * Holds one image entry as a serializable set of public fields, each also reachable through a
 * getter and setter. The constructors differ in how the picture is given: either as a URL string
 * or as an int resource id, optionally with an ams_id. Whichever of the two is not given keeps its
 * default, so a caller must check both imgUrl and imgRes.
 */
package com.eldetra.app.jf.model;

import java.io.Serializable;

@Deprecated
public class Images implements Serializable {
    public String mTitle;
    /**
     * Starts as a fixed non-empty label instead of null; only setFrom or a direct field write
     * changes it.
     */
    public String from = "广告";
    /**
     * Stays 0 unless the (String, int, String) constructor or setImgRes supplies a resource id.
     */
    public int imgRes = 0;
    public String type;
    public String imgUrl;
    public String ams_id;
    public String link;
    public String color;
    public String urlId;

    public Images(String mTitle, String imgUrl, String ams_id) {
        this.mTitle = mTitle;
        this.imgUrl = imgUrl;
        this.ams_id = ams_id;
    }

    public String getAms_id() {
        return ams_id;
    }

    public void setAms_id(String ams_id) {
        this.ams_id = ams_id;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public int getImgRes() {
        return imgRes;
    }

    public void setImgRes(int imgRes) {
        this.imgRes = imgRes;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    /**
     * Returns mTitle, whose matching setter is setmTitle, not setTitle.
     */
    public String getTitle() {
        return mTitle;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUrlId() {
        return urlId;
    }

    public void setUrlId(String urlId) {
        this.urlId = urlId;
    }

    public void setmTitle(String mTitle) {
        this.mTitle = mTitle;
    }

    public Images(String mTitle, int imgRes, String ams_id) {
        this.mTitle = mTitle;
        this.imgRes = imgRes;
        this.ams_id = ams_id;
    }

    public Images(String mTitle, String imgUrl) {
        this.mTitle = mTitle;
        this.imgUrl = imgUrl;
    }

    public Images() {
    }
}

/*
 * Holds the fields of one advert as plain strings, each with a getter and setter;
 * JYStarGoodsListModel extends it to add a goods list. Being Serializable, the whole object can go
 * through Java serialization.
 */
package com.eldetra.app.jf.model;

import java.io.Serializable;

/**
 * An advert: its picture, title and where a tap leads (type, ams_id, url_id and url, as
 * DeepLinkRouter.openLink reads them).
 */
public class AdvBaseModel implements Serializable {
    private String ams_id;
    private String type;
    private String url_id;
    private String url;
    private String title;
    private String img;

    public String getAms_id() {
        return ams_id;
    }

    public void setAms_id(String ams_id) {
        this.ams_id = ams_id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUrl_id() {
        return url_id;
    }

    public void setUrl_id(String url_id) {
        this.url_id = url_id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    /**
     * url_type is declared apart from the other fields but is an ordinary field like them; Java
     * serialization records fields by name, so renaming any of them changes the stored form.
     */
    private String url_type;

    public String getUrl_type() {
        return url_type;
    }

    public void setUrl_type(String url_type) {
        this.url_type = url_type;
    }
}

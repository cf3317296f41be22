package com.eldetra.app.jf.model;

import java.io.Serializable;
import java.util.List;

/**
 * One entry of a star-goods section: a banner or store card (picture and link), or a titled group of goods (goods_lists).
 */
public class JYStarGoodsListModel implements Serializable {
    private String ams_id;
    private String type;
    private String url_id;
    private String url;
    private String title;
    private String img;
    private List<JYStarGoodsItemModel> goods_lists;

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

    public List<JYStarGoodsItemModel> getGoods_lists() {
        return goods_lists;
    }

    public void setGoods_lists(List<JYStarGoodsItemModel> goods_lists) {
        this.goods_lists = goods_lists;
    }
}

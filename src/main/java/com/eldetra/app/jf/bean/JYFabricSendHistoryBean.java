/*
 * Carries one published purchase request as strings plus a list of image URLs, each behind a
 * getter and setter pair. No method checks or converts a value, so what is stored is exactly what
 * is returned.
 */
package com.eldetra.app.jf.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A purchase request the user published: what is wanted, how many, at what price, from whom, and
 * its pictures (image URLs).
 */
public class JYFabricSendHistoryBean implements Serializable {
    /**
     * Every scalar field, including the add time and the contact details, is kept as a String
     * exactly as given; nothing here parses or validates it.
     */
    private String id;
    private String title;
    private String content;
    private String addtime;
    private String name;
    private String mobile;
    /**
     * Quantity and both prices are Strings, so a caller doing arithmetic must parse them and
     * handle empty or non-numeric text itself. price and goods_price are separate fields, and
     * nothing here relates one to the other.
     */
    private String goods_num;
    private String goods_price;
    private String price;
    private String goods_type;
    private String goods_spec;
    private String goods_color;
    private String goods_scene;
    /**
     * images stays null until set, so callers must check it before iterating. Java serialization
     * of this bean also needs the list object itself to be serializable.
     */
    private List<String> images;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getAddtime() {
        return addtime;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getGoods_num() {
        return goods_num;
    }

    public void setGoods_num(String goods_num) {
        this.goods_num = goods_num;
    }

    public String getGoods_price() {
        return goods_price;
    }

    public void setGoods_price(String goods_price) {
        this.goods_price = goods_price;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getGoods_type() {
        return goods_type;
    }

    public void setGoods_type(String goods_type) {
        this.goods_type = goods_type;
    }

    public String getGoods_spec() {
        return goods_spec;
    }

    public void setGoods_spec(String goods_spec) {
        this.goods_spec = goods_spec;
    }

    public String getGoods_color() {
        return goods_color;
    }

    public void setGoods_color(String goods_color) {
        this.goods_color = goods_color;
    }

    public String getGoods_scene() {
        return goods_scene;
    }

    public void setGoods_scene(String goods_scene) {
        this.goods_scene = goods_scene;
    }

    public List<String> getImages() {
        return images;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }

    /**
     * is_show is a String flag whose values are not checked here. It is declared after the other
     * members but serializes like them.
     */
    private String is_show;

    public String getIs_show() {
        return is_show;
    }

    public void setIs_show(String is_show) {
        this.is_show = is_show;
    }
}

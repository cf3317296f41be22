/*
 * Holds one entry whose ten fields all share the wg_ prefix. Its ids, a title, a description, an
 * image, a url and two count fields are all Strings bound by their own names. Keys missing from
 * the payload leave their fields null, and any arithmetic needs parsing first. The class does not
 * implement Serializable.
 */
package com.eldetra.app.jf.model;

public class FineGoodModel {
    private String wg_des;
    private String wg_goods_id;
    private String wg_id;
    private String wg_image;
    /**
     * wg_love_num and wg_shoucang_num are Strings. Raising one means parsing it, adding, and
     * writing the text back through its setter, so "12" becomes "13".
     */
    private String wg_love_num;
    private String wg_shoucang_num;
    private String wg_store_id;
    private String wg_title;
    private String wg_type_id;
    private String wg_url;

    public String getWg_des() {
        return wg_des;
    }

    public void setWg_des(String wg_des) {
        this.wg_des = wg_des;
    }

    public String getWg_goods_id() {
        return wg_goods_id;
    }

    public void setWg_goods_id(String wg_goods_id) {
        this.wg_goods_id = wg_goods_id;
    }

    public String getWg_id() {
        return wg_id;
    }

    public void setWg_id(String wg_id) {
        this.wg_id = wg_id;
    }

    public String getWg_image() {
        return wg_image;
    }

    public void setWg_image(String wg_image) {
        this.wg_image = wg_image;
    }

    public String getWg_love_num() {
        return wg_love_num;
    }

    public void setWg_love_num(String wg_love_num) {
        this.wg_love_num = wg_love_num;
    }

    public String getWg_shoucang_num() {
        return wg_shoucang_num;
    }

    public void setWg_shoucang_num(String wg_shoucang_num) {
        this.wg_shoucang_num = wg_shoucang_num;
    }

    public String getWg_store_id() {
        return wg_store_id;
    }

    public void setWg_store_id(String wg_store_id) {
        this.wg_store_id = wg_store_id;
    }

    public String getWg_title() {
        return wg_title;
    }

    public void setWg_title(String wg_title) {
        this.wg_title = wg_title;
    }

    public String getWg_type_id() {
        return wg_type_id;
    }

    public void setWg_type_id(String wg_type_id) {
        this.wg_type_id = wg_type_id;
    }

    public String getWg_url() {
        return wg_url;
    }

    public void setWg_url(String wg_url) {
        this.wg_url = wg_url;
    }
}

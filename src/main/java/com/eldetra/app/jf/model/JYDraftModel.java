/*
 * Carries one draft record as a serializable set of String fields with plain getters and setters.
 * These cover three image addresses, an id and price, download, collect and time values, a
 * category name and string flags. Nothing is parsed or validated, and unset fields stay null.
 */
package com.eldetra.app.jf.model;

import java.io.Serializable;

public class JYDraftModel implements Serializable {

    /**
     * Three image Strings are kept side by side, and the model does not choose between them.
     */
    private String img_download;
    private String img_show;
    private String img_thumb;
    private String id;
    /**
     * Price and the counts below are Strings, so sorting or summing them needs parsing first, and
     * text order differs from numeric order: for example, "10" sorts before "9".
     */
    private String price;
    private String download_num;
    private String download_time;
    private String collect_num;
    private String catname;
    private String pay_time;
    /**
     * is_free, state and is_collect hold flag text rather than booleans, so a caller must compare
     * against the string values it expects; a missing key leaves them null.
     */
    private String is_free;
    private String state;
    private String is_collect;

    public String getCatname() {
        return catname;
    }

    public String getCollect_num() {
        return collect_num;
    }

    public String getDownload_num() {
        return download_num;
    }

    public String getDownload_time() {
        return download_time;
    }

    public String getId() {
        return id;
    }

    public String getImg_download() {
        return img_download;
    }

    public String getImg_show() {
        return img_show;
    }

    public String getImg_thumb() {
        return img_thumb;
    }

    public String getIs_collect() {
        return is_collect;
    }

    public String getIs_free() {
        return is_free;
    }

    public String getPay_time() {
        return pay_time;
    }

    public String getPrice() {
        return price;
    }

    public String getState() {
        return state;
    }

    public void setCatname(String catname) {
        this.catname = catname;
    }

    public void setCollect_num(String collect_num) {
        this.collect_num = collect_num;
    }

    public void setDownload_num(String download_num) {
        this.download_num = download_num;
    }

    public void setDownload_time(String download_time) {
        this.download_time = download_time;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImg_download(String img_download) {
        this.img_download = img_download;
    }

    public void setImg_show(String img_show) {
        this.img_show = img_show;
    }

    public void setImg_thumb(String img_thumb) {
        this.img_thumb = img_thumb;
    }

    public void setIs_collect(String is_collect) {
        this.is_collect = is_collect;
    }

    public void setIs_free(String is_free) {
        this.is_free = is_free;
    }

    public void setPay_time(String pay_time) {
        this.pay_time = pay_time;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setState(String state) {
        this.state = state;
    }
}

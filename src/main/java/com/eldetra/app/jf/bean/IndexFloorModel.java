/*
 * Holds one floor block: a title, three ADModel lists and a deprecated adv list. Both Gson and
 * fastjson can read it, and it is Java-serializable through Serializable.
 */
package com.eldetra.app.jf.bean;

import com.google.gson.annotations.SerializedName;

import com.eldetra.app.jf.model.ADModel;
import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

public class IndexFloorModel implements Serializable {

    private String title;

    /**
     * lists and lists2 have no annotations, so Gson binds them by field name and fastjson by
     * property name, and both give the keys lists and lists2.
     */
    private List<ADModel> lists;
    private List<ADModel> lists2;
    /**
     * banners maps to the key "hf" under both SerializedName and fastjson. Keep the two annotations in
     * step if the key changes.
     */
    @SerializedName("hf")
    @JSONField(name = "hf")
    private List<ADModel> banners;

    /**
     * 已废弃 不要使用
     */
    @Deprecated
    private List<ADModel> adv;

    /**
     * adv has no key mapping of its own, so it fills only from a key named adv.
     */
    @Deprecated
    public List<ADModel> getAdv() {
        return adv;
    }

    public List<ADModel> getBanners() {
        return banners;
    }

    public List<ADModel> getLists() {
        return lists;
    }

    public List<ADModel> getLists2() {
        return lists2;
    }

    public String getTitle() {
        return title;
    }

    @Deprecated
    public void setAdv(List<ADModel> adv) {
        this.adv = adv;
    }

    public void setBanners(List<ADModel> banners) {
        this.banners = banners;
    }

    public void setLists(List<ADModel> lists) {
        this.lists = lists;
    }

    public void setLists2(List<ADModel> lists2) {
        this.lists2 = lists2;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}

/*
 * Data holder pairing an id and an image string with a list of JYAdvModelWithStoreInfoBean
 * entries; getLists returns the stored list itself, and it is null until setLists is called.
 */
package com.eldetra.app.jf.bean;

import java.util.List;

public class JYP3MAdvBean {

    private String id;
    private String img;
    private List<JYAdvModelWithStoreInfoBean> lists;

    public String getId() {
        return id;
    }

    public String getImg() {
        return img;
    }

    public List<JYAdvModelWithStoreInfoBean> getLists() {
        return lists;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setLists(List<JYAdvModelWithStoreInfoBean> lists) {
        this.lists = lists;
    }
}

package com.eldetra.app.jf.model;

import java.io.Serializable;

/**
 * One recommended store at the head of the VR store page: its picture and the store it opens.
 */
public class VRRecommendModel implements Serializable {
    private String store_id;
    private String img;

    public String getStore_id() {
        return store_id;
    }

    public void setStore_id(String store_id) {
        this.store_id = store_id;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }
}

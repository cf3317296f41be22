package com.eldetra.app.jf.model;

import java.io.Serializable;

/**
 * One store of the VR store list: name, logo, phone, address and whether it is a selected (youxuan) store.
 */
public class VRStoreModel implements Serializable {
    private String tname;
    private String logo;
    private String tel;
    private String address;
    private String is_youxuan;

    public String getTname() {
        return tname;
    }

    public void setTname(String tname) {
        this.tname = tname;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getIs_youxuan() {
        return is_youxuan;
    }

    public void setIs_youxuan(String is_youxuan) {
        this.is_youxuan = is_youxuan;
    }

    /** The store's id, which opens its shop page. */
    private String store_id;
    /** The store's VR tour page. */
    private String vr_url;

    public String getStore_id() {
        return store_id;
    }

    public String getVr_url() {
        return vr_url;
    }
}

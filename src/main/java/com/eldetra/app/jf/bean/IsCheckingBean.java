/*
 * Carries contact and store details, a check status with a refuse reason, region ids, an address
 * and a list of certificate image records in CertImgBean. Fields are named in snake_case without
 * annotations, so a name-based JSON mapper reads keys identical to the field names. Every value is
 * a String, which leaves numeric parsing and status interpretation to callers.
 */
package com.eldetra.app.jf.bean;

import java.io.Serializable;
import java.util.List;

public class IsCheckingBean implements Serializable {

    private String cname;
    private String type;
    private String mobile;
    /**
     * check_status is an opaque string here. The class never compares it or ties refuse_reason to
     * it, so any such rule lives with the caller.
     */
    private String check_status;
    private String wx_name;
    private String store_name;
    private String refuse_reason;
    /**
     * The three region ids are kept as strings in the order province, city, district, and nothing
     * checks that they belong together.
     */
    private String province_id;
    private String city_id;
    private String district_id;
    private String address_info;
    /**
     * main_paltform is spelled as the key it binds to, so renaming the field or its accessors
     * changes that key under name-based mapping.
     */
    private String main_paltform;
    /**
     * Stays null when the source has no cert_img key, since no default list is assigned.
     */
    private List<CertImgBean> cert_img;

    public String getAddress_info() {
        return address_info;
    }

    public List<CertImgBean> getCert_img() {
        return cert_img;
    }

    public String getCheck_status() {
        return check_status;
    }

    public String getCity_id() {
        return city_id;
    }

    public String getCname() {
        return cname;
    }

    public String getDistrict_id() {
        return district_id;
    }

    public String getMain_paltform() {
        return main_paltform;
    }

    public String getMobile() {
        return mobile;
    }

    public String getProvince_id() {
        return province_id;
    }

    public String getRefuse_reason() {
        return refuse_reason;
    }

    public String getStore_name() {
        return store_name;
    }

    public String getType() {
        return type;
    }

    public String getWx_name() {
        return wx_name;
    }

    public void setAddress_info(String address_info) {
        this.address_info = address_info;
    }

    public void setCert_img(List<CertImgBean> cert_img) {
        this.cert_img = cert_img;
    }

    public void setCheck_status(String check_status) {
        this.check_status = check_status;
    }

    public void setCity_id(String city_id) {
        this.city_id = city_id;
    }

    public void setCname(String cname) {
        this.cname = cname;
    }

    public void setDistrict_id(String district_id) {
        this.district_id = district_id;
    }

    public void setMain_paltform(String main_paltform) {
        this.main_paltform = main_paltform;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setProvince_id(String province_id) {
        this.province_id = province_id;
    }

    public void setRefuse_reason(String refuse_reason) {
        this.refuse_reason = refuse_reason;
    }

    public void setStore_name(String store_name) {
        this.store_name = store_name;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setWx_name(String wx_name) {
        this.wx_name = wx_name;
    }

    /**
     * Static nested, so it can be built without an IsCheckingBean instance. It is Serializable so
     * that the cert_img list can go through Java serialization together with its parent.
     */
    public static class CertImgBean implements Serializable {

        private String id;
        /**
         * id, uid, type and addtime are all strings, and addtime is not parsed as a time here.
         */
        private String uid;
        private String type;
        private String img_url;
        private String img_name;
        private String addtime;

        public String getAddtime() {
            return addtime;
        }

        public String getId() {
            return id;
        }

        public String getImg_name() {
            return img_name;
        }

        public String getImg_url() {
            return img_url;
        }

        public String getType() {
            return type;
        }

        public String getUid() {
            return uid;
        }

        public void setAddtime(String addtime) {
            this.addtime = addtime;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setImg_name(String img_name) {
            this.img_name = img_name;
        }

        public void setImg_url(String img_url) {
            this.img_url = img_url;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }
    }
}

/*
 * Holds membership-related values as eight plain strings, passed through the accessors unchanged
 * and null until set.
 */
package com.eldetra.app.jf.model;

import java.io.Serializable;

public class PlusBack implements Serializable {


    /**
     * The is_ fields are strings rather than booleans, so each caller compares text, and a missing
     * value reads as null instead of false.
     */
    private String member_status;
    private String plus_title;
    /**
     * save_price stays text; any sum or comparison needs the caller to parse it, and a null or
     * non-numeric value fails there, not here.
     */
    private String save_price;
    private String is_renew;
    private String service_content;
    private String is_service;
    private String is_price;
    private String is_member_goods;

    public String getMember_status() {
        return member_status;
    }

    public void setMember_status(String member_status) {
        this.member_status = member_status;
    }

    public String getPlus_title() {
        return plus_title;
    }

    public void setPlus_title(String plus_title) {
        this.plus_title = plus_title;
    }

    public String getSave_price() {
        return save_price;
    }

    public void setSave_price(String save_price) {
        this.save_price = save_price;
    }

    public String getIs_renew() {
        return is_renew;
    }

    public void setIs_renew(String is_renew) {
        this.is_renew = is_renew;
    }

    public String getService_content() {
        return service_content;
    }

    public void setService_content(String service_content) {
        this.service_content = service_content;
    }

    public String getIs_service() {
        return is_service;
    }

    public void setIs_service(String is_service) {
        this.is_service = is_service;
    }

    public String getIs_price() {
        return is_price;
    }

    public void setIs_price(String is_price) {
        this.is_price = is_price;
    }

    public String getIs_member_goods() {
        return is_member_goods;
    }

    public void setIs_member_goods(String is_member_goods) {
        this.is_member_goods = is_member_goods;
    }
}

/*
 * Holds one set of contact details. Every value, including the two 0/1 switches, is kept as a
 * String that callers compare as text.
 */
package com.eldetra.app.jf.bean;

import java.io.Serializable;

/**
 * 联系方式类
 */
public class ContactInfoBean implements Serializable {
    /**
     * 地址
     */
    private String address;
    /**
     * 是否隐私保护手机号(0.不是,1.是)
     */
    private String is_privacy_mobile;
    /**
     * 是否开启功能(0.否,1.是)
     */
    private String is_show;
    /**
     * qq and qq_qun are plain strings with no format check, and either may be null.
     */
    private String qq;
    private String qq_qun;
    /**
     * 联系电话
     */
    private String tel;

    public String getAddress() {
        return address;
    }

    /**
     * Returns the raw switch; a null value is neither "0" nor "1".
     */
    public String getIs_privacy_mobile() {
        return is_privacy_mobile;
    }

    public String getIs_show() {
        return is_show;
    }

    public String getQq() {
        return qq;
    }

    public String getQq_qun() {
        return qq_qun;
    }

    public String getTel() {
        return tel;
    }

    /**
     * Returns wx_qrcode, whose field is declared after the setters; field order has no effect on
     * access.
     */
    public String getWx_qrcode() {
        return wx_qrcode;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setIs_privacy_mobile(String is_privacy_mobile) {
        this.is_privacy_mobile = is_privacy_mobile;
    }

    public void setIs_show(String is_show) {
        this.is_show = is_show;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    public void setQq_qun(String qq_qun) {
        this.qq_qun = qq_qun;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public void setWx_qrcode(String wx_qrcode) {
        this.wx_qrcode = wx_qrcode;
    }

    /**
     * 微信二维码
     */
    private String wx_qrcode;
}

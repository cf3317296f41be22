/*
 * Holds one wash-label record as sxbdp_ string fields plus a text color. The sxbdp_ fields are
 * mapped from JSON by name, and the color through matching Gson and fastjson annotations. It is
 * Serializable so a record can be passed whole, and Cloneable so a caller can copy a record and
 * change the copy through setters without touching the original.
 */
package com.eldetra.app.jf.bean;

import com.google.gson.annotations.SerializedName;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * 洗标相关
 */
public class WashingHangtag implements Serializable,Cloneable{
    private String sxbdp_id;
    /**
     * 洗标内容
     */
    private String sxbdp_name;
    private String sxbdp_user_id;
    private String sxbdp_user_name;
    private String sxbdp_drop_uid;
    private String sxbdp_drop_name;
    /**
     * Price and count stay strings, so the caller must parse them before computing any total.
     */
    private String sxbdp_price;
    private String sxbdp_num;
    private String sxbdp_refund_status;

    public String getTextColor() {
        return textColor;
    }

    /**
     * The JSON key is color, not textColor, for both Gson and fastjson.
     */
    @SerializedName("color")
    @JSONField(name = "color")
    private String textColor;

    public void setTextColor(String textColor) {
        this.textColor = textColor;
    }

    public String getSxbdp_drop_name() {
        return sxbdp_drop_name;
    }

    public String getSxbdp_drop_uid() {
        return sxbdp_drop_uid;
    }

    public String getSxbdp_id() {
        return sxbdp_id;
    }

    public String getSxbdp_name() {
        return sxbdp_name;
    }

    public String getSxbdp_num() {
        return sxbdp_num;
    }

    public String getSxbdp_price() {
        return sxbdp_price;
    }

    public String getSxbdp_refund_status() {
        return sxbdp_refund_status;
    }

    public String getSxbdp_user_id() {
        return sxbdp_user_id;
    }

    public String getSxbdp_user_name() {
        return sxbdp_user_name;
    }

    public void setSxbdp_drop_name(String sxbdp_drop_name) {
        this.sxbdp_drop_name = sxbdp_drop_name;
    }

    public void setSxbdp_drop_uid(String sxbdp_drop_uid) {
        this.sxbdp_drop_uid = sxbdp_drop_uid;
    }

    public void setSxbdp_id(String sxbdp_id) {
        this.sxbdp_id = sxbdp_id;
    }

    public void setSxbdp_name(String sxbdp_name) {
        this.sxbdp_name = sxbdp_name;
    }

    public void setSxbdp_num(String sxbdp_num) {
        this.sxbdp_num = sxbdp_num;
    }

    public void setSxbdp_price(String sxbdp_price) {
        this.sxbdp_price = sxbdp_price;
    }

    public void setSxbdp_refund_status(String sxbdp_refund_status) {
        this.sxbdp_refund_status = sxbdp_refund_status;
    }

    public void setSxbdp_user_id(String sxbdp_user_id) {
        this.sxbdp_user_id = sxbdp_user_id;
    }

    public void setSxbdp_user_name(String sxbdp_user_name) {
        this.sxbdp_user_name = sxbdp_user_name;
    }

    /**
     * Object.clone makes a shallow field-by-field copy, and since every field is an immutable
     * String the copy shares no mutable state. The cast holds because Object.clone keeps the
     * runtime class. The class implements Cloneable, so the exception does not occur, but callers
     * still have to handle it because it stays declared.
     */
    @Override
    public WashingHangtag clone() throws CloneNotSupportedException {
        return (WashingHangtag) super.clone();
    }
}

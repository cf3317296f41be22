/*
 * Holds one note record with a title, description, image, type, time and two payment identifiers,
 * and Gson and fastjson map the same snake_case keys through the paired annotations on every
 * field. All values stay as strings, and the accessors do no conversion or checks.
 */
package com.eldetra.app.jf.bean;

import com.google.gson.annotations.SerializedName;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class ShippingAbnormal implements Serializable{
    @SerializedName("des")
    @JSONField(name = "des")
    private String des;
    @SerializedName("img")
    @JSONField(name = "img")
    private String img;
    /**
     * note_type is kept as received; the class defines no set of allowed values.
     */
    @SerializedName("note_type")
    @JSONField(name = "note_type")
    private String noteType;
    /**
     * pay_id and pay_sn are separate keys stored independently; neither is derived from the other.
     */
    @SerializedName("pay_id")
    @JSONField(name = "pay_id")
    private String payId;
    @SerializedName("pay_sn")
    @JSONField(name = "pay_sn")
    private String paySn;
    /**
     * The time is the server's text and is not parsed into a date, so its format depends on the
     * payload.
     */
    @SerializedName("time")
    @JSONField(name = "time")
    private String time;
    @SerializedName("title")
    @JSONField(name = "title")
    private String title;

    public String getDes() {
        return des;
    }

    public String getImg() {
        return img;
    }

    public String getNoteType() {
        return noteType;
    }

    public String getPayId() {
        return payId;
    }

    public String getPaySn() {
        return paySn;
    }

    public String getTime() {
        return time;
    }

    public String getTitle() {
        return title;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setNoteType(String noteType) {
        this.noteType = noteType;
    }

    public void setPayId(String payId) {
        this.payId = payId;
    }

    public void setPaySn(String paySn) {
        this.paySn = paySn;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}

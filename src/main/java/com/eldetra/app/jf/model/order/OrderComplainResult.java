/*
 * Carries one complaint together with its appeal, as read from JSON: complaint text and images,
 * appeal message and images, status and the affected goods. Every field except goods is annotated
 * for both Gson and fastjson with its snake_case key; goods has none, so its key is goods. Status
 * is kept as text here.
 */
package com.eldetra.app.jf.model.order;

import com.google.gson.annotations.SerializedName;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

/**
 * 申诉
 */
public class OrderComplainResult implements Serializable {

    @JSONField(name = "add_time")
    @SerializedName("add_time")
    private String addTime;

    @SerializedName("appeal_message")
    @JSONField(name = "appeal_message")
    private String appealMessage;
    @SerializedName("complain_sn")
    @JSONField(name = "complain_sn")
    private String complainSn;
    @SerializedName("content")
    @JSONField(name = "content")
    private String content;
    /**
     * Complaint images and appeal images are separate lists; either is null when its key is
     * absent, so check before iterating.
     */
    @SerializedName("complain_images")
    @JSONField(name = "complain_images")
    private List<String> complainImages;
    @SerializedName("appeal_images")
    @JSONField(name = "appeal_images")
    private List<String> appealImages;
    @SerializedName("pay_sn")
    @JSONField(name = "pay_sn")
    private String paySn;
    @SerializedName("status")
    @JSONField(name = "status")
    private String status;
    @SerializedName("subject")
    @JSONField(name = "subject")
    private String subject;

    /**
     * Reuses OrderGoods for the items, the same element type that OrderChild holds.
     */
    private List<OrderGoods> goods;

    /**
     * Does nothing; JSON libraries create the object with it before filling fields, and keeping it
     * declared means adding another constructor will not remove the no-argument one.
     */
    public OrderComplainResult() {
    }


    public String getAddTime() {
        return addTime;
    }

    public List<String> getAppealImages() {
        return appealImages;
    }

    public String getAppealMessage() {
        return appealMessage;
    }

    public List<String> getComplainImages() {
        return complainImages;
    }

    public String getComplainSn() {
        return complainSn;
    }

    public String getContent() {
        return content;
    }

    public List<OrderGoods> getGoods() {
        return goods;
    }

    public String getPaySn() {
        return paySn;
    }

    public String getStatus() {
        return status;
    }

    public String getSubject() {
        return subject;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    public void setAppealImages(List<String> appealImages) {
        this.appealImages = appealImages;
    }

    public void setAppealMessage(String appealMessage) {
        this.appealMessage = appealMessage;
    }

    public void setComplainImages(List<String> complainImages) {
        this.complainImages = complainImages;
    }

    public void setComplainSn(String complainSn) {
        this.complainSn = complainSn;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setGoods(List<OrderGoods> goods) {
        this.goods = goods;
    }

    public void setPaySn(String paySn) {
        this.paySn = paySn;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }
}

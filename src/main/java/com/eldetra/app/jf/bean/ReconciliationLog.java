/*
 * Holds one account log entry as strings and maps most fields to JSON keys through paired fastjson
 * and Gson annotations. Each field has a getter and setter that store and return values unchanged.
 */
package com.eldetra.app.jf.bean;

import com.google.gson.annotations.SerializedName;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class ReconciliationLog implements Serializable {
    /**
     * Each annotation pair must name the same key; changing only one makes fastjson and Gson read
     * different keys.
     */
    @JSONField(name = "lg_desc")
    @SerializedName("lg_desc")
    private String lgDesc;
    @JSONField(name = "lg_type_des")
    @SerializedName("lg_type_des")
    private String lgTypeDes;
    /**
     * balance, timeStr and timeStrUI have no annotations, so their keys are their field names.
     */
    private String balance;
    @JSONField(name = "lg_add_time")
    @SerializedName("lg_add_time")
    private String lgAddTime;
    @JSONField(name = "lg_type")
    @SerializedName("lg_type")
    private String lgType;
    @JSONField(name = "lg_av_amount")
    @SerializedName("lg_av_amount")
    private String lgAvAmount;
    /**
     * timeStr and timeStrUI are plain stored text, and nothing here derives them from lgAddTime.
     */
    private String timeStr;
    private String timeStrUI;
    /**
     * lg_icon and pay_sn already match their keys, so these annotations keep the key fixed if the
     * fields are renamed.
     */
    @JSONField(name = "lg_icon")
    @SerializedName("lg_icon")
    private String lg_icon;
    @JSONField(name = "pay_sn")
    @SerializedName("pay_sn")
    private String pay_sn;

    public String getBalance() {
        return balance;
    }

    public String getLgAddTime() {
        return lgAddTime;
    }

    public String getLgAvAmount() {
        return lgAvAmount;
    }

    public String getLgDesc() {
        return lgDesc;
    }

    public String getLgType() {
        return lgType;
    }

    public String getLgTypeDes() {
        return lgTypeDes;
    }

    public String getLg_icon() {
        return lg_icon;
    }

    public String getPay_sn() {
        return pay_sn;
    }

    public String getTimeStr() {
        return timeStr;
    }

    public String getTimeStrUI() {
        return timeStrUI;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public void setLgAddTime(String lgAddTime) {
        this.lgAddTime = lgAddTime;
    }

    public void setLgAvAmount(String lgAvAmount) {
        this.lgAvAmount = lgAvAmount;
    }

    public void setLgDesc(String lgDesc) {
        this.lgDesc = lgDesc;
    }

    public void setLgType(String lgType) {
        this.lgType = lgType;
    }

    public void setLgTypeDes(String lgTypeDes) {
        this.lgTypeDes = lgTypeDes;
    }

    public void setLg_icon(String lg_icon) {
        this.lg_icon = lg_icon;
    }

    public void setPay_sn(String pay_sn) {
        this.pay_sn = pay_sn;
    }

    public void setTimeStr(String timeStr) {
        this.timeStr = timeStr;
    }

    /**
     * Like the other setters, stores the given text unchanged, null included.
     */
    public void setTimeStrUI(String timeStrUI) {
        this.timeStrUI = timeStrUI;
    }
}

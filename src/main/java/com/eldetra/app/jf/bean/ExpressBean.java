/*
 * Holds one delivery option: its ids, name, title and description, price and fee values, rule
 * fields, display and minimum flags, a template id, images, notes and a default packing. Apart
 * from the nested packing and two booleans, every value is a string, so fees and prices must be
 * parsed by whoever uses them. The class only stores values; no pricing or selection logic lives
 * here.
 */
package com.eldetra.app.jf.bean;

import com.google.gson.annotations.SerializedName;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * 配送方式
 */

public class ExpressBean implements Serializable {

    private String id;
    private String name;
    private String title;
    /**
     * price, addfee and onefee are text, and nothing here combines them, so any freight total is
     * worked out by the code reading this bean.
     */
    private String price;
    /**
     * rule and rule_name are kept as raw strings with no interpretation in this class.
     */
    private String rule;
    private String rule_name;
    private String logo;
    private String des;
    private String addfee;
    private String onefee;
    private String is_show;
    private String member_id;
    private String is_min;
    private String send_tpl_id;
    private String count_freight;
    private String update_time;
    /**
     * The only field whose name differs from its JSON key: both the Gson and the fastjson
     * annotations map it to ac_img, so either library fills it from the same key; dropping one
     * annotation would leave that library looking for a key named acImg.
     */
    @SerializedName("ac_img")
    @JSONField(name = "ac_img")
    private String acImg;
    private String custom_note;
    /**
     * A nested Packing object that is null until set, so callers must check it before reading from
     * it.
     */
    private Packing default_packing;

    /**
     * isSelect and mustChecked start false and, unlike the string fields, can never be null.
     */
    private boolean isSelect;

    private String note;

    /**
     * Kept separately from isSelect; this class does not tie the two together, so setting one
     * never changes the other.
     */
    private boolean mustChecked;

    public String getAcImg() {
        return acImg;
    }

    public String getAddfee() {
        return addfee;
    }

    public String getCount_freight() {
        return count_freight;
    }

    public String getCustom_note() {
        return custom_note;
    }

    public Packing getDefault_packing() {
        return default_packing;
    }

    public String getDes() {
        return des;
    }

    public String getId() {
        return id;
    }

    public String getIs_min() {
        return is_min;
    }

    public String getIs_show() {
        return is_show;
    }

    public String getLogo() {
        return logo;
    }

    public String getMember_id() {
        return member_id;
    }

    public String getName() {
        return name;
    }

    public String getNote() {
        return note;
    }

    public String getOnefee() {
        return onefee;
    }

    public String getPrice() {
        return price;
    }

    public String getRule() {
        return rule;
    }

    public String getRule_name() {
        return rule_name;
    }

    public String getSend_tpl_id() {
        return send_tpl_id;
    }

    public String getTitle() {
        return title;
    }

    public String getUpdate_time() {
        return update_time;
    }

    public boolean isMustChecked() {
        return mustChecked;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setAcImg(String acImg) {
        this.acImg = acImg;
    }

    public void setAddfee(String addfee) {
        this.addfee = addfee;
    }

    public void setCount_freight(String count_freight) {
        this.count_freight = count_freight;
    }

    public void setCustom_note(String custom_note) {
        this.custom_note = custom_note;
    }

    public void setDefault_packing(Packing default_packing) {
        this.default_packing = default_packing;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIs_min(String is_min) {
        this.is_min = is_min;
    }

    public void setIs_show(String is_show) {
        this.is_show = is_show;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setMember_id(String member_id) {
        this.member_id = member_id;
    }

    public void setMustChecked(boolean mustChecked) {
        this.mustChecked = mustChecked;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setOnefee(String onefee) {
        this.onefee = onefee;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setRule(String rule) {
        this.rule = rule;
    }

    public void setRule_name(String rule_name) {
        this.rule_name = rule_name;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public void setSend_tpl_id(String send_tpl_id) {
        this.send_tpl_id = send_tpl_id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }
}

/*
 * Holds one auction detail record as a flat bean, with every scalar value kept as a String exactly
 * as received, including times, counts and prices. The au_price_list field carries a nested list
 * of AuPriceListModel. Each getter returns its field unchanged and each setter overwrites it, so
 * nothing here parses, validates or fills in defaults, and a key missing from the payload leaves
 * its field null. Three fields have camelCase names, and annotations bind them to snake_case keys
 * for both Gson and fastjson.
 */
package com.eldetra.app.jf.model;

import com.google.gson.annotations.SerializedName;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

public class AuctionDetailModel implements Serializable {

	/**
	 * None of the fields from here to au_price_list has an annotation, so each field's Java name
	 * is also the JSON key it binds to. Renaming one of these fields breaks its mapping to the
	 * payload.
	 */
	private String id;
	private String au_img;
	private String au_title;
	/**
	 * The time fields are plain text. Any comparison of time_end, time_end_old, time_begin or
	 * sys_time means the caller must first parse them in whatever format the payload uses, because
	 * nothing here converts them.
	 */
	private String time_end;
	private String time_end_old;
	private String time_begin;
	private String sys_time;
	private String au_member_num;
	private String notice_num;
	/**
	 * Counts and money amounts are Strings too. Arithmetic on them, such as adding au_add_price to
	 * au_price, must parse them first, and a null or empty value makes a plain Integer or
	 * BigDecimal parse fail.
	 */
	private String au_price_num;
	private String au_price;
	private String au_add_price;
	private String au_limit_price;
	private String hit;
	private String my_price_num;
	private String state;
	private String need_notice;
	private String content;
	private String status;
	private String au_price_now;
	private String member_status;
    private String yanshi_note;
    private String au_time_add;
    private String qrcode_service;
    private String qrcode_apply;
    private String xcx_qrcode;
	private String youxuan_member;
	private String youxuan_note;
    /**
     * The setter stores the caller's list reference and the getter hands back that same reference,
     * so changes made through either side show up in this model. The field is null when the key is
     * absent.
     */
    private List<AuPriceListModel> au_price_list;


	/**
	 * The accessors for auPriceTimes sit above the field they use. Java allows members in any
	 * order, so moving them changes nothing.
	 */
	public String getAuPriceTimes() {
		return auPriceTimes;
	}

	public void setAuPriceTimes(String auPriceTimes) {
		this.auPriceTimes = auPriceTimes;
	}

	@JSONField(name = "au_price_times")
	@SerializedName("au_price_times")
	private String auPriceTimes;
	/**
	 * This field has the same dual mapping, to is_pay. It stays a String rather than a boolean, so
	 * callers compare it as text.
	 */
	@JSONField(name = "is_pay")
	@SerializedName("is_pay")
	private String isPay;
	/**
	 * Mapped to is_price in the same way as is_pay, and like is_pay it is never converted to a
	 * boolean.
	 */
	@JSONField(name = "is_price")
	@SerializedName("is_price")
	private String isPrice;

	public String getIsPay() {
		return isPay;
	}

	public void setIsPay(String isPay) {
		this.isPay = isPay;
	}

	public String getIsPrice() {
		return isPrice;
	}

	public void setIsPrice(String isPrice) {
		this.isPrice = isPrice;
	}

	public String getYouxuan_member() {
		return youxuan_member;
	}

	public void setYouxuan_member(String youxuan_member) {
		this.youxuan_member = youxuan_member;
	}

	public String getYouxuan_note() {
		return youxuan_note;
	}

	public void setYouxuan_note(String youxuan_note) {
		this.youxuan_note = youxuan_note;
	}


	public String getXcx_qrcode() {
		return xcx_qrcode;
	}

	public void setXcx_qrcode(String xcx_qrcode) {
		this.xcx_qrcode = xcx_qrcode;
	}

	public String getQrcode_apply() {
		return qrcode_apply;
	}

	public void setQrcode_apply(String qrcode_apply) {
		this.qrcode_apply = qrcode_apply;
	}

	public String getQrcode_service() {
		return qrcode_service;
	}

	public void setQrcode_service(String qrcode_service) {
		this.qrcode_service = qrcode_service;
	}

	public String getAu_time_add() {
		return au_time_add;
	}

	public void setAu_time_add(String au_time_add) {
		this.au_time_add = au_time_add;
	}

	public String getYanshi_note() {
		return yanshi_note;
	}

	public void setYanshi_note(String yanshi_note) {
		this.yanshi_note = yanshi_note;
	}

	public String getMember_status() {
		return member_status;
	}

	public void setMember_status(String member_status) {
		this.member_status = member_status;
	}

	public String getAu_price_now() {
		return au_price_now;
	}

	public void setAu_price_now(String au_price_now) {
		this.au_price_now = au_price_now;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getAu_img() {
		return au_img;
	}

	public void setAu_img(String au_img) {
		this.au_img = au_img;
	}

	public String getAu_title() {
		return au_title;
	}

	public void setAu_title(String au_title) {
		this.au_title = au_title;
	}

	public String getTime_end() {
		return time_end;
	}

	public void setTime_end(String time_end) {
		this.time_end = time_end;
	}
	public String getTime_end_old() {
		return time_end_old;
	}

	public void setTime_end_old(String time_end_old) {
		this.time_end_old = time_end_old;
	}

	public String getTime_begin() {
		return time_begin;
	}

	public void setTime_begin(String time_begin) {
		this.time_begin = time_begin;
	}

	public String getSys_time() {
		return sys_time;
	}

	public void setSys_time(String sys_time) {
		this.sys_time = sys_time;
	}

	public String getAu_member_num() {
		return au_member_num;
	}

	public void setAu_member_num(String au_member_num) {
		this.au_member_num = au_member_num;
	}

	public String getNotice_num() {
		return notice_num;
	}

	public void setNotice_num(String notice_num) {
		this.notice_num = notice_num;
	}



	public String getAu_price_num() {
		return au_price_num;
	}

	public void setAu_price_num(String au_price_num) {
		this.au_price_num = au_price_num;
	}

	public String getAu_price() {
		return au_price;
	}

	public void setAu_price(String au_price) {
		this.au_price = au_price;
	}

	public String getAu_add_price() {
		return au_add_price;
	}

	public void setAu_add_price(String au_add_price) {
		this.au_add_price = au_add_price;
	}

	public String getAu_limit_price() {
		return au_limit_price;
	}

	public void setAu_limit_price(String au_limit_price) {
		this.au_limit_price = au_limit_price;
	}

	public String getHit() {
		return hit;
	}

	public void setHit(String hit) {
		this.hit = hit;
	}

	public String getMy_price_num() {
		return my_price_num;
	}

	public void setMy_price_num(String my_price_num) {
		this.my_price_num = my_price_num;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	public String getNeed_notice() {
		return need_notice;
	}

	public void setNeed_notice(String need_notice) {
		this.need_notice = need_notice;
	}

	public List<AuPriceListModel> getAu_price_list() {
		return au_price_list;
	}

	public void setAu_price_list(List<AuPriceListModel> au_price_list) {
		this.au_price_list = au_price_list;
	}

}

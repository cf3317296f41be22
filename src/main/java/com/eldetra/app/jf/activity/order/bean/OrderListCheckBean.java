/*
 * Carries one order entry's inspection data as four string fields, each bound to its snake_case
 * key by both Gson's @SerializedName and fastjson's @JSONField; the accessors only read or replace
 * fields.
 */
package com.eldetra.app.jf.activity.order.bean;

import com.google.gson.annotations.SerializedName;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

@SuppressWarnings("serial")
public class OrderListCheckBean implements Serializable {

	@SerializedName("check_des")
	@JSONField(name = "check_des")
	private String checkDes;
	@SerializedName("check_goods_name")
	@JSONField(name = "check_goods_name")
	private String checkGoodsName;
	/**
	 * The weight is text, so parse it before any arithmetic or comparison.
	 */
	@SerializedName("check_goods_weight")
	@JSONField(name = "check_goods_weight")
	private String checkGoodsWeight;
	/**
	 * A string flag, so callers compare text; it is null when the key is absent.
	 */
	@SerializedName("is_check")
	@JSONField(name = "is_check")
	private String isCheck;

	public String getCheckDes() {
		return checkDes;
	}

	public String getCheckGoodsName() {
		return checkGoodsName;
	}

	public String getCheckGoodsWeight() {
		return checkGoodsWeight;
	}

	public String getIsCheck() {
		return isCheck;
	}

	public void setCheckDes(String checkDes) {
		this.checkDes = checkDes;
	}

	public void setCheckGoodsName(String checkGoodsName) {
		this.checkGoodsName = checkGoodsName;
	}

	public void setCheckGoodsWeight(String checkGoodsWeight) {
		this.checkGoodsWeight = checkGoodsWeight;
	}

	public void setIsCheck(String isCheck) {
		this.isCheck = isCheck;
	}

}

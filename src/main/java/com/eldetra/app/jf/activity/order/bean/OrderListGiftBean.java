/*
 * Holds one free-gift line of an order and is the element type of OrderListBean's gift list: ids,
 * goods name, quantity, points, price and spec id, all kept as strings.
 */
package com.eldetra.app.jf.activity.order.bean;

import com.google.gson.annotations.SerializedName;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

@SuppressWarnings("serial")
public class OrderListGiftBean implements Serializable{
	/**
	 * The key "id" fills giftId, while the goods' own id comes from "goods_id".
	 */
	@SerializedName("id")
	@JSONField(name = "id")
	private String giftId;
	@SerializedName("goods_id")
	@JSONField(name = "goods_id")
	private String goodsId;
	@SerializedName("goods_name")
	@JSONField(name = "goods_name")
	private String goodsName;
	/**
	 * num, point and price have no annotation, so Gson reads them from keys of the same names; all
	 * three are text to parse before use.
	 */
	private String num;
	private String point;
	private String price;

	@SerializedName("spec_id")
	@JSONField(name = "spec_id")
	private String specId;
	
	public String getGiftId() {
		return giftId;
	}
	public String getGoodsId() {
		return goodsId;
	}
	public String getGoodsName() {
		return goodsName;
	}
	public String getNum() {
		return num;
	}
	public String getPoint() {
		return point;
	}
	public String getPrice() {
		return price;
	}
	public String getSpecId() {
		return specId;
	}
	public void setGiftId(String giftId) {
		this.giftId = giftId;
	}
	public void setGoodsId(String goodsId) {
		this.goodsId = goodsId;
	}
	public void setGoodsName(String goodsName) {
		this.goodsName = goodsName;
	}
	public void setNum(String num) {
		this.num = num;
	}
	public void setPoint(String point) {
		this.point = point;
	}
	public void setPrice(String price) {
		this.price = price;
	}
	public void setSpecId(String specId) {
		this.specId = specId;
	}

}

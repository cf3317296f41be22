/*
 * Holds one goods entry. The id, name, image, price and state fields have camelCase names and are
 * bound to snake_case keys by paired fastjson and Gson annotations, while the remaining fields
 * bind by their own names. Most values are Strings kept as received. The exceptions are
 * sku_change_read and is_pref, which are ints, and selected, which is a boolean, so these three
 * read as 0 or false when the payload omits them.
 */
package com.eldetra.app.jf.model;

import com.google.gson.annotations.SerializedName;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class FacGoodModel implements Serializable {

	@JSONField(name = "goods_id")
	@SerializedName("goods_id")
	private String goodsId;

	@JSONField(name = "goods_name")
	@SerializedName("goods_name")
	private String goodsName;

	@JSONField(name = "goods_image")
	@SerializedName("goods_image")
	private String goodsImage;

	@JSONField(name = "goods_price")
	@SerializedName("goods_price")
	private String goodsPrice;

	private String hit;

	private String goods_store_price_interval;

	public String getGoods_store_price_interval() {
		return goods_store_price_interval;
	}

	public void setGoods_store_price_interval(String goods_store_price_interval) {
		this.goods_store_price_interval = goods_store_price_interval;
	}

	private String tip;

	@JSONField(name="goods_state")
	@SerializedName("goods_state")
	private String goodsState;

	private boolean selected;
	/**
	 * sku_change_read is an int, so an absent key leaves it at 0. A non-numeric value under this
	 * key fails the parse instead of being kept as text.
	 */
	private int sku_change_read;


	private String video_id;

	private String tip_color;



	public String getTip_color() {
		return tip_color;
	}

	public void setTip_color(String tip_color) {
		this.tip_color = tip_color;
	}

	public String getVideo_id() {
		return video_id;
	}

	public void setVideo_id(String video_id) {
		this.video_id = video_id;
	}


	public int getSku_change_read() {
		return sku_change_read;
	}

	public void setSku_change_read(int sku_change_read) {
		this.sku_change_read = sku_change_read;
	}

	public String getHit() {
		return hit;
	}

	public void setHit(String hit) {
		this.hit = hit;
	}

	public String getGoodsState() {
		return goodsState;
	}

	public void setGoodsState(String goodsState) {
		this.goodsState = goodsState;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	public String getGoodsId() {
		return goodsId;
	}

	public void setGoodsId(String goodsId) {
		this.goodsId = goodsId;
	}
	

	public String getGoodsName() {
		return goodsName;
	}

	public void setGoodsName(String goodsName) {
		this.goodsName = goodsName;
	}

	public String getGoodsImage() {
		return goodsImage;
	}

	public void setGoodsImage(String goodsImage) {
		this.goodsImage = goodsImage;
	}

	public String getGoodsPrice() {
		return goodsPrice;
	}

	public void setGoodsPrice(String goodsPrice) {
		this.goodsPrice = goodsPrice;
	}


	/**
	 * is_pref is an int as well, so it also defaults to 0 when absent and fails the parse on
	 * non-numeric text, unlike the String fields around it.
	 */
	private int is_pref;

	public int getIs_pref() {
		return is_pref;
	}

	public void setIs_pref(int is_pref) {
		this.is_pref = is_pref;
	}

	public String getTip() {
		return tip;
	}

	public void setTip(String tip) {
		this.tip = tip;
	}
}

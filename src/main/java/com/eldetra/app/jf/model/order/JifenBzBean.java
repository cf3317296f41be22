/*
 * Holds one goods entry for a selectable list: id, name, image and count as text, store price as
 * an int, and two public boolean flags.
 */
package com.eldetra.app.jf.model.order;

public class JifenBzBean {
	private String goodsid;
	private String goodsname;
	private String goods_image;
	/**
	 * Public with no accessor, so code reads and writes it as a field; it starts false.
	 */
	public boolean ischeck;
	public boolean isscore;
	private int goods_store_price;
	private String mGoodNum;

	public String getGoodNum() {
		return mGoodNum;
	}

	public String getGoods_image() {
		return goods_image;
	}
	public int getGoods_store_price() {
		return goods_store_price;
	}
	public String getGoodsid() {
		return goodsid;
	}
	public String getGoodsname() {
		return goodsname;
	}
	public void setGoodNum(String goodNum) {
		mGoodNum = goodNum;
	}

	public void setGoods_image(String goods_image) {
		this.goods_image = goods_image;
	}
	public void setGoods_store_price(int goods_store_price) {
		this.goods_store_price = goods_store_price;
	}
	public void setGoodsid(String goodsid) {
		this.goodsid = goodsid;
	}
	public void setGoodsname(String goodsname) {
		this.goodsname = goodsname;
	}
	
}

/*
 * Holds one spec id and quantity pair as text, set at once by the constructor or changed later
 * through the setters.
 */
package com.eldetra.app.jf.model.order;

import java.io.Serializable;

public class GoodSize implements Serializable {
	private String  spec_id;//商品规格id
	private String  spec_num;// 购买数量
	/**
	 * A null count becomes the text "null", not an error.
	 */
	public GoodSize(String spec_id, Integer visibleOrders) {
		this.spec_id=spec_id;
		this.spec_num=String.valueOf(visibleOrders);	
	}
	
	public String getSpec_id() {
		return spec_id;
	}
	public String getSpec_num() {
		return spec_num;
	}
	public void setSpec_id(String spec_id) {
		this.spec_id = spec_id;
	}
	public void setSpec_num(String spec_num) {
		this.spec_num = spec_num;
	}
	
}

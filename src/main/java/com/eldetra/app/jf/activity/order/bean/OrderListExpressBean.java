/*
 * Describes one shipping carrier of an order: its id, its name and its parcels as
 * OrderListPackageBean lists, mapped for Gson and fastjson under the same keys.
 */
package com.eldetra.app.jf.activity.order.bean;

import com.google.gson.annotations.SerializedName;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

@SuppressWarnings("serial")
public class OrderListExpressBean implements Serializable {

	@SerializedName("express_id")
	@JSONField(name = "express_id")
	private String expressId;
	
	@SerializedName("express_name")
	@JSONField(name = "express_name")
	private String expressName;
	
	/**
	 * The keys "package" and "packages" fill two separate lists of the same type; whichever one
	 * the response omits stays null, so readers check both.
	 */
	@SerializedName("package")
	@JSONField(name = "package")
	private List<OrderListPackageBean> packageBean;
	
	@SerializedName("packages")
	@JSONField(name = "packages")
	private List<OrderListPackageBean> packages;

	public String getExpressId() {
		return expressId;
	}

	public String getExpressName() {
		return expressName;
	}

	public List<OrderListPackageBean> getPackageBean() {
		return packageBean;
	}

	public List<OrderListPackageBean> getPackages() {
		return packages;
	}

	public void setExpressId(String expressId) {
		this.expressId = expressId;
	}

	public void setExpressName(String expressName) {
		this.expressName = expressName;
	}

	public void setPackageBean(List<OrderListPackageBean> packageBean) {
		this.packageBean = packageBean;
	}

	public void setPackages(List<OrderListPackageBean> packages) {
		this.packages = packages;
	}



	
}

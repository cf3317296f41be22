/*
 * Forms one node of a category tree, with catid, catname and img describing the node itself. The
 * son list holds child nodes of the same type, to any depth, and goods_list holds the goods
 * attached to the node. The selected flag starts false and changes only through setSelected.
 */
package com.eldetra.app.jf.model;

import com.eldetra.app.jf.bean.GoodsListBean;

import java.io.Serializable;
import java.util.List;

public class CategoryModel implements Serializable {

	private String catid;
	private String catname;
	private String img;
	
	private boolean selected;
	
	/**
	 * Because the class is Serializable, Java serialization walks son recursively, so every child
	 * node and every goods_list element must be serializable as well.
	 */
	private List<CategoryModel> son;
	private List<GoodsListBean> goods_list;

	public String getCatid() {
		return catid;
	}

	public void setCatid(String catid) {
		this.catid = catid;
	}

	public String getCatname() {
		return catname;
	}

	public void setCatname(String catname) {
		this.catname = catname;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	public List<CategoryModel> getSon() {
		return son;
	}

	public void setSon(List<CategoryModel> son) {
		this.son = son;
	}

	public List<GoodsListBean> getGoods_list() {
		return goods_list;
	}

	public void setGoods_list(List<GoodsListBean> goods_list) {
		this.goods_list = goods_list;
	}

	public String getImg() {
		return img;
	}

	public void setImg(String img) {
		this.img = img;
	}

}

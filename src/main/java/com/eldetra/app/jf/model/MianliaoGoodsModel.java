/*
 * Holds one goods item from a list response: name, id, unit, image fields, a store price and a
 * list of MianliaoGoodsAttrModel name and value pairs. Every field except that list is plain text,
 * so callers parse numbers themselves.
 */
package com.eldetra.app.jf.model;

import java.io.Serializable;
import java.util.List;

public class MianliaoGoodsModel implements Serializable {

    /**
     * goodsname : 摩卡科技石
     * goodsid : mk-53
     * unit : ㎡
     * col_img : xh
     * goods_store_price : 0.00
     * attr_list : [{"attr_name":"板厚度","attr_value_name":"2.8mm"},{"attr_name":"规格尺寸","attr_value_name":""}]
     */

    private String goodsname;
    private String goodsid;
    private String unit;
    private String col_img;
    /**
     * Not in the sample JSON; it stays null unless the data supplies it, and it is separate from
     * col_img.
     */
    private String goods_image;
    /**
     * Price as text, such as 0.00. Arithmetic needs parsing first, and null or non-numeric text
     * fails to parse.
     */
    private String goods_store_price;
    /**
     * In the sample an attribute value can be an empty string, so readers should not assume that
     * each pair has text.
     */
    private List<MianliaoGoodsAttrModel> attr_list;

    public String getGoodsname() {
        return goodsname;
    }

    public void setGoodsname(String goodsname) {
        this.goodsname = goodsname;
    }

    public String getGoodsid() {
        return goodsid;
    }

    public void setGoodsid(String goodsid) {
        this.goodsid = goodsid;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getCol_img() {
        return col_img;
    }

    public void setCol_img(String col_img) {
        this.col_img = col_img;
    }

    public String getGoods_image() {
        return goods_image;
    }

    public void setGoods_image(String goods_image) {
        this.goods_image = goods_image;
    }

    public String getGoods_store_price() {
        return goods_store_price;
    }

    public void setGoods_store_price(String goods_store_price) {
        this.goods_store_price = goods_store_price;
    }

    public List<MianliaoGoodsAttrModel> getAttr_list() {
        return attr_list;
    }

    public void setAttr_list(List<MianliaoGoodsAttrModel> attr_list) {
        this.attr_list = attr_list;
    }


}

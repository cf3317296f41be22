/*
 * Models a logistics detail reply: the tracking entries, the shipped goods, carrier code and name,
 * a total goods count, and one display flag. The annotations give each annotated field the same
 * JSON key under both fastjson and Gson, so a reply parsed by either library fills the same
 * fields.
 */
package com.eldetra.app.jf.model.order;

import com.google.gson.annotations.SerializedName;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

public class LogisticsDetailModel implements Serializable{

    /**
     * The key shipping_info lands in list; changing one annotation without the other makes the two
     * libraries read different keys.
     */
    @JSONField(name = "shipping_info")
    @SerializedName("shipping_info")
    private List<LogisticsListModel> list;
    @JSONField(name = "goods_lists")
    @SerializedName("goods_lists")
    private List<LogisticsGoodsModel> goodsModelList;
    /**
     * Carries no annotation, so its key is whatever each library derives by default; it stays
     * false when absent.
     */
    private boolean isShowExpress;

    public boolean isShowExpress() {
        return isShowExpress;
    }

    public void setShowExpress(boolean showExpress) {
        isShowExpress = showExpress;
    }

    public List<LogisticsGoodsModel> getGoodsModelList() {
        return goodsModelList;
    }

    public List<LogisticsListModel> getList() {
        return list;
    }


    public String getShippingCode() {
        return shippingCode;
    }

    public String getShippingName() {
        return shippingName;
    }

    public String getSumGoodsNum() {
        return sumGoodsNum;
    }

    public void setGoodsModelList(List<LogisticsGoodsModel> goodsModelList) {
        this.goodsModelList = goodsModelList;
    }

    public void setList(List<LogisticsListModel> list) {
        this.list = list;
    }




    @JSONField(name = "shipping_code")
    @SerializedName("shipping_code")
    private String shippingCode;
    @JSONField(name = "shipping_name")
    @SerializedName("shipping_name")
    private String shippingName;
    @JSONField(name = "sum_goods_num")
    @SerializedName("sum_goods_num")
    private String sumGoodsNum;

    public void setShippingCode(String shippingCode) {
        this.shippingCode = shippingCode;
    }

    public void setShippingName(String shippingName) {
        this.shippingName = shippingName;
    }

    public void setSumGoodsNum(String sumGoodsNum) {
        this.sumGoodsNum = sumGoodsNum;
    }


}

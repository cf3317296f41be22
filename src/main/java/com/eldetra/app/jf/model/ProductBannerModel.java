/*
 * Groups a recommend string, a list of ADModel and a list of QingCangGoodsBean for one response.
 */
package com.eldetra.app.jf.model;

import com.google.gson.annotations.SerializedName;

import com.eldetra.app.jf.bean.QingCangGoodsBean;
import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

public class ProductBannerModel implements Serializable {

    private String recommend;
    private List<ADModel> ams;
    /**
     * Only goodsList has Gson and fastjson annotations, binding it to the key goods_list;
     * recommend and ams are matched by their own names.
     */
    @SerializedName("goods_list")
    @JSONField(name = "goods_list")
    private List<QingCangGoodsBean> goodsList;

    public String getRecommend() {
        return recommend;
    }

    public void setRecommend(String recommend) {
        this.recommend = recommend;
    }

    public List<ADModel> getAms() {
        return ams;
    }

    public void setAms(List<ADModel> ams) {
        this.ams = ams;
    }

    public List<QingCangGoodsBean> getGoodsList() {
        return goodsList;
    }

    public void setGoodsList(List<QingCangGoodsBean> goodsList) {
        this.goodsList = goodsList;
    }

}

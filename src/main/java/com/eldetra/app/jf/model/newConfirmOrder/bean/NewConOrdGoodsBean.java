/*
 * Groups the detail lines of one goods entry with its quality-check pricing, hangtag list and drop
 * details, mapped from JSON by Gson and fastjson. initGoodsVoucher passes the call to each
 * GoodsDetailBean, so every line's vouchers get their placeholder and default selection in one
 * call.
 */
package com.eldetra.app.jf.model.newConfirmOrder.bean;

import com.google.gson.annotations.SerializedName;

import com.eldetra.app.jf.bean.WashingHangtag;
import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class NewConOrdGoodsBean implements Serializable {
    private String goods_name;

    @SerializedName("quality_price")
    @JSONField(name = "quality_price")
    private String qualityPrice;
    @SerializedName("free_quality")
    @JSONField(name = "free_quality")
    private int freeQuality;
    /**
     * Starts at -1, not the int default 0; in this class only setQualityStatus changes it.
     */
    private int qualityStatus = -1;


    /**
     * Starts as an empty list and has only a getter, which returns this same list, so callers add
     * to it in place.
     */
    private List<WashingHangtag> sxbdp = new ArrayList<>();
    private DropDetailBean dropInfoBean;
    @SerializedName("goods_list")
    @JSONField(name = "goods_list")
    private List<GoodsDetailBean> goodsDetailList;
    private String goods_id;

    public String getQualityPrice() {
        return qualityPrice;
    }

    public void setQualityPrice(String qualityPrice) {
        this.qualityPrice = qualityPrice;
    }

    public int getFreeQuality() {
        return freeQuality;
    }

    public void setFreeQuality(int freeQuality) {
        this.freeQuality = freeQuality;
    }

    public DropDetailBean getDropInfoBean() {
        return dropInfoBean;
    }

    public void setDropInfoBean(DropDetailBean dropInfoBean) {
        this.dropInfoBean = dropInfoBean;
    }

    public int getQualityStatus() {
        return qualityStatus;
    }

    public void setQualityStatus(int qualityStatus) {
        this.qualityStatus = qualityStatus;
    }

    public List<GoodsDetailBean> getGoodsDetailList() {
        return goodsDetailList;
    }

    public void setGoodsDetailList(List<GoodsDetailBean> goodsDetailList) {
        this.goodsDetailList = goodsDetailList;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public List<WashingHangtag> getSxbdp() {
        return sxbdp;
    }

    /**
     * Calls initVoucher on every line without stopping at the first change, and returns true if
     * any line changed. A null or empty list returns false. Calling it again adds another
     * placeholder to each non-empty voucher list.
     */
    public boolean initGoodsVoucher() {
        boolean isChanged =false;
        if (goodsDetailList != null && goodsDetailList.size() > 0) {
            for (int i = 0; i < goodsDetailList.size(); i++) {

                if(goodsDetailList.get(i).initVoucher()){
                    isChanged=true;
                }
            }
        }
        return isChanged;
    }

    /** URL of the goods item's hangtag image (the quality and size page shows it in a dialog). */
    private String hangtagImg;

    public String getHangtagImg() {
        return hangtagImg;
    }
}

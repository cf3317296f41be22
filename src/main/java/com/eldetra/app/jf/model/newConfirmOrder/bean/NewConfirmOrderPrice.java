/*
 * Carries the price breakdown of an order being confirmed, one field per amount, with JSON keys
 * mapped by Gson's SerializedName and fastjson's JSONField. Every amount stays a String exactly as
 * received, and nothing here parses, sums or checks them, so any arithmetic or formatting happens
 * in callers. Packing and split-package details arrive as the nested models defaultPacking and
 * fenbao.
 */
package com.eldetra.app.jf.model.newConfirmOrder.bean;

import com.google.gson.annotations.SerializedName;

import com.eldetra.app.jf.model.FenBaoModel;
import com.eldetra.app.jf.model.newConfirmOrder.PackPointModel;
import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class NewConfirmOrderPrice implements Serializable {

    /**
     * Each annotated field names its JSON key twice, once per library. Changing a key means
     * changing both annotations, or Gson and fastjson will read different keys.
     */
    @SerializedName("voucher_price")
    @JSONField(name = "voucher_price")
    private String voucherPrice;
    @SerializedName("order_recharge")
    @JSONField(name = "order_recharge")
    private String orderRecharge;
    @SerializedName("deposit_price")
    @JSONField(name = "deposit_price")
    private String depositPrice;
    @SerializedName("arrear_price")
    @JSONField(name = "arrear_price")
    private String arrearPrice;
    @SerializedName("point")
    @JSONField(name = "point")
    private String point;
    /**
     * These two keys are camelCase in the data, unlike the snake_case keys around them.
     */
    @SerializedName("allPrice")
    @JSONField(name = "allPrice")
    private String allPrice;
    @SerializedName("goodsPrice")
    @JSONField(name = "goodsPrice")
    private String goodsPrice;
    @SerializedName("freight")
    @JSONField(name = "freight")
    private String freight;
    @SerializedName("packing_price")
    @JSONField(name = "packing_price")
    private String packingPrice;
    /**
     * Reads the key tag_price, so the Java name and the key differ.
     */
    @SerializedName("tag_price")
    @JSONField(name = "tag_price")
    private String hangtagPrice;
    @SerializedName("drop_price")
    @JSONField(name = "drop_price")
    private String dropPrice;
    @SerializedName("drop_uid")
    @JSONField(name = "drop_uid")
    private String dropUid;
    @SerializedName("drop_discount")
    @JSONField(name = "drop_discount")
    private String dropDiscount;

    /**
     * This field, preferential_name and old_drop_price carry no annotations, so Gson uses the
     * field name itself as the key, and renaming the field changes the key it reads.
     */
    private String preferential_price;

    private String preferential_name;

    @SerializedName("packing_price_name")
    @JSONField(name = "packing_price_name")
    private String packingPriceName;
    @SerializedName("poundage_price")
    @JSONField(name = "poundage_price")
    private String poundagePrice;
    @SerializedName("packing_price_introduce")
    @JSONField(name = "packing_price_introduce")
    private String packingPriceIntroduce;
    /**
     * Nested model with no annotation, read by Gson from the key fenbao.
     */
    private FenBaoModel fenbao;
    /**
     * Nested PackPointModel read from default_packing; it is null when the key is absent.
     */
    @SerializedName("default_packing")
    @JSONField(name = "default_packing")
    private PackPointModel defaultPacking;

    private String old_drop_price;
    /**
     * VIP 的优惠价格
     */
    @SerializedName("vip_price_discount")
    @JSONField(name = "vip_price_discount")
    private String vipPriceDiscount;

    /**
     * No field in this class has an initializer, so any getter returns null when its key was
     * absent from the data.
     */
    public String getPreferential_price() {
        return preferential_price;
    }

    public void setPreferential_price(String preferential_price) {
        this.preferential_price = preferential_price;
    }

    public String getPreferential_name() {
        return preferential_name;
    }

    public void setPreferential_name(String preferential_name) {
        this.preferential_name = preferential_name;
    }

    public String getOld_drop_price() {
        return old_drop_price;
    }

    public void setOld_drop_price(String old_drop_price) {
        this.old_drop_price = old_drop_price;
    }

    public PackPointModel getDefaultPacking() {
        return defaultPacking;
    }

    public void setDefaultPacking(PackPointModel defaultPacking) {
        this.defaultPacking = defaultPacking;
    }

    public FenBaoModel getFenbao() {
        return fenbao;
    }

    public void setFenbao(FenBaoModel fenbao) {
        this.fenbao = fenbao;
    }

    public String getPackingPriceIntroduce() {
        return packingPriceIntroduce;
    }

    public void setPackingPriceIntroduce(String packingPriceIntroduce) {
        this.packingPriceIntroduce = packingPriceIntroduce;
    }

    public String getDepositPrice() {
        return depositPrice;
    }

    public void setDepositPrice(String depositPrice) {
        this.depositPrice = depositPrice;
    }

    public String getVoucherPrice() {
        return voucherPrice;
    }

    public void setVoucherPrice(String voucherPrice) {
        this.voucherPrice = voucherPrice;
    }

    public String getOrderRecharge() {
        return orderRecharge;
    }

    public void setOrderRecharge(String orderRecharge) {
        this.orderRecharge = orderRecharge;
    }

    public String getArrearPrice() {
        return arrearPrice;
    }

    public void setArrearPrice(String arrearPrice) {
        this.arrearPrice = arrearPrice;
    }

    public String getDropUid() {
        return dropUid;
    }

    public void setDropUid(String dropUid) {
        this.dropUid = dropUid;
    }

    public String getDropDiscount() {
        return dropDiscount;
    }

    public void setDropDiscount(String dropDiscount) {
        this.dropDiscount = dropDiscount;
    }

    public String getDropPrice() {
        return dropPrice;
    }

    public void setDropPrice(String dropPrice) {
        this.dropPrice = dropPrice;
    }

    public String getPoint() {
        return point;
    }

    public void setPoint(String point) {
        this.point = point;
    }

    public String getAllPrice() {
        return allPrice;
    }

    public void setAllPrice(String allPrice) {
        this.allPrice = allPrice;
    }

    public String getPackingPrice() {
        return packingPrice;
    }

    public void setPackingPrice(String packingPrice) {
        this.packingPrice = packingPrice;
    }

    public String getPackingPriceName() {
        return packingPriceName;
    }

    public void setPackingPriceName(String packingPriceName) {
        this.packingPriceName = packingPriceName;
    }


    public String getGoodsPrice() {
        return goodsPrice;
    }

    public void setGoodsPrice(String goodsPrice) {
        this.goodsPrice = goodsPrice;
    }

    public String getFreight() {
        return freight;
    }

    public void setFreight(String freight) {
        this.freight = freight;
    }

    public String getHangtagPrice() {
        return hangtagPrice;
    }

    public void setHangtagPrice(String hangtagPrice) {
        this.hangtagPrice = hangtagPrice;
    }

    public String getPoundagePrice() {
        return poundagePrice;
    }

    public void setPoundagePrice(String poundagePrice) {
        this.poundagePrice = poundagePrice;
    }

    public String getVipPriceDiscount() {
        return vipPriceDiscount;
    }

    public void setVipPriceDiscount(String vipPriceDiscount) {
        this.vipPriceDiscount = vipPriceDiscount;
    }


}

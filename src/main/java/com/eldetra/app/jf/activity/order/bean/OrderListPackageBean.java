/*
 * Holds one package entry of an order list as parsed from JSON, with every value kept as a String
 * or a list of Strings, so any numeric use of num, price or weight needs parsing by the caller.
 * Each renamed field carries both a fastjson @JSONField and a Gson @SerializedName with the same
 * key, so either library maps the same JSON name onto it.
 */
package com.eldetra.app.jf.activity.order.bean;

import com.google.gson.annotations.SerializedName;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

public class OrderListPackageBean implements Serializable {
    /**
     * The snake-case key maps onto a camel-case field; unannotated fields such as num, price,
     * shipping and status use their own field names as keys.
     */
    @JSONField(name = "house_area")
    @SerializedName("house_area")
    private List<String> houseArea;
    /**
     * Held as text rather than a boolean, so callers decide how to read its value and must handle
     * null when the key is absent.
     */
    @JSONField(name = "is_alone")
    @SerializedName("is_alone")
    private String isAlone;

    private String num;
    @JSONField(name = "id")
    @SerializedName("id")
    private String packageId;
    private String price;
    private List<String> shipping;
    @JSONField(name = "shipping_code")
    @SerializedName("shipping_code")
    private String shippingCode;
    private String status;

    private String weight;

    public List<String> getHouseArea() {
        return houseArea;
    }

    public String getIsAlone() {
        return isAlone;
    }

    public String getNum() {
        return num;
    }

    @JSONField(name = "rec_ids")
    @SerializedName("rec_ids")
    public String getPackageId() {
        return packageId;
    }

    public String getPrice() {
        return price;
    }

    public List<String> getShipping() {
        return shipping;
    }

    public String getShippingCode() {
        return shippingCode;
    }

    public String getStatus() {
        return status;
    }

    public void setHouseArea(List<String> houseArea) {
        this.houseArea = houseArea;
    }

    public void setIsAlone(String isAlone) {
        this.isAlone = isAlone;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public void setPackageId(String packageId) {
        this.packageId = packageId;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setShipping(List<String> shipping) {
        this.shipping = shipping;
    }

    public void setShippingCode(String shippingCode) {
        this.shippingCode = shippingCode;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}

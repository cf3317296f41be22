/*
 * Holds one store's section of an order detail as a Serializable bean: store identity and contact
 * strings, a pickup address, and lists of goods and vouchers. Each annotated field carries
 * matching fastjson @JSONField and Gson @SerializedName names, so either library maps the same
 * JSON key to it. The getters and setters only store and return values, with no checks or
 * conversion.
 */
package com.eldetra.app.jf.activity.order.bean;

import com.google.gson.annotations.SerializedName;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

public class OrderDetailStoreInfo implements Serializable {

    /**
     * No annotation here, so both libraries use the property name goods as the key; each element
     * is built through OrderGoodsBean's own key mappings.
     */
    private List<OrderGoodsBean> goods;
    @JSONField(name = "id")
    @SerializedName("id")
    private String id;
    @JSONField(name = "line_id")
    @SerializedName("line_id")
    private String lineId;
    /**
     * message and storeMsg (key msg) are two separate keys, and neither is derived from the other.
     */
    @JSONField(name = "message")
    @SerializedName("message")
    private String message;
    @SerializedName("store_id")
    @JSONField(name = "store_id")
    private String storeId;
    /**
     * The field name differs from its key logo. If the field is renamed, both annotations must
     * still name logo; if the key changes, both annotations must change together, or one library
     * will stop filling the field.
     */
    @JSONField(name = "logo")
    @SerializedName("logo")
    private String storeLogo;
    @JSONField(name = "msg")
    @SerializedName("msg")
    private String storeMsg;
    @JSONField(name = "store_name")
    @SerializedName("store_name")
    private String storeName;
    @JSONField(name = "take_address")
    @SerializedName("take_address")
    private String takeAddress;
    @SerializedName("tel")
    @JSONField(name = "tel")
    private String tel;
    /**
     * Unannotated like goods, so it maps the key voucher by name.
     */
    private List<VoucherBean> voucher;
    @JSONField(name = "zone")
    @SerializedName("zone")
    private String zone;

    /**
     * Returns the stored list itself, so a caller's changes show up in this object; it is null
     * when the key was absent and no setter ran.
     */
    public List<OrderGoodsBean> getGoods() {
        return this.goods;
    }

    public String getId() {
        return this.id;
    }

    public String getLineId() {
        return this.lineId;
    }

    public String getMessage() {
        return this.message;
    }

    public String getStoreId() {
        return this.storeId;
    }

    public String getStoreLogo() {
        return this.storeLogo;
    }

    public String getStoreMsg() {
        return this.storeMsg;
    }

    public String getStoreName() {
        return this.storeName;
    }

    public String getTakeAddress() {
        return this.takeAddress;
    }

    public String getTel() {
        return this.tel;
    }

    public List<VoucherBean> getVoucher() {
        return this.voucher;
    }

    public String getZone() {
        return this.zone;
    }

    public void setGoods(List<OrderGoodsBean> goods) {
        this.goods = goods;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLineId(String lineId) {
        this.lineId = lineId;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public void setStoreLogo(String storeLogo) {
        this.storeLogo = storeLogo;
    }

    public void setStoreMsg(String storeMsg) {
        this.storeMsg = storeMsg;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public void setTakeAddress(String takeAddress) {
        this.takeAddress = takeAddress;

    }

    public void setTel(String tel) {
        this.tel = tel;

    }

    public void setVoucher(List<VoucherBean> voucher) {
        this.voucher = voucher;
    }

    public void setZone(String zone) {
        this.zone = zone;
    }
}

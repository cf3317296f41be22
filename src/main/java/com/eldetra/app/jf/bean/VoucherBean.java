/*
 * Maps one voucher record from JSON for both Gson and fastjson. The snake_case fields take keys by
 * their own names, while the camelCase fields carry matching @SerializedName and @JSONField
 * annotations so either library reads the same key. All values, including prices, dates and
 * states, stay strings, so callers must parse and null-check them. It also holds a local isSelect
 * flag that no annotation maps, and it is Serializable so the whole voucher can be passed as one
 * object.
 */
package com.eldetra.app.jf.bean;

import com.google.gson.annotations.SerializedName;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class VoucherBean implements Serializable{

    private String voucher_code;
    private String voucher_id;
    private String voucher_t_id;
    private String voucher_price;
    private String voucher_state;
    private String voucher_active_date;
    private String voucher_start_date;
    private String voucher_end_date;
    private String voucher_title;
    private String voucher_desc;
    private String voucher_owner_id;
    private String voucher_owner_name;
    private String voucher_goods_id;
    private String voucher_souce;
    private String voucher_store_id;
    /**
     * transient keeps Gson and Java serialization off this field. Gson rejects a class in which
     * two fields claim one JSON name, and without transient this field and voucherOrderId would
     * both claim voucher_order_id.
     */
    private transient String voucher_order_id; // the key is read into voucherOrderId below
    private String voucher_type;
    private String voucher_limit;//限制金额

    /**
     * start_time and end_time are separate keys from voucher_start_date and voucher_end_date. Both
     * pairs are kept, and nothing here ties one to the other.
     */
    private String end_time;
    private String start_time;
    @SerializedName("voucher_goods_name")
    @JSONField(name = "voucher_goods_name")
    private String voucherGoodsName;
    @SerializedName("voucher_promotion")
    @JSONField(name = "voucher_promotion")
    private String voucherPromotion;
    /**
     * voucher_image and voucher_img are two distinct keys, each read into its own field. Nothing
     * here merges them, so reading one gives null when the response sent only the other.
     */
    @SerializedName("voucher_image")
    @JSONField(name = "voucher_image")
    private String voucherImage;
    @SerializedName("voucher_img")
    @JSONField(name = "voucher_img")
    private String voucherImg;
    /**
     * Set only through setSelect and never mapped by annotation, and a new instance starts false.
     * Gson would read a key named isSelect, while a setter-based mapper sees the bean property
     * select through setSelect.
     */
    private boolean isSelect;
    @SerializedName("voucher_store_name")
    @JSONField(name = "voucher_store_name")
    private String voucherStoreName;

    public String getEnd_time() {
        return end_time;
    }

    public String getStart_time() {
        return start_time;
    }

    public String getVoucherGoodsName() {
        return voucherGoodsName;
    }

    public String getVoucherImage() {
        return voucherImage;
    }

    public String getVoucherImg() {
        return voucherImg;
    }

    public String getVoucherPromotion() {
        return voucherPromotion;
    }

    public String getVoucherStoreName() {
        return voucherStoreName;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public void setVoucherGoodsName(String voucherGoodsName) {
        this.voucherGoodsName = voucherGoodsName;
    }

    public void setVoucherImage(String voucherImage) {
        this.voucherImage = voucherImage;
    }

    public void setVoucherImg(String voucherImg) {
        this.voucherImg = voucherImg;
    }

    public void setVoucherPromotion(String voucherPromotion) {
        this.voucherPromotion = voucherPromotion;
    }

    public void setVoucherStoreName(String voucherStoreName) {
        this.voucherStoreName = voucherStoreName;
    }

    /**
     * Returns the annotated voucherOrderId, which carries the voucher_order_id key. The snake_case
     * field of that name has no accessor.
     */
    public String getVoucherOrderId() {
        return voucherOrderId;
    }

    public void setVoucherOrderId(String voucherOrderId) {
        this.voucherOrderId = voucherOrderId;
    }

    @SerializedName("voucher_order_id")
    @JSONField(name = "voucher_order_id")
    private String voucherOrderId;
    /**
     * Returns false until setSelect(true) is called. No other method here clears the flag.
     */
    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }


    public String getVoucher_code() {
        return voucher_code;
    }

    public String getVoucher_id() {
        return voucher_id;
    }

    public String getVoucher_t_id() {
        return voucher_t_id;
    }

    /**
     * The price is a string, so parse it before doing arithmetic, and expect null if the key was
     * missing.
     */
    public String getVoucher_price() {
        return voucher_price;
    }

    /**
     * The state is compared as text; no enum or numeric code is used here.
     */
    public String getVoucher_state() {
        return voucher_state;
    }

    public String getVoucher_active_date() {
        return voucher_active_date;
    }

    public String getVoucher_start_date() {
        return voucher_start_date;
    }

    public String getVoucher_end_date() {
        return voucher_end_date;
    }

    public String getVoucher_title() {
        return voucher_title;
    }

    public String getVoucher_desc() {
        return voucher_desc;
    }

    public String getVoucher_owner_id() {
        return voucher_owner_id;
    }

    public String getVoucher_owner_name() {
        return voucher_owner_name;
    }

    public String getVoucher_goods_id() {
        return voucher_goods_id;
    }

    public String getVoucher_souce() {
        return voucher_souce;
    }

    public String getVoucher_store_id() {
        return voucher_store_id;
    }


    public String getVoucher_type() {
        return voucher_type;
    }

    public void setVoucher_code(String voucher_code) {
        this.voucher_code = voucher_code;
    }

    public void setVoucher_id(String voucher_id) {
        this.voucher_id = voucher_id;
    }

    public void setVoucher_t_id(String voucher_t_id) {
        this.voucher_t_id = voucher_t_id;
    }

    public void setVoucher_price(String voucher_price) {
        this.voucher_price = voucher_price;
    }

    public void setVoucher_state(String voucher_state) {
        this.voucher_state = voucher_state;
    }

    public void setVoucher_active_date(String voucher_active_date) {
        this.voucher_active_date = voucher_active_date;
    }

    public void setVoucher_start_date(String voucher_start_date) {
        this.voucher_start_date = voucher_start_date;
    }

    public void setVoucher_end_date(String voucher_end_date) {
        this.voucher_end_date = voucher_end_date;
    }

    public void setVoucher_title(String voucher_title) {
        this.voucher_title = voucher_title;
    }

    public void setVoucher_desc(String voucher_desc) {
        this.voucher_desc = voucher_desc;
    }

    public void setVoucher_owner_id(String voucher_owner_id) {
        this.voucher_owner_id = voucher_owner_id;
    }

    public void setVoucher_owner_name(String voucher_owner_name) {
        this.voucher_owner_name = voucher_owner_name;
    }

    public void setVoucher_goods_id(String voucher_goods_id) {
        this.voucher_goods_id = voucher_goods_id;
    }

    public void setVoucher_souce(String voucher_souce) {
        this.voucher_souce = voucher_souce;
    }

    public void setVoucher_store_id(String voucher_store_id) {
        this.voucher_store_id = voucher_store_id;
    }

    public void setVoucher_type(String voucher_type) {
        this.voucher_type = voucher_type;
    }
    /**
     * Returns the limit amount as a raw string, so comparing it with another amount needs parsing
     * and a null check first.
     */
    public String getVoucher_limit() {
        return voucher_limit;
    }

    public void setVoucher_limit(String voucher_limit) {
        this.voucher_limit = voucher_limit;
    }
}

/*
 * Represents one goods line of an order detail, read from JSON by field name and exposed through
 * plain getters and setters. It carries identifiers, prices, quantities, status flags, shipping
 * data and voucher data; nearly all are strings kept as received, so numbers and flags need
 * parsing before use. No field carries an annotation, so each Java name is also its key. It does
 * not implement Serializable, so Java object serialization of it, or of an object graph holding
 * it, throws NotSerializableException. The one field without accessors is parentbox.
 */
package com.eldetra.app.jf.model.order;

import com.eldetra.app.jf.bean.VoucherBean;

public  class OrderDetailGoodsBean {


    private String buyer_id;
    private String check_des;
    private String check_goods_name;
    private String check_goods_weight;
    /**
     * commis_rate is text; any rate arithmetic needs parsing first.
     */
    private String commis_rate;
    private String depot_id;
    /**
     * Declared as Object, so the JSON library picks the runtime type from the payload, for example
     * a map for an object, a list for an array or a string; callers must check with instanceof
     * before casting.
     */
    private Object gift_des;
    private String goods_barcode;
    /**
     * goods_price, goods_pay_price and goods_get_price are three independent strings; nothing here
     * derives one from another or checks that they agree.
     */
    private String goods_get_price;
    private String goods_id;
    private String goods_image;
    private String goods_name;
    /**
     * Quantities goods_num, refund_num, scan_num and jiaoyan_num are text; compare them only after
     * parsing, since as strings "10" sorts before "9".
     */
    private String goods_num;
    private String goods_pay_price;
    private String goods_price;
    private String goods_spec_name;
    private String goods_type;
    private String goods_weight;
    /**
     * Each is_ field is a string rather than a boolean, so a test needs the exact text the payload
     * uses; an absent key leaves null, not false.
     */
    private String is_back;
    private String is_check;
    private String is_delete;
    private String is_over;
    private String is_paohuo;
    private String is_print;
    private String is_scan;
    private String is_shipping_tell;
    private String jiaoyan_num;
    private String order_id;
    private String package_id;
    private String pay_chajia_sn;
    private String point;
    private String promotions_id;
    /**
     * rec_id, order_id, goods_id and spec_id are identifiers kept as strings, so leading zeros and
     * large values survive unchanged.
     */
    private String rec_id;
    private String refund_num;
    private String refund_state;
    private String scan_num;
    private String send_message;
    private String send_status;
    /**
     * send_time is text in whatever format the payload supplies; no parsing happens here.
     */
    private String send_time;
    private String shipping_code;
    private String spec_id;
    private String store_id;
    private String take_address;
    /**
     * The nested voucher object and the flat voucher_id, voucher_num, voucher_price and
     * voucher_title fields are stored separately; setting one does not update the other, so code
     * reading both must handle them disagreeing or one being null.
     */
    private VoucherBean voucher;
    private String voucher_id;
    private String voucher_num;
    private String voucher_price;
    private String voucher_title;
    /**
     * Public, with no getter or setter, and defaults to false; it is not transient, so field-based
     * JSON mapping such as Gson's also reads and writes it under the key parentbox.
     */
    public boolean parentbox;

    /**
     * Empty no-argument constructor; JSON libraries build the object with it, leaving every field
     * null and parentbox false until values are filled in.
     */
    public OrderDetailGoodsBean(){

    }
    public String getBuyer_id() {
        return buyer_id;
    }

    public String getCheck_des() {
        return check_des;
    }

    public String getCheck_goods_name() {
        return check_goods_name;
    }

    public String getCheck_goods_weight() {
        return check_goods_weight;
    }

    public String getCommis_rate() {
        return commis_rate;
    }

    public String getDepot_id() {
        return depot_id;
    }

    /**
     * Returns the stored object unchanged; its type depends on how the payload was parsed, so a
     * cast without checking can throw ClassCastException.
     */
    public Object getGift_des() {
        return gift_des;
    }

    public String getGoods_barcode() {
        return goods_barcode;
    }

    public String getGoods_get_price() {
        return goods_get_price;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public String getGoods_image() {
        return goods_image;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public String getGoods_num() {
        return goods_num;
    }

    public String getGoods_pay_price() {
        return goods_pay_price;
    }

    public String getGoods_price() {
        return goods_price;
    }

    public String getGoods_spec_name() {
        return goods_spec_name;
    }

    public String getGoods_type() {
        return goods_type;
    }

    public String getGoods_weight() {
        return goods_weight;
    }

    public String getIs_back() {
        return is_back;
    }

    public String getIs_check() {
        return is_check;
    }

    public String getIs_delete() {
        return is_delete;
    }

    public String getIs_over() {
        return is_over;
    }

    public String getIs_paohuo() {
        return is_paohuo;
    }

    public String getIs_print() {
        return is_print;
    }

    public String getIs_scan() {
        return is_scan;
    }

    public String getIs_shipping_tell() {
        return is_shipping_tell;
    }

    public String getJiaoyan_num() {
        return jiaoyan_num;
    }

    public String getOrder_id() {
        return order_id;
    }

    public String getPackage_id() {
        return package_id;
    }

    public String getPay_chajia_sn() {
        return pay_chajia_sn;
    }

    public String getPoint() {
        return point;
    }

    public String getPromotions_id() {
        return promotions_id;
    }

    public String getRec_id() {
        return rec_id;
    }

    public String getRefund_num() {
        return refund_num;
    }

    public String getRefund_state() {
        return refund_state;
    }

    public String getScan_num() {
        return scan_num;
    }

    public String getSend_message() {
        return send_message;
    }

    public String getSend_status() {
        return send_status;
    }

    public String getSend_time() {
        return send_time;
    }

    public String getShipping_code() {
        return shipping_code;
    }

    public String getSpec_id() {
        return spec_id;
    }

    public String getStore_id() {
        return store_id;
    }

    public String getTake_address() {
        return take_address;
    }

    /**
     * Returns the nested VoucherBean, or null when the payload had no voucher.
     */
    public VoucherBean getVoucher() {
        return voucher;
    }

    public String getVoucher_id() {
        return voucher_id;
    }

    public String getVoucher_num() {
        return voucher_num;
    }

    public String getVoucher_price() {
        return voucher_price;
    }

    public String getVoucher_title() {
        return voucher_title;
    }

    public void setBuyer_id(String buyer_id) {
        this.buyer_id = buyer_id;
    }

    public void setCheck_des(String check_des) {
        this.check_des = check_des;
    }

    public void setCheck_goods_name(String check_goods_name) {
        this.check_goods_name = check_goods_name;
    }

    public void setCheck_goods_weight(String check_goods_weight) {
        this.check_goods_weight = check_goods_weight;
    }

    public void setCommis_rate(String commis_rate) {
        this.commis_rate = commis_rate;
    }

    public void setDepot_id(String depot_id) {
        this.depot_id = depot_id;
    }

    /**
     * Accepts any object, so the declared type gives no check on what is stored.
     */
    public void setGift_des(Object gift_des) {
        this.gift_des = gift_des;
    }

    public void setGoods_barcode(String goods_barcode) {
        this.goods_barcode = goods_barcode;
    }

    public void setGoods_get_price(String goods_get_price) {
        this.goods_get_price = goods_get_price;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public void setGoods_image(String goods_image) {
        this.goods_image = goods_image;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public void setGoods_num(String goods_num) {
        this.goods_num = goods_num;
    }

    public void setGoods_pay_price(String goods_pay_price) {
        this.goods_pay_price = goods_pay_price;
    }

    public void setGoods_price(String goods_price) {
        this.goods_price = goods_price;
    }

    public void setGoods_spec_name(String goods_spec_name) {
        this.goods_spec_name = goods_spec_name;
    }

    public void setGoods_type(String goods_type) {
        this.goods_type = goods_type;
    }

    public void setGoods_weight(String goods_weight) {
        this.goods_weight = goods_weight;
    }

    public void setIs_back(String is_back) {
        this.is_back = is_back;
    }

    public void setIs_check(String is_check) {
        this.is_check = is_check;
    }

    public void setIs_delete(String is_delete) {
        this.is_delete = is_delete;
    }

    public void setIs_over(String is_over) {
        this.is_over = is_over;
    }

    public void setIs_paohuo(String is_paohuo) {
        this.is_paohuo = is_paohuo;
    }

    public void setIs_print(String is_print) {
        this.is_print = is_print;
    }

    public void setIs_scan(String is_scan) {
        this.is_scan = is_scan;
    }

    public void setIs_shipping_tell(String is_shipping_tell) {
        this.is_shipping_tell = is_shipping_tell;
    }

    public void setJiaoyan_num(String jiaoyan_num) {
        this.jiaoyan_num = jiaoyan_num;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public void setPackage_id(String package_id) {
        this.package_id = package_id;
    }

    public void setPay_chajia_sn(String pay_chajia_sn) {
        this.pay_chajia_sn = pay_chajia_sn;
    }

    public void setPoint(String point) {
        this.point = point;
    }

    public void setPromotions_id(String promotions_id) {
        this.promotions_id = promotions_id;
    }

    public void setRec_id(String rec_id) {
        this.rec_id = rec_id;
    }

    public void setRefund_num(String refund_num) {
        this.refund_num = refund_num;
    }

    public void setRefund_state(String refund_state) {
        this.refund_state = refund_state;
    }

    public void setScan_num(String scan_num) {
        this.scan_num = scan_num;
    }

    public void setSend_message(String send_message) {
        this.send_message = send_message;
    }

    public void setSend_status(String send_status) {
        this.send_status = send_status;
    }

    public void setSend_time(String send_time) {
        this.send_time = send_time;
    }

    public void setShipping_code(String shipping_code) {
        this.shipping_code = shipping_code;
    }

    public void setSpec_id(String spec_id) {
        this.spec_id = spec_id;
    }

    public void setStore_id(String store_id) {
        this.store_id = store_id;
    }

    public void setTake_address(String take_address) {
        this.take_address = take_address;
    }

    /**
     * Stores the reference as given; the flat voucher_ fields are left as they were.
     */
    public void setVoucher(VoucherBean voucher) {
        this.voucher = voucher;
    }

    public void setVoucher_id(String voucher_id) {
        this.voucher_id = voucher_id;
    }

    public void setVoucher_num(String voucher_num) {
        this.voucher_num = voucher_num;
    }

    public void setVoucher_price(String voucher_price) {
        this.voucher_price = voucher_price;
    }

    public void setVoucher_title(String voucher_title) {
        this.voucher_title = voucher_title;
    }
}

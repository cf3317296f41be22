/*
 * Holds one order as read from a server response: amounts, times, state codes, store and contact
 * details, receiver and sender objects, and nested lists of child orders, vouchers, image strings,
 * operation logs and shipping entries. Most scalar values are plain strings kept exactly as
 * received, so parsing, arithmetic and state checks all happen in the code that reads them. Five
 * fields carry both a Gson and a fastjson name annotation so either library maps a snake_case key
 * to a camelCase field; the other fields are spelled like their keys. Every method is a plain
 * getter or setter: nothing is validated, converted or copied, and calls may come in any order.
 */
package com.eldetra.app.jf.model.order;

import com.google.gson.annotations.SerializedName;

import com.eldetra.app.jf.model.DiffModel;
import com.eldetra.app.jf.model.OperateLogMode;
import com.eldetra.app.jf.model.ShippingOrderItemModel;
import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

/**
 * Marked Serializable so an instance can go wherever Java serialization is used; serializing one
 * succeeds only if every non-null nested value, such as the OrderReceiver objects and the list
 * elements, is serializable as well.
 */
public class OrderListResult implements Serializable {

    /**
     * Money fields here and below are strings, not numbers, so parse them before any arithmetic
     * and expect null where a key was never set.
     */
    private String freight;//运费
    private String packing_price;//包装费用
    private String packing_price_name;//包装名称
    private String packing_price_introduce;//包装功能
    private String goodsnum;//商品数量

    /**
     * Times are stored as strings; nothing here parses them or checks their format.
     */
    private String add_time;//下单时间
    /**
     * State codes such as evaluation_state, order_state and refund_state are strings, so compare
     * them with equals, not ==, and guard against null before calling methods on them.
     */
    private String evaluation_state;
    private String finish_time;//完成时间
    private String order_state;
    private String pay_id;
    private String pay_price;//支付金额
    private String pay_sn;
    private String pay_time;
    private String pintuan_id;
    private String pintuan_status;
    private String point;
    private String poundage_price;//手续费
    private String preferential_name;
    private String preferential_price;
    private String promotion_voucher_desc;
    @SerializedName("quehuo_note")
    @JSONField(name = "quehuo_note")
    private String queHuoNote;//缺货处理
    /**
     * Receiver and sender details are both OrderReceiver objects, each a separate nested value
     * that is null if never set, kept next to the flat reciver_name and sender_name strings.
     */
    private OrderReceiver reciver_info;//收件人信息
    private String reciver_name;//收件人姓名
    private String refund_state;
    private String note;
    private String send_time;
    private OrderReceiver sender_info;//发件人信息
    private String sender_name;//发件人姓名

    /**
     * One express code and name are kept here, apart from the list held in shipping_code_list.
     */
    private String shipping_express_code;
    private String shipping_express_name;//快递名称
    /**
     * Stored as a string rather than a boolean, so whether the button shows depends on how callers
     * read this text.
     */
    private String show_refund_button;
    private String store_name;
    private String store_qq;
    private String store_tel;
    private String sum_goods_price;//原价
    private String use_voucher;
    private String vip_discount;
    private String voucher_desc;
    private String voucher_id;
    private String voucher_price;
    private String voucher_title;
    private String voucher_true_price;//优惠券实际抵用价钱
    /**
     * One of the few primitive fields: if the key is absent it keeps Java's default, false here
     * and 0 for refund_all_goods, so an omitted key reads the same as an explicit false or 0.
     */
    private boolean refund_state_type;
    private int refund_all_goods;
    /**
     * Nested list of DiffModel entries, held apart from the scalar diff_price, diff_lock and
     * has_pay_diff_price fields further down; nothing here keeps them consistent.
     */
    private List<DiffModel> diff_list;
    private String has_pay_diff_price;
    private String supplement_gift_price;//买家改后的总共补的款
    /**
     * Same dual-annotation pattern as queHuoNote: the key is_byp maps to the camelCase field for
     * both Gson and fastjson.
     */
    @SerializedName("is_byp")
    @JSONField(name = "is_byp")
    private String isByp;
    /**
     * Deposit and arrear amounts use the same pattern, with keys deposit_price and arrear_price.
     */
    @SerializedName("deposit_price")
    @JSONField(name = "deposit_price")
    private String depositPrice;//订金
    @SerializedName("arrear_price")
    @JSONField(name = "arrear_price")
    private String arrearPrice;
    private String drop_price;
    private String drop_name;
    private String safe_price;
    private String safe_price_name;
    private String safe_note;
    /**
     * Named with a capital letter and not annotated, so Gson would fill it only from a key spelled
     * GoodsExpanded; otherwise it starts false and inside this class only setGoodsExpanded changes
     * it.
     */
    private boolean GoodsExpanded;
    private String is_tousu;
    /**
     * The key invalid_time maps to invalidTime for both libraries, and like the other times it
     * stays an unparsed string.
     */
    @SerializedName("invalid_time")
    @JSONField(name = "invalid_time")
    private String invalidTime;

    private String is_refund_all;
    private String is_new;
    private String diff_price;
    private String diff_lock;
    private String is_distribution;
    private String link_tel;
    private String hongbao_price;
    private String promotion_voucher_id;
    private String promotion_voucher_price;
    private String promotion_voucher_title;
    /**
     * Lists have no initializer, so each stays null until set; with Gson a missing key leaves it
     * null rather than empty, so check for null before iterating.
     */
    private List<OrderChild> order;
    private List<VoucherList> voucher_lists;
    private List<String> goods_images;
    private List<OperateLogMode> logs;
    private List<ShippingOrderItemModel> shipping_code_list;
    private String link_qq;
    private String link_name;


    /**
     * Getters come first and setters after them, each group in roughly alphabetical order of
     * property name rather than field order.
     */
    public String getAdd_time() {
        return add_time;
    }

    public String getArrearPrice() {
        return arrearPrice;
    }

    public String getDepositPrice() {
        return depositPrice;
    }

    /**
     * Returns the stored list itself, not a copy, so a caller that adds or removes entries changes
     * this order; the same holds for the other list getters.
     */
    public List<DiffModel> getDiff_list() {
        return diff_list;
    }

    public String getDiff_lock() {
        return diff_lock;
    }

    public String getDiff_price() {
        return diff_price;
    }

    public String getDrop_name() {
        return drop_name;
    }

    public String getDrop_price() {
        return drop_price;
    }

    public String getEvaluation_state() {
        return evaluation_state;
    }

    public String getFinish_time() {
        return finish_time;
    }

    public String getFreight() {
        return freight;
    }

    public List<String> getGoods_images() {
        return goods_images;
    }

    /**
     * The count is the raw string; Integer.parseInt on it throws NumberFormatException when it is
     * null or not a whole number.
     */
    public String getGoodsnum() {
        return goodsnum;
    }

    public String getHas_pay_diff_price() {
        return has_pay_diff_price;
    }

    public String getHongbao_price() {
        return hongbao_price;
    }

    public String getInvalidTime() {
        return invalidTime;
    }

    public String getIsByp() {
        return isByp;
    }

    public String getIs_distribution() {
        return is_distribution;
    }

    public String getIs_new() {
        return is_new;
    }

    public String getIs_refund_all() {
        return is_refund_all;
    }

    public String getIs_tousu() {
        return is_tousu;
    }

    public String getLink_name() {
        return link_name;
    }

    public String getLink_qq() {
        return link_qq;
    }

    public String getLink_tel() {
        return link_tel;
    }

    public List<OperateLogMode> getLogs() {
        return logs;
    }

    public String getNote() {
        return note;
    }

    public List<OrderChild> getOrder() {
        return order;
    }

    public String getOrder_state() {
        return order_state;
    }

    public String getPacking_price() {
        return packing_price;
    }

    public String getPacking_price_introduce() {
        return packing_price_introduce;
    }

    public String getPacking_price_name() {
        return packing_price_name;
    }

    public String getPay_id() {
        return pay_id;
    }

    public String getPay_price() {
        return pay_price;
    }

    public String getPay_sn() {
        return pay_sn;
    }

    public String getPay_time() {
        return pay_time;
    }

    public String getPintuan_id() {
        return pintuan_id;
    }

    public String getPintuan_status() {
        return pintuan_status;
    }

    public String getPoint() {
        return point;
    }

    public String getPoundage_price() {
        return poundage_price;
    }

    public String getPreferential_name() {
        return preferential_name;
    }

    public String getPreferential_price() {
        return preferential_price;
    }

    public String getPromotion_voucher_desc() {
        return promotion_voucher_desc;
    }

    public String getPromotion_voucher_id() {
        return promotion_voucher_id;
    }

    public String getPromotion_voucher_price() {
        return promotion_voucher_price;
    }

    public String getPromotion_voucher_title() {
        return promotion_voucher_title;
    }

    /**
     * In code this property is queHuoNote, even though the JSON key is quehuo_note.
     */
    public String getQueHuoNote() {
        return queHuoNote;
    }

    /**
     * Returns the nested object itself, so changes made through it show up in this order; the same
     * applies to getSender_info.
     */
    public OrderReceiver getReciver_info() {
        return reciver_info;
    }

    public String getReciver_name() {
        return reciver_name;
    }

    /**
     * Returns an int, so callers get 0 rather than null when the value was never set.
     */
    public int getRefund_all_goods() {
        return refund_all_goods;
    }

    public String getRefund_state() {
        return refund_state;
    }

    public String getSafe_note() {
        return safe_note;
    }

    public String getSafe_price() {
        return safe_price;
    }

    public String getSafe_price_name() {
        return safe_price_name;
    }

    public String getSend_time() {
        return send_time;
    }

    public OrderReceiver getSender_info() {
        return sender_info;
    }

    public String getSender_name() {
        return sender_name;
    }

    public List<ShippingOrderItemModel> getShipping_code_list() {
        return shipping_code_list;
    }

    public String getShipping_express_code() {
        return shipping_express_code;
    }

    public String getShipping_express_name() {
        return shipping_express_name;
    }

    public String getShow_refund_button() {
        return show_refund_button;
    }

    public String getStore_name() {
        return store_name;
    }

    public String getStore_qq() {
        return store_qq;
    }

    public String getStore_tel() {
        return store_tel;
    }

    public String getSum_goods_price() {
        return sum_goods_price;
    }

    public String getSupplement_gift_price() {
        return supplement_gift_price;
    }

    public String getUse_voucher() {
        return use_voucher;
    }

    public String getVip_discount() {
        return vip_discount;
    }

    public String getVoucher_desc() {
        return voucher_desc;
    }

    public String getVoucher_id() {
        return voucher_id;
    }

    public List<VoucherList> getVoucher_lists() {
        return voucher_lists;
    }

    public String getVoucher_price() {
        return voucher_price;
    }

    public String getVoucher_title() {
        return voucher_title;
    }

    public String getVoucher_true_price() {
        return voucher_true_price;
    }

    /**
     * With the is prefix, JavaBeans introspection names this property goodsExpanded, lower-case,
     * unlike the field GoodsExpanded.
     */
    public boolean isGoodsExpanded() {
        return GoodsExpanded;
    }

    /**
     * By the same is-prefix rule, the property name here is refund_state_type.
     */
    public boolean isRefund_state_type() {
        return refund_state_type;
    }

    /**
     * Setters store the argument as given, with no check, trimming or conversion; passing null
     * clears the value.
     */
    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }

    public void setArrearPrice(String arrearPrice) {
        this.arrearPrice = arrearPrice;
    }

    public void setDepositPrice(String depositPrice) {
        this.depositPrice = depositPrice;
    }

    /**
     * Keeps the caller's list instance, so later edits the caller makes to that list appear here;
     * the other list setters behave the same way.
     */
    public void setDiff_list(List<DiffModel> diff_list) {
        this.diff_list = diff_list;
    }

    public void setDiff_lock(String diff_lock) {
        this.diff_lock = diff_lock;
    }

    public void setDiff_price(String diff_price) {
        this.diff_price = diff_price;
    }

    public void setDrop_name(String drop_name) {
        this.drop_name = drop_name;
    }

    public void setDrop_price(String drop_price) {
        this.drop_price = drop_price;
    }

    public void setEvaluation_state(String evaluation_state) {
        this.evaluation_state = evaluation_state;
    }

    public void setFinish_time(String finish_time) {
        this.finish_time = finish_time;
    }

    public void setFreight(String freight) {
        this.freight = freight;
    }

    /**
     * Assigns without this. because the parameter differs from the field only in letter case;
     * renaming the parameter to GoodsExpanded would turn the line into a self-assignment that
     * leaves the field unchanged.
     */
    public void setGoodsExpanded(boolean goodsExpanded) {
        GoodsExpanded = goodsExpanded;
    }

    public void setGoods_images(List<String> goods_images) {
        this.goods_images = goods_images;
    }

    public void setGoodsnum(String goodsnum) {
        this.goodsnum = goodsnum;
    }

    public void setHas_pay_diff_price(String has_pay_diff_price) {
        this.has_pay_diff_price = has_pay_diff_price;
    }

    public void setHongbao_price(String hongbao_price) {
        this.hongbao_price = hongbao_price;
    }

    public void setInvalidTime(String invalidTime) {
        this.invalidTime = invalidTime;
    }

    public void setIsByp(String isByp) {
        this.isByp = isByp;
    }

    public void setIs_distribution(String is_distribution) {
        this.is_distribution = is_distribution;
    }

    public void setIs_new(String is_new) {
        this.is_new = is_new;
    }

    public void setIs_refund_all(String is_refund_all) {
        this.is_refund_all = is_refund_all;
    }

    public void setIs_tousu(String is_tousu) {
        this.is_tousu = is_tousu;
    }

    public void setLink_name(String link_name) {
        this.link_name = link_name;
    }

    public void setLink_qq(String link_qq) {
        this.link_qq = link_qq;
    }

    public void setLink_tel(String link_tel) {
        this.link_tel = link_tel;
    }

    public void setLogs(List<OperateLogMode> logs) {
        this.logs = logs;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setOrder(List<OrderChild> order) {
        this.order = order;
    }

    public void setOrder_state(String order_state) {
        this.order_state = order_state;
    }

    public void setPacking_price(String packing_price) {
        this.packing_price = packing_price;
    }

    public void setPacking_price_introduce(String packing_price_introduce) {
        this.packing_price_introduce = packing_price_introduce;
    }

    public void setPacking_price_name(String packing_price_name) {
        this.packing_price_name = packing_price_name;
    }

    public void setPay_id(String pay_id) {
        this.pay_id = pay_id;
    }

    public void setPay_price(String pay_price) {
        this.pay_price = pay_price;
    }

    public void setPay_sn(String pay_sn) {
        this.pay_sn = pay_sn;
    }

    public void setPay_time(String pay_time) {
        this.pay_time = pay_time;
    }

    public void setPintuan_id(String pintuan_id) {
        this.pintuan_id = pintuan_id;
    }

    public void setPintuan_status(String pintuan_status) {
        this.pintuan_status = pintuan_status;
    }

    public void setPoint(String point) {
        this.point = point;
    }

    public void setPoundage_price(String poundage_price) {
        this.poundage_price = poundage_price;
    }

    public void setPreferential_name(String preferential_name) {
        this.preferential_name = preferential_name;
    }

    public void setPreferential_price(String preferential_price) {
        this.preferential_price = preferential_price;
    }

    public void setPromotion_voucher_desc(String promotion_voucher_desc) {
        this.promotion_voucher_desc = promotion_voucher_desc;
    }

    public void setPromotion_voucher_id(String promotion_voucher_id) {
        this.promotion_voucher_id = promotion_voucher_id;
    }

    public void setPromotion_voucher_price(String promotion_voucher_price) {
        this.promotion_voucher_price = promotion_voucher_price;
    }

    public void setPromotion_voucher_title(String promotion_voucher_title) {
        this.promotion_voucher_title = promotion_voucher_title;
    }

    public void setQueHuoNote(String queHuoNote) {
        this.queHuoNote = queHuoNote;
    }

    /**
     * Nothing stops the same OrderReceiver from being passed here and to setSender_info, in which
     * case both fields share one object.
     */
    public void setReciver_info(OrderReceiver reciver_info) {
        this.reciver_info = reciver_info;
    }

    public void setReciver_name(String reciver_name) {
        this.reciver_name = reciver_name;
    }

    public void setRefund_all_goods(int refund_all_goods) {
        this.refund_all_goods = refund_all_goods;
    }

    public void setRefund_state(String refund_state) {
        this.refund_state = refund_state;
    }

    public void setRefund_state_type(boolean refund_state_type) {
        this.refund_state_type = refund_state_type;
    }

    public void setSafe_note(String safe_note) {
        this.safe_note = safe_note;
    }

    public void setSafe_price(String safe_price) {
        this.safe_price = safe_price;
    }

    public void setSafe_price_name(String safe_price_name) {
        this.safe_price_name = safe_price_name;
    }

    public void setSend_time(String send_time) {
        this.send_time = send_time;
    }

    public void setSender_info(OrderReceiver sender_info) {
        this.sender_info = sender_info;
    }

    public void setSender_name(String sender_name) {
        this.sender_name = sender_name;
    }

    /**
     * Replaces only the list; shipping_express_code and shipping_express_name stay as they were,
     * so callers changing shipping data must update those themselves.
     */
    public void setShipping_code_list(List<ShippingOrderItemModel> shipping_code_list) {
        this.shipping_code_list = shipping_code_list;
    }

    public void setShipping_express_code(String shipping_express_code) {
        this.shipping_express_code = shipping_express_code;
    }

    public void setShipping_express_name(String shipping_express_name) {
        this.shipping_express_name = shipping_express_name;
    }

    public void setShow_refund_button(String show_refund_button) {
        this.show_refund_button = show_refund_button;
    }

    public void setStore_name(String store_name) {
        this.store_name = store_name;
    }

    public void setStore_qq(String store_qq) {
        this.store_qq = store_qq;
    }

    public void setStore_tel(String store_tel) {
        this.store_tel = store_tel;
    }

    public void setSum_goods_price(String sum_goods_price) {
        this.sum_goods_price = sum_goods_price;
    }

    public void setSupplement_gift_price(String supplement_gift_price) {
        this.supplement_gift_price = supplement_gift_price;
    }

    public void setUse_voucher(String use_voucher) {
        this.use_voucher = use_voucher;
    }

    public void setVip_discount(String vip_discount) {
        this.vip_discount = vip_discount;
    }

    public void setVoucher_desc(String voucher_desc) {
        this.voucher_desc = voucher_desc;
    }

    public void setVoucher_id(String voucher_id) {
        this.voucher_id = voucher_id;
    }

    /**
     * Sets only the list; voucher_id, voucher_price, voucher_true_price and the promotion voucher
     * fields are untouched.
     */
    public void setVoucher_lists(List<VoucherList> voucher_lists) {
        this.voucher_lists = voucher_lists;
    }

    public void setVoucher_price(String voucher_price) {
        this.voucher_price = voucher_price;
    }

    public void setVoucher_title(String voucher_title) {
        this.voucher_title = voucher_title;
    }

    /**
     * Stored as given and not tied to voucher_price in any way.
     */
    public void setVoucher_true_price(String voucher_true_price) {
        this.voucher_true_price = voucher_true_price;
    }
}

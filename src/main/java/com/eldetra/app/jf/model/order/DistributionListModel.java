/*
 * Carries one distribution order as a plain bean. Values go in through the setters and come back
 * unchanged through the matching getters, and no method calls another. Field and accessor names
 * mirror snake_case keys, so renaming either changes the name the value is bound to. The goods
 * list and receiver object are held by reference, so changes a caller makes to them show through
 * every later getter call.
 */
package com.eldetra.app.jf.model.order;

import com.eldetra.app.jf.model.GoodsBean;

import java.io.Serializable;
import java.util.List;

/**
 * Order record whose values, amounts included, are all kept as text. Nothing is parsed or checked
 * here, and each field stays null until its setter runs. To serialize it, GoodsBean,
 * OrderReceiver and the actual goods list must also be Serializable.
 */
public class DistributionListModel implements Serializable {

    /**
     * Kept as text exactly as received, so any date arithmetic must first parse it in whatever
     * format the source used.
     */
    private String add_time;
    private String buyer_id;
    /**
     * The goods count is text, so compare it numerically only after parsing: as strings, "10"
     * sorts before "9".
     */
    private String sum_goods;
    /**
     * This amount is text, so adding it to pay_price or freight concatenates instead of summing
     * unless each is parsed first: "5" + "3" gives "53".
     */
    private String sum_price;
    /**
     * State code as text; compare it with equals, not ==, because two equal strings need not be
     * the same object.
     */
    private String order_state;
    private String evaluation_state;
    private String buyer_message;
    private String distribution_id;
    private String reciver_name;
    private String poundage;
    private String profit;
    private String shipping_express_name;
    private String shipping_express_code;
    private String send_time;
    /**
     * A flag held as text like the other is_ fields, so a check must match the exact string the
     * source sends, and null means the key was never set rather than false.
     */
    private String is_tousu;
    /**
     * Here the receiver is a nested OrderReceiver object, while OrderBean keeps reciver_info as
     * a plain String, so values cannot be copied straight across.
     */
    private OrderReceiver reciver_info;
    private String freight;
    private String pay_id;
    private String pay_sn;
    private String pay_price;
    private String pay_time;
    private String is_refund_all;
    private String refund_state;
    /**
     * Another amount kept as text, with no link to sum_price or pay_price; nothing here derives
     * one from the others.
     */
    private String diff_price;
    private String is_distribution;
    /**
     * The setter keeps the caller's own list, so later additions or removals on that list appear
     * through getGoods, and null stays null rather than becoming empty.
     */
    private List<GoodsBean> goods;
    private String diff_lock;

    public String getAdd_time() {
        return add_time;
    }

    public String getBuyer_id() {
        return buyer_id;
    }

    public String getBuyer_message() {
        return buyer_message;
    }

    public String getDiff_lock() {
        return diff_lock;
    }

    public String getDiff_price() {
        return diff_price;
    }

    public String getDistribution_id() {
        return distribution_id;
    }

    public String getEvaluation_state() {
        return evaluation_state;
    }

    public String getFreight() {
        return freight;
    }

    public List<GoodsBean> getGoods() {
        return goods;
    }

    public String getIs_distribution() {
        return is_distribution;
    }

    public String getIs_refund_all() {
        return is_refund_all;
    }

    public String getIs_tousu() {
        return is_tousu;
    }

    public String getOrder_state() {
        return order_state;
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

    public String getPoundage() {
        return poundage;
    }

    public String getProfit() {
        return profit;
    }

    public OrderReceiver getReciver_info() {
        return reciver_info;
    }

    public String getReciver_name() {
        return reciver_name;
    }

    public String getRefund_state() {
        return refund_state;
    }

    public String getSend_time() {
        return send_time;
    }

    public String getShipping_express_code() {
        return shipping_express_code;
    }

    public String getShipping_express_name() {
        return shipping_express_name;
    }

    public String getSum_goods() {
        return sum_goods;
    }

    public String getSum_price() {
        return sum_price;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }

    public void setBuyer_id(String buyer_id) {
        this.buyer_id = buyer_id;
    }

    public void setBuyer_message(String buyer_message) {
        this.buyer_message = buyer_message;
    }

    public void setDiff_lock(String diff_lock) {
        this.diff_lock = diff_lock;
    }

    public void setDiff_price(String diff_price) {
        this.diff_price = diff_price;
    }

    public void setDistribution_id(String distribution_id) {
        this.distribution_id = distribution_id;
    }

    public void setEvaluation_state(String evaluation_state) {
        this.evaluation_state = evaluation_state;
    }

    public void setFreight(String freight) {
        this.freight = freight;
    }

    public void setGoods(List<GoodsBean> goods) {
        this.goods = goods;
    }

    public void setIs_distribution(String is_distribution) {
        this.is_distribution = is_distribution;
    }

    public void setIs_refund_all(String is_refund_all) {
        this.is_refund_all = is_refund_all;
    }

    public void setIs_tousu(String is_tousu) {
        this.is_tousu = is_tousu;
    }

    public void setOrder_state(String order_state) {
        this.order_state = order_state;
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

    public void setPoundage(String poundage) {
        this.poundage = poundage;
    }

    public void setProfit(String profit) {
        this.profit = profit;
    }

    public void setReciver_info(OrderReceiver reciver_info) {
        this.reciver_info = reciver_info;
    }

    public void setReciver_name(String reciver_name) {
        this.reciver_name = reciver_name;
    }

    public void setRefund_state(String refund_state) {
        this.refund_state = refund_state;
    }

    public void setSend_time(String send_time) {
        this.send_time = send_time;
    }

    public void setShipping_express_code(String shipping_express_code) {
        this.shipping_express_code = shipping_express_code;
    }

    public void setShipping_express_name(String shipping_express_name) {
        this.shipping_express_name = shipping_express_name;
    }

    public void setSum_goods(String sum_goods) {
        this.sum_goods = sum_goods;
    }

    public void setSum_price(String sum_price) {
        this.sum_price = sum_price;
    }


}

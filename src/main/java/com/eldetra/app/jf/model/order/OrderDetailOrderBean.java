/*
 * Holds the details of one order as a flat set of mutable fields, almost all of them text, plus a
 * goods list, a voucher object and one field of undeclared type. Values go in through setters and
 * come back unchanged through getters. Nothing is parsed, checked, defaulted or derived, so status
 * codes and amounts stay strings and every field stays null until it is set. Callers own all
 * interpretation, including comparing status codes and doing arithmetic on the amounts.
 */
package com.eldetra.app.jf.model.order;

import com.eldetra.app.jf.bean.VoucherBean;

import java.util.List;

/**
 * No constructor is declared, so the implicit one leaves every field null. Nothing here is
 * synchronized, so threads writing to one instance at the same time need their own coordination.
 */
public class OrderDetailOrderBean {
    /**
     * The snake_case fields carry no name annotations, so any mapping by field or property name
     * depends on these exact spellings; renaming a field changes the name it is matched under.
     */
    private String          add_time;
    private String          buyer_email;
    private String          buyer_id;
    private String          buyer_name;
    private String          daddress_id;
    private String          delay_time;
    /**
     * Declared as Object rather than a bean type, so it holds whatever value a setter or mapper
     * puts in, and this class knows nothing of its runtime type.
     */
    private Object          deliver_explain;
    private String          evalseller_state;
    private String          evalseller_time;
    private String          evaluation_state;
    private String          evaluation_time;
    private String          finnshed_time;
    /**
     * Held by reference: the list passed to setGoods is the same one getGoods hands back, so an
     * edit made through either side changes that one list.
     */
    private List<OrderDetailGoodsBean> goods;
    /**
     * This and the other amounts (order_amount, pd_amount, shipping_fee, poundage, refund_amount,
     * voucher_price) are strings, and none is derived from another, so a total is not recomputed
     * when goods changes.
     */
    private String          goods_amount;
    private String          invoice_info;
    private String          is_check;
    private String          is_download;            //是否显示默认地址下载按钮
    private String          is_new;
    private String          is_shipping_tell;
    private String          lock_state;
    private String          master_oid;
    private String          note;
    private String          note_flag; //0 是默认 1 是红 2 是绿。
    private String          order_amount;
    private String          order_author;
    private String          order_from;
    private String          order_id;
    private String          order_message;
    private String          order_pointscount;
    /**
     * order_id, order_sn, master_oid and pay_sn are separate identifiers stored as text; none is
     * computed from another here.
     */
    private String          order_sn;
    private String          order_source;
    /**
     * order_state and sub_order_status are two independent codes. Setting one never updates the
     * other, so a caller must set and read each on its own.
     */
    private String          order_state;
    private String          pay_poundage;
    private String          pay_sn;
    private String          payment_code;
    private String          payment_time;
    private String          pd_amount;
    private String          peisong;
    private String          point;
    private String          poundage;//　手续费
    private String          promotion_info;
    private String          reciver_info;
    private String          reciver_name;
    private String          reciver_province_id;
    /**
     * refund_amount and refund_state are independent: setting the state does not set or clear the
     * amount, and setting the amount does not change the state.
     */
    private String          refund_amount;
    private String          refund_state;
    private String          self_note;
    private String          shipping_code;           //物流单号。
    private String          shipping_express_id;
    private String          shipping_fee;//配送费
    private String          shipping_time;
    private String          source;
    private String          store_id;
    private String          store_logo;
    private String          store_name;
    private String          sub_order_status;//订单状态：0(已取消)10(默认):未付款;20:已付款;30:已发货;40:已收货;
    private String          take_address;
    /**
     * voucher, voucher_code and voucher_price are three separate fields. The object is not
     * consulted when the code or price is read, so the three can disagree if they are set
     * inconsistently.
     */
    private VoucherBean     voucher;//优惠券
    private String          voucher_code;
    private String          voucher_price;

    /**
     * Each getter returns its field directly, with no default and no copy, so it yields null until
     * the matching setter has run.
     */
    public String getAdd_time() {
        return add_time;
    }

    /**
     * @return buyer_email
     */
    public String getBuyer_email() {
        return buyer_email;
    }

    /**
     * @return buyer_id employer_user用户id
     */
    public String getBuyer_id() {
        return buyer_id;
    }

    /**
     * @return buyer_name 买家名称
     */
    public String getBuyer_name() {
        return buyer_name;
    }

    public String getDaddress_id(){
        return daddress_id;
    }
    /**
     * @return delay_time
     */
    public String getDelay_time() {
        return delay_time;
    }
    /*
     *  @ return 物流公司信息
     * */
    public Object getDeliver_explain() {
        // A caller must test the runtime type with instanceof before casting; a direct cast to the
        // wrong type throws ClassCastException.
        return deliver_explain;
    }
     /**
     * @return evalseller_state
     */
    public String getEvalseller_state() {
        return evalseller_state;
    }

    /**
     * @return evalseller_time
     */
    public String getEvalseller_time() {
        return evalseller_time;
    }

    /**
     * @return evaluation_state
     */
    public String getEvaluation_state() {
        return evaluation_state;
    }

    /**
     * @return evaluation_time
     */
    public String getEvaluation_time() {
        return evaluation_time;
    }

    /**
     * @return finnshed_time
     */
    public String getFinnshed_time() {
        return finnshed_time;
    }

    /**
     * @return goods
     */
    public List<OrderDetailGoodsBean> getGoods() {
        // Returns the same list reference that setGoods stored, or null when none was set, so
        // callers iterating it check for null first.
        return goods;
    }

    /**
     * @return goods_amount 商品总价
     */
    public String getGoods_amount() {
        // Returned as stored text; no check ties it to the goods prices or to order_amount.
        return goods_amount;
    }

    /**
     * @return invoice_info
     */
    public String getInvoice_info() {
        return invoice_info;
    }

    /**
     * @return is_check
     */
    public String getIs_check() {
        return is_check;
    }
    public String getIs_download() {
        return is_download;
    }
    /**
     * @return is_new
     */
    public String getIs_new() {
        return is_new;
    }

    /**
     * @return is_shipping_tell
     */
    public String getIs_shipping_tell() {
        return is_shipping_tell;
    }

    /**
     * @return lock_state
     */
    public String getLock_state() {
        return lock_state;
    }

    /**
     * @return master_oid
     */
    public String getMaster_oid() {
        return master_oid;
    }

    /**
     * @return note
     */
    public String getNote() {
        return note;
    }

    /**
     * @return note_flag 是否备注买家
     *          0 是默认 1 是红 2 是绿
     */
    public String getNote_flag() {
        // Compare with equals, as in "1".equals(getNote_flag()). This is null-safe, whereas == on
        // Strings compares references and can be false for equal text read from a payload.
        return note_flag;
    }

    /**
     * @return order_amount 订单总价格
     */
    public String getOrder_amount() {
        // Returned as stored text, so "12.50" keeps its two decimals. A caller adding amounts
        // parses them first, for example with new BigDecimal, which keeps that scale and throws
        // NumberFormatException on non-numeric text.
        return order_amount;
    }

    /**
     * @return order_author
     */
    public String getOrder_author() {
        return order_author;
    }

    /**
     * @return order_from
     */
    public String getOrder_from() {
        return order_from;
    }

    /**
     * @return order_id
     */
    public String getOrder_id() {
        return order_id;
    }

    /**
     * @return order_message 订单备注
     */
    public String getOrder_message() {
        return order_message;
    }

    /**
     * @return order_pointscount
     */
    public String getOrder_pointscount() {
        return order_pointscount;
    }

    /**
     * @return order_sn
     */
    public String getOrder_sn() {
        return order_sn;
    }

    /**
     * @return order_source
     */
    public String getOrder_source() {
        return order_source;
    }

    /**
     * @return order_state 订单状态：0(已取消)10(默认):未付款;20:已付款;30:已发货;40:已收货;
     * 已签收后状态就是30即已发货状态
     */
    public String getOrder_state() {
        // The code is text: Integer.parseInt("20") gives 20, while null or empty text makes it
        // throw NumberFormatException. Check for null before parsing, or compare strings with
        // equals.
        return order_state;
    }

    /**
     * @return pay_poundage
     */
    public String getPay_poundage() {
        return pay_poundage;
    }

    /**
     * @return pay_sn
     */
    public String getPay_sn() {
        return pay_sn;
    }

    /**
     * @return payment_code
     */
    public String getPayment_code() {
        return payment_code;
    }

    /**
     * @return payment_time
     */
    public String getPayment_time() {
        return payment_time;
    }

    /**
     * @return pd_amount
     */
    public String getPd_amount() {
        return pd_amount;
    }

    /**
     * @return peisong
     */
    public String getPeisong() {
        return peisong;
    }

    /**
     * @return point
     */
    public String getPoint() {
        return point;
    }

    public String getPoundage() {
        return poundage;
    }

    /**
     * @return promotion_info
     */
    public String getPromotion_info() {
        return promotion_info;
    }
    /**
     * @return reciver_info 类型   string
     */
    public String getReciver_info() {
        // Returned as a single string; any structure inside it is left to the caller to parse.
        return reciver_info;
    }

    /**
     * @return reciver_name
     */
    public String getReciver_name() {
        return reciver_name;
    }

    /**
     * @return reciver_province_id
     */
    public String getReciver_province_id() {
        return reciver_province_id;
    }

    /**
     * @return refund_amount 退款金额
     */
    public String getRefund_amount() {
        return refund_amount;
    }

    /**
     * @return refund_state 退款状态判断：等于0代表没有退款，大于0代表有退款
     */
    public String getRefund_state() {
        // Apply the zero test only after parsing: "0" parses to 0 and counts as no refund, while
        // "2" parses to 2 and counts as a refund. Null or non-numeric text makes Integer.parseInt
        // throw NumberFormatException.
        return refund_state;
    }

    /**
     * @return self_note 自备注信息
     */
    public String getSelf_note() {
        return self_note;
    }

    /**
     * @return shipping_code
     */
    public String getShipping_code() {
        return shipping_code;
    }

    /**
     * @return shipping_express_id
     */
    public String getShipping_express_id() {
        return shipping_express_id;
    }

    /**
     * @return shipping_fee
     */
    public String getShipping_fee() {
        return shipping_fee;
    }

    /**
     * @return shipping_time
     */
    public String getShipping_time() {
        return shipping_time;
    }

    /**
     * @return source
     */
    public String getSource() {
        return source;
    }

    /**
     * @return store_id
     */
    public String getStore_id() {
        return store_id;
    }

    /**
     * @return store_logo
     */
    public String getStore_logo() {
        return store_logo;
    }

    /**
     * @return store_name
     */
    public String getStore_name() {
        return store_name;
    }

    /**
     * @return sub_order_status //订单状态：0取消订单;10(默认):待付款;20:待顾客付款完成;30:待商家收款;40:已付款;50:部分发货;60:已发货;70:部分收货;80已签收;100:已完成;
     *
     */
    public String getSub_order_status() {
        // Read independently of getOrder_state; neither getter falls back to the other when its
        // own value is null.
        return sub_order_status;
    }

    public String getTake_address() {
        return take_address;
    }

    public VoucherBean getVoucher() {
        // Returns the stored VoucherBean reference itself, so changes made through it reach this
        // order's voucher; null when absent.
        return voucher;
    }
    /**
     * @return voucher_code
     */
    public String getVoucher_code() {
        return voucher_code;
    }

    /**
     * @return voucher_price
     */
    public String getVoucher_price() {
        return voucher_price;
    }

    /**
     * Setters assign what they are given with no validation, so null, empty or malformed text is
     * stored and later returned unchanged.
     */
    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }

    public void setBuyer_email(String buyer_email) {
        this.buyer_email = buyer_email;
    }

    public void setBuyer_id(String buyer_id) {
        this.buyer_id = buyer_id;
    }

    public void setBuyer_name(String buyer_name) {
        this.buyer_name = buyer_name;
    }

    public void setDaddress_id(String daddress_id) {
        this.daddress_id = daddress_id;
    }

    public void setDelay_time(String delay_time) {
        this.delay_time = delay_time;
    }
    /**
     * Accepts any object, including null, and replaces the previous value without checking its
     * type.
     */
    public void setDeliver_explain(Object deliver_explain) {
        this.deliver_explain = deliver_explain;
    }
     public void setEvalseller_state(String evalseller_state) {
        this.evalseller_state = evalseller_state;
    }

    public void setEvalseller_time(String evalseller_time) {
        this.evalseller_time = evalseller_time;
    }

    public void setEvaluation_state(String evaluation_state) {
        this.evaluation_state = evaluation_state;
    }

    public void setEvaluation_time(String evaluation_time) {
        this.evaluation_time = evaluation_time;
    }

    public void setFinnshed_time(String finnshed_time) {
        this.finnshed_time = finnshed_time;
    }

    /**
     * Keeps the caller's list rather than a copy, so a later change to that list shows up through
     * getGoods.
     */
    public void setGoods(List<OrderDetailGoodsBean> goods) {
        this.goods = goods;
    }

    public void setGoods_amount(String goods_amount) {
        this.goods_amount = goods_amount;
    }

    public void setInvoice_info(String invoice_info) {
        this.invoice_info = invoice_info;
    }

    public void setIs_check(String is_check) {
        this.is_check = is_check;
    }

    public void setIs_download(String is_download) {
        this.is_download = is_download;
    }

    public void setIs_new(String is_new) {
        this.is_new = is_new;
    }

    public void setIs_shipping_tell(String is_shipping_tell) {
        this.is_shipping_tell = is_shipping_tell;
    }

    public void setLock_state(String lock_state) {
        this.lock_state = lock_state;
    }

    public void setMaster_oid(String master_oid) {
        this.master_oid = master_oid;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setNote_flag(String note_flag) {
        this.note_flag = note_flag;
    }

    public void setOrder_amount(String order_amount) {
        this.order_amount = order_amount;
    }

    public void setOrder_author(String order_author) {
        this.order_author = order_author;
    }

    public void setOrder_from(String order_from) {
        this.order_from = order_from;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public void setOrder_message(String order_message) {
        this.order_message = order_message;
    }

    public void setOrder_pointscount(String order_pointscount) {
        this.order_pointscount = order_pointscount;
    }

    public void setOrder_sn(String order_sn) {
        this.order_sn = order_sn;
    }

    public void setOrder_source(String order_source) {
        this.order_source = order_source;
    }

    /**
     * No range check is made: any text, including a code outside the documented set, is stored.
     */
    public void setOrder_state(String order_state) {
        this.order_state = order_state;
    }

    public void setPay_poundage(String pay_poundage) {
        this.pay_poundage = pay_poundage;
    }

    public void setPay_sn(String pay_sn) {
        this.pay_sn = pay_sn;
    }

    public void setPayment_code(String payment_code) {
        this.payment_code = payment_code;
    }

    public void setPayment_time(String payment_time) {
        this.payment_time = payment_time;
    }

    public void setPd_amount(String pd_amount) {
        this.pd_amount = pd_amount;
    }

    public void setPeisong(String peisong) {
        this.peisong = peisong;
    }

    public void setPoint(String point) {
        this.point = point;
    }

    public void setPoundage(String poundage) {
        this.poundage = poundage;
    }

    public void setPromotion_info(String promotion_info) {
        this.promotion_info = promotion_info;
    }

    public void setReciver_info(String reciver_info) {
        this.reciver_info = reciver_info;
    }

    public void setReciver_name(String reciver_name) {
        this.reciver_name = reciver_name;
    }

    public void setReciver_province_id(String reciver_province_id) {
        this.reciver_province_id = reciver_province_id;
    }

    public void setRefund_amount(String refund_amount) {
        this.refund_amount = refund_amount;
    }

    /**
     * Setting the state to "0" does not clear refund_amount; the two are updated separately.
     */
    public void setRefund_state(String refund_state) {
        this.refund_state = refund_state;
    }

    public void setSelf_note(String self_note) {
        this.self_note = self_note;
    }

    public void setShipping_code(String shipping_code) {
        this.shipping_code = shipping_code;
    }

    public void setShipping_express_id(String shipping_express_id) {
        this.shipping_express_id = shipping_express_id;
    }

    public void setShipping_fee(String shipping_fee) {
        this.shipping_fee = shipping_fee;
    }

    public void setShipping_time(String shipping_time) {
        this.shipping_time = shipping_time;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setStore_id(String store_id) {
        this.store_id = store_id;
    }

    public void setStore_logo(String store_logo) {
        this.store_logo = store_logo;
    }

    public void setStore_name(String store_name) {
        this.store_name = store_name;
    }

    /**
     * Does not touch order_state; the two status fields must be kept in step by the caller if that
     * is wanted.
     */
    public void setSub_order_status(String sub_order_status) {
        this.sub_order_status = sub_order_status;
    }

    public void setTake_address(String take_address) {
        this.take_address = take_address;
    }

    /**
     * Does not update voucher_code or voucher_price; set those separately to keep them aligned
     * with the object.
     */
    public void setVoucher(VoucherBean voucher) {
        this.voucher = voucher;
    }

    public void setVoucher_code(String voucher_code) {
        this.voucher_code = voucher_code;
    }

    public void setVoucher_price(String voucher_price) {
        this.voucher_price = voucher_price;
    }
}

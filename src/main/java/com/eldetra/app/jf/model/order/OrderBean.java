/*
 * Carries one full order record as a flat bean. Every value, from prices and ids to state codes
 * and timestamps, is a String stored and returned exactly as set, with no conversion, defaults or
 * checks between setter and getter. No method calls another, so setters may run in any order, and
 * a key that was never set reads back as null. Field names mirror snake_case keys, so renaming a
 * field or its accessors changes the name it is bound to. Readers must parse amounts and codes
 * themselves before doing arithmetic or numeric comparison.
 */
package com.eldetra.app.jf.model.order;

import java.io.Serializable;

public class OrderBean  implements Serializable{
	
	// "query_status":"物流状态,1待查询，2查询中,3已通知,4已签收, 0无需查询"
	private String query_status;
	/**
	 * Status codes arrive as text, so a check such as "1".equals(getSend_status()) compares the
	 * code and still works when the field is null, while == would compare object identity.
	 */
	private String send_status;	//"发货状态,0未设置发货,1已发货, 2,已完成;"
	/**
	 * Kept verbatim as text, so leading zeros or letters in the value survive where a numeric type
	 * would drop the zeros.
	 */
	private String trade_no;

	private String sn_house;
	private String add_time;
	private String pay_sn;
	//商家备注
	private String order_note;
	/**
	 * An amount held as text like every other price here; "8" + "2" concatenates to "82", so parse
	 * before summing with freight or pay_price.
	 */
	private String goods_lock_price;
	private String buyer_id;
	/**
	 * One of several is_ flags held as text; this class fixes no set of allowed values, so compare
	 * against the exact strings the source sends.
	 */
	private String is_refund_freight;
	//运费金额
	private String freight;
	//退款完成时间
	private String refund_time;
	/**
	 * Several depot ids can share this one String; splitting it into separate ids is left to the
	 * caller.
	 */
	private String depot_ids;
	//退款金额
	private String refund_price;
	//需要检测
	private String is_need_md;
	private String pay_account;
	//商家用户名
	private String sender_name;
	/**
	 * Stored apart from merge_type; nothing here ties a merge number to a merge type, so each must
	 * be set on its own.
	 */
	private String merge_sn;
	private String address_id;
	//是否退完
	private String is_refund_all;
	//退款状态
	private String refund_state;
	//是否已经检查
	private String is_check;
	/**
	 * The receiver's district, city and province ids are three independent fields, so setting one
	 * never updates or checks the others.
	 */
	private String reciver_district_id;
	/**
	 * Set independently of poundage_price; no code here derives one from the other or keeps them
	 * in step.
	 */
	private String poundage;
	private String api_pay_state;
	private String pay_id;
	/**
	 * Both source and order_source exist as separate fields with their own accessors, so writing
	 * one leaves the other unchanged.
	 */
	private String  source;
	private String shipping_express_code;
	//货到付款
	private String is_pay_goods;
	private String drop_order_id;
	//订单发货时间
	private String shipping_time;
	//订单状态 代付款10，代发货20，待收货30，待评价40，已完成50，申诉/退货60
	private String order_state;
	/**
	 * Compare amounts only after parsing: "12.50" and "12.5" are different strings though equal in
	 * value.
	 */
	private String pay_price;
	//收货人信息
	private String reciver_info;
	/**
	 * Carrier id, code and name are three separate fields; setting one leaves the others as they
	 * were.
	 */
	private String shipping_express_id;
	private String merge_type;
	private String reciver_name;
	private String drop_store;
	private String diff_lock;
	/**
	 * Voucher id and price, and the promotion voucher pair further down, are independent strings
	 * with no check that a price accompanies an id.
	 */
	private String voucher_id;
	private String note;
	private String order_source;
	private String sender_province_id;
	private String evaluation_state;
	private String poundage_price;
	//物流名称
	private String shipping_express_name;
	private String voucher_price;
	private String note_flag;
	private String packing_price;
	/**
	 * Like the other is_ fields, null here means the value was never set, which a caller must
	 * handle apart from whatever string the source uses for no.
	 */
	private String is_star;
	private String is_download;
	private String store_name;
	/**
	 * Payment, send, shipping, finish and refund times are separate text fields, and no ordering
	 * between them is enforced here.
	 */
	private String pay_time;
	private String pay_type;
	private String is_new;
	private String store_id;
	private String buyer_message;
	private String finish_time;
	private String is_over;
	private String is_refund_poundage;
	private String is_tousu;
	private String order_author;
	private String order_send_lock;
	/**
	 * Points are text too, so add or compare them only after parsing.
	 */
	private String point;
	private String promotion_voucher_id;
	private String promotion_voucher_price;
	private String reciver_city_id;
	private String reciver_province_id;
	private String send_time;
	private String sender_info;
	private String store_order_sn;
	private String take_address;
	/**
	 * Stored exactly as given; nothing checks that it forms a valid URL.
	 */
	private String url;

	/**
	 * Every getter returns the stored reference unchanged, null included, so call String methods
	 * on the result only after a null check.
	 */
	public String getAdd_time() {
		return add_time;
	}
	public String getAddress_id() {
		return address_id;
	}
	public String getApi_pay_state() {
		return api_pay_state;
	}
	public String getBuyer_id() {
		return buyer_id;
	}
	public String getBuyer_message() {
		return buyer_message;
	}
	public String getDepot_ids() {
		return depot_ids;
	}
	public String getDiff_lock() {
		return diff_lock;
	}
	public String getDrop_order_id() {
		return drop_order_id;
	}
	public String getDrop_store() {
		return drop_store;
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
	public String getGoods_lock_price() {
		return goods_lock_price;
	}
	public String getIs_check() {
		return is_check;
	}
	public String getIs_download() {
		return is_download;
	}
	public String getIs_need_md() {
		return is_need_md;
	}
	public String getIs_new() {
		return is_new;
	}
	public String getIs_over() {
		return is_over;
	}
	public String getIs_pay_goods() {
		return is_pay_goods;
	}
	public String getIs_refund_all() {
		return is_refund_all;
	}
	public String getIs_refund_freight() {
		return is_refund_freight;
	}
	public String getIs_refund_poundage() {
		return is_refund_poundage;
	}
	public String getIs_star() {
		return is_star;
	}
	public String getIs_tousu() {
		return is_tousu;
	}
	public String getMerge_sn() {
		return merge_sn;
	}
	public String getMerge_type() {
		return merge_type;
	}
	public String getNote() {
		return note;
	}
	public String getNote_flag() {
		return note_flag;
	}
	public String getOrder_author() {
		return order_author;
	}
	public String getOrder_note() {
		return order_note;
	}
	public String getOrder_send_lock() {
		return order_send_lock;
	}
	public String getOrder_source() {
		return order_source;
	}	
	public String getOrder_state() {
		return order_state;
	}
	public String getPacking_price() {
		return packing_price;
	}
	public String getPay_account() {
		return pay_account;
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
	public String getPay_type() {
		return pay_type;
	}
	public String getPoint() {
		return point;
	}
	public String getPoundage() {
		return poundage;
	}
	public String getPoundage_price() {
		return poundage_price;
	}
	public String getPromotion_voucher_id() {
		return promotion_voucher_id;
	}
	public String getPromotion_voucher_price() {
		return promotion_voucher_price;
	}
	public String getQuery_status() {
		return query_status;
	}
	public String getReciver_city_id() {
		return reciver_city_id;
	}
	public String getReciver_district_id() {
		return reciver_district_id;
	}
	/**
	 * Returns the receiver as one undivided String; any fields inside it have to be pulled out by
	 * the caller.
	 */
	public String getReciver_info() {
		return reciver_info;
	}
	public String getReciver_name() {
		return reciver_name;
	}
	public String getReciver_province_id() {
		return reciver_province_id;
	}
	public String getRefund_price() {
		return refund_price;
	}
	public String getRefund_state() {
		return refund_state;
	}
	public String getRefund_time() {
		return refund_time;
	}
	public String getSend_status() {
		return send_status;
	}
	public String getSend_time() {
		return send_time;
	}
	public String getSender_info() {
		return sender_info;
	}
	public String getSender_name() {
		return sender_name;
	}
	public String getSender_province_id() {
		return sender_province_id;
	}
	public String getShipping_express_code() {
		return shipping_express_code;
	}
	public String getShipping_express_id() {
		return shipping_express_id;
	}
	public String getShipping_express_name() {
		return shipping_express_name;
	}
	public String getShipping_time() {
		return shipping_time;
	}
	public String getSn_house() {
		return sn_house;
	}
	public String getSource() {
		return source;
	}
	public String getStore_id() {
		return store_id;
	}
	public String getStore_name() {
		return store_name;
	}
	public String getStore_order_sn() {
		return store_order_sn;
	}
	public String getTake_address() {
		return take_address;
	}
	public String getTrade_no() {
		return trade_no;
	}
	public String getUrl() {
		return url;
	}
	public String getVoucher_id() {
		return voucher_id;
	}
	public String getVoucher_price() {
		return voucher_price;
	}
	/**
	 * Every setter overwrites its field without validation; passing null clears a value, and
	 * setting the same value twice has no further effect.
	 */
	public void setAdd_time(String add_time) {
		this.add_time = add_time;
	}
	public void setAddress_id(String address_id) {
		this.address_id = address_id;
	}
	public void setApi_pay_state(String api_pay_state) {
		this.api_pay_state = api_pay_state;
	}
	public void setBuyer_id(String buyer_id) {
		this.buyer_id = buyer_id;
	}
	public void setBuyer_message(String buyer_message) {
		this.buyer_message = buyer_message;
	}
	public void setDepot_ids(String depot_ids) {
		this.depot_ids = depot_ids;
	}
	public void setDiff_lock(String diff_lock) {
		this.diff_lock = diff_lock;
	}
	public void setDrop_order_id(String drop_order_id) {
		this.drop_order_id = drop_order_id;
	}
	public void setDrop_store(String drop_store) {
		this.drop_store = drop_store;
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
	public void setGoods_lock_price(String goods_lock_price) {
		this.goods_lock_price = goods_lock_price;
	}
	public void setIs_check(String is_check) {
		this.is_check = is_check;
	}
	public void setIs_download(String is_download) {
		this.is_download = is_download;
	}
	public void setIs_need_md(String is_need_md) {
		this.is_need_md = is_need_md;
	}
	public void setIs_new(String is_new) {
		this.is_new = is_new;
	}
	public void setIs_over(String is_over) {
		this.is_over = is_over;
	}
	public void setIs_pay_goods(String is_pay_goods) {
		this.is_pay_goods = is_pay_goods;
	}
	public void setIs_refund_all(String is_refund_all) {
		this.is_refund_all = is_refund_all;
	}
	public void setIs_refund_freight(String is_refund_freight) {
		this.is_refund_freight = is_refund_freight;
	}
	public void setIs_refund_poundage(String is_refund_poundage) {
		this.is_refund_poundage = is_refund_poundage;
	}
	public void setIs_star(String is_star) {
		this.is_star = is_star;
	}
	public void setIs_tousu(String is_tousu) {
		this.is_tousu = is_tousu;
	}
	public void setMerge_sn(String merge_sn) {
		this.merge_sn = merge_sn;
	}
	public void setMerge_type(String merge_type) {
		this.merge_type = merge_type;
	}
	public void setNote(String note) {
		this.note = note;
	}
	public void setNote_flag(String note_flag) {
		this.note_flag = note_flag;
	}
	public void setOrder_author(String order_author) {
		this.order_author = order_author;
	}
	public void setOrder_note(String order_note) {
		this.order_note = order_note;
	}
	public void setOrder_send_lock(String order_send_lock) {
		this.order_send_lock = order_send_lock;
	}
	public void setOrder_source(String order_source) {
		this.order_source = order_source;
	}
	/**
	 * Accepts any text; nothing here limits the value to the state codes listed beside the field,
	 * so an unknown code is stored as readily as a known one.
	 */
	public void setOrder_state(String order_state) {
		this.order_state = order_state;
	}
	public void setPacking_price(String packing_price) {
		this.packing_price = packing_price;
	}
	public void setPay_account(String pay_account) {
		this.pay_account = pay_account;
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
	public void setPay_type(String pay_type) {
		this.pay_type = pay_type;
	}
	public void setPoint(String point) {
		this.point = point;
	}
	public void setPoundage(String poundage) {
		this.poundage = poundage;
	}
	public void setPoundage_price(String poundage_price) {
		this.poundage_price = poundage_price;
	}
	public void setPromotion_voucher_id(String promotion_voucher_id) {
		this.promotion_voucher_id = promotion_voucher_id;
	}
	public void setPromotion_voucher_price(String promotion_voucher_price) {
		this.promotion_voucher_price = promotion_voucher_price;
	}
	public void setQuery_status(String query_status) {
		this.query_status = query_status;
	}
	public void setReciver_city_id(String reciver_city_id) {
		this.reciver_city_id = reciver_city_id;
	}
	public void setReciver_district_id(String reciver_district_id) {
		this.reciver_district_id = reciver_district_id;
	}
	/**
	 * Stores whatever text is given; no structure is checked or split out here.
	 */
	public void setReciver_info(String reciver_info) {
		this.reciver_info = reciver_info;
	}
	public void setReciver_name(String reciver_name) {
		this.reciver_name = reciver_name;
	}
	public void setReciver_province_id(String reciver_province_id) {
		this.reciver_province_id = reciver_province_id;
	}
	public void setRefund_price(String refund_price) {
		this.refund_price = refund_price;
	}
	public void setRefund_state(String refund_state) {
		this.refund_state = refund_state;
	}
	public void setRefund_time(String refund_time) {
		this.refund_time = refund_time;
	}
	public void setSend_status(String send_status) {
		this.send_status = send_status;
	}
	public void setSend_time(String send_time) {
		this.send_time = send_time;
	}
	public void setSender_info(String sender_info) {
		this.sender_info = sender_info;
	}
	public void setSender_name(String sender_name) {
		this.sender_name = sender_name;
	}
	public void setSender_province_id(String sender_province_id) {
		this.sender_province_id = sender_province_id;
	}
	public void setShipping_express_code(String shipping_express_code) {
		this.shipping_express_code = shipping_express_code;
	}
	public void setShipping_express_id(String shipping_express_id) {
		this.shipping_express_id = shipping_express_id;
	}
	public void setShipping_express_name(String shipping_express_name) {
		this.shipping_express_name = shipping_express_name;
	}
	public void setShipping_time(String shipping_time) {
		this.shipping_time = shipping_time;
	}
	public void setSn_house(String sn_house) {
		this.sn_house = sn_house;
	}
	/**
	 * Writes only source; order_source keeps its own value.
	 */
	public void setSource(String source) {
		this.source = source;
	}
	public void setStore_id(String store_id) {
		this.store_id = store_id;
	}
	public void setStore_name(String store_name) {
		this.store_name = store_name;
	}
	public void setStore_order_sn(String store_order_sn) {
		this.store_order_sn = store_order_sn;
	}
	public void setTake_address(String take_address) {
		this.take_address = take_address;
	}
	/**
	 * Replaces the trade number outright, with no guard against overwriting an existing value.
	 */
	public void setTrade_no(String trade_no) {
		this.trade_no = trade_no;
	}
	public void setUrl(String url) {
		this.url = url;
	}
	public void setVoucher_id(String voucher_id) {
		this.voucher_id = voucher_id;
	}
	/**
	 * Takes the price as text, so "0" and "0.00" are stored as distinct values, and any
	 * equivalence between them is for the caller to decide.
	 */
	public void setVoucher_price(String voucher_price) {
		this.voucher_price = voucher_price;
	}
}

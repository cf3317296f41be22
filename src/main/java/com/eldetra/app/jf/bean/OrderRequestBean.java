/*
 * Carries the inputs of an order submission as public mutable fields that callers fill in
 * directly. There are no methods, so nothing checks or combines the values.
 */
package com.eldetra.app.jf.bean;

public class OrderRequestBean {
    public String goods; // 商品信息
    public String gift; // 赠品信息
    public String is_wuyou;
    public String voucher_id; // 代金券信息
    public String promotion_voucher; // 平台代金券ID
    public String address_id; // 收货地址ID
    public String express_id; // 快递ID
    public String depot_ids; // 仓库
    public String address; //地址
    public String link;
    public String cart_ids; // 购物车id
    public String goods_voucher; // 商品优惠券信息
    public String store_voucher; // 店铺优惠券信息
    public String bill_code; // 发票id
    public String store_message; // 订单留言
    /**
     * bill_service is the only field with a starting value, 1; every other field starts as null.
     */
    public int bill_service = 1;
    public String source;
    public String channel;
    public String edit_size;
    public String daddress_id; // 默认收货地址ID
    public String quality; // 品质
    public String sxbdp;
    public String byp_order_id;
}

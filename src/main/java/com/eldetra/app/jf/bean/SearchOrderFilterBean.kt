/*
 * Holds nullable text filters for an order search. Every field starts as null and is set one by
 * one, since the class is built with no constructor arguments.
 */
package com.eldetra.app.jf.bean

class SearchOrderFilterBean {
    var filter_shop_name: String? = null
    var filter_order_state: String? = null
    var filter_receiver_phone: String? = null
    var filter_receiver_name: String? = null
    var filter_nahuo_state: String? = null
    var filter_is_diff: String? = null
    var filter_buyer_mark: String? = null
    var filter_start_time: String? = null
    var filter_end_time: String? = null
    var filter_shipping_code: String? = null
    var filter_is_pick: String? = null
}

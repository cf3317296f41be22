/*
 * Carries the details of one order complaint, with its order, images, check records and stores.
 */
package com.eldetra.app.jf.bean

import com.eldetra.app.jf.activity.order.bean.Store

/**
 * Every field is non-null, including the three lists, so each must be supplied when constructing.
 */
data class OrderComplainDetailBean(
    val id: String,
    val pay_sn: String,
    val complain_sn: String,
    val state: String,
    val accused_type: String,
    val accused_name: String,
    val subject: String,
    val content: String,
    val add_time: String,
    val cancel_time: String,
    val order: Order,
    val complain_images: List<String>,
    val complain_check: List<Check>,
    val stores: List<Store>
)

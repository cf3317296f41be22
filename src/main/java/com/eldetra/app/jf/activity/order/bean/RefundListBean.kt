package com.eldetra.app.jf.activity.order.bean

import com.eldetra.app.jf.bean.TipsBean

import java.io.Serializable

/**
 * @description:订单退款列表bean
 */
data class RefundListBean(val goods_id: String,
                          val goods_image: String,
                          val goods_name: String,
                          val num: String,
                          val point: String,
                          val rec_id: String,
                          val refund_id: String,
                          val refund_state_type: String,
                          val spec_name: String,
                          val tips: List<TipsBean>,
                          val unit_price: String) : Serializable

/*
 * Loads pictures for a ViewModel and publishes recommendations through LiveData. collect sends an
 * RxJava request on the io scheduler and drops its reply. recommondForyou fetches a page of 20
 * pictures in viewModelScope and stores it in recommands when the reply succeeds.
 */
package com.eldetra.app.jf.viewmodel

import com.eldetra.app.jf.activity.order.bean.OrderGoodsBean

/**
 * Holds a refund's id, its payment id and the refunded goods.
 */
data class RefundDetail(
    val refund_id: String,
    val pay_id: String,
    val goods: List<OrderGoodsBean>,
)

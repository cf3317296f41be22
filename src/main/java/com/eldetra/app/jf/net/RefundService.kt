package com.eldetra.app.jf.net

import com.eldetra.app.jf.activity.order.bean.OrderDetailInfo
import com.eldetra.app.jf.bean.ComplainPush
import com.eldetra.app.jf.bean.OrderComplainDetailBean
import com.eldetra.app.jf.bean.Refund
import com.eldetra.app.jf.bean.SelectRefundGoods
import com.eldetra.app.jf.bean.UseComplainDetailBean
import com.eldetra.app.jf.bean.UserComplaintHistory
import com.eldetra.app.jf.model.JYKefuModel
import com.eldetra.app.jf.viewmodel.RefundDetail
import com.eldetra.app.jf.viewmodel.RefundResponse
import com.google.gson.JsonArray as k_2

import retrofit2.http.Body as a_2
import retrofit2.http.POST as o
import retrofit2.http.Query as t_2

/**
 * Each call here is a suspend function, so it can only be made from a coroutine; there is no Rx
 * twin as in the other services.
 */
interface RefundService {
  @o("/order/refund/submit")
  suspend fun RefundGoods(@a_2 refundPush: Refund): ApiResponse<List<RefundResponse?>>

  @o("/order/refund/info")
  suspend fun geRefundDetailInfo(@t_2("refund_id") refundId: String): ApiResponse<RefundDetail?>


  @o("/order/refund/message")
  suspend fun getRefundReasons(@t_2("send_status") sentStatus: String): ApiResponse<k_2>

  @o("/order/refund/goods")
  suspend fun getRefundGoods(
    @t_2("id") orderId: String,
    @t_2("rec_ids") goodsId: String,
  ): ApiResponse<SelectRefundGoods>

  /**
   * 投诉
   */
  @o("/order/info")
  suspend fun getOrderInfo(@t_2("id") orderId: String): ApiResponse<Any>


  @o("/order/complain/type")
  suspend fun requestComplainSubject(): ApiResponse<com.google.gson.JsonObject?>

  @o("/order/complain/submit")
  suspend fun commitComplain(@a_2 complainPush: ComplainPush): ApiResponse<Any>


  /**
   * Same path as getOrderInfo, but the body is parsed into OrderDetailInfo instead of being left
   * as Any.
   */
  @o("/order/info")
  suspend fun getGoodsInfo(@t_2("id") orderId: String): ApiResponse<OrderDetailInfo>

  /**
   * Entries in the returned list may be null.
   */
  @o("/user/kefu")
  suspend fun getCustomServiceList(): ApiResponse<List<JYKefuModel?>>

  @o("/order/complain/detail/new")
  suspend fun getOrderComplainDetail(
    @t_2("id") orderId: String,
    @t_2("order_id") complainId: String,
  ): ApiResponse<OrderComplainDetailBean?>

  /**
   * Cancels an order complaint; cancelComplain below cancels a user complaint on a different path.
   */
  @o("/order/complain/cancel")
  suspend fun orderCancelComplain(@t_2("id") id: String): ApiResponse<Any>

  @o("/user/complaint/cancel")
  suspend fun cancelComplain(@t_2("id") id: String): ApiResponse<Any>

  /**
   * Paged like the other list calls, with limit defaulting to 20.
   */
  @o("/user/complaint/list")
  suspend fun getComplaintHistory(
    @t_2("page") page: Int,
    @t_2("limit") limit: Int = 20,
  ): ApiResponse<List<UserComplaintHistory?>>

  @o("/user/complaint/detail")
  suspend fun getComplainDetail(@t_2("id") complaintId: String): ApiResponse<UseComplainDetailBean?>
}

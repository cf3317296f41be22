/*
 * Declares the suspend Retrofit endpoints for after-sale flows: submitting and reading refunds,
 * loading refund reasons and refundable goods, reading orders, and submitting, listing, reading
 * and cancelling complaints. Request objects go out as JSON bodies through the Gson converter;
 * other inputs are query parameters.
 */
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
import com.google.gson.JsonArray

import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Query

interface RefundService {
  /**
   * Serializes Refund into the JSON body; entries in the returned list may be null.
   */
  @POST("/order/refund/submit")
  suspend fun RefundGoods(@Body refundPush: Refund): ApiResponse<List<RefundResponse?>>

  @POST("/order/refund/info")
  suspend fun geRefundDetailInfo(@Query("refund_id") refundId: String): ApiResponse<RefundDetail?>


  /**
   * Returns the raw JsonArray, so callers parse the reasons themselves.
   */
  @POST("/order/refund/message")
  suspend fun getRefundReasons(@Query("send_status") sentStatus: String): ApiResponse<JsonArray>

  @POST("/order/refund/goods")
  suspend fun getRefundGoods(
    @Query("id") orderId: String,
    @Query("rec_ids") goodsId: String,
  ): ApiResponse<SelectRefundGoods>

  /**
   * 投诉
   */
  @POST("/order/info")
  suspend fun getOrderInfo(@Query("id") orderId: String): ApiResponse<Any>


  @POST("/order/complain/type")
  suspend fun requestComplainSubject(): ApiResponse<com.google.gson.JsonObject?>

  @POST("/order/complain/submit")
  suspend fun commitComplain(@Body complainPush: ComplainPush): ApiResponse<Any>


  /**
   * Same path as getOrderInfo, but the body is mapped to OrderDetailInfo instead of Any.
   */
  @POST("/order/info")
  suspend fun getGoodsInfo(@Query("id") orderId: String): ApiResponse<OrderDetailInfo>

  @POST("/user/kefu")
  suspend fun getCustomServiceList(): ApiResponse<List<JYKefuModel?>>

  /**
   * The orderId argument is sent as id and complainId as order_id.
   */
  @POST("/order/complain/detail/new")
  suspend fun getOrderComplainDetail(
    @Query("id") orderId: String,
    @Query("order_id") complainId: String,
  ): ApiResponse<OrderComplainDetailBean?>

  /**
   * Cancels through the order complaint path, while cancelComplain uses the user complaint path.
   */
  @POST("/order/complain/cancel")
  suspend fun orderCancelComplain(@Query("id") id: String): ApiResponse<Any>

  @POST("/user/complaint/cancel")
  suspend fun cancelComplain(@Query("id") id: String): ApiResponse<Any>

  /**
   * Pages hold limit entries, 20 by default, and entries may be null.
   */
  @POST("/user/complaint/list")
  suspend fun getComplaintHistory(
    @Query("page") page: Int,
    @Query("limit") limit: Int = 20,
  ): ApiResponse<List<UserComplaintHistory?>>

  @POST("/user/complaint/detail")
  suspend fun getComplainDetail(@Query("id") complaintId: String): ApiResponse<UseComplainDetailBean?>
}

/*
 * Declares Retrofit endpoints for order settlement, listing, detail, shipping and refund returns,
 * evaluation, spec changes and cart adds; Retrofit generates the implementation, so each method is
 * one POST built only from its annotations. Most arguments go as @Query pairs in the URL, while
 * OrderRequestBean, OrderListRequestBean, ContactBean and OrderEvaluateData are serialized whole
 * as the request body. Many endpoints come in pairs: an RxJava3 Observable form that sends the
 * request on each subscription, and a suspend form that returns the parsed ApiResponse or throws.
 * A pair usually sends identical keys, except /order/list, which getOrderListNew reaches by query
 * and getOrderListData by body. Every path begins with '/', so it resolves from the host root of
 * the base URL.
 */
package com.eldetra.app.jf.net

import com.eldetra.app.jf.activity.order.bean.OrderDetailInfo
import com.eldetra.app.jf.activity.order.bean.OrderEvaluateData
import com.eldetra.app.jf.activity.order.bean.OrderListRequestBean
import com.eldetra.app.jf.activity.order.bean.OrderListRoot
import com.eldetra.app.jf.bean.BypDeposit
import com.eldetra.app.jf.bean.ChangePatternSizeModel
import com.eldetra.app.jf.bean.ContactBean
import com.eldetra.app.jf.bean.DeliverCompanyBean
import com.eldetra.app.jf.bean.OrderBean
import com.eldetra.app.jf.bean.OrderCreate
import com.eldetra.app.jf.bean.OrderPriceResponse
import com.eldetra.app.jf.bean.OrderRequestBean
import com.eldetra.app.jf.model.ChangeImageList
import com.eldetra.app.jf.model.PatternPriceCountModel
import com.eldetra.app.jf.model.order.LogisticsDetailModel
import com.eldetra.app.jf.model.order.LogisticsExpressDetailResult
import com.eldetra.app.jf.model.order.OrderListResult
import io.reactivex.rxjava3.core.Observable
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Query

interface OrderService {

    /**
     * Posts to /order/settle, not /order/list; all six keys are optional, so passing only cartIds
     * sends cart_ids alone, and the reply is parsed as one OrderBean.
     */
    @POST("/order/settle")
    suspend fun getOrderList(
        @Query("cart_ids") cartIds: String? = null,
        @Query("depot_ids") depotIds: String? = null,
        @Query("goods") goods: String? = null,
        @Query("kunbang_cart_ids") kunbangCartIds: String? = null,
        @Query("is_byp") isByp: String? = null,
        @Query("byp_order_id") bypOrderId: String? = null
    ): ApiResponse<OrderBean>

    /**
     * 获取订单处取货类型的定金
     */
    @POST("/byp/deposit")
    suspend fun getBypDeposit(
        @Query("goods_id") goodsId: String,
        @Query("spec_list") specList: String
    ): ApiResponse<BypDeposit>

    /**
     * 创建处取货类型的定金
     */
    @POST("/byp/deposit/create")
    suspend fun bypDepositCreate(
        @Query("byp_id") byp_id: String,
        @Query("goods_id") goods_id: String,
        @Query("spec_list") spec_list: String
    ): ApiResponse<OrderListResult>


    /**
     * 获取订单列表
     */
    @POST("/order/list")
    fun getOrderListNew(
        @Query("page") page: Int,
        @Query("status") status: String? = null,
        @Query("sn") sn: String? = null,
        @Query("shipping_code") shippingCode: String? = null,
        @Query("express_id") expressId: String? = null,
        @Query("start_time") startTime: String? = null,
        @Query("end_time") endTime: String? = null,
        @Query("buyer_name") buyerName: String? = null,
        @Query("store_name") storeName: String? = null,
        @Query("rec_tel") recTel: String? = null,
        @Query("rec_name") recName: String? = null,
        @Query("goods_name") goodsName: String? = null,
        @Query("buyer_remark") buyerRemark: String? = null,
        @Query("is_diff") isDiff: String? = null,
        @Query("sort") sort: String? = null,
        @Query("nahuo_state") nahuoState: String? = null,
        @Query("is_pick") isPick: String? = null,
        @Query("is_distribution") isDistribution: String? = null,
        @Query("keywords") keywords: String? = null,
        @Query("limit") limit: Int = 20
    ): Observable<ApiResponse<OrderListRoot>>

    /**
     * 获取快递公司列表
     */
    @POST("/express/list")
    fun requestExpressList(): Observable<ApiResponse<List<DeliverCompanyBean>>>

    /**
     * 物流数据
     */
    @POST("/shipping/info")
    fun requestShippingInfo(@Query("shipping_code") shippingCode: String): Observable<ApiResponse<LogisticsExpressDetailResult>>

    /**
     * 退款商品发货
     */
    @POST("/order/refund/send")
    fun requestOrderRefundSend(
        @Query("refund_id") refundId: String,
        @Query("express_id") expressId: String,
        @Query("shipping_code") shippingCode: String
    ): Observable<ApiResponse<Any>>

    /**
     * 创建订单
     */
    @POST("/order/submit")
    suspend fun createOrder(@Body bean: OrderRequestBean): ApiResponse<OrderCreate>

    /**
     * 获取订单金额
     */
    @POST("/order/price")
    suspend fun getOrderPrice(@Body bean: OrderRequestBean): ApiResponse<OrderPriceResponse>

    /**
     * 订单列表数据
     */
    @POST("/order/list")
    suspend fun getOrderListData(@Body bean: OrderListRequestBean): ApiResponse<Any>

    /**
     * The ContactBean is serialized as the body; the Observable sends nothing until subscribed,
     * and failures arrive through onError rather than as a thrown exception.
     */
    @POST("/user/contact/change")
    fun changeContact(@Body bean: ContactBean): Observable<ApiResponse<Any>>

    /**
     * Same path and body as changeContact, but as a suspend call it must run in a coroutine, and
     * it reports a non-2xx status as a thrown HttpException.
     */
    @POST("/user/contact/change")
    suspend fun changeContactSuspend(@Body bean: ContactBean): ApiResponse<Any>

    /**
     * Posts to /order/recycle with one ids string; any batch of several orders has to be encoded
     * into that string already, because Retrofit sends it as a single value.
     */
    @POST("/order/recycle")
    fun deleteOrder(@Query("ids") ids: String): Observable<ApiResponse<Any>>

    /**
     * 订单收货物流信息
     */
    @POST("/shipping/info")
    suspend fun requestShippingInfoSuspend(@Query("shipping_code") shipping_code: String): ApiResponse<LogisticsExpressDetailResult>

    /**
     * 退款商品发货
     */
    @POST("/order/refund/send")
    suspend fun requestOrderRefundSendSuspend(
        @Query("refund_id") refund_id: String,
        @Query("express_id") express_id: String,
        @Query("shipping_code") shipping_code: String
    ): ApiResponse<Any>

    /**
     * 获取快递公司列表
     */
    @POST("/express/list")
    suspend fun requestExpressListSuspend(): ApiResponse<List<DeliverCompanyBean>>

    /**
     * 物流数据
     */
    @POST("/order/shipping")
    suspend fun checkShippingInfoSuspend(@Query("id") orderId: String? = null): ApiResponse<List<LogisticsDetailModel>>

    /**
     * 确定订单
     */
    @POST("/order/confirm")
    fun confirmOrder(@Query("ids") ids: String? = null): Observable<ApiResponse<Any>>

    /**
     * 订单详情
     */
    @POST("/order/info")
    fun getOrderDetailInfo(
        @Query("id") id: String?,
        @Query("pay_sn") paySn: String
    ): Observable<ApiResponse<OrderDetailInfo>>

    /**
     *  取消订单
     */
    @POST("/order/cancel")
    fun cancelOrder(@Query("id") id: String? = null): Observable<ApiResponse<Any>>

    /**
     * The whole OrderEvaluateData goes through @Body. orderEvaluateMore instead sends six separate
     * strings under its own keys.
     */
    @POST("/order/evaluate")
    fun evaluateOrder(@Body bean: OrderEvaluateData): Observable<ApiResponse<Any>>

    /**
     * 更多评价
     */
    @POST("/order/evaluate/more")
    fun orderEvaluateMore(
        @Query("ids") ids: String,
        @Query("evaluate_goods") evaluateGoods: String,
        @Query("evaluate_miaoshu") evaluateMiaoshu: String,
        @Query("evaluate_supply") evaluateSupply: String,
        @Query("evaluate_service") evaluateService: String,
        @Query("evaluate_send") evaluateSend: String
    ): Observable<ApiResponse<Any>>

    /**
     * Same keys as orderEvaluateMore, with the first parameter named orderIds; all six are
     * non-null, so every call sends all six values.
     */
    @POST("/order/evaluate/more")
    suspend fun orderEvaluateMoreSuspend(
        @Query("ids") orderIds: String,
        @Query("evaluate_goods") evaluate_goods: String,
        @Query("evaluate_miaoshu") evaluate_miaoshu: String,
        @Query("evaluate_supply") evaluate_supply: String,
        @Query("evaluate_service") evaluate_service: String,
        @Query("evaluate_send") evaluate_send: String
    ): ApiResponse<Any>

    /**
     * Takes no arguments, so nothing in this request chooses which orders /order/oneconfirm acts
     * on, unlike confirmOrder, which may pass ids.
     */
    @POST("/order/oneconfirm")
    fun requestAllReceive(): Observable<ApiResponse<Any>>

    /**
     * All three keys are non-null and always sent; addToCartSuspend below posts the same keys to
     * the same path.
     */
    @POST("/goods/add_cart")
    fun addToCart(
        @Query("goods") goods: String,
        @Query("goods_id") goods_id: String,
        @Query("channel") channel: String
    ): Observable<ApiResponse<Any>>

    /**
     * Returns ApiResponse<Any>, so any data in the reply stays untyped instead of being mapped to
     * a model.
     */
    @POST("/goods/add_cart")
    suspend fun addToCartSuspend(
        @Query("goods") goods: String,
        @Query("goods_id") goods_id: String,
        @Query("channel") channel: String
    ): ApiResponse<Any>

    /**
     * Both keys default to null and are then dropped, so a bare getOrderChangePatternInfo() posts
     * /order/change/spec/list with no query at all.
     */
    @POST("/order/change/spec/list")
    fun getOrderChangePatternInfo(
        @Query("goods_id") goodsId: String? = null,
        @Query("spec_id") specId: String? = null
    ): Observable<ApiResponse<ChangePatternSizeModel>>

    @POST("/order/change/spec/list")
    suspend fun getOrderChangePatternInfoSuspend(
        @Query("goods_id") goodsId: String? = null,
        @Query("spec_id") specId: String? = null
    ): ApiResponse<ChangePatternSizeModel>

    /**
     * The Kotlin parameter orderId is sent under key id, which gives the same three keys as
     * operateChangePattern, so one set of values can price a spec change and then submit it.
     */
    @POST("/order/change/spec/price")
    fun getChangePatternCost(
        @Query("id") orderId: String? = null,
        @Query("rec_id") recId: String? = null,
        @Query("spec_list") specList: String? = null
    ): Observable<ApiResponse<PatternPriceCountModel>>

    @POST("/order/change/spec/price")
    suspend fun getChangePatternCostSuspend(
        @Query("id") orderId: String? = null,
        @Query("rec_id") recId: String? = null,
        @Query("spec_list") specList: String? = null
    ): ApiResponse<PatternPriceCountModel>

    /**
     * Here the first parameter is named id, while operateChangePatternSuspend calls it orderId;
     * callers using named arguments must use the matching name, though both send key id.
     */
    @POST("/order/change/submit")
    fun operateChangePattern(
        @Query("id") id: String? = null,
        @Query("rec_id") recId: String? = null,
        @Query("spec_list") specList: String? = null
    ): Observable<ApiResponse<Any>>

    @POST("/order/change/submit")
    suspend fun operateChangePatternSuspend(
        @Query("id") orderId: String? = null,
        @Query("rec_id") recId: String? = null,
        @Query("spec_list") specList: String? = null
    ): ApiResponse<Any>

    /**
     * All three keys are required and always sent; unlike the spec-change calls, /goods/color/info
     * has no suspend counterpart here.
     */
    @POST("/goods/color/info")
    fun changeGoodsImage(
        @Query("goods_id") goodsId: String,
        @Query("spec_key_id") specKeyId: String,
        @Query("spec_value_id") specValueId: String
    ): Observable<ApiResponse<ChangeImageList>>
}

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
import retrofit2.http.Body as a_2
import retrofit2.http.POST as o
import retrofit2.http.Query as t_2

/**
 * Many endpoints appear twice here, once returning Observable and once as a suspend function, both
 * on the same path. A path or key change must be made to both.
 */
interface OrderService {

    /**
     * This calls /order/settle, not /order/list. All six arguments default to null, so callers
     * pass only the ones that apply.
     */
    @o("/order/settle")
    suspend fun getOrderList(
        @t_2("cart_ids") cartIds: String? = null,
        @t_2("depot_ids") depotIds: String? = null,
        @t_2("goods") goods: String? = null,
        @t_2("kunbang_cart_ids") kunbangCartIds: String? = null,
        @t_2("is_byp") isByp: String? = null,
        @t_2("byp_order_id") bypOrderId: String? = null
    ): ApiResponse<OrderBean>

    /**
     * 获取订单处取货类型的定金
     */
    @o("/byp/deposit")
    suspend fun getBypDeposit(
        @t_2("goods_id") goodsId: String,
        @t_2("spec_list") specList: String
    ): ApiResponse<BypDeposit>

    /**
     * 创建处取货类型的定金
     */
    @o("/byp/deposit/create")
    suspend fun bypDepositCreate(
        @t_2("byp_id") byp_id: String,
        @t_2("goods_id") goods_id: String,
        @t_2("spec_list") spec_list: String
    ): ApiResponse<OrderListResult>


    /**
     * 获取订单列表
     */
    @o("/order/list")
    fun getOrderListNew(
        @t_2("page") page: Int,
        @t_2("status") status: String? = null,
        @t_2("sn") sn: String? = null,
        @t_2("shipping_code") shippingCode: String? = null,
        @t_2("express_id") expressId: String? = null,
        @t_2("start_time") startTime: String? = null,
        @t_2("end_time") endTime: String? = null,
        @t_2("buyer_name") buyerName: String? = null,
        @t_2("store_name") storeName: String? = null,
        @t_2("rec_tel") recTel: String? = null,
        @t_2("rec_name") recName: String? = null,
        @t_2("goods_name") goodsName: String? = null,
        @t_2("buyer_remark") buyerRemark: String? = null,
        @t_2("is_diff") isDiff: String? = null,
        @t_2("sort") sort: String? = null,
        @t_2("nahuo_state") nahuoState: String? = null,
        @t_2("is_pick") isPick: String? = null,
        @t_2("is_distribution") isDistribution: String? = null,
        @t_2("keywords") keywords: String? = null,
        @t_2("limit") limit: Int = 20
    ): Observable<ApiResponse<OrderListRoot>>

    /**
     * 获取快递公司列表
     */
    @o("/express/list")
    fun requestExpressList(): Observable<ApiResponse<List<DeliverCompanyBean>>>

    /**
     * 物流数据
     */
    @o("/shipping/info")
    fun requestShippingInfo(@t_2("shipping_code") shippingCode: String): Observable<ApiResponse<LogisticsExpressDetailResult>>

    /**
     * 退款商品发货
     */
    @o("/order/refund/send")
    fun requestOrderRefundSend(
        @t_2("refund_id") refundId: String,
        @t_2("express_id") expressId: String,
        @t_2("shipping_code") shippingCode: String
    ): Observable<ApiResponse<Any>>

    /**
     * 创建订单
     */
    @o("/order/submit")
    suspend fun createOrder(@a_2 bean: OrderRequestBean): ApiResponse<OrderCreate>

    /**
     * 获取订单金额
     */
    @o("/order/price")
    suspend fun getOrderPrice(@a_2 bean: OrderRequestBean): ApiResponse<OrderPriceResponse>

    /**
     * 订单列表数据
     */
    @o("/order/list")
    suspend fun getOrderListData(@a_2 bean: OrderListRequestBean): ApiResponse<Any>

    /**
     * This uses the same path and body as changeContactSuspend below. Keep the two in step.
     */
    @o("/user/contact/change")
    fun changeContact(@a_2 bean: ContactBean): Observable<ApiResponse<Any>>

    /**
     * This is the suspend twin of changeContact. It returns the response directly instead of an
     * Observable.
     */
    @o("/user/contact/change")
    suspend fun changeContactSuspend(@a_2 bean: ContactBean): ApiResponse<Any>

    /**
     * ids is a single String, so when several orders are removed the caller must combine them into
     * it first.
     */
    @o("/order/recycle")
    fun deleteOrder(@t_2("ids") ids: String): Observable<ApiResponse<Any>>

    /**
     * 订单收货物流信息
     */
    @o("/shipping/info")
    suspend fun requestShippingInfoSuspend(@t_2("shipping_code") shipping_code: String): ApiResponse<LogisticsExpressDetailResult>

    /**
     * 退款商品发货
     */
    @o("/order/refund/send")
    suspend fun requestOrderRefundSendSuspend(
        @t_2("refund_id") refund_id: String,
        @t_2("express_id") express_id: String,
        @t_2("shipping_code") shipping_code: String
    ): ApiResponse<Any>

    /**
     * 获取快递公司列表
     */
    @o("/express/list")
    suspend fun requestExpressListSuspend(): ApiResponse<List<DeliverCompanyBean>>

    /**
     * 物流数据
     */
    @o("/order/shipping")
    suspend fun checkShippingInfoSuspend(@t_2("id") orderId: String? = null): ApiResponse<List<LogisticsDetailModel>>

    /**
     * 确定订单
     */
    @o("/order/confirm")
    fun confirmOrder(@t_2("ids") ids: String? = null): Observable<ApiResponse<Any>>

    /**
     * 订单详情
     */
    @o("/order/info")
    fun getOrderDetailInfo(
        @t_2("id") id: String?,
        @t_2("pay_sn") paySn: String
    ): Observable<ApiResponse<OrderDetailInfo>>

    /**
     *  取消订单
     */
    @o("/order/cancel")
    fun cancelOrder(@t_2("id") id: String? = null): Observable<ApiResponse<Any>>

    /**
     * The whole OrderEvaluateData goes through a_2. orderEvaluateMore instead sends six separate
     * strings under its own keys.
     */
    @o("/order/evaluate")
    fun evaluateOrder(@a_2 bean: OrderEvaluateData): Observable<ApiResponse<Any>>

    /**
     * 更多评价
     */
    @o("/order/evaluate/more")
    fun orderEvaluateMore(
        @t_2("ids") ids: String,
        @t_2("evaluate_goods") evaluateGoods: String,
        @t_2("evaluate_miaoshu") evaluateMiaoshu: String,
        @t_2("evaluate_supply") evaluateSupply: String,
        @t_2("evaluate_service") evaluateService: String,
        @t_2("evaluate_send") evaluateSend: String
    ): Observable<ApiResponse<Any>>

    /**
     * This is the suspend twin of orderEvaluateMore, with the same six keys. Every value is a
     * non-null String, so the caller must supply all of them.
     */
    @o("/order/evaluate/more")
    suspend fun orderEvaluateMoreSuspend(
        @t_2("ids") orderIds: String,
        @t_2("evaluate_goods") evaluate_goods: String,
        @t_2("evaluate_miaoshu") evaluate_miaoshu: String,
        @t_2("evaluate_supply") evaluate_supply: String,
        @t_2("evaluate_service") evaluate_service: String,
        @t_2("evaluate_send") evaluate_send: String
    ): ApiResponse<Any>

    /**
     * This takes no arguments, so the request names no orders.
     */
    @o("/order/oneconfirm")
    fun requestAllReceive(): Observable<ApiResponse<Any>>

    /**
     * This uses the same path and keys as addToCartSuspend. All three values are required and
     * non-null.
     */
    @o("/goods/add_cart")
    fun addToCart(
        @t_2("goods") goods: String,
        @t_2("goods_id") goods_id: String,
        @t_2("channel") channel: String
    ): Observable<ApiResponse<Any>>

    /**
     * This is the suspend twin of addToCart. A change to a key must be made in both.
     */
    @o("/goods/add_cart")
    suspend fun addToCartSuspend(
        @t_2("goods") goods: String,
        @t_2("goods_id") goods_id: String,
        @t_2("channel") channel: String
    ): ApiResponse<Any>

    /**
     * Both arguments default to null, so either may be left out of the call.
     */
    @o("/order/change/spec/list")
    fun getOrderChangePatternInfo(
        @t_2("goods_id") goodsId: String? = null,
        @t_2("spec_id") specId: String? = null
    ): Observable<ApiResponse<ChangePatternSizeModel>>

    /**
     * This is the suspend twin of getOrderChangePatternInfo, with the same keys and nullable
     * defaults.
     */
    @o("/order/change/spec/list")
    suspend fun getOrderChangePatternInfoSuspend(
        @t_2("goods_id") goodsId: String? = null,
        @t_2("spec_id") specId: String? = null
    ): ApiResponse<ChangePatternSizeModel>

    /**
     * orderId is sent under the key "id". All three arguments default to null.
     */
    @o("/order/change/spec/price")
    fun getChangePatternCost(
        @t_2("id") orderId: String? = null,
        @t_2("rec_id") recId: String? = null,
        @t_2("spec_list") specList: String? = null
    ): Observable<ApiResponse<PatternPriceCountModel>>

    /**
     * This is the suspend twin of getChangePatternCost, with the same keys and return type.
     */
    @o("/order/change/spec/price")
    suspend fun getChangePatternCostSuspend(
        @t_2("id") orderId: String? = null,
        @t_2("rec_id") recId: String? = null,
        @t_2("spec_list") specList: String? = null
    ): ApiResponse<PatternPriceCountModel>

    /**
     * The first parameter is named id here but orderId in the suspend twin. Both send key "id", so
     * callers using named arguments must use the right name for each.
     */
    @o("/order/change/submit")
    fun operateChangePattern(
        @t_2("id") id: String? = null,
        @t_2("rec_id") recId: String? = null,
        @t_2("spec_list") specList: String? = null
    ): Observable<ApiResponse<Any>>

    /**
     * This is the suspend twin of operateChangePattern, on the same path and keys.
     */
    @o("/order/change/submit")
    suspend fun operateChangePatternSuspend(
        @t_2("id") orderId: String? = null,
        @t_2("rec_id") recId: String? = null,
        @t_2("spec_list") specList: String? = null
    ): ApiResponse<Any>

    /**
     * All three values are required. There are no null defaults, unlike the spec-change calls
     * above.
     */
    @o("/goods/color/info")
    fun changeGoodsImage(
        @t_2("goods_id") goodsId: String,
        @t_2("spec_key_id") specKeyId: String,
        @t_2("spec_value_id") specValueId: String
    ): Observable<ApiResponse<ChangeImageList>>
}

/*
 * Loads an order draft from the server, prepares it, and keeps one request body, orderBean, in
 * step with the user's voucher, gift, packing, message and quantity choices before the price,
 * express and create calls. It also holds the search filters for the order list. getOrderList
 * stores the entry ids and starts the load. setOrderListResult then runs a fixed chain of steps on
 * the returned OrderBean and publishes it in order. Several later methods read order.value, so
 * they depend on that load having finished. Results and failures reach the screen through the
 * MutableLiveData fields.
 */
package com.eldetra.app.jf.viewmodel

import app.util.CallbackObserver
import app.util.CommonUtils
import voucher.VoucherType
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.style.ClickableSpan
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SharedHelpers
import androidx.lifecycle.viewModelScope
import com.eldetra.app.jf.JFApplication
import com.eldetra.app.jf.R
import com.eldetra.app.jf.bean.AddressBean
import com.eldetra.app.jf.bean.BypDeposit
import com.eldetra.app.jf.bean.ContentFilter
import com.eldetra.app.jf.bean.ExpressBean
import com.eldetra.app.jf.bean.ExpressRequestBean
import com.eldetra.app.jf.bean.GoodsSelectBean
import com.eldetra.app.jf.bean.OrderBean
import com.eldetra.app.jf.bean.OrderCart
import com.eldetra.app.jf.bean.OrderCreate
import com.eldetra.app.jf.bean.OrderPriceResponse
import com.eldetra.app.jf.bean.OrderRequestBean
import com.eldetra.app.jf.bean.OrderSearchBean
import com.eldetra.app.jf.bean.OrderSpec
import com.eldetra.app.jf.bean.Packing
import com.eldetra.app.jf.bean.VoucherBean
import com.eldetra.app.jf.bean.VoucherUpdate
import com.eldetra.app.jf.model.order.OrderListResult
import com.eldetra.app.jf.net.AddressService
import com.eldetra.app.jf.net.ApiResponse
import com.eldetra.app.jf.net.OrderService
import com.eldetra.app.jf.net.RetrofitHelper
import com.blankj.utilcode.util.GsonUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import kotlinx.coroutines.launch

/**
 * 提交订单ViewModel
 */
class OrderModule : BaseViewModel() {
    /**
     * Created on first use through SharedHelpers.createService and cast to the interface. The same
     * instance serves the order list, price, create and byp calls below.
     */
    private val service: OrderService by lazy {
        SharedHelpers.createService(RetrofitHelper, OrderService::class.java) as OrderService
    }

    /**
     * Used here only by setWeight to get new express prices when the weight changes.
     */
    val addressService: AddressService by lazy {
        SharedHelpers.createService(RetrofitHelper, AddressService::class.java) as AddressService
    }

    /**
     * Entry ids stored by getOrderList. setWeight builds its express request from goods_List when
     * cart_ids is empty, and from getGoodsRequestList otherwise.
     */
    var cart_ids: String? = null
    var depot_ids: String? = null
    /**
     * A JSON array of GoodsSelectBean. getOrderList parses it into goods_List.
     */
    var goods: String? = null
    private var kunbang_cart_ids: String? = null
    private var is_byp :String?=null
    private var byp_order_id :String?=null

    /**
     * Non-null only after getOrderList received a non-empty goods string. changeNumOrder and the
     * goods branch of setWeight dereference it with !!.
     */
    var goods_List: List<GoodsSelectBean>? = null

    /**
     * Filled by getGoodsRequestList. Reading it before the first call throws
     * UninitializedPropertyAccessException.
     */
    lateinit var goodsReqList: MutableList<GoodsSelectBean>

    //获取订单列表实体
    var order: MutableLiveData<OrderBean?> = MutableLiveData()

    //价格
    var orderPrice: MutableLiveData<OrderPriceResponse?> = MutableLiveData()
    //订单创建
    var orderCreate: MutableLiveData<OrderCreate?> = MutableLiveData()
    //下单成功返回
    var orderSuccess: MutableLiveData<Boolean?> = MutableLiveData()
    //支付码消失
    var orderCodeDismiss: MutableLiveData<Boolean?> = MutableLiveData()
    //支付密码错误
    var orderPwdError: MutableLiveData<Boolean?> = MutableLiveData()

    /**
     * Set to true when a new quote for the chosen express returns a different price, after
     * expressBean has been cleared.
     */
    var setExpressAgain: MutableLiveData<Boolean?> = MutableLiveData()

    /**
     * Set to true when the order draft fails to load.
     */
    var orderFinish: MutableLiveData<Boolean?> = MutableLiveData()

    var orderPwdNull: MutableLiveData<Boolean?> = MutableLiveData()

    //折扣卷
    val store_v: MutableList<store_voucher> = ArrayList()
    /**
     * goods_v and store_v above collect the chosen vouchers. After each change they are serialized
     * into orderBean.goods_voucher and orderBean.store_voucher. countPrice fills them from the
     * defaults, and reChangeVC swaps single entries.
     */
    val goods_v: MutableList<goods_voucher> = ArrayList()

    //请求体
    var orderBean = OrderRequestBean()

    //赠品
    val goods_gift: MutableList<OrderRequestGift> = ArrayList()
    /**
     * Parallel gift lists: mode 0 uses goods_gift and any other mode uses goods_gift_mode. Bundled
     * gifts go into both lists. setPackage adds the default packing only to goods_gift, and
     * changeSelectPack adds packings to the list for its mode.
     */
    val goods_gift_mode: MutableList<OrderRequestGift> = ArrayList()

    //店铺留言
    val storeMessages: MutableList<store_message> = ArrayList()

    //快递
    var expressBean: ExpressBean? = null

    /**
     * setWeight asks for new express prices only when this is non-null.
     */
    var currentRecAddress: AddressBean? = null
    /**
     * Comma-joined category ids from setCatid, sent with each express request.
     */
    var catid: String = ""

    /**
     * Example: with fromCart true, the result is "cart" even when depot_ids is set. With fromCart
     * false and empty depot_ids, it is "goods". getPrimary turns this into the spec key used for
     * goods vouchers.
     */
    val type: String
        get() = when {
            fromCart -> "cart"
            TextUtils.isEmpty(depot_ids) -> "goods"
            else -> "depot"
        }

    /**
     * Only getOrderList sets this, to true when cart_ids is non-empty. A later call without cart
     * ids leaves it as it was.
     */
    var fromCart: Boolean = false

    /**
     * 订单筛选的默认项
     */
    var searchFilter: ArrayList<OrderSearchBean> = arrayListOf(
        OrderSearchBean(
            "订单状态", listOf(
                ContentFilter("全部", "", true),
                ContentFilter("待付款", "1", false),
                ContentFilter("待发货", "2", false),
                ContentFilter("待收货", "3", false),
                ContentFilter("待评价", "4", false),
                ContentFilter("交易完成", "5", false),
                ContentFilter("交易关闭", "0", false)
            )
        ),
        OrderSearchBean(
            "拿货状态", listOf(
                ContentFilter("全部", "0", true),
                ContentFilter("已取货", "1", false),
                ContentFilter("未取货", "2", false)
            )
        ),
        OrderSearchBean(
            "是否补余额", listOf(
                ContentFilter("全部", "", true),
                ContentFilter("是", "1", false),
                ContentFilter("否", "0", false)
            )
        ),
        OrderSearchBean(
            "是否自提", listOf(
                ContentFilter("全部", "", true),
                ContentFilter("是", "1", false),
                ContentFilter("否", "0", false)
            )
        )
    )

    /**
     * 实时保存一下filter的状态
     */
    var isFilterSelected = false

    /**
     * 订单列表筛选项
     */
    var filter_order_state: String? = null
    /**
     * These choice filters hold the value of the picked ContentFilter from setFilter. For the
     * order state, top-up and self-pickup groups, "全部" carries an empty value. For the pickup
     * state group it carries "0".
     */
    var filter_is_diff: String? = null
    var filter_nahuo_state: String? = null
    var filter_is_pick: String? = null

    /**
     * Free-text filters written by searchOrderList. The keyword filter is used when the search
     * hint is empty.
     */
    var filter_shop_name: String? = null
    var filter_keywords: String? = null
    var filter_shipping_code: String? = null
    var filter_receiver_phone: String? = null
    var filter_receiver_name: String? = null
    var filter_buyer_mark: String? = null
    var filter_start_time: String? = null
    var filter_end_time: String? = null

    //添加捆绑赠品后置为false
    var hasKB: Boolean = true
    /**
     * Published only when the byp deposit query succeeds with data. Failures publish nothing.
     */
    var bypDeposit: MutableLiveData<BypDeposit> = MutableLiveData()
    /**
     * Published only when bypCreateDeposit succeeds with non-null data.
     */
    var bypCreate: MutableLiveData<OrderListResult?> = MutableLiveData()
    //订单网络
    var orderNetError = MutableLiveData<Int>()


    /**
     * 获取订单列表请求
     */
    fun getOrderList(cart_ids: String? = null, depot_ids: String? = null, goods: String? = null, kunbang_cart_ids: String? = null, is_byp: String? = null, byp_order_id: String? = null) {
        // All six fields are overwritten, even with null. The orderBean fields below change only
        // for non-empty values, so a repeated call without depot ids keeps the depot ids from an
        // earlier call.
        this.cart_ids = cart_ids
        this.depot_ids = depot_ids
        this.goods = goods
        this.kunbang_cart_ids = kunbang_cart_ids
        this.is_byp = is_byp
        this.byp_order_id = byp_order_id
        if (TextUtils.isEmpty(depot_ids).not())
            orderBean.depot_ids = depot_ids!!
        // A non-empty cart id list switches the module to cart mode, which changes type,
        // getPrimary and the voucher source tags.
        if (TextUtils.isEmpty(cart_ids).not()) {
            fromCart = true
            orderBean.cart_ids = cart_ids!!
        }
        if (TextUtils.isEmpty(goods).not()) {
            orderBean.goods = goods!!
            val type = object :
                TypeToken<List<GoodsSelectBean>>() {}.type
            // The TypeToken keeps the element type for Gson. Malformed JSON throws here, before
            // the coroutine starts, so exceptionHandler does not see that error.
            goods_List = Gson().fromJson<List<GoodsSelectBean>>(goods, type).toMutableList()

        }
        // is_byp "1" raises the shared CommonUtils.loadFlag before the request goes out.
        if (TextUtils.equals(is_byp,"1")){
            CommonUtils.loadFlag=true
        }
        // Runs in viewModelScope, so clearing the ViewModel cancels it. Thrown errors go to the
        // base class's exceptionHandler.
        viewModelScope.launch(exceptionHandler) {
            val response = service.getOrderList(cart_ids, depot_ids, goods, kunbang_cart_ids,is_byp,byp_order_id)
            // All preparation of the result happens in the companion handler, which works on this
            // module's state.
            setOrderListResult(this@OrderModule, is_byp, response)
        }
    }

    /**
     * Queries the byp deposit for one goods and its serialized spec list. Only a successful answer
     * with data reaches bypDeposit.
     */
    fun getBypDeposit(goods_id: String, spec_list: String) {
        viewModelScope.launch(exceptionHandler) {
            val response = service.getBypDeposit(goods_id, spec_list)
            if (response.isSuccessResponse()){
                response.data?.let {
                    bypDeposit.value= it
                }
            }

        }
    }
    /**
     * 创建订单
     */
    fun bypCreateDeposit(byp_id: String, goods_id: String, spec_list: String) {
        // Same pattern as getBypDeposit: nothing is posted on failure or when data is null.
        viewModelScope.launch(exceptionHandler) {
            val response = service.bypDepositCreate(byp_id,goods_id,spec_list)
            if (response.isSuccessResponse()){
                response.data?.let {
                    bypCreate.value= it
                }
            }

        }
    }

    /**
     * 获取价格
     * mode 0 使用goods_gift，其余使用goods_gift_mode；mode 1 时清空drop_old
     */
    fun getOrderPrice(mode: Int) {
        // The gift JSON is written before launching, so the price request carries the gift list as
        // it is at call time.
        if (mode == 0) {
            orderBean.gift = GsonUtils.toJson(goods_gift)
        } else {
            orderBean.gift = GsonUtils.toJson(goods_gift_mode)
        }
        viewModelScope.launch(exceptionHandler) {
            // The whole request body is sent, including the vouchers, messages, gifts and edit
            // fields gathered so far.
            val response = service.getOrderPrice(orderBean)
            setOrderPriceResult(mode, this@OrderModule, response)
        }
    }

    /**
     * 收集默认选中的优惠券与捆绑赠品
     */
    private fun countPrice(bean: OrderBean) {
        //先检查优惠卷
        bean.cart.forEach { orderCart ->
            if (orderCart.voucher_store.isNullOrEmpty().not()) { //店铺优惠券
                // Index 0 is the server's first store voucher, which insertNoVouncher has already
                // selected. Its placeholder was appended at the end, so it cannot sit at index 0
                // unless the server list was empty, and an empty list skips this branch.
                store_v.add(
                    store_voucher(
                        orderCart.voucher_store[0].voucher_id,
                        orderCart.store_id
                    )
                )
                // Re-serialized after each add, so orderBean.store_voucher always holds every
                // store entry collected so far.
                orderBean.store_voucher = GsonUtils.toJson(store_v)
            }
            orderCart.goods.forEach { goods ->
                if (goods.voucher_goods.isNullOrEmpty().not()) {
                    goods.voucher_goods.take(1).forEach {
                        // Only the first goods voucher, the default, is added unless it is the placeholder.
                        // The key comes from the first spec, so goods with an empty specs list
                        // throw here.
                        if (TextUtils.equals("不使用优惠券", it.voucher_desc).not())
                            goods_v.add(
                                goods_voucher(
                                    it.voucher_id,
                                    if (fromCart) {
                                        "cart"
                                    } else {
                                        "goods"
                                    },
                                    getPrimary(goods.specs[0])
                                )
                            )
                    }
                }
                // Every spec is checked for a required bundle, not only the spec whose key was
                // used for the voucher.
                goods.specs.forEach { spec ->
                    //添加捆绑赠品
                    addKunBangGfit(spec, bean)
                }
            }
            // Rewritten once per store, so after the loop the field holds the goods vouchers of
            // all stores.
            orderBean.goods_voucher = GsonUtils.toJson(goods_v)
        }
        // Depot stores go through the same steps. insertNoVouncher adds no placeholder to depot
        // lists and marks nothing selected in them, so their index 0 is simply the server's first
        // entry.
        bean.depot.forEach { orderCart ->
            if (orderCart.voucher_store.isNullOrEmpty().not()) { //店铺优惠券
                store_v.add(
                    store_voucher(
                        orderCart.voucher_store[0].voucher_id,
                        orderCart.store_id
                    )
                )
                orderBean.store_voucher = GsonUtils.toJson(store_v)
            }
            orderCart.goods.forEach { goods ->
                if (goods.voucher_goods.isNullOrEmpty().not()) {
                    goods.voucher_goods.take(1).forEach {
                        // Same placeholder test and first-spec key as for cart goods above.
                        if (TextUtils.equals("不使用优惠券", it.voucher_desc).not())
                            goods_v.add(
                                goods_voucher(
                                    it.voucher_id, if (fromCart) {
                                        "cart"
                                    } else {
                                        "goods"
                                    }, getPrimary(goods.specs[0])
                                )
                            )
                    }
                }
                goods.specs.forEach { spec ->
                    addKunBangGfit(spec, bean)
                }
            }
            orderBean.goods_voucher = GsonUtils.toJson(goods_v)
        }
    }


    /**
     * For a spec whose need_kunbang is "1", records the bundled goods as a money gift and adds its
     * total weight to the order. Example: sum_weight "2.5", goods_weight "0.3" and goods_num 2
     * give 2.5 + 0.6 = "3.1".
     */
    private fun addKunBangGfit(spec: OrderSpec, bean: OrderBean) {
        if (spec.need_kunbang == "1") {
            val kunbang_goods = spec.kunbang_goods
            // Cleared as soon as any spec needs a bundle. Nothing shown sets it back to true.
            hasKB = false
            // The same instance goes into both gift lists, so a change to its num is seen through
            // either list.
            val goods_spec = OrderRequestGift(
                kunbang_goods.spec_id,
                kunbang_goods.goods_num.toString(),
                "money",
                true
            )
            goods_gift.add(goods_spec)
            goods_gift_mode.add(goods_spec)
            bean.sum_weight = bean.sum_weight.toBigDecimal().plus(
                kunbang_goods.goods_weight.toBigDecimal()
                    .times(kunbang_goods.goods_num.toBigDecimal())
            ).toString()
        }
    }


    /**
     * 按下单来源取规格的主键
     */
    private fun getPrimary(spec: OrderSpec): String {
        // Example: in a depot checkout (not from cart, depot_ids set), this returns spec.depot_id.
        // Goods vouchers are therefore keyed by depot id there.
        return when (type) {
            "goods" -> spec.spec_id
            "depot" -> spec.depot_id
            "cart" -> spec.cart_id
            else -> ""
        }

    }

    /**
     * 初始化无折扣卷选项
     */
    private fun insertNoVouncher(bean: OrderBean) {
        // Reads index 0 as the default before the placeholder is appended at the end. The first
        // server voucher thus becomes the request's voucher_id and is marked selected. An empty
        // list leaves voucher_id untouched and gets no placeholder.
        if (bean.voucher_91.size > 0) {
            orderBean.voucher_id = bean.voucher_91[0].voucher_id
            insertDefaultVoucher(bean.voucher_91)
            bean.voucher_91[0].isSelect = true
        }
        if (bean.voucher_promotion.size > 0) {
            orderBean.promotion_voucher = bean.voucher_promotion[0].voucher_id
            insertDefaultVoucher(bean.voucher_promotion)
            bean.voucher_promotion[0].isSelect = true
        }
        // Only cart stores get placeholders and default selections. Depot stores are left as the
        // server sent them.
        bean.cart.forEach { orderCart ->
            if (orderCart.voucher_store.size > 0) {
                insertDefaultVoucher(orderCart.voucher_store)
                orderCart.voucher_store[0].isSelect = true
            }
            orderCart.goods.forEach { bean ->
                if (bean.voucher_goods != null) {
                    if (bean.voucher_goods.size > 0) {
                        insertDefaultVoucher(bean.voucher_goods)
                        bean.voucher_goods[0].isSelect = true
                    }
                }
            }

        }
    }

    /**
     * The placeholder has an empty voucher_id and price "0". setVSelect selects it when the chosen
     * id is empty, and countPrice skips it by its description.
     */
    private fun insertDefaultVoucher(list: MutableList<VoucherBean>) {
        list.add(VoucherBean().apply {
            voucher_desc = "不使用优惠券"
            voucher_id = ""
            voucher_price = "0"
            isSelect = false
        })

    }

    /**
     * Copies user_point onto the signed-in account, if there is one. It then rebuilds packings so
     * the list shows only the default packing, with a note appended to its name: the packing is
     * mandatory and is paid with points first, then money.
     */
    private fun insertPacks(bean: OrderBean) {
        JFApplication.getInstance().account?.user_point = bean.user_point.toLong()
        // Any packings the server sent are dropped here, and the list is rebuilt from
        // default_packing alone.
        bean.packings = ArrayList()
        if (bean.packings.isNullOrEmpty()) {
            if (bean.default_packing.goods_name.isNullOrEmpty().not()) { //非空说明有包装信息
                //目前仅需要对第一个名字做处理
                bean.default_packing.goods_name =
                    bean.default_packing.goods_name + "为必选默认包装，优先扣取积分，若积分不够则需付费购买。"
                // The same default_packing object is changed and shared. setPackage later reads
                // the lengthened name, which is then non-empty.
                bean.packings.add(bean.default_packing)
            }
        } else {
            bean.packings.remove(bean.default_packing)
        }
    }


    /**
     * 重置活动实体参数
     */
    fun reChangeVC() {
        // voucherUpdate must be set before this call, and it is consumed once. A null spec means a
        // store voucher. Only the entry of this store (or goods) leaves store_v or goods_v, so the
        // other stores' and goods' vouchers stay beside what setVSelect adds for this update.
        val bean = CommonUtils.voucherUpdate
        val type = if (bean!!.spec == null) {
            "store"
        } else {
            "goods"
        }

        // Example: an update with spec null and store_id "s1" removes only s1's entry from
        // store_v. setVSelect then adds back the voucher now chosen for s1.
        if (type == "store") {
            store_v.removeAll { it.store == bean.store_id }
        } else {
            // Entries are matched by getPrimary, so the key depends on the checkout type at the
            // time of this call, just as when they were added.
            goods_v.removeAll { it.primary == getPrimary(bean.spec!!) }
        }
        setVSelect(type, bean)
        // Cleared so that one update cannot be applied twice.
        CommonUtils.voucherUpdate = null
    }

    /**
     * Writes the loaded order's contact data, as JSON, into the request's link field. Before the
     * order has loaded it returns without changes.
     */
    fun insertLink() {
        val orderBean: OrderBean = order.value ?: return
        this.orderBean.link = GsonUtils.toJson(orderBean.contact)
    }

    /**
     * Finds the store by store_id in the cart or depot list, depending on fromCart. It clears
     * every isSelect flag there, then selects the entries whose id matches the chosen one.
     * Choosing the placeholder (empty id) also passes the equals test, so store_v or goods_v gains
     * an entry with an empty voucher id.
     */
    private fun setVSelect(type: String, bean: VoucherUpdate) {
        if (type == "store") {
            val orderBean: OrderBean? = order.value
            if (orderBean != null) {
                val cart = if (fromCart) {
                    getRCart(bean.store_id, orderBean.cart)
                } else {
                    getRCart(bean.store_id, orderBean.depot)
                }
                cart?.let { c ->
                    c.voucher_store.forEach { vB ->
                        vB.isSelect = false
                        if (bean.bean.voucher_id.isNullOrEmpty() && vB.voucher_id.isNullOrEmpty()) {
                            vB.isSelect = true
                        }
                        if (TextUtils.equals(bean.bean.voucher_id, vB.voucher_id)) {
                            vB.isSelect = true
                            store_v.add(
                                store_voucher(
                                    bean.bean.voucher_id,
                                    bean.store_id
                                )
                            )
                        }
                    }
                }
            }
            // Serialized even when the order or the store was not found, so the field always
            // matches the current list.
            this.orderBean.store_voucher = GsonUtils.toJson(store_v)
        } else {
            val orderBean: OrderBean? = order.value
            if (orderBean != null) {
                val cart = if (fromCart) {
                    getRCart(bean.store_id, orderBean.cart)
                } else {
                    getRCart(bean.store_id, orderBean.depot)
                }
                // getRSpec returns the voucher list of the goods that owns this spec id. If there
                // is none, nothing is selected or added.
                cart?.let { c ->
                    val list = getRSpec(
                        c,
                        bean.spec!!.spec_id
                    )
                    if (list != null) {
                        list.forEach { vB ->
                            vB.isSelect = false
                            if (bean.bean.voucher_id.isNullOrEmpty() && vB.voucher_id.isNullOrEmpty()) {
                                vB.isSelect = true
                            }
                            if (TextUtils.equals(bean.bean.voucher_id, vB.voucher_id)) {
                                vB.isSelect = true
                                goods_v.add(
                                    goods_voucher(
                                        bean.bean.voucher_id, if (fromCart) {
                                            "cart"
                                        } else {
                                            "goods"
                                        },
                                        getPrimary(bean.spec!!)
                                    )
                                )
                            }
                        }
                    }
                }
            }
            // Written after the loop, so it reflects the removal in reChangeVC and any entry added
            // here.
            this.orderBean.goods_voucher = GsonUtils.toJson(goods_v)
        }
    }

    //将非捆绑品赠品删除
    private fun deleteUnDefault(giftList: MutableList<OrderRequestGift>) {
        // Goes through the iterator so items can be removed during the walk without a
        // ConcurrentModificationException. Only gifts flagged isKunbang survive, so bundled gifts
        // stay while earlier packing gifts are replaced.
        val iterator = giftList.iterator()
        while (iterator.hasNext()) {
            if (!iterator.next().isKunbang) {
                iterator.remove()
            }
        }
    }

    /**
     * Moves the selection flag among the platform or promotion vouchers of the loaded order. It
     * does not write orderBean.voucher_id or promotion_voucher, so callers set those themselves.
     * It throws if the order has not loaded.
     */
    fun setVPVSelect(type: VoucherType, voucher_id: String) {
        val voucherList = if (type == VoucherType.NINE_ONE) {
            val orderBean: OrderBean = order.value!!
            orderBean.voucher_91
        } else {
            val orderBean: OrderBean = order.value!!
            orderBean.voucher_promotion
        }
        voucherList.forEach { vB ->
            vB.isSelect = false
            if (vB.voucher_id == voucher_id) {
                vB.isSelect = true
            }
        }
    }

    /**
     * Returns the first store with an equal store_id, or null when none matches.
     */
    private fun getRCart(store_id: String?, carts: MutableList<OrderCart>): OrderCart? {
        carts.forEach { c ->
            if (c.store_id == store_id) {
                return c
            }
        }
        return null
    }

    /**
     * Searches every goods of the store for a spec with this id and returns that goods' voucher
     * list. The list itself may be null.
     */
    private fun getRSpec(c: OrderCart, spec_id: String?): MutableList<VoucherBean>? {
        c.goods.forEach {
            it.specs.forEach { s ->
                if (s.spec_id == spec_id) {
                    return it.voucher_goods
                }
            }
        }
        return null
    }

    /**
     * Entries are appended and never replaced, so a store key sent in two calls appears twice in
     * store_message.
     */
    fun changeMessage(data: Map<String, String>) {
        data.forEach {
            storeMessages.add(store_message(it.key, it.value))
        }
        orderBean.store_message = Gson().toJson(storeMessages)
    }

    /**
     * Sets num and buy_num of every entry with this spec id, then re-serializes the whole list
     * into orderBean.goods. It needs the goods entry path, where goods_List is non-null.
     */
    fun changeNumOrder(id: String, num: Int) {
        goods_List!!.forEach {
            if (it.spec_id == id) {
                it.num = num.toString()
                it.buy_num = num.toString()
            }
        }
        orderBean.goods = Gson().toJson(goods_List!!)

    }

    /**
     * Both gift lists are walked because each mode sends its own list. For bundled gifts they hold
     * the same objects.
     */
    fun changeKunbangGfitNum(spec_id: String, spec_num: Int) {
        goods_gift.forEach {
            if (it.spec_id.equals(spec_id)) {
                it.num = spec_num.toString()
            }
        }
        goods_gift_mode.forEach {
            if (it.spec_id.equals(spec_id)) {
                it.num = spec_num.toString()
            }
        }
    }

    /**
     * Mode 0 replaces the packings and trims goods_gift, and any other mode replaces packings_self
     * and trims goods_gift_mode. Each chosen packing then becomes a gift in that list, and the
     * list is serialized into orderBean.gift. The !! calls throw on a packing with no spec_id or
     * goods_num.
     */
    fun changeSelectPack(bean: OrderBean, data: MutableList<Packing>, mode: Int) {
        if(mode==0){
            bean.packings.clear()
            bean.packings.addAll(data)
            deleteUnDefault(goods_gift)
        }else{
            bean.packings_self.clear()
            bean.packings_self.addAll(data)
            deleteUnDefault(goods_gift_mode)
        }
        data.forEach{
            // is_point equal to "1" marks the gift as paid by points; anything else is paid by
            // money.
            var temp = OrderRequestGift(it.spec_id!!,it.goods_num!!, if (it.is_point == "1") "point" else "money" )
            if(mode==0){
                goods_gift.add(temp)
            }else{
                goods_gift_mode.add(temp)
            }
        }
        if (mode == 0) {
            orderBean.gift = GsonUtils.toJson(goods_gift)
        } else {
            orderBean.gift = GsonUtils.toJson(goods_gift_mode)
        }
    }

    //默认包装计入总重量并加入赠品
    fun setPackage(bean: OrderBean) {
        //包装名为空则不加
        if (bean.default_packing.goods_name.isNullOrEmpty().not()) {
            // The packing weight is added once and is not multiplied by goods_num, unlike bundled
            // gifts. Example: sum_weight "3.1" plus goods_weight "0.5" gives "3.6".
            var temp = bean.default_packing
            val e = bean.sum_weight!!.toBigDecimal()
                .plus(temp.goods_weight!!.toBigDecimal())
            bean.sum_weight = e.toString()
            val gift = OrderRequestGift(
                temp.spec_id!!,
                temp.goods_num!!,
                if (temp.is_point == "1") "point" else "money"
            )
            // Added to goods_gift only, so mode 1 requests carry no default packing gift from
            // here.
            goods_gift.add(gift)
        }

    }


    /**
     * 搜索订单
     */
    fun searchOrderList(filterHint: String, value: String) {
        // Maps the search hint to one text filter. An empty hint sets the keyword filter, and an
        // unknown hint changes nothing.
        when (filterHint) {
            "" -> filter_keywords = value
            "商家名称" -> filter_shop_name = value
            "快递单号" -> filter_shipping_code = value
            "收货人号码" -> filter_receiver_phone = value
            "收货人姓名" -> filter_receiver_name = value
            "买家备注" -> filter_buyer_mark = value
        }
    }

    /**
     * 搜索重置
     */
    fun resetFilter() {
        // Every filter is reset to an empty string rather than null.
        filter_order_state = ""
        filter_is_diff = ""
        filter_nahuo_state = ""
        filter_is_pick = ""
        filter_shop_name = ""
        filter_keywords = ""
        filter_shipping_code = ""
        filter_receiver_phone = ""
        filter_receiver_name = ""
        filter_buyer_mark = ""
        filter_start_time = ""
        filter_end_time = ""
    }

    /**
     * 过滤项赋值
     */
    fun setFilter(item: OrderSearchBean, position: Int) {
        // Picks a filter by group title and by index into that group. Example: "拿货状态" with
        // position 2 gives "2". A position outside the list throws.
        when (item.title) {
            "订单状态" -> filter_order_state = (item.list[position] as ContentFilter).value
            "是否补余额" -> filter_is_diff = (item.list[position] as ContentFilter).value
            "拿货状态" -> filter_nahuo_state = (item.list[position] as ContentFilter).value
            "是否自提" -> filter_is_pick = (item.list[position] as ContentFilter).value
        }
    }

    /**
     * Builds the agreement sentence with its two bracketed titles made clickable. Each title runs
     * its own callback and is drawn in a fixed color without underline.
     */
    fun get91AgreeInfo(
        clickAction1: () -> Unit,
        clickAction2: () -> Unit
    ): SpannableString {
        //定义文字
        val text = "我充分理解样例布艺坊是家纺代发和资源信息展示平台，而非面向消费者的消费购物平台，" +
                "我也阅读并同意《样例布艺坊代发合作协议》和《服务声明》"

        //设置要显示的文字
        val spanString = SpannableString(text)
        //点击的字符串的起始位置
        val bstart = text.indexOf("《")
        // The spans start at the first and last 《, so changing the titles also means changing the
        // lengths below.
        val astart = text.lastIndexOf("《")
            //利用内部类，接管点击事件
        val clickSpan: ClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                clickAction1.invoke()
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                // super applies the default link look first, and these lines then override its
                // color and underline.
                ds.color = Color.parseColor("#FD5902")
                //去除点击字符串的下划线
                ds.isUnderlineText = false
            }
        }
        val clickSpan2: ClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                clickAction2.invoke()
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = Color.parseColor("#FD5902")
                //去除点击字符串的下划线
                ds.isUnderlineText = false
            }
        }
        //设置点击事件，13和6为两个书名号内容（含书名号）的长度
        spanString.setSpan(clickSpan, bstart, bstart + 13, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge outside the span.
        spanString.setSpan(clickSpan2, astart, astart + 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return spanString
    }

    /**
     * Copies three values from the edit screen into the request body unchanged, nulls included.
     */
    fun handlefromEdit(edit_size: String?, quality: String?, sxbdp: String?) {
        orderBean.edit_size = edit_size
        orderBean.quality = quality
        orderBean.sxbdp = sxbdp
    }

    /**
     * The gift JSON goes into orderBean, but the request sends bean. It carries that gift only
     * when the caller passes this module's orderBean.
     */
    fun createOrder(bean: OrderRequestBean, mode: Int) {
        if (mode == 0) {
            orderBean.gift = GsonUtils.toJson(goods_gift)
        } else {
            orderBean.gift = GsonUtils.toJson(goods_gift_mode)
        }
        viewModelScope.launch(exceptionHandler) {
            val response = service.createOrder(bean)
            if (response.isSuccessResponse()) {
                response.data?.apply {
                    orderCreate.value = this
                }
            }else{
                // Counts failed answers: null becomes 1, and 1 becomes 2, so each failure posts a
                // new value. Thrown errors go to exceptionHandler and are not counted.
                orderNetError.value=  orderNetError.value?.plus(1)?:1
            }
        }
    }

    /**
     * Shows the fragment if it is already added. Otherwise it gives the fragment a type argument
     * and adds it to R.id.orderGroup. The type reaches the fragment only on the first add, and a
     * shown fragment keeps its earlier arguments. The transaction is committed here in both cases.
     */
    fun showOrAddFragment(fragment: Fragment,fragmentTrans: FragmentTransaction, type: Int) {
        if (fragment.isAdded) {
            fragmentTrans.show(fragment)
        } else {
            val bundle = Bundle()
            bundle.putInt("type",type)
            fragment.arguments=bundle
            fragmentTrans.add(R.id.orderGroup, fragment, null)
        }
        fragmentTrans.commit()

    }

    /**
     * 重量变化时更新重量，已选快递时重新查询快递价格
     */
    fun setWeight(weight: String, mode: Int) {
        // With no express chosen there is nothing to check, so only the weight is stored.
        if (expressBean == null) {
            order.value!!.sum_weight = weight
            return
        }
        // A new quote is asked for only when the weight really changed and an address is known.
        if (!TextUtils.equals(weight, order.value!!.sum_weight) && order.value != null) {
            order.value!!.sum_weight = weight
            val address = this.currentRecAddress
            if (address != null) {
                // Without cart ids, goods_List is joined with commas through each element's
                // toString. With cart ids, the goods come from the loaded order as JSON.
                val request = if (TextUtils.isEmpty(cart_ids)) {
                    ExpressRequestBean(
                        weight,
                        address.area_id,
                        address.city_id,
                        address.district_id,
                        address.street_id,
                        catid,
                        goods_List!!.joinToString(","),
                        address.address_id,
                        GsonUtils.toJson(if (mode == 0) goods_gift else goods_gift_mode)!!
                    )
                } else {
                    getGoodsRequestList()
                    ExpressRequestBean(
                        weight,
                        address.area_id,
                        address.city_id,
                        address.district_id,
                        address.street_id,
                        catid,
                        GsonUtils.toJson(goodsReqList),
                        address.address_id,
                        GsonUtils.toJson(if (mode == 0) goods_gift else goods_gift_mode)!!
                    )
                }
                // The request runs on the io scheduler and the answer is handled on the main
                // thread. It looks for the chosen express by id, and on the first price mismatch
                // it shows a toast, clears expressBean and posts setExpressAgain. If the id is
                // missing from the answer, nothing changes.
                addressService.getExpress(request)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        CallbackObserver<ApiResponse<List<ExpressBean>>> { response ->
                            (response as ApiResponse<List<ExpressBean>>).data?.run {
                                for (i in this.indices) {
                                    if (TextUtils.equals(this[i].id, expressBean!!.id)) {
                                        if (this[i].price != expressBean!!.price) {
                                            if (TextUtils.isEmpty("请重新选择快递").not()) CommonUtils.showErrorToast("请重新选择快递")
                                            expressBean = null
                                            setExpressAgain.value = true
                                            break
                                        }
                                    }
                                }
                            }
                        })
            }
        }
    }

    /**
     * Rebuilds goodsReqList from scratch, reusing the list object once it exists. Each spec of
     * each goods, cart stores first and then depot stores, becomes one entry with its num in both
     * count fields. Example: one goods with two specs gives two entries.
     */
    fun getGoodsRequestList() {
        if (::goodsReqList.isInitialized) {
            goodsReqList.clear()
        } else {
            goodsReqList = mutableListOf()
        }
        // The cast throws if the order has not loaded.
        val orderBean: OrderBean = order.value as OrderBean
        if (orderBean.cart.isNullOrEmpty().not()) {
            orderBean.cart.forEach { orderCart ->
                orderCart.goods.forEach { goodsBean ->
                    goodsBean.specs.forEach { specBean ->
                        goodsReqList.add(
                            GoodsSelectBean(
                                goodsBean.goods_id,
                                specBean.spec_id,
                                specBean.num.toString(),
                                specBean.num.toString()
                            )
                        )
                    }
                }
            }
        }
        if (orderBean.depot.isNullOrEmpty().not()) {
            orderBean.depot.forEach { orderCart ->
                orderCart.goods.forEach { goodsBean ->
                    goodsBean.specs.forEach { specBean ->
                        goodsReqList.add(
                            GoodsSelectBean(
                                goodsBean.goods_id,
                                specBean.spec_id,
                                specBean.num.toString(),
                                specBean.num.toString()
                            )
                        )
                    }
                }
            }
        }
    }

    /**
     * Sets the request's delivery address from default_daddress when present. It then joins the
     * catid of every goods, cart stores first and then depot stores. Example: catids 12, 12 and 40
     * give "12,12,40", with repeats kept. A null catid appears as "null".
     */
    private fun setCatid(bean: OrderBean) {
        if (bean.default_daddress != null) {
            orderBean.daddress_id=bean.default_daddress.id
        }
        val tempList: MutableList<String?> = arrayListOf()

        if (bean.cart.isNullOrEmpty().not()) {
            bean.cart.forEach {
                it.goods.forEach { c ->
                    tempList.add(c.catid)
                }
            }
        }
        if (bean.depot.isNullOrEmpty().not()) {
            bean.depot.forEach {
                it.goods.forEach { c ->
                    tempList.add(c.catid)
                }
            }
        }
        this.catid = tempList.joinToString(",")

    }

    /**
     * Records that a filter is currently chosen, so the screen can restore that state.
     */
    fun setFilterState() {
        isFilterSelected = true
    }

    fun cancelFilterState() {
        isFilterSelected = false
    }

    companion object {
        /** The order price answer for getOrderPrice: published on success, drop_old emptied as the mode and express say. */
        @JvmStatic
        fun setOrderPriceResult(mode: Int, module: OrderModule, response: ApiResponse<*>) = with(module) {
            if (response.isSuccessResponse()) {
                (response.data as OrderPriceResponse?)?.apply {
                    // Mode 1 always empties drop_old. Independently, an express whose name
                    // contains "物流到付" (compared case-sensitively) also empties it.
                    if (mode == 1) {
                        drop_old = ""
                    }
                    if ((expressBean?.run { name.contains("物流到付", false) }) == true) {
                        drop_old = ""
                    }
                    // Published only after the drop_old adjustments.
                    orderPrice.value = this
                }
            }
        }

        /**
         * The order list answer for getOrderList: on success the order is prepared and published,
         * otherwise the page closes.
         */
        @JvmStatic
        fun setOrderListResult(module: OrderModule, is_byp: String?, response: ApiResponse<*>) = with(module) {
            if (response.isSuccessResponse()) {
                (response.data as OrderBean?)?.apply {
                    // packings_self starts as a new empty list for each load.
                    packings_self = arrayListOf()
                    // The order of these steps matters. Placeholders and default flags come before
                    // countPrice, which reads index 0. countPrice adds bundle weight before
                    // setPackage adds the packing weight. insertPacks sets the packing name that
                    // setPackage tests.
                    insertNoVouncher(this)
                    countPrice(this)
                    insertPacks(this)
                    // The byp order id is copied only when is_byp was given.
                    if (TextUtils.isEmpty(is_byp).not())
                        orderBean.byp_order_id=this.byp_order_id
                    setPackage(this)
                    setCatid(this)
                    // Published before insertLink, because insertLink reads order.value and would
                    // otherwise return early.
                    order.value = this
                    // A second, shared reference to the same prepared order is kept in
                    // CommonUtils.
                    CommonUtils.orderBean = this
                    insertLink()
                }
            } else {
                // A failed answer publishes nothing in order. Observers of orderFinish close the
                // screen instead.
                orderFinish.value = true
            }
        }
    }
}

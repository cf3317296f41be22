/*
 * Keeps a shopping cart screen's rows in one flat list, superCartList, whose indexes match the
 * adapter's positions. getCartList and prepareData rebuild that list from the cart, depot and
 * invalid sections. Each selection or quantity change updates the checked flags, the per-goods
 * specAllNum sum, the tier discount prices and the id lists, notifies the adapter by position, and
 * ends in queryValue. queryValue posts queryAllProductValue once on the main-looper handler after
 * 700 ms, which rebuilds the totals into LiveData for the view. Network calls run in
 * viewModelScope, and several of them move counter LiveData so observers can show a spinner or
 * reload the list; cartAdapter must be assigned before any method that notifies it.
 */
package com.eldetra.app.jf.viewmodel

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SharedHelpers
import androidx.lifecycle.viewModelScope
import com.eldetra.app.jf.JFApplication
import com.eldetra.app.jf.activity.account.FindSimilarGoodsActivity
import com.eldetra.app.jf.adapter.ShoppingCartAdapterNew
import com.eldetra.app.jf.bean.Cart
import com.eldetra.app.jf.bean.CreateOrderBean
import com.eldetra.app.jf.bean.DisCountItem
import com.eldetra.app.jf.bean.Goods
import com.eldetra.app.jf.bean.Specs
import com.eldetra.app.jf.bean.SuperCart
import com.eldetra.app.jf.model.AdvBaseModel
import com.eldetra.app.jf.model.GoodModel
import com.eldetra.app.jf.model.order.Depot
import com.eldetra.app.jf.net.RetrofitHelper
import com.eldetra.app.jf.net.ShoppingCartService
import com.blankj.utilcode.util.GsonUtils
import com.eldetra.app.jf.net.ApiResponse
import app.dialog.AlertDialogBuilder
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.util.CommonUtils
import java.lang.reflect.InvocationTargetException
import java.math.BigDecimal

class ShoppingCartViewModule : BaseViewModel() {
    /**
     * Page counter for recommendations; it is incremented before each request, so the first
     * request asks for page 1, and nothing in this class resets it.
     */
    private var mStartIndex = 0
    /**
     * Receives superCartList itself after queryCartList, so observers hold the same mutable list
     * that later calls keep editing.
     */
    var cart: MutableLiveData<List<SuperCart>> = MutableLiveData<List<SuperCart>>()
    var goodsNum: MutableLiveData<String> = MutableLiveData<String>()
    var plusTip: MutableLiveData<String> = MutableLiveData<String>()
    var plusDisCountViewModule: MutableLiveData<String> = MutableLiveData<String>()
    /**
     * Sum of (price - plus_price) * num over checked specs with a positive plus_price;
     * queryAllProductValue rebuilds it from zero.
     */
    var plusDisCount = BigDecimal("0.00")

    /**
     * These three are event counters: each event adds 1 to the current value (null counts as 0),
     * so observers see a change even when the same event repeats.
     */
    var showRefreshImage: MutableLiveData<Int> = MutableLiveData<Int>()
    var dismissRefreshImage: MutableLiveData<Int> = MutableLiveData<Int>()
    var createOrderBean: MutableLiveData<CreateOrderBean> = MutableLiveData<CreateOrderBean>()
    var refreshList: MutableLiveData<Int> = MutableLiveData<Int>()
    var selectAll: MutableLiveData<Boolean> = MutableLiveData<Boolean>()
    var finishLoadMore: MutableLiveData<Boolean> = MutableLiveData<Boolean>()
    var noMoreData: MutableLiveData<Boolean> = MutableLiveData<Boolean>()
    /**
     * Mirrors selectAll; the two are updated together in queryAllProductValue.
     */
    var isSelectAll: Boolean = false
    /**
     * Must be assigned before any method here that notifies the adapter, or the first access
     * throws.
     */
    lateinit var cartAdapter: ShoppingCartAdapterNew
    var adList: List<AdvBaseModel>? = null
    /**
     * Row count rebuilt by setSuperCartChecked during selectAll and used as the range size for its
     * notifyItemRangeChanged.
     */
    var totalUICount = 0
    var cart_id: MutableLiveData<String> = MutableLiveData<String>()
    var goodsId: String = ""
    var spec_name: String = ""
    var spec_id: String = ""
    var spec_img: String = ""
    /**
     * Ids of checked specs without duplicates, kept in step with specs.isChecked by
     * addRemoveToCart.
     */
    var tempSpecList: MutableList<String> = ArrayList<String>()
    var tempCangList: MutableList<String> = ArrayList<String>()
    /**
     * Goods ids are added here without a contains check, so an id can appear more than once and
     * each remove drops only one occurrence.
     */
    var tempGoodsList: MutableList<String> = ArrayList<String>()
    /**
     * Main-looper handler used only to delay and collapse total recomputations.
     */
    var handler = Handler(Looper.getMainLooper())

    var totalPlusPrice = BigDecimal("0.00")
    /**
     * Ids of checked specs that have a bind, maintained by kunBanInfo.
     */
    var tempKbList: MutableList<String> = ArrayList<String>()

    /**
     * Flat adapter rows; every position passed to cartAdapter is an index into this list.
     */
    val superCartList: MutableList<SuperCart> = ArrayList<SuperCart>()

    /**
     * Running total that queryAllProductValue publishes through goodsNum.
     */
    private var tempBig = BigDecimal("0.00")
    /**
     * A single Runnable instance, so hasCallbacks and removeCallbacks can recognise a pending
     * recomputation.
     */
    private val productValueRunnable = Runnable { queryAllProductValue() }

    /**
     * Adds or removes the spec id to match its current checked flag; calling it twice leaves the
     * list unchanged.
     */
    fun addRemoveToCart(specs: Specs, is_cang: Boolean = false) {
        if (specs.isChecked) {
            if (!tempSpecList.contains(specs.id)) tempSpecList.add(specs.id)
        } else {
            tempSpecList.remove(specs.id)
        }
    }

    /**
     * Starts FindSimilarGoodsActivity from the current activity with the row's image, price and
     * goods name; a row without specPar or goodsPar, or no current activity, throws through the !!
     * checks.
     */
    fun ToFindSimilar(it: SuperCart) {
        val intent = Intent()

        intent.putExtra("imgUrl", it.specPar!!.goods_image)
        intent.putExtra("goodsPrice", it.specPar!!.price)
        intent.putExtra("titleContent", it.goodsPar!!.goods_name)
        val currentActivity: Context = JFApplication.getInstance().currentActivity!!
        intent.setClass(currentActivity, FindSimilarGoodsActivity::class.java)
        currentActivity.startActivity(intent)
    }

    /**
     * Inserts the row built from SuperCart(1L) at position 0 and notifies that single insertion.
     */
    fun addNoDataView() {
        superCartList.add(0, SuperCart(1L))
        cartAdapter.notifyItemInserted(0)
    }

    /**
     * Increments the spinner counter, then after the call asks for a list reload and dismisses the
     * spinner; if the call throws, the rest of the block is skipped and neither counter moves.
     */
    fun cartBack(cart_id: String) {
        showRefreshImage.value = (showRefreshImage.value
            ?: 0) + 1
        viewModelScope.launch(exceptionHandler) {
            service.cartBack(cart_id)
            refreshList.value = (refreshList.value ?: 0) + 1
            dismissRefreshImage.value = (dismissRefreshImage.value ?: 0) + 1
        }
    }

    /**
     * Flips the store header's flag and pushes it to every spec beneath it, updating the goods id,
     * spec id and bind lists along the way.
     */
    fun cartSelect(cart: SuperCart, startPos: Int, itemType: Int) {
        cart.cartPar!!.isChecked = !cart.cartPar!!.isChecked
        for (s in cart.cartPar!!.goods_ids) {
            if (cart.cartPar!!.isChecked) {
                tempGoodsList.add(s)
            } else {
                tempGoodsList.remove(s)
            }
        }
        // Counts the rows to refresh from startPos: 1 for the header, 1 per spec, and 1 more per
        // spec with a bind. With two goods holding 2 and 1 specs, one of them bound, the count is
        // 1 + 3 + 1 = 5.
        var index = 1
        for (goods in cart.cartPar!!.goods) {
            for (specs in goods.specs) {
                // Only specs whose flag actually changes move specAllNum, so an already-checked
                // spec is not counted twice. A goods at 3 from a checked spec of num 3 becomes 5
                // when an unchecked spec of num 2 is checked through the header.
                if (specs.isChecked != cart.cartPar!!.isChecked) {
                    goods.specAllNum = if (cart.cartPar!!.isChecked) goods.specAllNum + specs.num
                    else goods.specAllNum - specs.num
                }
                specs.isChecked = cart.cartPar!!.isChecked
                index++
                if (specs.bind != null) {
                    // The bind occupies its own row below the spec, which is why it adds a second
                    // step to the count.
                    index++
                    kunBanInfo(specs.id, specs.isChecked)
                }
                addRemoveToCart(specs, itemType == 12)
            }
            // The tier can change with the new specAllNum; the first row whose goodsPar is this
            // same goods object is the one recomputed.
            if (!goods.discount_list.isNullOrEmpty()) {
                superCartList.firstOrNull { row -> row.goodsPar === goods }?.let { row -> showDisCountPrice(row) }
            }
        }
        // The payload is the new checked state, so the adapter can apply a partial bind.
        cartAdapter.notifyItemRangeChanged(startPos, index, cart.cartPar!!.isChecked)
        queryValue()
    }


    /**
     * Sends the quantity and does not wait; local state has already been changed, and nothing is
     * rolled back if the call fails.
     */
    fun changeNum(cart_id: String, num: String) {
        viewModelScope.launch(exceptionHandler) {
            service.changeCartNumKot(cart_id, num)
        }
    }

    /**
     * A non-zero stingFromInput replaces the quantity outright; otherwise is_add steps it by 1.
     */
    fun changeSpecNum(superCart: SuperCart, startPos: Int, is_add: Boolean, stingFromInput: Int = 0) {
        val specs = superCart.specPar!!
        val goodsMPar = superCart.goodsPar!!
        // specAllNum is kept as the sum of checked spec quantities. The old num is taken out first and the
        // new one added back at the end, so 5 with num 2, incremented, becomes 3 and then 6.
        if (specs.isChecked) goodsMPar.specAllNum = goodsMPar.specAllNum - specs.num
        if (!is_add) {
            // A decrement from 1 is refused: specAllNum is restored, a toast is shown, and no
            // request is sent.
            if (superCart.specPar!!.num == 1) {
                if (specs.isChecked) goodsMPar.specAllNum = goodsMPar.specAllNum + specs.num
                CommonUtils.showFormattedToastAlt("最少购买1件哦! ")
                return
            }
        }
        if (stingFromInput != 0) {
            specs.num = stingFromInput
        } else {
            specs.num = if (is_add) specs.num + 1 else specs.num - 1
        }
        // Going past storage only shows a toast; the new quantity is still kept and sent to the
        // server.
        if (specs.num > superCart.specPar!!.storage) {
            val msg = "已经超出库存了！"
            if (!TextUtils.isEmpty(msg)) CommonUtils.showFormattedToast(msg)
        }

        if (specs.isChecked) goodsMPar.specAllNum = goodsMPar.specAllNum + specs.num

        // The server update is sent whether or not the spec is checked.
        changeNum(specs.id, specs.num.toString())

        // Totals and tier prices are recomputed only for checked specs, because unchecked ones
        // never count toward specAllNum.
        if (specs.isChecked) {
            if (!goodsMPar.discount_list.isNullOrEmpty()) {
                showDisCountPrice(superCart)
                notifyDisCountAllSpecView(superCart, startPos)
            }
            queryValue()
        }
    }


    /**
     * The header is checked only when every spec of every goods under it is checked; a single
     * unchecked spec clears it.
     */
    fun checkCartSelect(superCart: SuperCart, startPos: Int) {
        val cartPosition = getCartPostion(startPos, superCart)
        val final_select = java.util.concurrent.atomic.AtomicBoolean(true)
        for (goods in superCart.cartPar!!.goods) {
            for (specs in goods.specs) {
                if (!specs.isChecked) final_select.set(false)
            }
        }
        // Requires the header to be found at or before startPos, since a -1 from getCartPostion
        // cannot index the list.
        superCartList[cartPosition].cartPar!!.isChecked = final_select.get()
        cartAdapter.notifyItemChanged(cartPosition, final_select.get())
    }

    /**
     * Zeroes the totals, clears the id lists and resets the shown texts, but only when there are
     * rows; with an empty list nothing changes.
     */
    fun clean(clean_select: Boolean = false) {
        if (superCartList.isNotEmpty()) {
            plusDisCount = plusDisCount.multiply(BigDecimal.ZERO)
            totalPlusPrice = totalPlusPrice.multiply(BigDecimal.ZERO)
            tempSpecList.clear()
            selectAll.setValue(false)
            tempCangList.clear()
            tempGoodsList.clear()
            tempKbList.clear()
            plusTip.setValue("")
            goodsNum.setValue("0.00")
            plusDisCountViewModule.setValue("")
        }
    }

    /**
     * Same spinner and reload pattern as cartBack, with the server message shown as a toast when
     * present.
     */
    fun clearInvalidList() {
        showRefreshImage.value = (showRefreshImage.value
            ?: 0) + 1
        viewModelScope.launch(exceptionHandler) {
            val response = service.clearInvalidList()
            val msg = response.msg
            if (!TextUtils.isEmpty(msg)) CommonUtils.showFormattedToast(msg)
            refreshList.value = (refreshList.value ?: 0) + 1
            dismissRefreshImage.value = (dismissRefreshImage.value ?: 0) + 1
        }
    }

    /**
     * Shows and dismisses the spinner but asks for no list reload.
     */
    fun collectProduce(id: String, cart_id: String) {
        showRefreshImage.value = (showRefreshImage.value
            ?: 0) + 1
        viewModelScope.launch(exceptionHandler) {
            val response = service.collectProduct(id, cart_id)
            val msg = response.msg
            if (!TextUtils.isEmpty(msg)) CommonUtils.showFormattedToast(msg)
            dismissRefreshImage.value = (dismissRefreshImage.value ?: 0) + 1
        }
    }

    /**
     * Server unbind followed by a toast and a list reload; reached through the confirmation in
     * showDelDialog.
     */
    fun delKunBan(cart_id: String) {
        showRefreshImage.value = (showRefreshImage.value
            ?: 0) + 1
        viewModelScope.launch(exceptionHandler) {
            val response = service.cartUnbind(cart_id)
            val msg = response.msg
            if (!TextUtils.isEmpty(msg)) CommonUtils.showFormattedToast(msg)
            refreshList.value = (refreshList.value ?: 0) + 1
            dismissRefreshImage.value = (dismissRefreshImage.value ?: 0) + 1
        }
    }

    /**
     * Fire-and-forget delete with no spinner or reload signal.
     */
    fun delProduce(id: String) {
        viewModelScope.launch(exceptionHandler) {
            service.delProduct(id)
        }
    }

    /**
     * Scans from the top to startPos and returns the first store header (type 1 or 12) with the
     * same store_id, or -1. When a cart header and a depot header share a store id, the earlier
     * one wins.
     */
    fun getCartPostion(startPos: Int, superCart: SuperCart): Int {
        if (startPos >= 0) {
            for (i in 0..startPos) {
                if (superCartList[i].itemTy == 1 || superCartList[i].itemTy == 12) {
                    if (superCart.cartPar!!.store_id.equals(superCartList[i].cartPar!!.store_id)) return i
                }
                if (i == startPos) return -1
            }
        }
        return -1
    }

    /**
     * Returns the tier index for a total quantity, or -1. A max_num of "0" means no
     * upper bound. With several tiers, each covers min_num up to but not including max_num, so
     * tiers 1-5 and 5-10 put 5 in tier 1. Non-numeric bounds throw.
     */
    fun getDisIndex(num: Int, list: List<DisCountItem>): Int {
        val index = -1
        // With a single tier, the max bound is also exclusive: for tier 3-10, num 3 gives 0 and
        // num 10 gives -1.
        if (list.size == 1) {
            if (num < list[0].min_num.toInt()) return index
            if ("0" == list[0].max_num) return 0
            if (num < list[0].max_num.toInt()) return 0 else return index
        } else {
            // The first tier that matches wins, so the order of the list decides overlapping
            // ranges.
            for (i in list.indices) {
                if (num >= list[i].min_num.toInt() && ("0" == list[i].max_num || num < list[i].max_num.toInt())) return i
            }
        }
        return index
    }

    /**
     * Builds one tier line for display; a max_num of "0" gives an open-ended line, null gives only
     * the price part, and addlN appends " >".
     */
    fun getDisItem(item: DisCountItem, addlN: Boolean): StringBuilder {
        val builder = StringBuilder()
        when (item.max_num) {
            "0" -> {
                builder.append("订购量>=" + item.min_num + "套，")
            }
            null -> {}
            else -> {
                builder.append("订购量")
                builder.append(item.min_num)
                builder.append("-")
                builder.append(item.max_num)
                builder.append("套,")
            }
        }
        builder.append("优惠价¥" + item.discount_price + "/套")
        if (addlN) builder.append(" >")
        return builder
    }

    /**
     * Same scan as getCartPostion, but over spec rows of type 2 or 3 matched by goods_id.
     */
    fun getGoodsPostion(startPos: Int, superCart: SuperCart): Int {
        if (startPos >= 0) {
            for (i in 0..startPos) {
                if (superCartList[i].itemTy == 2 || superCartList[i].itemTy == 3) {
                    if (superCart.goodsPar!!.goods_id.equals(superCartList[i].goodsPar!!.goods_id)) return i
                }
                if (i == startPos) return -1
            }
        }
        return -1
    }

    /**
     * Keeps bind ids in step with the checked flag, with the same add-once rule as
     * addRemoveToCart.
     */
    fun kunBanInfo(id: String, isChecked: Boolean) {
        if (isChecked) {
            if (!tempKbList.contains(id)) tempKbList.add(id)
        } else {
            tempKbList.remove(id)
        }
    }

    /**
     * Toggles one spec and moves specAllNum by its quantity in the same direction, so the goods
     * sum stays equal to the checked quantities.
     */
    fun goodsSelect(superCart: SuperCart, startPos: Int) {
        val goodsMPar = superCart.goodsPar!!
        val specs = superCart.specPar!!
        specs.isChecked = !superCart.specPar!!.isChecked
        if (superCart.specPar!!.isChecked) {
            tempGoodsList.add(goodsMPar.goods_id)
            goodsMPar.specAllNum = goodsMPar.specAllNum + superCart.specPar!!.num
        } else {
            tempGoodsList.remove(goodsMPar.goods_id)
            goodsMPar.specAllNum = goodsMPar.specAllNum - superCart.specPar!!.num
        }
        addRemoveToCart(superCart.specPar!!, superCart.itemTy == 3)
        if (superCart.specPar!!.bind != null) {
            kunBanInfo(superCart.specPar!!.id, superCart.specPar!!.isChecked)
        }

        // Without tiers, only this row needs redrawing; with tiers, a new tier price changes every
        // sibling spec, so a wider refresh is used.
        if (goodsMPar.discount_list.isNullOrEmpty()) {
            cartAdapter.notifyItemChanged(startPos, superCart.specPar!!.isChecked)
        } else {
            showDisCountPrice(superCart)
            notifyDisCountAllSpecView(superCart, startPos)
        }
        // Runs after the spec flag changes so the header reflects the new state.
        checkCartSelect(superCart, startPos)

        queryValue()
    }

    /**
     * finishLoadMore is posted on success, on a caught failure and from the handler, so the footer
     * always stops loading.
     */
    fun loadMore() {
        viewModelScope.launch(
            CoroutineExceptionHandler { _, throwable ->
                throwable.printStackTrace()
                finishLoadMore.postValue(true)
            }
        ) {
            // Stays false when the request throws, so a failed page also sets noMoreData.
            var hasData = false
            try {
                hasData = getRecommondForyou()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            finishLoadMore.postValue(true)
            if (!hasData) {
                noMoreData.postValue(true)
            }
        }
    }

    /**
     * Appends rows for one section: an optional section title, then for each cart a header row
     * followed by one row per spec of each goods. A depot cart with goods of 1 and 3 specs yields
     * a title, a header and 4 spec rows, 6 in all.
     */
    fun prepareData(it: List<Cart>, adapterType: Int) {
        if (it.isNotEmpty()) {
            for (cart in it) {
                // item types: 1 = cart header, 12 = depot header, 13 = invalid header
                val curType = if (adapterType == 2) 1
                else if (adapterType == 3) 12 else 13
                // The depot and invalid sections get their title once, before their first cart.
                if (adapterType != 2 && cart === it[0]) {
                    superCartList.add(
                        SuperCart(
                            if (adapterType == 3) "仓储商品" else "失效商品",
                            if (adapterType == 3) 0 else getInvalidAllCount(it)
                        )
                    )
                }

                superCartList.add(SuperCart(cart, curType))
                for (goods in cart.goods) {
                    // goods_ids is appended to and never cleared here, and cartSelect walks it, so
                    // preparing the same Cart objects twice lists their ids twice.
                    if (cart.goods_ids == null) cart.goods_ids = ArrayList<String>()
                    cart.goods_ids.add(goods.goods_id)
                    for (specs in goods.specs) {
                        superCartList.add(SuperCart(cart, goods, specs, adapterType))
                    }
                }
            }
        }
    }

    /**
     * Posts the list only after a successful fetch; a failure is only printed, and observers
     * receive nothing.
     */
    fun queryCartList() {
        viewModelScope.launch(
            CoroutineExceptionHandler { _, throwable ->
                throwable.printStackTrace()
            }
        ) {
            getCartList()
            cart.postValue(superCartList)
        }
    }

    /**
     * Returns plus_price only for is_plus 1 and a plus_price other than the literal "0". is_plus 1
     * with price "10" and plus_price "8.50" gives "8.50"; the comparison is textual, so "0.00"
     * would be returned as it stands.
     */
    fun queryPlusPrice(specs: Specs): String {
        if (specs.is_plus == 1) {
            return if (specs.plus_price != "0") {
                specs.plus_price
            } else {
                specs.price
            }
        } else {
            return specs.price
        }
    }

    /**
     * Collapses bursts of calls: when the runnable is already pending nothing is added, so several
     * taps within 700 ms trigger one recomputation, 700 ms after the first of them.
     */
    fun queryValue() {
        val hasCallbacks: Boolean = if (Build.VERSION.SDK_INT >= 29) {
            handler.hasCallbacks(productValueRunnable)
        } else {
            // Handler.hasCallbacks is not public before API 29
            try {
                // Reflection reaches the same method; an exception thrown inside it is rethrown
                // unwrapped, and a failure to reach it becomes UnsupportedOperationException.
                Handler::class.java.getMethod("hasCallbacks", Runnable::class.java)
                    .invoke(handler, productValueRunnable) as Boolean
            } catch (e: InvocationTargetException) {
                val cause = e.cause
                if (cause is RuntimeException) throw cause
                if (cause is Error) throw cause
                throw RuntimeException(cause)
            } catch (e: IllegalAccessException) {
                throw UnsupportedOperationException(
                    "Failed to call Handler.hasCallbacks(), but there is no safe failure mode for this method. Raising exception.",
                    e
                )
            } catch (e: NoSuchMethodException) {
                throw UnsupportedOperationException(
                    "Failed to call Handler.hasCallbacks(), but there is no safe failure mode for this method. Raising exception.",
                    e
                )
            } catch (e: NullPointerException) {
                throw UnsupportedOperationException(
                    "Failed to call Handler.hasCallbacks(), but there is no safe failure mode for this method. Raising exception.",
                    e
                )
            }
        }
        if (!hasCallbacks) {
            handler.postDelayed(productValueRunnable, 700)
        }
    }

    /**
     * The answer is handled by requestMakeDepotResponse on the same module.
     */
    fun requestMakeDepot(cart_id: String) {
        viewModelScope.launch(exceptionHandler) {
            val response = service.cartDepotCheck(cart_id)
            requestMakeDepotResponse(cart_id, this@ShoppingCartViewModule, response)
        }
    }

    /**
     * Drops checked header rows (1, 12) and checked spec rows (2, 3, 10), then redraws everything,
     * since many scattered positions change.
     */
    fun resizeList(): Boolean {
        if (superCartList.isNotEmpty()) {
            val it = superCartList.iterator()
            while (it.hasNext()) {
                val cart = it.next()
                if (cart.itemTy == 1 || cart.itemTy == 12) {
                    if (cart.cartPar!!.isChecked) it.remove()
                }
                if (cart.itemTy == 2 || cart.itemTy == 3 || cart.itemTy == 10) {
                    if (cart.specPar!!.isChecked) it.remove()
                }
            }
        }
        cartAdapter.notifyDataSetChanged()
        // Counts as empty when no cart, depot or invalid header remains; then the placeholder row
        // is inserted, and the result is returned to the caller.
        var is_empty = true
        for (cart in superCartList) {
            if (cart.itemTy == 1 || cart.itemTy == 12 || cart.itemTy == 13) {
                is_empty = false
            }
        }
        if (is_empty) addNoDataView()

        queryValue()
        return is_empty
    }

    /**
     * Sets every row to the same state and refreshes positions 0 up to totalUICount.
     */
    fun selectAll(isSelectAll: Boolean) {
        this.isSelectAll = isSelectAll
        // Deselecting clears totals and lists first, so only selecting needs a recomputation
        // afterwards.
        if (!isSelectAll) clean(true)
        if (superCartList.isNotEmpty()) {
            totalUICount = 0
            for (cart in superCartList) {
                setSuperCartChecked(cart, isSelectAll)
            }
            cartAdapter.notifyItemRangeChanged(0, totalUICount, isSelectAll)
            if (this.isSelectAll) queryValue()
        }
    }

    /**
     * Confirmation dialog that cannot be cancelled from outside; the positive button unbinds the
     * given id.
     */
    fun showDelDialog(id: String) {
        val dialogBuilder = AlertDialogBuilder(JFApplication.getInstance().currentActivity)
        dialogBuilder.type = 1
        dialogBuilder.setMessage("是否删除该捆绑包装？")
        dialogBuilder.cancelable = false
        dialogBuilder.positiveListener = View.OnClickListener { delKunBan(id) }
        dialogBuilder.build().show()
    }

    /**
     * Chooses the tier from the goods' specAllNum, writes its price into every spec of that goods,
     * or clears it when no tier applies, then recomputes each spec's price.
     */
    fun showDisCountPrice(goods: SuperCart) {
        val disIndex = getDisIndex(goods.goodsPar!!.specAllNum, goods.goodsPar!!.discount_list)
        if (disIndex != -1) {
            val discountPrice = goods.goodsPar!!.discount_list[disIndex].discount_price
            // The tier price is rewritten when this spec has none yet, or when it differs
            // from the tier's price.
            if (TextUtils.isEmpty(goods.specPar!!.dis_price) || goods.specPar!!.dis_price != discountPrice) {
                for (specs in goods.goodsPar!!.specs) {
                    specs.dis_price = discountPrice
                }
            }
        } else {
            for (specs in goods.goodsPar!!.specs) {
                specs.dis_price = ""
            }
        }
        // Runs even when the tier is unchanged, so every spec price is derived afresh from
        // priceDiff.
        setGoodSpecPrice(goods.goodsPar!!)
    }

    /**
     * Lists every tier, one per line, in a cancelable dialog.
     */
    fun showExplainDialog(list: List<DisCountItem>) {
        val builder = StringBuilder()
        for (item in list) {
            builder.append(getDisItem(item, false))
            builder.append("\n")
        }
        val dialogBuilder = AlertDialogBuilder(JFApplication.getInstance().currentActivity)
        dialogBuilder.type = 0
        dialogBuilder.setTitle("优惠说明")
        dialogBuilder.setPositiveText("我知道了")
        dialogBuilder.setMessage(builder.toString())
        dialogBuilder.cancelable = true
        dialogBuilder.build().show()
    }

    fun showPlusTip(specs: Specs) {
        if (specs.plus_price.toDouble() > 0) {
            val subPrice =
                BigDecimal(specs.price).subtract(BigDecimal(specs.plus_price))
            // Price 10, plus_price 8.5 and num 2 add 3.0 to the saving.
            plusDisCount = plusDisCount.add(subPrice.multiply(BigDecimal.valueOf(specs.num.toLong())))
            // For is_plus 0 the saving goes to plusTip; otherwise plus_price * num is added to
            // totalPlusPrice and the saving goes to plusDisCountViewModule. Each text is set only
            // while the saving is positive.
            if (specs.is_plus == 0) {
                plusTip.setValue(
                    (if (plusDisCount.compareTo(BigDecimal.ZERO) > 0) "开通会员本单预计赚" + plusDisCount + "元" else "")
                )
            } else {
                totalPlusPrice = totalPlusPrice.add(
                    BigDecimal(specs.plus_price).multiply(BigDecimal.valueOf(specs.num.toLong()))
                )
                plusDisCountViewModule.setValue(
                    (if (plusDisCount.compareTo(BigDecimal.ZERO) > 0) "共减￥" + plusDisCount + "优惠明细" else "")
                )
            }
        }
    }

    /**
     * Notifies every type-2 row from position 0 up to the computed end, not only this goods' rows,
     * passing this spec's checked state as the payload.
     */
    private fun notifyDisCountAllSpecView(superCart: SuperCart, startPos: Int) {
        // The end is clamped to the last index. startPos 4 with 3 specs gives rows 0 to 7 when the
        // list is long enough.
        val endPos = minOf(startPos + superCart.goodsPar!!.specs.size, superCartList.size - 1)
        for (i in 0..endPos) {
            if (superCartList[i].itemTy == 2) {
                cartAdapter.notifyItemChanged(i, superCart.specPar!!.isChecked)
            }
            if (i == endPos) return
        }
    }

    /**
     * Created on first access and reused for every call afterwards.
     */
    val service: ShoppingCartService by lazy {
        SharedHelpers.createService(RetrofitHelper, ShoppingCartService::class.java)
    }

    /**
     * Rebuilds all totals from zero on each run, so adding or removing rows needs no separate
     * bookkeeping.
     */
    fun queryAllProductValue() {
        tempBig = tempBig.multiply(BigDecimal.ZERO)
        plusDisCount = plusDisCount.multiply(BigDecimal.ZERO)
        totalPlusPrice = totalPlusPrice.multiply(BigDecimal.ZERO)
        var is_empty = true
        for (superCart in superCartList) {
            // is_empty turns false on any unchecked spec row, so here it means that nothing is
            // left unchecked, which is also true when there are no spec rows.
            if (superCart.itemTy == 2 || superCart.itemTy == 3) {
                if (superCart.specPar!!.isChecked) {
                    if (superCart.itemTy == 2) {
                        showPlusTip(superCart.specPar!!)
                        if (superCart.specPar!!.bind != null) {
                            tempBig = tempBig.add(
                                BigDecimal(superCart.specPar!!.price).add(BigDecimal(
                                    superCart.specPar!!.bind!!.price
                                )).multiply(BigDecimal.valueOf(superCart.specPar!!.num.toLong()))
                            )
                        } else {
                            tempBig = tempBig.add(
                                BigDecimal(queryPlusPrice(superCart.specPar!!)).multiply(BigDecimal.valueOf(superCart.specPar!!.num.toLong()))
                            )
                        }
                    } else {
                        // A checked type-3 row adds only its bind price times the quantity, and
                        // nothing when it has no bind. A type-2 row with price 10, bind 3 and num
                        // 2 adds 26 in the branch above.
                        if (superCart.specPar!!.bind != null)
                            tempBig = tempBig.add(
                                BigDecimal(superCart.specPar!!.bind!!.price).multiply(BigDecimal.valueOf(superCart.specPar!!.num.toLong()))
                            )
                    }
                } else is_empty = false
            }
        }
        // Clears both saving texts when no positive saving was accumulated in this pass.
        if (plusDisCount.compareTo(BigDecimal.ZERO) == 0) {
            plusTip.setValue("")
            plusDisCountViewModule.setValue("")
        }
        // LiveData is set only when the value differs, which avoids repeated emissions to the
        // select-all checkbox.
        if (is_empty) {
            if (selectAll.getValue() != true) {
                selectAll.setValue(true)
                isSelectAll = true
            }
        } else {
            if (selectAll.getValue() != false) {
                selectAll.setValue(false)
                isSelectAll = false
            }
        }
        // Cancels a pending run, so a direct call also absorbs any queued queryValue.
        handler.removeCallbacks(productValueRunnable)
        goodsNum.setValue(tempBig.toString())
    }


    /**
     * Counts spec rows across every goods of the invalid carts; this number goes into the section
     * title row.
     */
    private fun getInvalidAllCount(it: List<Cart>): Int {
        var size = 0
        for (cart in it) {
            for (goods in cart.goods) {
                size += goods.specs.size
            }
        }
        return size
    }

    /**
     * Adds each row's contribution to totalUICount: a type-0 row adds 1 only when its invalidCount
     * is 0, a header adds goods.size + 1, each spec row adds its goods' spec count, and a type-10
     * row adds 1. Three spec rows of one goods with 3 specs therefore add 9.
     */
    private fun setSuperCartChecked(superCart: SuperCart, isSelectAll: Boolean) {
        when (superCart.itemTy) {
            0 -> {
                if (superCart.invalidCount == 0) totalUICount += 1
            }
            1, 12 -> {
                totalUICount += superCart.cartPar!!.goods.size + 1
                superCart.cartPar!!.isChecked = isSelectAll
            }
            2, 3 -> {
                totalUICount += superCart.goodsPar!!.specs.size
                superCart.specPar!!.isChecked = isSelectAll
                addRemoveToCart(superCart.specPar!!, superCart.itemTy == 3)
            }
            10 -> {
                totalUICount += 1
            }
        }
    }

    /**
     * A price becomes priceDiff less dis_price: priceDiff "30" with dis_price "5" gives "25", and
     * an empty dis_price leaves priceDiff unchanged.
     */
    fun setGoodSpecPrice(it: Goods) {
        it.specs.forEach {
            if (TextUtils.isEmpty(it.dis_price)) {
                it.price = it.priceDiff
            } else {
                it.price =
                    BigDecimal(it.priceDiff).subtract(BigDecimal(it.dis_price)).toString()
            }
        }
    }

    /**
     * A response with null data leaves the current rows untouched; otherwise the rows are rebuilt
     * in the order cart, depot, invalid.
     */
    suspend fun getCartList() {
        val carts = service.getCartList()
        val data = carts.data
        if (data != null) {
            adList = data.header_adv
            superCartList.clear()
            prepareData(data.cart, 2)
            prepareData(data.depot, 3)
            prepareData(data.invalid, 4)
            // adapterType 4 maps to header type 13 in prepareData.
            if (superCartList.isEmpty()) addNoDataView()
        }
    }


    /**
     * Collects every recommendation row appended by getRecommondForyou.
     */
    private val tempRecommondList: MutableList<SuperCart> = ArrayList<SuperCart>()

    suspend fun getRecommondForyou(): Boolean {
        // The page advances before the request, so a null response still uses up that page number.
        mStartIndex++
        val responseBean: GoodModel? = service.getGoodsList("3", mStartIndex).data
        if (responseBean == null) return false

        // Ad entries are appended after the goods as extra DataBeans flagged through
        // setExtramodel.
        if (responseBean.adv != null && responseBean.adv.size > 0) {
            for (model in responseBean.adv) {
                val model1 = GoodModel.DataBean()
                model1.setExtramodel(true)
                model1.setAdvmodel(model)
                responseBean.data.add(model1)
            }
        }
        val startIndex = superCartList.size
        // Only the first page with items gets the banner row, which comes before them.
        if (mStartIndex == 1) {
            if (responseBean.data.size > 0) {
                superCartList.add(SuperCart("https://img.cart.example/adv/recommend_banner.png"))
            }
        }
        for (bean in responseBean.data) {
            val superCart = SuperCart(bean!!)
            superCartList.add(superCart)
            tempRecommondList.add(superCart)
        }
        // The insertion is announced on the main thread, starting from the size recorded before
        // the rows were added.
        withContext(Dispatchers.Main) {
            if (superCartList.size > startIndex)
                cartAdapter.notifyItemRangeInserted(startIndex, superCartList.size - startIndex)

        }
        // Counts appended ads too, so a page with only ads still reports that there is data.
        return responseBean.data.isNotEmpty()
    }

    companion object {
        /** The depot check answer for requestMakeDepot. */
        @JvmStatic
        fun requestMakeDepotResponse(cart_id: String, module: ShoppingCartViewModule, response: ApiResponse<*>) = with(module) {
            // Only code 10000 is read: its data goes through a Gson round trip into Depot, and
            // createOrderBean receives the cart id and depot price. Code 10000 with null data does
            // nothing, and any other code shows its message.
            if (response.code == 10000) {
                val data = response.data
                if (data != null) {
                    val depot = GsonUtils.fromJson(GsonUtils.toJson(data), Depot::class.java)
                    createOrderBean.value = CreateOrderBean(cart_id, depot.price)
                }
            } else {
                val msg = response.msg
                if (!TextUtils.isEmpty(msg)) CommonUtils.showFormattedToast(msg)
            }
        }
    }
}

/*
 * Lets the user pick gift packaging and gifts for an order, paid with points or with cash, and
 * hands the picks back to the order confirmation page. start puts the preselected Packing list and
 * flags into the intent. onCreate reads them, builds two adapters that take turns in one
 * RecyclerView under the tab chosen by selectTab, and launches GiftWrappingLoader.
 * refreshPackageData merges the preselection into orderDefaultPackage once that is set and fills
 * both adapters, and refreshSelected recomputes totals and the selected list after changes.
 * Confirming rebuilds selectedPackings from the adapters' rows through addPacking and returns it
 * as the result; getLayout must have filled mBinding before any of this touches views.
 */
package com.eldetra.app.jf.activity.newConfirmOrder

import com.eldetra.app.jf.activity.account.ServiceFactory
import com.eldetra.app.jf.net.ShoppingCartService
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.eldetra.app.jf.JFApplication
import com.eldetra.app.jf.R
import com.eldetra.app.jf.activity.BaseKotlinActivity
import com.eldetra.app.jf.adapter.newConfirmOrder.JYNewGiftWrappingCashAdapter
import com.eldetra.app.jf.adapter.newConfirmOrder.JYNewGiftWrappingPointsAdapter
import com.eldetra.app.jf.adapter.newConfirmOrder.JYNewGiftWrappingSelectedAdapter
import com.eldetra.app.jf.bean.Packing
import com.eldetra.app.jf.model.newConfirmOrder.NewGiftWrappingMultiItem
import com.eldetra.app.jf.model.newConfirmOrder.NewPackPointModel
import com.eldetra.app.jf.model.newConfirmOrder.bean.OrderDefaultPackageBean
import com.eldetra.app.jf.widgets.DrawableCenterView
import com.eldetra.app.jf.widgets.JYTitleBar
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.android.material.search.FifteenViews
import com.evvevik.app.framework.R as FrameworkR
import androidx.core.content.ContextCompat
import app.util3.DeviceUtils
import app.util.CommonUtils
import app.util.MoneyUtil
import app.jf.listener.ActivityClickHandler
import views.ViewFinder
import java.io.Serializable
import kotlinx.coroutines.launch

/**
 * The choice in progress lives in the check flags and goodsNum counts of the NewPackPointModel
 * rows inside the adapters; the selected lists and labels are derived from those rows by
 * refreshSelected.
 */
class JYChooseGiftWrappingActivity : BaseKotlinActivity(), View.OnClickListener {

    // --- binding lateinit ---
    lateinit var mBinding: FifteenViews
    /**
     * Points rows are type 1 headers, type 2 gifts and type 3 packs; a row counts as chosen when
     * its model's isCheck is true.
     */
    lateinit var mPointsAdapter: JYNewGiftWrappingPointsAdapter
    /**
     * Cash rows use the same item types, but a row counts as chosen when its model's goodsNum is
     * numeric and above zero, so one model can be taken several times.
     */
    lateinit var mCashAdapter: JYNewGiftWrappingCashAdapter
    /**
     * Shows pointsSelectedModels followed by cashSelectedModels; its data list is replaced in
     * place on every refreshSelected.
     */
    lateinit var mSelectedAdapter: JYNewGiftWrappingSelectedAdapter
    /**
     * Nothing in this class assigns it; refreshPackageData returns at once while it is null, and
     * confirm then does nothing.
     */
    var orderDefaultPackage: OrderDefaultPackageBean? = null
    /**
     * The preselected packs from the intent; confirm clears and refills this same list, and it is
     * what goes back as "dropBean".
     */
    var selectedPackings: MutableList<Packing>? = null
    /**
     * Both selected lists are cleared and refilled by each refreshSelected, so they reflect the
     * adapters only as of the last call.
     */
    val cashSelectedModels = mutableListOf<NewPackPointModel>()
    val pointsSelectedModels = mutableListOf<NewPackPointModel>()
    /**
     * When true, confirm demands a chosen pack row and at most one points row; the intent's value
     * replaces this default.
     */
    var isMustSelectPackage = true

    companion object {

        // Shows the adapter's empty view only when its data is empty
        fun updateEmptyView(adapter: RecyclerView.Adapter<*>) {
            // An adapter that is not a BaseQuickAdapter yields no empty view, so nothing changes
            // for it.
            val empty = (adapter as? BaseQuickAdapter<*, *>)?.emptyView
            empty?.visibility = if (adapter is BaseQuickAdapter<*, *>) {
                val data = adapter.data
                // A null data list counts as not empty and hides the view.
                if (data != null && data.isEmpty()) View.VISIBLE else View.GONE
            } else View.GONE
        }

        /**
         * Writes to mBinding and the three lateinit adapters without checks, so calling it before
         * onCreate has set them up throws UninitializedPropertyAccessException.
         */
        fun refreshPackageData(activity: JYChooseGiftWrappingActivity) {
            val packageBean = activity.orderDefaultPackage
            if (packageBean == null) {
                return
            }
            val selectedList = activity.selectedPackings
            // The preselection is applied only when the first preselected packing has both an id
            // and a price, and only if the loaded data holds no choice yet: no checked points row
            // and no cash pack with a positive count.
            if (!selectedList.isNullOrEmpty() &&
                !selectedList[0].goods_id.isNullOrEmpty() &&
                !selectedList[0].goods_price.isNullOrEmpty()
            ) {
                var hasCheckedPoint = false
                packageBean.packPoint?.let { packPoint ->
                    for (item in packPoint) {
                        if (item.isCheck) {
                            hasCheckedPoint = true
                            break
                        }
                    }
                }
                // A checked points row means a choice is already in the models, so the
                // preselection does not overwrite it.
                if (!hasCheckedPoint) {
                    var hasCashPack = false
                    val packList = packageBean.pack
                    if (packList != null) {
                        for (item2 in packList) {
                            if (!item2.goodsNum.isNullOrEmpty() &&
                                CommonUtils.isNumeric(item2.goodsNum) &&
                                item2.goodsNum.toLong() > 0
                            ) {
                                hasCashPack = true
                                break
                            }
                        }
                    }
                    if (!hasCashPack) {
                        // Packings with is_point "1" match packPoint rows by goodsId and the rest
                        // match pack rows; the gift lists are not preselected here.
                        selectedList.forEach { packing ->
                            if (packing.is_point.toString().equals("1")) {
                                packageBean.packPoint?.forEach { model ->
                                    model.isCheck = TextUtils.equals(model.goodsId, packing.goods_id.toString())
                                    if (model.isCheck) {
                                        // The isScore pass further down skips checked rows, so
                                        // this true value is kept.
                                        model.isScore = true
                                        // A non-numeric or non-positive count falls back to "1":
                                        // goods_num 0 gives "1", goods_num 3 gives "3".
                                        var goodsNum = "1"
                                        if (CommonUtils.isNumeric(packing.goods_num.toString()) && packing.goods_num!!.toLong() > 0) {
                                            goodsNum = packing.goods_num.toString()
                                        }
                                        model.goodsNum = goodsNum
                                    }
                                }
                            } else {
                                // Cash rows that no packing names keep the goodsNum they were
                                // loaded with.
                                packageBean.pack?.forEach { model ->
                                    if (TextUtils.equals(model.goodsId, packing.goods_id.toString())) {
                                        var goodsNum2 = "1"
                                        if (CommonUtils.isNumeric(packing.goods_num.toString()) && packing.goods_num!!.toLong() > 0) {
                                            goodsNum2 = packing.goods_num.toString()
                                        }
                                        model.goodsNum = goodsNum2
                                    }
                                }
                            }
                        }
                    }
                }
            }
            val account = JFApplication.getInstance().account
            // Without an account the user has 0 points, which both labels show and every unchecked
            // points row is compared against.
            val userPoint = account?.user_point ?: 0L
            (activity.mBinding.m as TextView).text = "可用积分：$userPoint"
            (activity.mBinding.n as TextView).text = "可用积分：$userPoint"
            // Points list order is a header and the packPoint rows as type 3, then a header and
            // the giftPoint rows as type 2; a header is added whenever its list is non-null, even
            // if empty.
            val pointsItems = mutableListOf<NewGiftWrappingMultiItem>()
            packageBean.packPoint?.let { pack ->
                pointsItems.add(NewGiftWrappingMultiItem(1, "包装"))
                pack.forEach { model ->
                    if (!model.isCheck) {
                        // Unchecked rows get isScore from isGreaterOrEqual of the user's points
                        // and the row's store price; checked rows keep the value they have.
                        model.isScore = MoneyUtil.isGreaterOrEqual(userPoint.toString(), model.goodsStorePrice)
                    }
                    // Model type 2 marks points rows here and type 1 marks cash rows below, apart
                    // from the item type passed to NewGiftWrappingMultiItem.
                    model.type = 2
                    pointsItems.add(NewGiftWrappingMultiItem(3, model))
                }
            }
            packageBean.giftPoint?.let { giftList ->
                pointsItems.add(NewGiftWrappingMultiItem(1, "礼品"))
                giftList.forEach { model2 ->
                    if (!model2.isCheck) {
                        model2.isScore = MoneyUtil.isGreaterOrEqual(userPoint.toString(), model2.goodsStorePrice)
                    }
                    model2.type = 2
                    pointsItems.add(NewGiftWrappingMultiItem(2, model2))
                }
            }
            activity.mPointsAdapter.setNewData(pointsItems)

            // The cash total starts at "0.00", and only rows whose goodsNum is numeric and
            // positive add multiplyMoney of price and count, so goodsNum "0" or "x" adds nothing.
            var totalNum = "0.00"
            val cashItems = mutableListOf<NewGiftWrappingMultiItem>()
            packageBean.pack?.let { pack2 ->
                cashItems.add(NewGiftWrappingMultiItem(1, "包装"))
                pack2.forEach { model3 ->
                    if (!model3.goodsNum.isNullOrEmpty() && CommonUtils.isNumeric(model3.goodsNum) && model3.goodsNum.toLong() > 0) {
                        val multiplied = MoneyUtil.multiplyMoney(model3.goodsStorePrice, model3.goodsNum)
                        totalNum = MoneyUtil.addMoney(totalNum, multiplied)
                    }
                    model3.type = 1
                    cashItems.add(NewGiftWrappingMultiItem(3, model3))
                }
            }
            packageBean.gift?.let { gift ->
                cashItems.add(NewGiftWrappingMultiItem(1, "礼品"))
                gift.forEach { model4 ->
                    if (!model4.goodsNum.isNullOrEmpty() && CommonUtils.isNumeric(model4.goodsNum) && model4.goodsNum.toLong() > 0) {
                        val multiplied2 = MoneyUtil.multiplyMoney(model4.goodsStorePrice, model4.goodsNum)
                        totalNum = MoneyUtil.addMoney(totalNum, multiplied2)
                    }
                    model4.type = 1
                    cashItems.add(NewGiftWrappingMultiItem(2, model4))
                }
            }
            activity.mCashAdapter.setNewData(cashItems)

            // The points total starts at "0" and adds the store price of checked rows only,
            // through addMoneyInteger.
            var totalPoints = "0"
            activity.orderDefaultPackage?.packPoint?.forEach {
                if (it.isCheck) {
                    totalPoints = MoneyUtil.addMoneyInteger(totalPoints, it.goodsStorePrice)
                }
            }
            activity.orderDefaultPackage?.giftPoint?.forEach {
                if (it.isCheck) {
                    totalPoints = MoneyUtil.addMoneyInteger(totalPoints, it.goodsStorePrice)
                }
            }
            // Both totals share one label: with 100 points and "5.00" cash it reads "-100积分", two
            // non-breaking spaces, then "¥5.00"; a zero part is left out and two zeros leave it
            // empty.
            val displayText = StringBuilder()
            if (totalPoints.toLong() > 0) {
                displayText.append("-${totalPoints}积分")
            }
            if (!TextUtils.isEmpty(totalNum) && MoneyUtil.isGreater(totalNum, "0.00")) {
                if (displayText.isNotEmpty()) {
                    displayText.append("\u00a0\u00a0")
                }
                displayText.append(String.format("\u00a5%s", totalNum))
            }
            (activity.mBinding.o as TextView).text = displayText.toString()
            // refreshSelected recomputes these totals from the adapters, rewrites the same label
            // and rebuilds the selected list; both adapters were just given new data, so no extra
            // notify is asked for.
            activity.refreshSelected(false, false)
        }
        /**
         * Opens the gift-wrapping choice for the confirm page's cart, depot or goods order, with
         * packs preselected; hasKB says a package must be chosen. The result comes back through
         * the page's launcher as "dropBean".
         */
        @JvmStatic
        fun start(activity: NewConfirmOrderActivity, packs: List<Packing>?, hasKB: Boolean, cartIds: String?, depotIds: String?, goods: String?) {
            val intent = Intent(activity, JYChooseGiftWrappingActivity::class.java)
            // A null list still goes out as an empty ArrayList, which onCreate reads back as a
            // MutableList.
            intent.putExtra("default_selected_package", ArrayList(packs ?: emptyList()) as Serializable)
            intent.putExtra("isMustSelectPackage", hasKB)
            intent.putExtra("cart_ids", cartIds)
            intent.putExtra("depot_ids", depotIds)
            intent.putExtra("goods", goods)
            // The page's launcher gets result code -1 and the "dropBean" list only when confirm
            // passes its checks.
            activity.launcher.launch(intent)
        }
    }

    /**
     * The two flags ask for a full redraw of the matching adapter; pass true after changing row
     * flags or counts outside the adapter, false when it was just given new data.
     */
    fun refreshSelected(
        dirtyPoints: Boolean,
        dirtyCash: Boolean
    ) {

        // Clearing first keeps repeated calls from adding the same model twice.
        pointsSelectedModels.clear()
        cashSelectedModels.clear()

        var pointsTotal = "0"
        mPointsAdapter.data.forEach {
            // Header rows, type 1, have no model to count and are skipped.
            if (it.itemType == 2 || it.itemType == 3) {
                it.model?.let { model ->
                    if (model.isCheck) {
                        pointsTotal = MoneyUtil.addMoneyInteger(pointsTotal, model.goodsStorePrice)
                        pointsSelectedModels.add(model)
                    }
                }
            }
        }
        if (dirtyPoints) mPointsAdapter.notifyDataSetChanged()

        var cashTotal = "0.00"
        mCashAdapter.data.forEach { item ->
            if (item.itemType == 2 || item.itemType == 3) {
                // A non-numeric or zero goodsNum leaves the row unselected; "2" selects it and
                // adds multiplyMoney of its price and 2.
                item.model?.let { model ->
                    if (CommonUtils.isNumeric(model.goodsNum) && model.goodsNum.toLong() > 0) {
                        cashTotal = MoneyUtil.addMoney(
                            cashTotal,
                            MoneyUtil.multiplyMoney(model.goodsStorePrice, model.goodsNum)
                        )
                        cashSelectedModels.add(model)
                    }
                }
            }
        }
        if (dirtyCash) mCashAdapter.notifyDataSetChanged()

        val displayText = StringBuilder()
        if (pointsTotal.toLong() > 0) {
            displayText.append("-${pointsTotal}积分")
        }
        if (MoneyUtil.isGreater(cashTotal, "0.00")) {
            if (displayText.isNotEmpty()) {
                displayText.append("\u00a0\u00a0")
            }
            displayText.append(String.format("\u00a5%s", cashTotal))
        }

        (mBinding.o as TextView).text = displayText.toString()
        // With nothing chosen, the selected list is emptied and o is disabled; otherwise o is
        // enabled and the list is refilled.
        val totalSelected = pointsSelectedModels.size + cashSelectedModels.size
        if (totalSelected == 0) {
            mSelectedAdapter.data.clear()
            mSelectedAdapter.notifyDataSetChanged()
            (mBinding.o as TextView).isEnabled = false
        } else {
            (mBinding.o as TextView).isEnabled = true
            val params = (mBinding.i as RecyclerView).layoutParams as RelativeLayout.LayoutParams
            params.width = RelativeLayout.LayoutParams.MATCH_PARENT
            // Up to three picks let the list wrap its content; four or more fix its height at
            // DeviceUtils.dpToPx(290, this).
            params.height = if (totalSelected > 3) {
                DeviceUtils.dpToPx(290, this)
            } else {
                RelativeLayout.LayoutParams.WRAP_CONTENT
            }
            (mBinding.i as RecyclerView).layoutParams = params
            // Points picks come before cash picks.
            mSelectedAdapter.data.clear()
            mSelectedAdapter.data.addAll(pointsSelectedModels)
            mSelectedAdapter.data.addAll(cashSelectedModels)
            mSelectedAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Every model field is forced non-null, so a model without id, name, spec, image, price,
     * weight, or count for a cash row, throws NullPointerException. Flag "1" always sends count
     * "1"; flag "0" sends the model's goodsNum.
     */
    fun addPacking(model: NewPackPointModel, pointsFlag: String) {
        val newPack = Packing(
            model.goodsId!!,
            model.goodsName!!,
            model.specId!!,
            model.goodsImage!!,
            if (pointsFlag == "1") "1" else model.goodsNum!!,
            model.goodsStorePrice!!,
            model.weight!!,
            pointsFlag
        )
        // The pack is appended to the existing list; a new list is made only when none came in and
        // a package is optional.
        val list = selectedPackings
        if (list != null) {
            list.add(newPack)
        } else if (!isMustSelectPackage) {
            selectedPackings = mutableListOf(newPack)
        }
    }

    override fun getBottomInsetView(): View = mBinding.b as LinearLayout

    override fun getLayout(): View {
        val view = layoutInflater.inflate(R.layout.gift_wrapping_selected_activity, null, false)
        // missingId is updated before each lookup, so when one fails the exception names the first
        // view that could not be found.
        var missingId = R.id.gift_wrapping_selected_bottom_container
        val bottomContainer = ViewFinder.findView<LinearLayout>(missingId, view)
        if (bottomContainer != null) {
            missingId = R.id.gift_wrapping_selected_btn_confirm
            val btnConfirm = ViewFinder.findView<Button>(missingId, view)
            if (btnConfirm != null) {
                missingId = R.id.gift_wrapping_selected_fl_cash_container
                val flCashContainer = ViewFinder.findView<FrameLayout>(missingId, view)
                if (flCashContainer != null) {
                    missingId = R.id.gift_wrapping_selected_fl_points_container
                    val flPointsContainer = ViewFinder.findView<FrameLayout>(missingId, view)
                    if (flPointsContainer != null) {
                        missingId = R.id.gift_wrapping_selected_ll_selected_title_container
                        if (ViewFinder.findView<LinearLayout>(missingId, view) != null) {
                            missingId = R.id.gift_wrapping_selected_recyclerView
                            val recyclerView = ViewFinder.findView<RecyclerView>(missingId, view)
                            if (recyclerView != null) {
                                missingId = R.id.gift_wrapping_selected_rl_selected_container
                                val rlSelectedContainer = ViewFinder.findView<RelativeLayout>(missingId, view)
                                if (rlSelectedContainer != null) {
                                    missingId = R.id.gift_wrapping_selected_selected_recyclerView
                                    val selectedRecyclerView = ViewFinder.findView<RecyclerView>(missingId, view)
                                    if (selectedRecyclerView != null) {
                                        missingId = R.id.gift_wrapping_selected_titleBar
                                        val titleBar = ViewFinder.findView<JYTitleBar>(missingId, view)
                                        if (titleBar != null) {
                                            missingId = R.id.gift_wrapping_selected_tv_cash
                                            val tvCash = ViewFinder.findView<TextView>(missingId, view)
                                            if (tvCash != null) {
                                                missingId = R.id.gift_wrapping_selected_tv_delete
                                                val tvDelete = ViewFinder.findView<TextView>(missingId, view)
                                                if (tvDelete != null) {
                                                    missingId = R.id.gift_wrapping_selected_tv_points
                                                    val tvPoints = ViewFinder.findView<TextView>(missingId, view)
                                                    if (tvPoints != null) {
                                                        missingId = R.id.gift_wrapping_selected_tv_points_tips
                                                        val tvPointsTips = ViewFinder.findView<TextView>(missingId, view)
                                                        if (tvPointsTips != null) {
                                                            missingId = R.id.gift_wrapping_selected_tv_points_tips_2
                                                            val tvPointsTips2 = ViewFinder.findView<TextView>(missingId, view)
                                                            if (tvPointsTips2 != null) {
                                                                missingId = R.id.gift_wrapping_selected_tv_price
                                                                val tvPrice = ViewFinder.findView<TextView>(missingId, view)
                                                                if (tvPrice != null) {
                                                                    // The root is cast to RelativeLayout, so a layout
                                                                    // with another root type throws ClassCastException
                                                                    // here.
                                                                    mBinding = FifteenViews(
                                                                        tvCash,
                                                                        bottomContainer,
                                                                        view as RelativeLayout,
                                                                        btnConfirm,
                                                                        recyclerView,
                                                                        flCashContainer,
                                                                        flPointsContainer,
                                                                        rlSelectedContainer,
                                                                        selectedRecyclerView,
                                                                        titleBar,
                                                                        tvDelete,
                                                                        tvPoints,
                                                                        tvPointsTips,
                                                                        tvPointsTips2,
                                                                        tvPrice
                                                                    )
                                                                    return mBinding.c as RelativeLayout
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the id into its resource
        // name for the message.
        throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(missingId)))
    }

    override fun getReturnView(): JYTitleBar = mBinding.j as JYTitleBar

    /**
     * Handles the price toggle, confirm, the two tab containers, a tap on h, and clearing all
     * picks.
     */
    override fun onClick(v: View) {
        val id = v.id
        // The price view toggles h, while a tap on h itself only hides it.
        if (id == R.id.gift_wrapping_selected_tv_price) {
            (mBinding.h as RelativeLayout).visibility =
                if ((mBinding.h as RelativeLayout).visibility == View.VISIBLE) View.GONE else View.VISIBLE
            return
        }
        if (id == R.id.gift_wrapping_selected_btn_confirm) {
            val list = selectedPackings
            // The incoming list is emptied before rebuilding, so after a rejected confirm it holds
            // only the packs added in this pass.
            list?.clear()
            val packageBean = orderDefaultPackage
            if (packageBean != null) {
                val pointsList = mutableListOf<NewPackPointModel>()
                val giftPointList = mutableListOf<NewPackPointModel>()
                val packList = mutableListOf<NewPackPointModel>()
                val giftList = mutableListOf<NewPackPointModel>()
                // isSelect turns true only for a chosen pack row, type 3, on either tab; gift rows
                // do not count toward the must-select rule.
                val isSelect = booleanArrayOf(false)
                // Every checked points row counts, pack or gift, so one points pack plus one
                // points gift gives 2 and blocks confirm when a package is required.
                var pointsCount = 0
                mPointsAdapter.data.forEach {
                    when (it.itemType) {
                        2 -> {
                            giftPointList.add(it.model!!)
                            if (it.model!!.isCheck) {
                                addPacking(it.model!!, "1")
                                pointsCount++
                            }
                        }
                        3 -> {
                            pointsList.add(it.model!!)
                            if (it.model!!.isCheck) {
                                addPacking(it.model!!, "1")
                                pointsCount++
                                isSelect[0] = true
                            }
                        }
                    }
                }
                // Every cash gift row goes into giftList, but a cash pack row goes into packList
                // only when its count is positive.
                mCashAdapter.data.forEach {
                    when (it.itemType) {
                        2 -> {
                            giftList.add(it.model!!)
                            if (CommonUtils.isNumeric(it.model!!.goodsNum) && it.model!!.goodsNum.toLong() > 0) {
                                addPacking(it.model!!, "0")
                            }
                        }
                        3 -> {
                            if (it.model != null && CommonUtils.isNumeric(it.model!!.goodsNum) && it.model!!.goodsNum.toLong() > 0) {
                                packList.add(it.model!!)
                                addPacking(it.model!!, "0")
                                isSelect[0] = true
                            }
                        }
                    }
                }
                // The checks run in order: more than one points row, no pack row chosen, then an
                // empty list; each shows a toast and leaves the page open.
                if (isMustSelectPackage) {
                    if (pointsCount > 1) {
                        CommonUtils.showFormattedToast("积分礼品和积分包装限购一件")
                        return
                    } else if (!isSelect[0]) {
                        CommonUtils.showFormattedToast("至少购买一个包装")
                        return
                    } else if (selectedPackings.isNullOrEmpty()) {
                        CommonUtils.showFormattedToast("至少购买一个包装")
                        return
                    }
                }
                packageBean.apply {
                    packPoint = pointsList
                    gift = giftPointList
                    pack = packList
                    gift = giftList
                }
                // A null list is sent as an empty ArrayList so the caller always gets a
                // Serializable list.
                val resultIntent = Intent().apply {
                    putExtra("dropBean", (selectedPackings ?: ArrayList<Packing>()) as Serializable)
                }
                // -1 is Activity.RESULT_OK, which the confirm page's launcher receives along with
                // the list.
                this.setResult(-1, resultIntent)
                this.finish()
                return
            }
            return
        }
        if (id == R.id.gift_wrapping_selected_fl_points_container) {
            selectTab(TabType.POINTS)
        } else if (id == R.id.gift_wrapping_selected_fl_cash_container) {
            selectTab(TabType.CASH)
        } else if (id == R.id.gift_wrapping_selected_rl_selected_container) {
            (mBinding.h as RelativeLayout).visibility = View.GONE
        } else if (id == R.id.gift_wrapping_selected_tv_delete) {
            // Unchecks every points row and sets every cash count to "0", then redraws both
            // adapters because the rows changed outside them.
            mPointsAdapter.data.forEach {
                if (it.itemType == 2 || it.itemType == 3) {
                    it.model?.isCheck = false
                }
            }
            mCashAdapter.data.forEach {
                if (it.itemType == 2 || it.itemType == 3) {
                    it.model?.goodsNum = "0"
                }
            }
            refreshSelected(true, true)
            (mBinding.h as RelativeLayout).visibility = View.GONE
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without extras there is nothing to preselect, so the page shows a toast and closes.
        if (intent?.extras != null) {
            // The cast is unchecked, so a missing or non-list extra gives null instead of
            // throwing.
            selectedPackings = intent?.getSerializableExtra("default_selected_package") as? MutableList<Packing>
            isMustSelectPackage = intent?.getBooleanExtra("isMustSelectPackage", true) ?: true

            // Reads mBinding, so getLayout must have run before this point or the lateinit access
            // throws.
            val pointsRv = mBinding.e as RecyclerView
            pointsRv.layoutManager = LinearLayoutManager(pointsRv.context)
            pointsRv.setHasFixedSize(true)
            // Turns off the cross-fade RecyclerView plays when an item changes; the cast assumes
            // the default DefaultItemAnimator.
            pointsRv.itemAnimator?.let { (it as DefaultItemAnimator).supportsChangeAnimations = false }

            val selectedRv = mBinding.i as RecyclerView
            selectedRv.layoutManager = LinearLayoutManager(selectedRv.context)
            selectedRv.setHasFixedSize(true)
            selectedRv.itemAnimator?.let { (it as DefaultItemAnimator).supportsChangeAnimations = false }

            // Set up points adapter with empty view
            val emptyView1 = layoutInflater.inflate(R.layout.layout_no_data, (mBinding.e as RecyclerView).parent as ViewGroup, false) as DrawableCenterView
            // Both empty views are inflated against the parent of the same RecyclerView, because
            // the two adapters take turns in it; each starts hidden until selectTab calls
            // updateEmptyView.
            val pointsAdapter = JYNewGiftWrappingPointsAdapter().apply {
                isFirstOnly(true)
                setEnableLoadMore(false)
                setEmptyView(emptyView1)
                emptyView?.visibility = View.GONE
                // The points adapter reacts to whole-row clicks, while the cash adapter below uses
                // child-view clicks; both go through GiftWrappingItemClickListener.
                setOnItemClickListener(GiftWrappingItemClickListener(this@JYChooseGiftWrappingActivity))
            }
            this.mPointsAdapter = pointsAdapter

            // Set up cash adapter with empty view
            val emptyView2 = layoutInflater.inflate(R.layout.layout_no_data, (mBinding.e as RecyclerView).parent as ViewGroup, false) as DrawableCenterView
            val cashAdapter = JYNewGiftWrappingCashAdapter().apply {
                isFirstOnly(true)
                setEnableLoadMore(false)
                setEmptyView(emptyView2)
                emptyView?.visibility = View.GONE
                setOnItemChildClickListener(GiftWrappingItemClickListener(this@JYChooseGiftWrappingActivity))
            }
            this.mCashAdapter = cashAdapter

            this.mSelectedAdapter = JYNewGiftWrappingSelectedAdapter().apply {
                isFirstOnly(true)
                setEnableLoadMore(false)
            }

            (mBinding.i as RecyclerView).adapter = mSelectedAdapter
            (mBinding.j as JYTitleBar).setLeftImageViewOnClickListener(ActivityClickHandler(this, 26))
            (mBinding.o as TextView).setOnClickListener(this)
            (mBinding.d as Button).setOnClickListener(this)
            (mBinding.g as FrameLayout).setOnClickListener(this)
            (mBinding.f as FrameLayout).setOnClickListener(this)
            (mBinding.k as TextView).setOnClickListener(this)
            (mBinding.h as RelativeLayout).setOnClickListener(this)

            // The load runs in lifecycleScope, so it is cancelled when the activity is destroyed.
            lifecycleScope.launch {
                GiftWrappingLoader(this@JYChooseGiftWrappingActivity).load()
            }

            val account = JFApplication.getInstance().account
            var checkStatus = 0
            // A missing or non-numeric check_status is treated as 0.
            try {
                checkStatus = account?.check_status?.toInt() ?: 0
            } catch (ignored: Exception) {
            }

            val userPoint = account?.user_point ?: 0L
            // Only status 2 keeps the points tab, opening on points when the user has any and on
            // cash otherwise; every other status opens on cash and hides g and l.
            if (checkStatus == 2) {
                if (userPoint <= 0) {
                    (mBinding.m as TextView).text = "可用积分：0"
                    (mBinding.n as TextView).text = "可用积分：0"
                    selectTab(TabType.CASH)
                } else {
                    (mBinding.m as TextView).text = "可用积分：$userPoint"
                    (mBinding.n as TextView).text = "可用积分：$userPoint"
                    selectTab(TabType.POINTS)
                }
            } else {
                (mBinding.m as TextView).text = if (userPoint > 0) "可用积分：$userPoint" else "可用积分：0"
                (mBinding.n as TextView).text = if (userPoint > 0) "可用积分：$userPoint" else "可用积分：0"
                selectTab(TabType.CASH)
                (mBinding.g as FrameLayout).visibility = View.GONE
                (mBinding.l as TextView).visibility = View.GONE
            }
        } else {
            CommonUtils.showFormattedToast("暂无礼品包装选择!")
            finish()
        }
    }

    /**
     * The isSelected flags of l and a hold the current tab, so selecting the tab already shown
     * changes nothing and the adapter is not reattached.
     */
    fun selectTab(tabType: TabType) {
        when (tabType) {
            TabType.POINTS -> {
                if (!(mBinding.l as TextView).isSelected) {
                    // Points tab: selected, white text
                    val whiteColor = ContextCompat.getColor(this, FrameworkR.color.white)
                    (mBinding.l as TextView).setTextColor(whiteColor)
                    (mBinding.l as TextView).isSelected = true
                    // Cash tab: deselected = dark text
                    (mBinding.a as TextView).isSelected = false
                    val blackColor = ContextCompat.getColor(this, R.color.color_333333)
                    (mBinding.a as TextView).setTextColor(blackColor)
                    (mBinding.e as RecyclerView).adapter = mPointsAdapter
                    // The empty view is checked again after each swap, since one adapter can be
                    // empty while the other is not.
                    updateEmptyView(mPointsAdapter)
                }
            }
            TabType.CASH -> {
                if (!(mBinding.a as TextView).isSelected) {
                    val blackColor2 = ContextCompat.getColor(this, R.color.color_333333)
                    (mBinding.l as TextView).setTextColor(blackColor2)
                    (mBinding.l as TextView).isSelected = false
                    (mBinding.a as TextView).isSelected = true
                    val whiteColor2 = ContextCompat.getColor(this, FrameworkR.color.white)
                    (mBinding.a as TextView).setTextColor(whiteColor2)
                    (mBinding.e as RecyclerView).adapter = mCashAdapter
                    updateEmptyView(mCashAdapter)
                }
            }
        }
    }

    /** The cart service that loads the packages and gifts, created on first use. */
    val lazyDelegate = lazy { ServiceFactory(27).invoke() as ShoppingCartService }
}

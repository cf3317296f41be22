/*
 * Shows the confirmation screen for changing the pattern of an ordered item, fetches the price
 * difference for the new choice and submits the change. onCreate reads the order item and the
 * chosen pattern list from the intent, fills mBinding and builds specArray from entries with a
 * positive quantity. When specArray is non-empty and orderId is set, it launches
 * FetchPatternPriceCoroutine, and showPriceDifference later renders the refund or payment text.
 * Tapping the confirm button checks the shared fields (specArray, recId, goodsId) and launches
 * submitChangePattern with a JSON snapshot of specArray. getLayout must run before onCreate reads
 * mBinding.
 */
package com.eldetra.app.jf.changeGoodsType.activity

import com.eldetra.app.jf.net.OrderService
import androidx.core.content.ContextCompat
import views.ViewFinder
import span.TextSpanStyle
import app.util.CommonUtils
import app.util.MoneyUtil
import image.ImageLoader
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.SharedHolder
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import format.PriceFormatter
import com.eldetra.app.jf.R
import com.eldetra.app.jf.activity.BaseKotlinActivity
import com.eldetra.app.jf.activity.newConfirmOrder.ServiceFactory
import com.eldetra.app.jf.activity.order.bean.OrderGoodsBean
import com.eldetra.app.jf.activity.roughSketch.aicreate.SpacingItemDecoration
import com.eldetra.app.jf.bean.ChangePatternSizeModel
import com.eldetra.app.jf.bean.TipsBean
import com.eldetra.app.jf.changeGoodsType.adapter.ChangePatternConfirmAdapter
import com.eldetra.app.jf.model.PatternPriceCountModel
import com.eldetra.app.jf.widgets.BorderTextView
import com.eldetra.app.jf.widgets.ChooseColorSpecBinding
import com.eldetra.app.jf.widgets.CustomRoundImageView
import com.eldetra.app.jf.widgets.JYTitleBar
import com.eldetra.app.jf.widgets.flow.FlowTagLayout2
import kotlinx.coroutines.launch
import app.jf.adapter.FlowTagAdapter
import org.json.JSONArray
import org.json.JSONObject

/**
 * Holds the order identifiers and the spec selection as mutable fields shared by onCreate, onClick
 * and showPriceDifference. Listens for clicks on the confirm button and on the title bar's left
 * image.
 */
class JYChangePatternConfirmActivity : BaseKotlinActivity(), View.OnClickListener {
    /**
     * Set only at the end of a successful getLayout; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mBinding: ChooseColorSpecBinding
    var recId: String? = null
    private var changeRecId: String? = null
    var orderId: String? = null
    private var goodsId: String? = null
    /**
     * Written only by showPriceDifference: true when the server difference is positive, false when
     * it is zero or negative.
     */
    var needPayDifference: Boolean = false
    /**
     * Always holds the difference without a minus sign, e.g. "-12.50" is stored as "12.50"; the
     * refund or pay meaning lives in needPayDifference.
     */
    var diffPrice: String? = null
    private var realNum: String? = null
    /**
     * Built once in onCreate from the entries with specNum > 0 and never cleared, so onClick
     * submits exactly what was priced.
     */
    val specArray = JSONArray()

    /**
     * Inflates without a parent, so the root's own layout params are not applied until the base
     * class attaches the view.
     */
    override fun getLayout(): View {
        val view = layoutInflater.inflate(R.layout.activity_change_pattern_confirm, null, false)
        // Required views are looked up in order; the first missing one is reported
        var id = R.id.activity_change_pattern_confirm_btn_confirm
        // Each return@run leaves the block with id still set to the view that was just looked up,
        // so the exception below names that resource. Lookups with no stored result only check
        // that the view exists.
        run {
            val confirmButton = ViewFinder.findChildViewById<Button>(id, view) ?: return@run
            id = R.id.activity_change_pattern_confirm_btv_operate
            ViewFinder.findChildViewById<BorderTextView>(id, view) ?: return@run
            id = R.id.activity_change_pattern_confirm_fl_order_detail_adapter_flow
            val tagFlowLayout = ViewFinder.findChildViewById<FlowTagLayout2>(id, view) ?: return@run
            id = R.id.activity_change_pattern_confirm_good_status
            ViewFinder.findChildViewById<TextView>(id, view) ?: return@run
            id = R.id.activity_change_pattern_confirm_img
            val goodsImageView = ViewFinder.findChildViewById<CustomRoundImageView>(id, view) ?: return@run
            id = R.id.activity_change_pattern_confirm_img_cloud_warehouse
            ViewFinder.findChildViewById<ImageView>(id, view) ?: return@run
            id = R.id.activity_change_pattern_confirm_ll_order_detail_flow
            val flowContainer = ViewFinder.findChildViewById<LinearLayout>(id, view) ?: return@run
            id = R.id.activity_change_pattern_confirm_recycler
            val patternRecycler = ViewFinder.findChildViewById<RecyclerView>(id, view) ?: return@run
            id = R.id.activity_change_pattern_confirm_rl_bottom
            val bottomLayout = ViewFinder.findChildViewById<RelativeLayout>(id, view) ?: return@run
            id = R.id.activity_change_pattern_confirm_rl_good_item
            ViewFinder.findChildViewById<RelativeLayout>(id, view) ?: return@run
            id = R.id.activity_change_pattern_confirm_rl_select_content
            ViewFinder.findChildViewById<RelativeLayout>(id, view) ?: return@run
            id = R.id.activity_change_pattern_confirm_title
            val titleBar = ViewFinder.findChildViewById<JYTitleBar>(id, view) ?: return@run
            id = R.id.activity_change_pattern_confirm_tv_content_title
            ViewFinder.findChildViewById<TextView>(id, view) ?: return@run
            id = R.id.activity_change_pattern_confirm_tv_des
            val goodsNameView = ViewFinder.findChildViewById<TextView>(id, view) ?: return@run
            id = R.id.activity_change_pattern_confirm_tv_detail
            val specNameView = ViewFinder.findChildViewById<TextView>(id, view) ?: return@run
            id = R.id.activity_change_pattern_confirm_tv_num
            val numView = ViewFinder.findChildViewById<TextView>(id, view) ?: return@run
            id = R.id.activity_change_pattern_confirm_tv_pay
            ViewFinder.findChildViewById<TextView>(id, view) ?: return@run
            id = R.id.activity_change_pattern_confirm_tv_pay_detail
            val payDetailView = ViewFinder.findChildViewById<TextView>(id, view) ?: return@run
            id = R.id.activity_change_pattern_confirm_tv_pay_difference
            val payDifferenceView = ViewFinder.findChildViewById<TextView>(id, view) ?: return@run
            id = R.id.activity_change_pattern_confirm_tv_single_price
            val singlePriceView = ViewFinder.findChildViewById<TextView>(id, view) ?: return@run
            id = R.id.activity_change_pattern_confirm_tv_status_num
            ViewFinder.findChildViewById<TextView>(id, view) ?: return@run
            id = R.id.activity_change_pattern_confirm_tv_tip
            ViewFinder.findChildViewById<TextView>(id, view) ?: return@run
            // The cast needs the layout root to be a RelativeLayout; any other root type throws
            // ClassCastException here instead of the missing-view exception.
            mBinding = ChooseColorSpecBinding(
                view as RelativeLayout,
                confirmButton,
                tagFlowLayout,
                goodsImageView,
                flowContainer,
                patternRecycler,
                bottomLayout,
                titleBar,
                goodsNameView,
                specNameView,
                numView,
                payDetailView,
                payDifferenceView,
                singlePriceView
            )
            // Returns from getLayout itself, skipping the throw below; only an early return@run
            // reaches it.
            return view
        }
        // Converts the numeric id of the first missing view into its resource name so the crash
        // message is readable.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * Goes through mBinding, so the base class may only call it after getLayout has returned.
     */
    override fun getReturnView(): JYTitleBar {
        return mBinding.currentVideo as JYTitleBar
    }

    override fun getBottomInsetView(): View? {
        return mBinding.videoPlayer
    }

    /**
     * Lazy, so ServiceFactory runs on the first read of presenter.value and never if nothing reads
     * it.
     */
    val presenter = lazy {
        ServiceFactory(16)() as OrderService
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.activity_change_pattern_confirm_btn_confirm -> {
                // Blocks submission when no spec has a positive quantity or when recId or goodsId
                // is empty, with a toast asking the user to reselect the pattern.
                if (specArray.length() == 0 || TextUtils.isEmpty(
                        recId
                    ) || TextUtils.isEmpty(goodsId)
                ) {
                    CommonUtils.showErrorToast("请重新选择花型再提交")
                    return
                }
                // Takes the JSON text before the coroutine starts, so the request carries the
                // array as it is at tap time.
                val specJson = specArray.toString()
                addRefreshImage()
                // When the item has no changeRecId of its own, recId is used in its place, so the
                // field is non-empty from here on.
                if (TextUtils.isEmpty(changeRecId)) {
                    changeRecId = recId
                }
                (mBinding.rootView as Button).isClickable = false
                // Runs in lifecycleScope, so the submission is cancelled if the activity is
                // destroyed first. The clickable flag was cleared just above to stop a second tap
                // from starting a duplicate request.
                lifecycleScope.launch {
                    submitChangePattern(
                        specJson,
                    )
                }
            }

            // The title bar's left image is routed here through setLeftImageViewOnClickListener in
            // onCreate.
            R.id.iv_titleBar_left_img -> onBackPressedDispatcher.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The activity must be started with a serializable "data" extra of this type. A missing
        // extra makes the cast fail at once.
        val orderGoodsBean = intent.getSerializableExtra("data") as OrderGoodsBean
        goodsId = orderGoodsBean.goodsId
        changeRecId = orderGoodsBean.changeRecId
        recId = orderGoodsBean.recId
        orderId = intent.getStringExtra("orderId")
        intent.getStringExtra("paySn")
        realNum = intent.getStringExtra("realNum")
        // The "list" extra is cast without a type check, so its elements are only checked as they
        // are used, by the adapter and the loop below.
        val changeGoodsSingle =
            intent.getSerializableExtra("list") as List<ChangePatternSizeModel.ChangeInfoBean>


        // Fills the item summary: image, name, spec name, unit price with a "￥" prefix and
        // quantity with an "x" prefix taken from realNum.
        ImageLoader.load(
            orderGoodsBean.goodsImage,
            mBinding.colorText as CustomRoundImageView
        )
        (mBinding.plusPriceText as TextView).text = orderGoodsBean.goodsName
        (mBinding.priceText as TextView).text = orderGoodsBean.specName
        (mBinding.weightText as TextView).text = PriceFormatter.concat("￥", orderGoodsBean.unitPrice)
        (mBinding.selectedText as TextView).text = PriceFormatter.concat("x", realNum)
        // An empty string stands in for a null name so the adapter always gets a non-null value.
        val goodsName = orderGoodsBean.goodsName ?: ""
        // Reuses an adapter already set on the flow layout and creates and sets one only if none
        // is set or it has another type.
        var adapter =
            (mBinding.colorGroup as FlowTagLayout2).adapter as? FlowTagAdapter
        if (adapter == null) {
            adapter = FlowTagAdapter(this)
            (mBinding.colorGroup as FlowTagLayout2).setAdapter(adapter)
        }
        val list = mutableListOf<TipsBean>()
        // A depotId that is neither empty nor "0" adds a blue warehouse-goods tag.
        if (!TextUtils.isEmpty(orderGoodsBean.depotId) && !TextUtils.equals(
                orderGoodsBean.depotId,
                "0"
            )
        ) {
            val tipsBean = TipsBean()
            tipsBean.color = "#0583F1"
            tipsBean.name = "仓储商品"
            list.add(tipsBean)
        }
        // Any non-empty sendMessage becomes a second tag, shown in orange with the message as its
        // text.
        if (!TextUtils.isEmpty(orderGoodsBean.sendMessage)) {
            val tipsBean = TipsBean()
            tipsBean.color = "#fe4500"
            tipsBean.name = orderGoodsBean.sendMessage
            list.add(tipsBean)
        }
        adapter.setData(list)
        // With tags shown the spec name is limited to one line; with none the tag row is hidden
        // and the spec name gets two lines.
        if (list.isNotEmpty()) {
            (mBinding.confirmText as LinearLayout).visibility = View.VISIBLE
            (mBinding.priceText as TextView).maxLines = 1
        } else {
            (mBinding.confirmText as LinearLayout).visibility = View.GONE
            (mBinding.priceText as TextView).maxLines = 2
        }
        // The adapter gets the item's name once at construction; the rows come from setNewData
        // below.
        val adapter1 = ChangePatternConfirmAdapter(goodsName)
        (mBinding.listAdapter as RecyclerView).apply {
            this.setHasFixedSize(true)
            this.layoutManager = LinearLayoutManager(this@JYChangePatternConfirmActivity)
            this.addItemDecoration(
                SpacingItemDecoration(
                    10,
                    5
                )
            )
            // Nested scrolling is turned off, which lets the list scroll with an enclosing
            // scrolling parent instead of on its own.
            this.isNestedScrollingEnabled = false
            this.adapter = adapter1
        }
        adapter1.setNewData(changeGoodsSingle)


        // Only entries with specNum > 0 are sent. For example, entries with quantities 2 and 0
        // give a single object with its spec_id and "num":"2".
        if (!changeGoodsSingle.isEmpty()) {
            changeGoodsSingle.forEach {
                if (it.specNum > 0) {
                    val specJson = JSONObject()
                    specJson.put("spec_id", it.spId)
                    specJson.put("num", it.specNum.toString())
                    specArray.put(specJson)
                }
            }
        }

        // With no positive quantity there is no price request and no toast, and a later tap on
        // confirm is rejected by the check in onClick.
        if (specArray.length() > 0) {
            if (!TextUtils.isEmpty(orderId)) {
                // Copied into a local val so the coroutine uses the value checked here, even if
                // the orderId field changes later.
                val currentOrderId = orderId!!
                val specJson = specArray.toString()
                (mBinding.rootView as Button).isClickable = false
                // The button is disabled before the price request; nothing in this method turns it
                // back on.
                lifecycleScope.launch {
                    FetchPatternPriceCoroutine(
                        this@JYChangePatternConfirmActivity,
                        currentOrderId,
                        specJson,
                    ).invoke()
                }
            } else {
                CommonUtils.showFormattedToast("订单信息获取失败，请重试")
            }
        }
        (mBinding.rootView as Button).setOnClickListener(this)


        (mBinding.currentVideo as JYTitleBar).apply {
            setLeftImageViewOnClickListener(this@JYChangePatternConfirmActivity)
        }
    }

    // A difference of zero or less is refunded to the balance account, a positive one has to be paid
    fun showPriceDifference(model: PatternPriceCountModel) {
        // An empty diffPrice leaves the text, diffPrice and needPayDifference as they were. For
        // example, if isGreaterOrEqual(a, b) means a ≥ b, "-12.50" is stored as "12.50" and shows
        // a refund, "8" shows an amount to pay, and "0" is treated as a refund.
        if (!TextUtils.isEmpty(model.diffPrice)) {
            // The minus sign is removed as text, so the stored value is the amount's magnitude in
            // the server's own format.
            diffPrice = if (MoneyUtil.isGreaterOrEqual(model.diffPrice, "0")) {
                model.diffPrice
            } else {
                model.diffPrice?.replace("-", "")
            }
            // The operands are swapped compared with the line above, so zero matches both checks
            // and falls into the refund branch.
            if (MoneyUtil.isGreaterOrEqual("0", model.diffPrice)) {
                (mBinding.sizeText as TextView).text = SharedHolder(1).apply {
                    append(TextSpanStyle("应退差价").apply { color = ContextCompat.getColor(this@JYChangePatternConfirmActivity, R.color.color_666) })
                    append(TextSpanStyle(PriceFormatter.concat("￥", diffPrice)).apply { color = ContextCompat.getColor(this@JYChangePatternConfirmActivity, com.evvevik.app.framework.R.color.main_orange) })
                    append(TextSpanStyle(" (退回余额账户)").apply { color = ContextCompat.getColor(this@JYChangePatternConfirmActivity, R.color.color_666) })
                }.build()
                (mBinding.selectedSpec as TextView).text = SharedHolder(1).apply {
                    append(TextSpanStyle("商品差价:").apply { color = ContextCompat.getColor(this@JYChangePatternConfirmActivity, R.color.color_333333) })
                    append(TextSpanStyle(PriceFormatter.concat("￥", model.diffGoodsPrice)).apply { color = ContextCompat.getColor(this@JYChangePatternConfirmActivity, R.color.color_333333) })
                    append(TextSpanStyle(" 运费差价：").apply { color = ContextCompat.getColor(this@JYChangePatternConfirmActivity, R.color.color_333333) })
                    append(TextSpanStyle(PriceFormatter.concat("￥", model.diffFreight)).apply { color = ContextCompat.getColor(this@JYChangePatternConfirmActivity, R.color.color_333333) })
                }.build()
                // Set after the texts are built, so the flag and the wording always come from the
                // same model.
                needPayDifference = false
            } else {
                (mBinding.sizeText as TextView).text = SharedHolder(1).apply {
                    append(TextSpanStyle("应补差价").apply { color = ContextCompat.getColor(this@JYChangePatternConfirmActivity, R.color.color_333333) })
                    append(TextSpanStyle(PriceFormatter.concat("￥", diffPrice)).apply { color = ContextCompat.getColor(this@JYChangePatternConfirmActivity, com.evvevik.app.framework.R.color.main_orange) })
                }.build()
                (mBinding.selectedSpec as TextView).text = SharedHolder(1).apply {
                    append(TextSpanStyle("商品差价:").apply { color = ContextCompat.getColor(this@JYChangePatternConfirmActivity, R.color.color_333333) })
                    append(TextSpanStyle(PriceFormatter.concat("￥", model.diffGoodsPrice)).apply { color = ContextCompat.getColor(this@JYChangePatternConfirmActivity, R.color.color_333333) })
                    append(TextSpanStyle(" 运费差价： ").apply { color = ContextCompat.getColor(this@JYChangePatternConfirmActivity, R.color.color_333333) })
                    append(TextSpanStyle(PriceFormatter.concat("￥", model.diffFreight)).apply { color = ContextCompat.getColor(this@JYChangePatternConfirmActivity, R.color.color_333333) })
                }.build()
                // Unlike the refund branch, no note about where the money goes is added here, only
                // the amount with its label.
                needPayDifference = true
            }

        }
    }

    /**
     * Nothing in this class reads DEFAULT_INT.
     */
    companion object {
        const val DEFAULT_INT = 0
    }
}

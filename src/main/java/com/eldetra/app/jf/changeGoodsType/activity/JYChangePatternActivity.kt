/*
 * Shows one order line and lets the user pick how to change it: the same item in another pattern,
 * the same pattern in another size, or another seller's goods. getLayout inflates the screen,
 * checks that each required view exists and wraps the kept ones in a PageBinding. onCreate then
 * fills that binding from the intent's OrderGoodsBean, tags derived from it and a note read from
 * stored app config. Tapping one of the three list rows either starts loadChangePattern through
 * requestChange in lifecycleScope, or hands the tap to a ClickDispatcher. binding is lateinit, so
 * getLayout has to have run before onCreate reads it after super.onCreate.
 */
package com.eldetra.app.jf.changeGoodsType.activity

import holder.LazyHolder
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding2.PageBinding
import app.ui.listener.ClickDispatcher
import format.PriceFormatter
import com.eldetra.app.jf.R
import com.eldetra.app.jf.activity.BaseKotlinActivity
import com.eldetra.app.jf.activity.newConfirmOrder.ServiceFactory
import com.eldetra.app.jf.activity.order.bean.OrderGoodsBean
import com.eldetra.app.jf.bean.ChangePatternItem
import com.eldetra.app.jf.bean.TipsBean
import com.eldetra.app.jf.changeGoodsType.adapter.ChangePatternAdapter
import com.eldetra.app.jf.changeGoodsType.dialog.ChangePatternDialog
import com.eldetra.app.jf.model.AppConfigModel
import com.eldetra.app.jf.widgets.BorderTextView
import com.eldetra.app.jf.widgets.CustomRoundImageView
import com.eldetra.app.jf.widgets.JYTitleBar
import com.eldetra.app.jf.widgets.flow.FlowTagLayout2
import com.blankj.utilcode.util.GsonUtils
import com.tencent.mmkv.MMKV
import views.ViewFinder
import image.ImageLoader
import kotlinx.coroutines.launch
import app.jf.adapter.FlowTagAdapter

class JYChangePatternActivity : BaseKotlinActivity(), View.OnClickListener {
    companion object {
        const val defaultValue = 0
    }

    /**
     * Set only in getLayout, once all required views are found; every view access in onCreate and
     * getReturnView goes through it.
     */
    private lateinit var binding: PageBinding

    /**
     * Filled from intent extras in onCreate. orderId and paySn gate requestChange, while goodsId
     * and specId are passed to loadChangePattern with null turned into an empty string.
     */
    var orderId: String? = null
    var num: String? = null
    var goodsId: String? = null
    var specId: String? = null
    var unitPrice: String? = null
    /**
     * unitPrice and specName are copied from the intent's OrderGoodsBean in onCreate.
     */
    var specName: String? = null
    var paySn: String? = null

    lateinit var changePatternAdapter: ChangePatternAdapter
    /**
     * Backs changePatternAdapter. Its three entries are built in onCreate, and each entry's index
     * is the position the item click listener switches on.
     */
    private val changePatternItems: MutableList<ChangePatternItem> = ArrayList()

    var changePatternDialog: ChangePatternDialog? = null

    var lastClickTime: Long = 0
    /**
     * Minimum gap passed to ClickUtils.isFastClick by the first two options.
     */
    val clickIntervalMs = 1500L
    val lazyHolder = LazyHolder(ServiceFactory(15))


    /**
     * Does nothing unless both ids are non-empty; onCreate passes orderId and paySn here, so if
     * either extra is missing the first two options do nothing. Otherwise it runs
     * loadChangePattern in lifecycleScope, so the work is cancelled with the activity, and shifts
     * the option by one: option 0 sends 1 and option 1 sends 2. A null bean ends the coroutine
     * before the call.
     */
    fun requestChange(sameSizeOtherStyle: Int, spikeActivityId: String?, branchId: String?, bean: OrderGoodsBean?) {
        if (TextUtils.isEmpty(spikeActivityId) || TextUtils.isEmpty(branchId)) {
            return
        }
        lifecycleScope.launch {
            loadChangePattern(goodsId ?: "", specId ?: "", sameSizeOtherStyle + 1, bean ?: return@launch)
        }

    }

    override fun getLayout(): View {
        // Inflated without a parent, so the root's own layout params are not applied; the root
        // must be a ConstraintLayout, since it is cast to one below.
        val rootView = layoutInflater.inflate(R.layout.activity_select_change_goods_type, null, false)
        // Id of the view currently looked up, reported when it is missing
        var missingId = R.id.activity_select_change_goods_ty_recycler
        // Each lookup leaves run as soon as a view is missing, with missingId still naming that
        // view. Only when every lookup succeeds does return root leave getLayout from inside run.
        // Some views are only checked for presence and are not kept in the binding.
        run {
            val change_pattern_activity_listView = ViewFinder.findChildView(missingId, rootView) as RecyclerView? ?: return@run
            missingId = R.id.activity_select_change_goods_ty_tv_content_title
            ViewFinder.findChildView(missingId, rootView) as TextView? ?: return@run
            missingId = R.id.activity_select_change_goods_type_fl_order_detail_adapter_flow
            val change_pattern_activity_flowView = ViewFinder.findChildView(missingId, rootView) as FlowTagLayout2? ?: return@run
            missingId = R.id.activity_select_change_goods_type_good_img
            val change_pattern_activity_imageView = ViewFinder.findChildView(missingId, rootView) as CustomRoundImageView? ?: return@run
            missingId = R.id.activity_select_change_goods_type_header
            val change_pattern_activity_headerView = ViewFinder.findChildView(missingId, rootView) as LinearLayout? ?: return@run
            missingId = R.id.activity_select_change_goods_type_header_tv_content
            val change_pattern_activity_headerContentView = ViewFinder.findChildView(missingId, rootView) as TextView? ?: return@run
            missingId = R.id.activity_select_change_goods_type_img_cloud_warehouse
            ViewFinder.findChildView(missingId, rootView) as ImageView? ?: return@run
            missingId = R.id.activity_select_change_goods_type_img_order_modify_follower_type
            ViewFinder.findChildView(missingId, rootView) as ImageView? ?: return@run
            missingId = R.id.activity_select_change_goods_type_item_btv_operate
            ViewFinder.findChildView(missingId, rootView) as BorderTextView? ?: return@run
            missingId = R.id.activity_select_change_goods_type_item_good_status
            ViewFinder.findChildView(missingId, rootView) as TextView? ?: return@run
            missingId = R.id.activity_select_change_goods_type_item_good_tv_des
            val change_pattern_activity_desView = ViewFinder.findChildView(missingId, rootView) as TextView? ?: return@run
            missingId = R.id.activity_select_change_goods_type_item_good_tv_detail
            val change_pattern_activity_detailView = ViewFinder.findChildView(missingId, rootView) as TextView? ?: return@run
            missingId = R.id.activity_select_change_goods_type_item_good_tv_num
            val change_pattern_activity_numView = ViewFinder.findChildView(missingId, rootView) as TextView? ?: return@run
            missingId = R.id.activity_select_change_goods_type_item_good_tv_single_price
            val change_pattern_activity_priceView = ViewFinder.findChildView(missingId, rootView) as TextView? ?: return@run
            missingId = R.id.activity_select_change_goods_type_item_good_tv_status_num
            ViewFinder.findChildView(missingId, rootView) as TextView? ?: return@run
            missingId = R.id.activity_select_change_goods_type_item_tv_pay
            ViewFinder.findChildView(missingId, rootView) as TextView? ?: return@run
            missingId = R.id.activity_select_change_goods_type_ll_order_detail_flow
            ViewFinder.findChildView(missingId, rootView) as LinearLayout? ?: return@run
            missingId = R.id.activity_select_change_goods_type_rl_good_item
            ViewFinder.findChildView(missingId, rootView) as ConstraintLayout? ?: return@run
            missingId = R.id.activity_select_change_goods_type_rl_select_content
            ViewFinder.findChildView(missingId, rootView) as ConstraintLayout? ?: return@run
            missingId = R.id.activity_select_change_goods_type_title
            val change_pattern_activity_toolbar = ViewFinder.findChildView(missingId, rootView) as JYTitleBar? ?: return@run
            missingId = R.id.activity_select_change_goods_type_tv_tip
            ViewFinder.findChildView(missingId, rootView) as TextView? ?: return@run
            val root = rootView as ConstraintLayout
            binding = PageBinding(
                root,
                change_pattern_activity_listView,
                change_pattern_activity_flowView,
                change_pattern_activity_imageView,
                change_pattern_activity_headerView,
                change_pattern_activity_headerContentView,
                change_pattern_activity_desView,
                change_pattern_activity_detailView,
                change_pattern_activity_numView,
                change_pattern_activity_priceView,
                change_pattern_activity_toolbar
            )
            return root
        }
        // Reached only when a lookup failed. For example, a layout without the title bar id ends
        // here with that resource's name in the message.
        val resourceName = rootView.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * Reads the lateinit binding, so it may only be called after getLayout has succeeded.
     */
    override fun getReturnView(): JYTitleBar {
        return binding.toolbar as JYTitleBar
    }


    /**
     * The title bar's left image is the only view this listener handles; it is registered at the
     * end of onCreate.
     */
    override fun onClick(v: View) {
        if (v.id == R.id.iv_titleBar_left_img) {
            onBackPressedDispatcher.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val intent = intent
        if (intent == null) {
            finish()
        } else {
            // The "data" extra must hold an OrderGoodsBean; a missing extra or a value of another
            // type makes this cast throw.
            val orderGoodsBean = intent.getSerializableExtra("data") as OrderGoodsBean
            orderId = intent.getStringExtra("orderId")
            goodsId = intent.getStringExtra("goodsId")
            specId = intent.getStringExtra("specId")
            paySn = intent.getStringExtra("paySn")
            num = intent.getStringExtra("num")

            changePatternAdapter = ChangePatternAdapter()
            // Cleared first so the list holds exactly three options, which the click listener's
            // positions 0, 1 and 2 rely on.
            changePatternItems.clear()

            val change1 = ChangePatternItem()
            change1.setTitle("同尺寸不同花型")
            change1.setContent("更换同一个商品下的其他花型")
            // The first option starts selected; the other two start unselected.
            change1.setSelected(true)
            changePatternItems.add(change1)

            val change2 = ChangePatternItem()
            change2.setTitle("同花型不同尺寸")
            change2.setContent("更换同花型不同尺寸的产品，可能会补/退差价")
            change2.setSelected(false)
            changePatternItems.add(change2)

            val change3 = ChangePatternItem()
            change3.setTitle("其他商家商品")
            change3.setContent("更换其他商家的商品，可能会补/退差价")
            change3.setSelected(false)
            changePatternItems.add(change3)

            (binding.listView as RecyclerView).layoutManager = LinearLayoutManager(this)
            (binding.listView as RecyclerView).adapter = changePatternAdapter
            changePatternAdapter.setNewData(changePatternItems)

            ImageLoader.load(orderGoodsBean.goodsImage, binding.imageView as CustomRoundImageView)

            (binding.subtitleView as TextView).text = orderGoodsBean.goodsName
            (binding.contentView as TextView).text = orderGoodsBean.specName
            // Kept in fields as well as shown, so later code can read them without the bean.
            unitPrice = orderGoodsBean.unitPrice
            specName = orderGoodsBean.specName
            (binding.footerView as TextView).text = PriceFormatter.concat("￥", orderGoodsBean.unitPrice)
            (binding.bannerView as TextView).text = "x" + (num ?: "")

            // Reuses a FlowTagAdapter already set on the flow layout; otherwise it creates one and
            // attaches it.
            val mAdapter = (binding.rootView as FlowTagLayout2).adapter as? FlowTagAdapter ?: FlowTagAdapter(this).also {
                (binding.rootView as FlowTagLayout2).setAdapter(it)
            }
            val datas = mutableListOf<TipsBean>()

            // A warehouse tag is added only when depotId is set and is not "0". For example,
            // depotId "0" with an empty sendMessage gives no tags at all.
            if (!TextUtils.isEmpty(orderGoodsBean.depotId) && !TextUtils.equals(orderGoodsBean.depotId, "0")) {
                val warehouse = TipsBean().apply {
                    color = "#0583F1"
                    name = "仓储商品"
                }
                datas.add(warehouse)
            }

            // The second tag shows sendMessage itself as its text, so it appears only when that
            // message is non-empty.
            if (!TextUtils.isEmpty(orderGoodsBean.sendMessage)) {
                val send = TipsBean().apply {
                    color = "#fe4500"
                    name = orderGoodsBean.sendMessage
                }
                datas.add(send)
            }

            mAdapter.setData(datas)
            // With tags, the flow row is shown and the spec text is limited to one line. With no
            // tags, the row is gone and the spec text may use two lines.
            if (datas.isNotEmpty()) {
                (binding.rootView as FlowTagLayout2).visibility = View.VISIBLE
                (binding.contentView as TextView).maxLines = 1
            } else {
                (binding.rootView as FlowTagLayout2).visibility = View.GONE
                (binding.contentView as TextView).maxLines = 2
            }

            // The note comes from app config stored as JSON under sp_main_config. If nothing is
            // stored, the header keeps the visibility set in the layout.
            val mmkv = MMKV.mmkvWithID("app_preference")
            val configStr = mmkv.decodeString("sp_main_config", "")
            if (!TextUtils.isEmpty(configStr)) {
                try {
                    val mainConfig = GsonUtils.fromJson(configStr, AppConfigModel::class.java)
                    if (!TextUtils.isEmpty(mainConfig.changeSpecNote)) {
                        (binding.iconView as LinearLayout).visibility = View.VISIBLE
                        (binding.titleView as TextView).text = mainConfig.changeSpecNote
                    } else {
                        (binding.iconView as LinearLayout).visibility = View.GONE
                    }
                } catch (e: Exception) {
                    // A parse failure only logs the stack trace and leaves the header as laid out.
                    e.printStackTrace()
                }
            }

            // position indexes changePatternItems, so it matches the three options built above.
            changePatternAdapter.setOnItemClickListener { adapter, view, position ->
                val data = changePatternItems[position]
                val pcId = data.pcId
                // An empty pcId, contentSize or versionDate becomes "-1" before it is sent. For
                // example, an item with no pcId sends pcId = "-1". No option sends these values
                // now: the third one opens the other-seller screen.
                val color = if (pcId.isNullOrEmpty()) {
                    "-1"
                } else {
                    pcId
                }
                val size = if (data.contentSize.isNullOrEmpty()) {
                    "-1"
                } else {
                    data.contentSize
                }
                val versionDate = if (data.versionDate.isNullOrEmpty()) {
                    "-1"
                } else {
                    data.versionDate
                }
                when (position) {
                    0 -> {
                        // Repeat taps within clickIntervalMs (1500 ms) are dropped, so a double
                        // tap cannot start two change requests. Position 2 has the dispatcher's own guard.
                        if (ClickUtils.isFastClick(this, clickIntervalMs)) return@setOnItemClickListener
                        requestChange(0, orderId, paySn, orderGoodsBean)
                    }
                    1 -> {
                        // Same repeat-tap guard as position 0, before asking for the change with
                        // option 1.
                        if (ClickUtils.isFastClick(this, clickIntervalMs)) return@setOnItemClickListener
                        requestChange(1, orderId, paySn, orderGoodsBean)
                    }
                    2 -> {
                        // The third option makes no request. It opens the other-seller screen with
                        // the order line, its order id, pay serial and count.
                        ClickDispatcher(8, this, orderGoodsBean).onItemClick(adapter, view, position)
                    }
                }
            }
        }
        (binding.toolbar as JYTitleBar).setLeftImageViewOnClickListener(this)
    }
}

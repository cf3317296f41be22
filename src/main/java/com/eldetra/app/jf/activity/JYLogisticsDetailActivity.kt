/*
 * Shows an order's logistics in a single RecyclerView that switches between two adapters: a detail
 * list and an express-tracking list with a header card. onCreate binds both adapters to that
 * RecyclerView, gives each a hidden empty view (and the express adapter a hidden header), and
 * registers a refresh listener. It then reads "from_type" from the intent: 1 loads by "pay_id", 2
 * or 3 loads by "shipping_code", and any other value shows a toast. The companion functions
 * showDetailData and showExpressData take loaded lists, fill the chosen adapter and assign it to
 * the RecyclerView. showEmptyState reveals whichever empty views exist.
 */
package com.eldetra.app.jf.activity

import com.eldetra.app.jf.net.OrderService
import com.eldetra.app.jf.net.RetrofitHelper
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import app.util.DateUtil
import app.util.showFormattedToastAlt
import app.util3.DeviceUtils
import com.eldetra.app.jf.R
import com.eldetra.app.jf.activity.roughSketch.aicreate.SpacingItemDecoration
import com.eldetra.app.jf.activity.order.adapter.ReadLogisticsExpressAdapter
import com.eldetra.app.jf.adapter.order.LogisticsDetailAdapter
import com.eldetra.app.jf.databinding.ActivityLogisticsDetailBinding
import com.eldetra.app.jf.model.order.LogisticsDetailModel
import com.eldetra.app.jf.model.order.LogisticsListModel
import com.eldetra.app.jf.widgets.JYTitleBar
import com.evvevik.app.framework.R as FrameworkR
import kotlinx.coroutines.launch

/**
 * @Destribution: 物流详情
 */
class JYLogisticsDetailActivity : BaseKotlinActivity() {
    /**
     * Declared with `= lazy {}` rather than `by lazy`, so this is a Lazy<OrderService>, not a view
     * model. The Retrofit service is created on the first `.value` access.
     */
    val viewModel = lazy { RetrofitHelper.getService().create(OrderService::class.java) }
    /**
     * Set only in getLayout. Every use goes through `binding!!`, so any access before getLayout
     * has run throws a NullPointerException.
     */
    var binding: ActivityLogisticsDetailBinding? = null
    lateinit var mDetailAdapter: LogisticsDetailAdapter
    lateinit var mExpressAdapter: ReadLogisticsExpressAdapter
    /**
     * Stays -1 until onCreate reads "from_type". 1 selects the pay-id lookup, and 2 or 3 selects
     * the shipping-code lookup.
     */
    var fromType = -1

    companion object {

        const val TAG_UNUSED = 0

        /**
         * The caller must pass at least one item, because `datas[0]` throws on an empty list. The
         * first item is flagged isShowExpress, which changes the caller's own model object. If
         * onCreate has not yet created the adapter, this falls back to showEmptyState.
         */
        fun showDetailData(activity: JYLogisticsDetailActivity, datas: MutableList<LogisticsDetailModel>) {
            if (activity::mDetailAdapter.isInitialized) {
                if (activity.mDetailAdapter.emptyView != null) {
                    activity.mDetailAdapter.emptyView.visibility = View.GONE
                }
                // Only the express adapter gets a header in onCreate, so headerLayout here may be
                // null and this block is skipped. When a header exists, it is made visible but
                // given a 0 by 0 size so it takes no space.
                activity.mDetailAdapter.headerLayout?.apply {
                    visibility = View.VISIBLE
                    val headerLP = this.layoutParams
                    val headerLPParams = if (headerLP is RecyclerView.LayoutParams) {
                        headerLP
                    } else {
                        null
                    }
                    headerLPParams?.apply {
                        height = 0
                    }
                    headerLPParams?.apply {
                        width = 0
                    }
                    this.layoutParams = headerLPParams
                }
                val listHead = datas[0]
                listHead.isShowExpress = true
                activity.mDetailAdapter.setNewData(datas)
                // Assigning the adapter replaces whichever adapter the RecyclerView showed before.
                // The transparent background here contrasts with the white background
                // showExpressData sets.
                activity.binding!!.recyclerviewLogisticsDetail.adapter = activity.mDetailAdapter
                activity.binding!!.recyclerviewLogisticsDetail.setBackgroundColor(
                    ContextCompat.getColor(activity.binding!!.recyclerviewLogisticsDetail.context, FrameworkR.color.transparent)
                )
            } else {
                activity.showEmptyState()
            }
        }

        /**
         * A null list or an adapter not yet created leads to the empty state with no header
         * changes. An empty but non-null list still reaches the placeholder row further down.
         */
        fun showExpressData(activity: JYLogisticsDetailActivity, logistCompany: String?, logistCode: String?, datas: MutableList<LogisticsListModel>?) {
            if (datas == null || !activity::mExpressAdapter.isInitialized) {
                activity.showEmptyState()
                return
            }
            val expressAdapter = activity.mExpressAdapter
            val headerOfView = expressAdapter.headerLayout

            if (activity.mExpressAdapter.emptyView != null) {
                activity.mExpressAdapter.emptyView.visibility = View.GONE
            }

            headerOfView?.apply {
                this.visibility = View.VISIBLE
                val tvCode = this.findViewById<TextView>(R.id.tv_logistric_head_code)!!
                val tvCompany = this.findViewById<TextView>(R.id.tv_logistric_head_company_name)!!
                val tvCheckLogisticCard = this.findViewById<TextView>(R.id.tv_check_logistric_head_card)!!
                val span = SpannableStringBuilder("")
                // There are three cases for the code row. A non-empty code is shown with a copy
                // icon and gets listeners of kind 0 and 1. An empty string gets only spacing, the
                // icon, and listeners of kind 2 and 3. A null code hides the check button and
                // shows "暂无" ("none yet").
                if (!logistCode.isNullOrEmpty()) {
                    /* 图标 */
                    val icoDrawable = ResourcesCompat.getDrawable(
                        activity.resources,
                        R.mipmap.order_list_copy_code,
                        null
                    )!!
                    // setCompoundDrawables draws the icon with exactly these bounds. With left at
                    // 10, a 48 px wide icon is drawn 38 px wide, offset 10 px from the text.
                    icoDrawable.setBounds(10, 0, icoDrawable.minimumWidth, icoDrawable.minimumHeight)
                    tvCode.setCompoundDrawables(null, null, icoDrawable, null)
                    tvCode.text = logistCode
                    tvCode.setOnClickListener(LogisticsClickListener(activity, logistCode, 0))
                    tvCheckLogisticCard.visibility = View.VISIBLE
                    tvCheckLogisticCard.setOnClickListener(LogisticsClickListener(activity, logistCode, 1))
                } else if (logistCode != null) {
                    // Two non-breaking spaces around an empty append, so the text area holds only
                    // spacing before the copy icon.
                    span.append("\u00a0").append("").append("\u00a0")
                    tvCode.setOnClickListener(LogisticsClickListener(activity, logistCode, 2))
                    tvCode.movementMethod = LinkMovementMethod.getInstance()
                    // The transparent highlight hides the tint LinkMovementMethod would otherwise
                    // paint on a pressed span.
                    tvCode.highlightColor = ContextCompat.getColor(activity, FrameworkR.color.transparent)
                    val icoDrawable = ResourcesCompat.getDrawable(
                        activity.resources, R.mipmap.order_list_copy_code, null
                    )!!
                    icoDrawable.setBounds(
                        10,
                        0,
                        icoDrawable.minimumWidth,
                        icoDrawable.minimumHeight
                    )
                    tvCode.setCompoundDrawables(null, null, icoDrawable, null)
                    tvCode.text = span
                    tvCheckLogisticCard.visibility = View.VISIBLE
                    tvCheckLogisticCard.setOnClickListener(LogisticsClickListener(activity, logistCode, 3))
                } else {
                    tvCheckLogisticCard.visibility = View.GONE
                    span.append("\u00a0").append("暂无")
                    tvCode.text = span
                }

                /* 物流公司 */
                if (logistCompany.isNullOrEmpty()) {
                    // When no company was passed in, the "shipping_company" intent extra is used.
                    // If that is also missing, a fixed "company: none" label is shown.
                    val shipCompany = activity.intent?.getStringExtra("shipping_company")
                    if (shipCompany.isNullOrEmpty()) {
                        tvCompany.text = "物流公司：暂无"
                    } else {
                        tvCompany.text = activity.intent?.getStringExtra("shipping_company")
                    }
                } else {
                    tvCompany.text = logistCompany
                }
            }

            // An empty list is replaced by one placeholder row, stamped with the current time as
            // yyyy-MM-dd HH:mm:ss, so the tracking list never renders blank. The empty view hidden
            // above therefore stays hidden.
            if (datas.isEmpty()) {
                val expressList = mutableListOf<LogisticsListModel>()
                var model = LogisticsListModel()
                model.logisticsContent = "暂无最新物流跟踪！"
                model.logisticsTime = DateUtil.formatTimestamp(
                    System.currentTimeMillis(),
                    "yyyy-MM-dd HH:mm:ss"
                )
                expressList.add(model)
                activity.mExpressAdapter.replaceData(expressList)
            } else {
                activity.mExpressAdapter.replaceData(datas)
            }

            activity.binding!!.recyclerviewLogisticsDetail.adapter = activity.mExpressAdapter
            // White background for the tracking card, while the detail list uses a transparent
            // one.
            activity.binding!!.recyclerviewLogisticsDetail.setBackgroundColor(
                ContextCompat.getColor(activity.binding!!.recyclerviewLogisticsDetail.context, FrameworkR.color.white)
            )
        }
    }
    override fun getBottomInsetView(): View = binding!!.refreshlayoutLogisticsDetail
    override fun getReturnView(): JYTitleBar = binding!!.titlebarLogisticsDetail
    /**
     * This must run before onCreate's body, because every later `binding!!` relies on the binding
     * stored here.
     */
    override fun getLayout(): View {
        val viewBinding = ActivityLogisticsDetailBinding.inflate(layoutInflater)
        binding = viewBinding
        return viewBinding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding!!.recyclerviewLogisticsDetail.run {
            // A single vertical layout manager and item spacing serve both adapters, since they
            // share this RecyclerView. The 10 dp spacing is converted to pixels for the current
            // device.
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            addItemDecoration(SpacingItemDecoration(DeviceUtils.dpToPx(
                    10,
                    this@JYLogisticsDetailActivity
                ), 5))
        }
        /* 初始化快递数据 */
        mExpressAdapter = ReadLogisticsExpressAdapter()
        mExpressAdapter.apply {
            /* 首次才用动画 */
            isFirstOnly(true)
            // Both adapters are bound to the same RecyclerView. Which one is displayed is settled
            // when showDetailData or showExpressData assigns `recyclerView.adapter`.
            bindToRecyclerView(binding!!.recyclerviewLogisticsDetail)
            /* 自定义 emptyView */
            val emptyView = LayoutInflater.from(binding!!.recyclerviewLogisticsDetail.context).inflate(
                R.layout.layout_no_data,
                binding!!.recyclerviewLogisticsDetail,
                false
            ) as TextView
            emptyView.text = "暂无物流信息哦～"
            this.emptyView = emptyView
            // The empty view starts hidden so it does not appear before loading finishes. Only
            // showEmptyState makes it visible.
            this.emptyView.visibility = View.GONE
            /* 自定义 headerView */
            val headerView = LayoutInflater.from(binding!!.recyclerviewLogisticsDetail.context)
                .inflate(R.layout.layout_logistics_express_header, binding!!.recyclerviewLogisticsDetail, false)
            setHeaderView(headerView)
            // The header starts hidden. showExpressData makes it visible and fills in the code and
            // company.
            headerLayout?.visibility = View.GONE
        }

        /* 初始化数据 */
        mDetailAdapter = LogisticsDetailAdapter()
        mDetailAdapter.apply {
            /* 首次才用动画 */
            isFirstOnly(true)
            bindToRecyclerView(binding!!.recyclerviewLogisticsDetail)
            /* 自定义 emptyView */
            val emptyView = LayoutInflater.from(binding!!.recyclerviewLogisticsDetail.context).inflate(
                R.layout.layout_no_data,
                binding!!.recyclerviewLogisticsDetail,
                false
            ) as TextView
            emptyView.text = "暂无物流信息哦～"
            this.emptyView = emptyView
            this.emptyView.visibility = View.GONE

            // The same listener class also handles pull-to-refresh below, with a separate instance
            // for each role.
            setOnItemChildClickListener(LogisticsListListener(this@JYLogisticsDetailActivity))
        }

        /* 刷新 */
        binding!!.refreshlayoutLogisticsDetail.setOnRefreshListener(
            LogisticsListListener(
                this@JYLogisticsDetailActivity
            )
        )

        /**
         * 根据场景拉取物流信息
         */
        try {
            val logisticsIntent = intent
            if (null != logisticsIntent) {
                // A missing extra gives -1, which falls to the else branch and its toast.
                fromType = logisticsIntent.getIntExtra("from_type", -1)
                when (fromType) {
                    1 -> {
                        val payId = logisticsIntent.getStringExtra("pay_id")
                        addRefreshImage()
                        /* 下载物流信息 */
                        loadByPayId(payId)
                    }
                    // Only these sources retitle the screen to "物流跟踪" ("logistics tracking").
                    // Source 1 keeps the title bar's default.
                    2,3 ->{
                        binding!!.titlebarLogisticsDetail.setTitleText("物流跟踪")
                        addRefreshImage()
                        /* 获取物流详情 */
                        loadByShippingCode(logisticsIntent.getStringExtra("shipping_code"))
                    }
                    else -> {
                        showFormattedToastAlt("请稍后查询物流信息!")
                    }
                }
            } else {
                showFormattedToastAlt("请稍后查询物流信息!")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * A null or empty id stops here without a network call. It also shows the empty state,
     * dismisses the refresh image and ends the pull-to-refresh, so no spinner is left running.
     */
    fun loadByPayId(payId: String?) {
        if (payId.isNullOrEmpty()) {
            showFormattedToastAlt("订单号不存在，请稍后查询物流信息!")
            showEmptyState()
            dismissRefreshImage()
            binding!!.refreshlayoutLogisticsDetail.finishRefresh()
            return
        }
        // Launched in lifecycleScope, so the request is cancelled when the activity is destroyed.
        lifecycleScope.launch {
            loadCheckShippingInfo(this@JYLogisticsDetailActivity, payId)
        }
    }

    /**
     * Unlike loadByPayId, a missing code only toasts and stops the refresh indicators. It does not
     * call showEmptyState.
     */
    fun loadByShippingCode(shippingCode: String?) {
        if (shippingCode.isNullOrEmpty()) {
            showFormattedToastAlt("快递单号不能为空,请重试")
            dismissRefreshImage()
            binding!!.refreshlayoutLogisticsDetail.finishRefresh()
            return
        }
        lifecycleScope.launch {
            loadLogisticsDetail(this@JYLogisticsDetailActivity, shippingCode)
        }
    }

    /**
     * Each adapter is checked for initialization first, so calling this before onCreate creates
     * them does nothing instead of throwing.
     */
    fun showEmptyState() {
        if (::mDetailAdapter.isInitialized) {
            if (mDetailAdapter.emptyView != null) {
                mDetailAdapter.emptyView.visibility = View.VISIBLE
            }
        }
        if (::mExpressAdapter.isInitialized) {
            if (mExpressAdapter.emptyView != null) {
                mExpressAdapter.emptyView.visibility = View.VISIBLE
            }
        }
    }

}

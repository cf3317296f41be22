/*
 * Shows a reconciliation detail screen. getLayout builds an OrderTabBinding by hand from the
 * inflated layout. onCreate puts today's date and the expense and income labels in the header,
 * sizes the header background to the screen width, and sets up the list with an empty view sized
 * to the space below the header. Refresh, load-more, item clicks and a header click go to listener
 * objects bound to this activity. The first page is then requested through loadReconciliationData
 * with the filter fields, and onDestroy dismisses any dialog still showing.
 */
package com.eldetra.app.jf.activity.account

import com.eldetra.app.jf.net.AccountService
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding2.OrderTabBinding
import com.eldetra.app.jf.R
import com.eldetra.app.jf.activity.BaseKotlinActivity
import com.eldetra.app.jf.activity.roughSketch.aicreate.SpacingItemDecoration
import com.eldetra.app.jf.adapter.newAccount.NewJYReconciliationAdapter
import com.eldetra.app.jf.widgets.JYTitleBar
import com.eldetra.app.jf.widgets.ReconciliationBottomSheet
import com.blankj.utilcode.util.ScreenUtils
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import app.util3.DeviceUtils
import app.filter.FilterDialog
import kotlinx.coroutines.launch
import app.util.DateUtil

class NewJYAccountReconciliationDetailActivity : BaseKotlinActivity() {

    lateinit var mBinding: OrderTabBinding

    lateinit var mAdapter: NewJYReconciliationAdapter

    /**
     * In this file the four filter fields are read only for the first load in onCreate;
     * loadReconciliationData takes its own parameters and never writes them back.
     */
    var startDate = "0"

    var endDate = "0"

    var keyword = ""

    var category = ""

    var pageIndex: Int = 0

    /**
     * Both dialogs stay null until assigned; onDestroy dismisses whichever one is still showing.
     */
    var payDialog: FilterDialog? = null

    @JvmField var loadingDialog: ReconciliationBottomSheet? = null

    /**
     * Each required view is checked, and a missing one throws with its resource name. The pay,
     * profit and money containers are only checked, while the RelativeLayout root and the other
     * ten views go into the binding in constructor order. onCreate then reaches them through the
     * binding's property names and casts them back to concrete types.
     */
    override fun getLayout(): View {
        // Inflate the layout
        val root = layoutInflater.inflate(R.layout.activity_reconciliation_detail, null, false)

        // Find views by ID
        val reconciliationDetailSrl = root.findViewById<SmartRefreshLayout>(R.id.reconciliation_detail_srl)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.reconciliation_detail_srl))
        val reconciliationDetailTvDate = root.findViewById<TextView>(R.id.reconciliation_detail_tv_date)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.reconciliation_detail_tv_date))
        val reconciliationDetailTvSelect = root.findViewById<TextView>(R.id.reconciliation_detail_tv_select)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.reconciliation_detail_tv_select))
        val reconciliationImgTopBg = root.findViewById<ImageView>(R.id.reconciliation_img_top_bg)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.reconciliation_img_top_bg))
        root.findViewById<View>(R.id.reconciliation_ll_pay)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.reconciliation_ll_pay))
        root.findViewById<View>(R.id.reconciliation_ll_profit)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.reconciliation_ll_profit))
        root.findViewById<View>(R.id.reconciliation_money_ll)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.reconciliation_money_ll))
        val reconciliationRv = root.findViewById<RecyclerView>(R.id.reconciliation_rv)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.reconciliation_rv))
        val reconciliationTitleBar = root.findViewById<JYTitleBar>(R.id.reconciliation_title_bar)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.reconciliation_title_bar))
        val reconciliationTvPay = root.findViewById<TextView>(R.id.reconciliation_tv_pay)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.reconciliation_tv_pay))
        val reconciliationTvPayNum = root.findViewById<TextView>(R.id.reconciliation_tv_pay_num)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.reconciliation_tv_pay_num))
        val reconciliationTvProfit = root.findViewById<TextView>(R.id.reconciliation_tv_profit)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.reconciliation_tv_profit))
        val reconciliationTvProfitNum = root.findViewById<TextView>(R.id.reconciliation_tv_profit_num)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.reconciliation_tv_profit_num))

        // Instantiate binding field
        mBinding = OrderTabBinding(
            root as RelativeLayout,
            reconciliationDetailSrl,
            reconciliationDetailTvDate,
            reconciliationDetailTvSelect,
            reconciliationImgTopBg,
            reconciliationRv,
            reconciliationTitleBar,
            reconciliationTvPay,
            reconciliationTvPayNum,
            reconciliationTvProfit,
            reconciliationTvProfitNum
        )

        // Return root view
        return mBinding.backButton
    }

    override fun getReturnView(): JYTitleBar {
        return mBinding.titleBar as JYTitleBar
    }

    /**
     * This is the same view that onCreate casts to SmartRefreshLayout and gives the refresh
     * listener.
     */
    override fun getBottomInsetView(): View? {
        return mBinding.viewPager
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // mBinding is read right after this call, so getLayout must have assigned it by now.
        super.onCreate(savedInstanceState)
        // 显示今天的日期
        (mBinding.searchLayout as TextView).text = DateUtil.formatTimestamp(System.currentTimeMillis(), "yyyy年MM月dd日")
        (mBinding.searchText as TextView).text = "今日支出"
        (mBinding.filterLayout as TextView).text = "今日收入"
        // Keeps the header background at a 375:180 width-to-height ratio using integer arithmetic,
        // e.g. a 1080 px screen gives 1080 * 180 / 375 = 518 px.
        val bgHeight = DeviceUtils.getScreenWidth(this) * 180 / 375
        val layoutParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, bgHeight)
        // A new RelativeLayout.LayoutParams replaces the one from XML, so any alignment rules or
        // margins declared there for this view are dropped.
        mBinding.filterText.layoutParams = layoutParams
        val context: Context = mBinding.filterIcon.context
        val layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        (mBinding.filterIcon as RecyclerView).addItemDecoration(SpacingItemDecoration(DeviceUtils.dpToPx(6, this), 5))
        (mBinding.filterIcon as RecyclerView).layoutManager = layoutManager
        // The cast expects a DefaultItemAnimator, which a RecyclerView uses unless another is set;
        // turning off change animations stops updated items from cross-fading.
        if ((mBinding.filterIcon as RecyclerView).itemAnimator != null) {
            ((mBinding.filterIcon as RecyclerView).itemAnimator as DefaultItemAnimator).supportsChangeAnimations = false
        }
        mAdapter = NewJYReconciliationAdapter()
        mAdapter.isFirstOnly(true)
        // Inflating with the list as parent but attachToRoot false gives the empty view layout
        // params from its XML root without adding it to the list; the height is overwritten below.
        val notDataView: View = LayoutInflater.from(
            mBinding.filterIcon.context
        ).inflate(R.layout.layout_no_data, mBinding.filterIcon as ViewGroup, false)
        val layoutParams2 = notDataView.layoutParams

        try {
            // Get screen height
            val screenHeight = ScreenUtils.getScreenHeight()

            // Get status bar height
            val statusBarHeightId = resources.getIdentifier("status_bar_height", "dimen", "android")
            // getIdentifier returns 0 when the dimension is absent, so the status bar then counts
            // as 0 px.
            val statusBarHeight = if (statusBarHeightId > 0) resources.getDimensionPixelSize(statusBarHeightId) else 0

            // Calculate new height by subtracting the top background, a 48dp margin and the status bar from the screen height
            val newHeight = screenHeight - bgHeight - DeviceUtils.dpToPx(48, this) - statusBarHeight
            // Example: a 2340 px screen, a 518 px header, 48 dp = 144 px at density 3 and a 72 px
            // status bar give 2340 - 518 - 144 - 72 = 1606 px. If anything here throws, the empty
            // view keeps its inflated height.
            layoutParams2.height = newHeight
            notDataView.layoutParams = layoutParams2
        } catch (e: Exception) {
            e.printStackTrace()
        }
        mAdapter.setEmptyView(notDataView)
        // Item clicks, load-more and pull-to-refresh each get a separate
        // ReconciliationDetailListener instance bound to this activity.
        mAdapter.setOnItemClickListener(ReconciliationDetailListener(this@NewJYAccountReconciliationDetailActivity))
        (mBinding.filterIcon as RecyclerView).adapter = mAdapter
        mAdapter.setOnLoadMoreListener(ReconciliationDetailListener(this@NewJYAccountReconciliationDetailActivity), mBinding.filterIcon as RecyclerView)
        mBinding.titleLayout.setOnClickListener(
            ReconciliationClickListener(
                this@NewJYAccountReconciliationDetailActivity,
                0
            )
        )
        (mBinding.viewPager as SmartRefreshLayout).setOnRefreshListener(ReconciliationDetailListener(this@NewJYAccountReconciliationDetailActivity))
        addRefreshImage()
        // onCreate always requests page 0 with the current filter fields, so a recreated activity
        // starts again from the first page.
        pageIndex = 0
        loadReconciliationData(pageIndex, startDate, endDate, keyword, category)
    }

    override fun onDestroy() {
        super.onDestroy()
        if (loadingDialog != null && loadingDialog!!.isShowing()) {
            loadingDialog!!.dismiss()
        }
        if (payDialog != null && payDialog!!.isShowing()) {
            payDialog!!.dismiss()
        }
    }

    /**
     * The parameters shadow the same-named fields. The call below passes the dates before
     * pageIndex, an order that differs from this signature.
     */
    fun loadReconciliationData(
        pageIndex: Int,
        startDate: String,
        endDate: String,
        keyword: String,
        category: String
    ) {
        // Runs in lifecycleScope, so the request coroutine is cancelled when the activity is
        // destroyed.
        lifecycleScope.launch {
            // startDate carries the date type, endDate the log type, keyword and category the
            // picked start and end times.
            loadReconciliationDetail(startDate, endDate, pageIndex, keyword, category)
        }
    }

    /**
     * Built on first access and then kept for the activity's lifetime; the result of invoke() is
     * cast, so a value that is not an AccountService throws ClassCastException there.
     */
    val accountService by lazy { ServiceFactory(5).invoke() as AccountService }
}

/*
 * Shows the newcomer channel page: a banner, a quota line, a countdown and a list of goods whose
 * rows each show the remaining time. getLayout builds mBinding from the inflated layout. onCreate
 * then sets up the adapter, collects the view model's flows while the activity is started, and
 * starts a load when the view model holds no data. Loaded data arrives through the collectors,
 * which set channelModel and quotaFull and start or cancel the countdown. While the countdown
 * runs, a coroutine steps decimalTick every 100 ms and redraws the list, so rows read the current
 * time from the countdown text views; pausing or destroying the activity stops it.
 */
package com.eldetra.app.jf.activity.newcomer

import com.eldetra.app.jf.product.GoodsDetailActivity
import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding2.PageBinding
import com.eldetra.app.jf.R
import com.eldetra.app.jf.activity.BaseKotlinActivity
import com.eldetra.app.jf.activity.MultiCountDownTimer
import com.eldetra.app.jf.model.NewcomerChannelModel
import com.eldetra.app.jf.widgets.JYTitleBar
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.google.android.material.card.MaterialCardView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import views.ViewFinder

class NewcomerChannelActivity : BaseKotlinActivity() {

    /**
     * Tenths digit added to each row's remaining time; the countdown coroutine steps it from 9
     * down to 0.
     */
    internal var decimalTick = 9
    /**
     * Set by the data collector; when true, rows hide their remaining-time box and onResume does
     * not restart the countdown.
     */
    internal var quotaFull = false
    /**
     * Last loaded model, set by the data collector; while it is null, startCountdown returns early
     * and onResume skips the restart.
     */
    internal var channelModel: NewcomerChannelModel? = null
    private var countDownTimer: MultiCountDownTimer? = null
    /**
     * Assigned in the adapter's init to redraw every row; the string argument is ignored.
     */
    var refreshCallback: ((String) -> Unit)? = null
    /**
     * Coroutine that steps decimalTick, kept so cancelCountdown can stop it.
     */
    private var countdownJob: Job? = null
    internal val viewModel: NewcomerChannelViewModel by viewModels()
    internal lateinit var mBinding: PageBinding
    internal lateinit var mAdapter: NewcomerGoodsAdapter

    override fun getLayout(): View {
        val view = layoutInflater.inflate(R.layout.activity_newcomer_channel, null, false)
        // Every child below is required; the first one that is missing is reported by its resource name.
        var id = R.id.bottom_content_layout
        // Each failed lookup jumps out with return@run and leaves id at the missing view; when
        // every lookup succeeds, the return inside the block leaves getLayout.
        run {
            val bottomContentLayout = ViewFinder.findChildViewById(id, view) as NestedScrollView? ?: return@run
            id = R.id.card_info
            // These results are discarded; the lookups only check that the views exist.
            ViewFinder.findChildViewById(id, view) as MaterialCardView? ?: return@run
            id = R.id.cv_hours
            ViewFinder.findChildViewById(id, view) as MaterialCardView? ?: return@run
            id = R.id.cv_minutes
            ViewFinder.findChildViewById(id, view) as MaterialCardView? ?: return@run
            id = R.id.cv_seconds
            ViewFinder.findChildViewById(id, view) as MaterialCardView? ?: return@run
            id = R.id.iv_banner_bg
            val bannerImage = ViewFinder.findChildViewById(id, view) as ImageView? ?: return@run
            id = R.id.ll_countdown
            val countdownLayout = ViewFinder.findChildViewById(id, view) as LinearLayout? ?: return@run
            id = R.id.rl_banner
            ViewFinder.findChildViewById(id, view) as RelativeLayout? ?: return@run
            id = R.id.rv_goods
            val goodsList = ViewFinder.findChildViewById(id, view) as RecyclerView? ?: return@run
            id = R.id.title_bar
            val titleBar = ViewFinder.findChildViewById(id, view) as JYTitleBar? ?: return@run
            id = R.id.tv_hours
            val hoursView = ViewFinder.findChildViewById(id, view) as TextView? ?: return@run
            id = R.id.tv_minutes
            val minutesView = ViewFinder.findChildViewById(id, view) as TextView? ?: return@run
            id = R.id.tv_quota
            val quotaView = ViewFinder.findChildViewById(id, view) as TextView? ?: return@run
            id = R.id.tv_quota_full
            val quotaFullView = ViewFinder.findChildViewById(id, view) as TextView? ?: return@run
            id = R.id.tv_seconds
            val secondsView = ViewFinder.findChildViewById(id, view) as TextView? ?: return@run
            // The inflated root must be a LinearLayout, otherwise this cast throws.
            val root = view as LinearLayout
            mBinding = PageBinding(
                root, bottomContentLayout, bannerImage, countdownLayout, goodsList, titleBar,
                hoursView, minutesView, quotaView, quotaFullView, secondsView
            )
            return root
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun getReturnView(): JYTitleBar = mBinding.toolbar as JYTitleBar

    override fun getBottomInsetView(): View = mBinding.rootView as NestedScrollView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // mBinding is read here, so getLayout must already have assigned it; a lateinit read
        // before that throws.
        val layoutManager = LinearLayoutManager(this).apply { orientation = RecyclerView.VERTICAL }
        (mBinding.listView as RecyclerView).layoutManager = layoutManager
        mAdapter = NewcomerGoodsAdapter()
        mAdapter.bindToRecyclerView(mBinding.listView as RecyclerView)
        // Rows come only from setNewData in the data collector, so paging is switched off.
        mAdapter.setEnableLoadMore(false)
        // Collectors run only while the activity is at least STARTED; they are cancelled on stop
        // and launched again on each start.
        lifecycleScope.launch { repeatOnLifecycle(Lifecycle.State.STARTED) { launchChannelObservers(this@NewcomerChannelActivity) } }
        addRefreshImage()
        // Fetches only when the ViewModel holds no data yet, so an activity recreated over the
        // same ViewModel reuses its data.
        if (viewModel.data.value == null) {
            // Runs in viewModelScope on the IO dispatcher, so the load is not tied to this
            // activity's lifecycle and stays off the main thread.
            viewModel.viewModelScope.launch(Dispatchers.IO) { NewcomerChannelLoader(viewModel)() }
        }
    }

    override fun onDestroy() {
        // Stops the timer, which is not owned by lifecycleScope, together with the ticker job.
        cancelCountdown()
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        cancelCountdown()
    }

    override fun onResume() {
        super.onResume()
        // endTime is compared in seconds, so the current milliseconds are divided by 1000; e.g.
        // endTime 5,000 and now 4,400,000 ms gives 4,400 < 5,000, and the countdown restarts.
        if (!quotaFull && channelModel != null && System.currentTimeMillis() / 1000 < channelModel!!.endTime) {
            startCountdown()
        }
    }

    fun startCountdown() {
        // Cancels any running timer and ticker first, so repeated calls from onResume and the data
        // collector never leave two running.
        cancelCountdown()
        val model = channelModel ?: return
        // Example: endTime 5,000 s and now 4,400,000 ms give 600 s remaining, which goes to the
        // timer as 600,000 ms.
        val remainSeconds = model.endTime - System.currentTimeMillis() / 1000
        // An end time already passed shows zeros in the three countdown text views and starts
        // neither the timer nor the ticker.
        if (remainSeconds <= 0) {
            (mBinding.titleView as TextView).text = "00"
            (mBinding.subtitleView as TextView).text = "00"
            (mBinding.footerView as TextView).text = "00"
            return
        }
        countDownTimer = MultiCountDownTimer(remainSeconds * 1000, this).also { it.start() }
        countdownJob?.cancel()
        countdownJob = null
        countdownJob = lifecycleScope.launch {
            // Cycles the tenths digit shown after the remaining time.
            while (true) {
                // One pass from 9 to 0 at 100 ms per step takes about a second, and each step
                // redraws all rows; the loop ends only when the job is cancelled.
                for (tick in 9 downTo 0) {
                    decimalTick = tick
                    mAdapter.notifyDataSetChanged()
                    delay(100)
                }
            }
        }
    }

    /**
     * Parts that are already null are skipped, so onPause, onDestroy, startCountdown and the data
     * collector can call this in any order.
     */
    fun cancelCountdown() {
        countDownTimer?.cancel()
        countDownTimer = null
        countdownJob?.cancel()
        countdownJob = null
    }

    /**
     * Inner class so rows can read quotaFull, decimalTick and the activity's countdown text views.
     */
    inner class NewcomerGoodsAdapter : BaseQuickAdapter<NewcomerChannelModel.GoodsBean, BaseViewHolder>(R.layout.item_newcomer_goods) {
        init {
            // The callback reads mAdapter only when it is invoked, so mAdapter must be assigned
            // before then.
            refreshCallback = { mAdapter.notifyDataSetChanged() }
        }

        override fun convert(holder: BaseViewHolder, item: NewcomerChannelModel.GoodsBean) {
            val imageView = holder.getView<ImageView>(R.id.iv_goods_image)
            // With no image URL, Glide is not called for this row.
            if (!item.goodsImage.isNullOrEmpty()) {
                Glide.with(this@NewcomerChannelActivity).load(item.goodsImage).into(imageView)
            }
            holder.setText(R.id.tv_goods_name, item.goodsName ?: "")
            val remainContainer = holder.getView<MaterialCardView>(R.id.ll_remain_container)
            // When the quota is full, every row hides its remaining-time box.
            if (quotaFull) {
                remainContainer.visibility = View.GONE
            } else {
                remainContainer.visibility = View.VISIBLE
                // Joins the three countdown texts and decimalTick; e.g. texts 01, 05, 09 with tick
                // 3 give 仅剩 01:05:09.3.
                holder.setText(
                    R.id.tv_remain,
                    "仅剩 ${(mBinding.titleView as TextView).text}:${(mBinding.subtitleView as TextView).text}:${(mBinding.footerView as TextView).text}.$decimalTick"
                )
            }
            val newcomerPrice = item.newcomerPrice ?: ""
            // A null or empty new price leaves the price text unchanged.
            if (newcomerPrice.isNotEmpty()) {
                holder.setText(R.id.tv_price, "¥$newcomerPrice")
            }
            val originalPrice = item.originalPrice ?: ""
            val originalPriceView = holder.getView<TextView>(R.id.tv_original_price)
            // A present original price is shown with strike-through; otherwise the view is hidden,
            // so no empty struck line appears.
            if (originalPrice.isNotEmpty()) {
                originalPriceView.text = "¥$originalPrice"
                originalPriceView.visibility = View.VISIBLE
                holder.getView<TextView>(R.id.tv_original_price).paint.flags =
                    Paint.STRIKE_THRU_TEXT_FLAG
            } else {
                originalPriceView.visibility = View.GONE
            }
            // The row and its buy button open the same detail page with the goods id it reads.
            holder.itemView.setOnClickListener(NewcomerGoodsClickListener(item, this@NewcomerChannelActivity, 0))
            holder.getView<ImageView>(R.id.iv_buy_btn).setOnClickListener(NewcomerGoodsClickListener(item, this@NewcomerChannelActivity, 1))
        }
    }
}

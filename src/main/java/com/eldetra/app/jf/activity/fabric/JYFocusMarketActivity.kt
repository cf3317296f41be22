/*
 * Shows a banner, an auto-scrolling text view, a list and a more link, and starts two news
 * requests when created. getLayout inflates the layout, checks that six required views exist and
 * stores them in the lateinit mBinding, which onCreate and the getters read afterwards, so
 * getLayout has to run before any of them. onCreate sizes and configures the banner, ties it to
 * the activity lifecycle, wires the list and click handlers, and launches fetchHotNews and
 * fetchNewsList in separate coroutines. onPause stops the text auto-scroll and onResume starts it
 * again.
 */
package com.eldetra.app.jf.activity.fabric

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.SharedHolder
import androidx.lifecycle.SharedHelpers
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.shop.banner.BannerImageDelegate
import app.jf.listener.ActivityClickHandler
import app.fabric.adapter.FocusMarketAdapter
import app.util3.DeviceUtils
import app.dispatch5.ModeScrollListener
import views.ViewFinder
import com.eldetra.app.jf.R
import com.eldetra.app.jf.activity.BaseKotlinActivity
import com.eldetra.app.jf.net.FabricService
import com.eldetra.app.jf.net.RetrofitHelper
import com.eldetra.app.jf.widgets.AutoTextView
import com.eldetra.app.jf.widgets.JYTitleBar
import com.eldetra.app.jf.widgets.banner.NineOneCommonBanner
import com.blankj.utilcode.util.ScreenUtils
import kotlinx.coroutines.launch
import java.util.Timer

class JYFocusMarketActivity : BaseKotlinActivity() {
    var tabIndex = 0
    var scrollOffset = 0
    var isScrolling: Boolean = false
    @JvmField var lastTickTime: Long = 0
    /**
     * Created with this activity when the object is constructed and attached to the list in
     * onCreate.
     */
    val adapter = FocusMarketAdapter(this)
    lateinit var mBinding: SharedHolder
    /**
     * Built at construction time, before onCreate runs.
     */
    val service = SharedHelpers.createService(RetrofitHelper, FabricService::class.java) as FabricService
    companion object {
        const val DEFAULT_CODE4 = 0
    }

    override fun getBottomInsetView(): View {
        return mBinding.i as RecyclerView
    }
    override fun getLayout(): View {
        val view = layoutInflater.inflate(R.layout.activity_market_focus, null, false)
        // id is updated before each lookup, so the exception at the end names the first view that
        // was not found.
        var id = R.id.autoText
        val autoText = ViewFinder.findChildView(id, view) as AutoTextView?
        if (autoText != null) {
            id = R.id.focus_market_title_bar
            val titleBar = ViewFinder.findChildView(id, view) as JYTitleBar?
            if (titleBar != null) {
                id = R.id.ll_toutiao_container
                val toutiaoContainer = ViewFinder.findChildView(id, view) as LinearLayout?
                if (toutiaoContainer != null) {
                    id = R.id.market_focus_banner
                    val banner = ViewFinder.findChildView(id, view) as NineOneCommonBanner?
                    if (banner != null) {
                        id = R.id.market_focus_recycler
                        val recycler = ViewFinder.findChildView(id, view) as RecyclerView?
                        if (recycler != null) {
                            id = R.id.mianliao_news_more
                            val newsMore = ViewFinder.findChildView(id, view) as TextView?
                            if (newsMore != null) {
                                // Built only when all six lookups succeed; the root cast requires
                                // the layout's root to be a LinearLayout.
                                mBinding = SharedHolder(
                                    view as LinearLayout, autoText, titleBar, toutiaoContainer,
                                    banner, recycler, newsMore, 10
                                )
                                return mBinding.c as LinearLayout
                            }
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    override fun getReturnView(): JYTitleBar {
        return mBinding.f as JYTitleBar
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        // mBinding is lateinit and is read right after this call, so it must already be assigned;
        // otherwise UninitializedPropertyAccessException is thrown.
        super.onCreate(savedInstanceState)
        run {
            val layoutParams = (mBinding.h as NineOneCommonBanner).layoutParams
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            // This keeps a 355:150 ratio against the value from ScreenUtils.getScreenWidth() minus 20dp. For example,
            // (1080 − 60) × 150 / 355 = 430 after integer division.
            layoutParams.height = (ScreenUtils.getScreenWidth() - DeviceUtils.dpToPx(20, this)) * 150 / 355
            (mBinding.h as NineOneCommonBanner).layoutParams = layoutParams
        }
        val activityLifecycle = lifecycle
        val banner = mBinding.h as NineOneCommonBanner
        // Registering the banner as an observer lets it receive this activity's lifecycle events.
        activityLifecycle.addObserver(banner)
        banner.o_2 = activityLifecycle
        banner.p(8)
        banner.r()
        banner.j = BannerImageDelegate(0, R.drawable.main_tab_main_banner_default_img)
        // A new FocusMarketBannerListener is created here, and a separate one for the text view
        // below; they do not share an instance.
        banner.q(FocusMarketBannerListener(this))
        banner.d()
        (mBinding.i as RecyclerView).adapter = adapter
        (mBinding.i as RecyclerView).layoutManager = LinearLayoutManager(this)
        (mBinding.i as RecyclerView).addOnScrollListener(ModeScrollListener(this, 4))
        (mBinding.d as AutoTextView).setOnClickListener(FocusMarketBannerListener(this))
        (mBinding.e as TextView).setOnClickListener(ActivityClickHandler(this, 23))
        // The two requests run in parallel in lifecycleScope, may finish in either order, and are
        // cancelled when the activity is destroyed.
        lifecycleScope.launch { fetchHotNews() }
        lifecycleScope.launch { fetchNewsList() }
    }


    override fun onPause() {
        super.onPause()
        val autoText = mBinding.d as AutoTextView
        val timer: Timer? = autoText.timer
        // A cancelled Timer cannot schedule further tasks, so the reference is cleared rather than
        // kept for reuse; with no timer nothing is done.
        if (timer != null) {
            timer.cancel()
            autoText.timer = null
        }
    }

    override fun onResume() {
        // Runs on every resume, including the first, so each stop in onPause is matched by a
        // restart here.
        super.onResume()
        (mBinding.d as AutoTextView).startAutoScroll()
    }
}

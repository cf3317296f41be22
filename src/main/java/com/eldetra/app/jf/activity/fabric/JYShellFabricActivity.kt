/*
 * Builds a fabric channel screen from a header with four entry buttons and a banner, a grid list,
 * a search bar and an optional floating ad. setContentView must run first: it inflates the layout,
 * checks the required child views and stores them in binding, and findViews and setViewListener
 * read that binding with !!. findViews configures the banner and the six-column list, then starts
 * two coroutines that load the index data and the banner data. Clicks from every wired view route
 * through onClick, and a picked or shot photo returns through onActivityResult to open a goods
 * screen. The companion helpers change the activity's state through apply: one counts finished
 * loads in total, the other lazily inflates the floating ad.
 */
package com.eldetra.app.jf.activity.fabric

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewStub
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.GlobalLayoutWatcher
import androidx.lifecycle.SharedHelpers
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.shop.banner.BannerImageDelegate
import com.eldetra.app.jf.R
import com.eldetra.app.jf.activity.TouchDispatchListener
import com.eldetra.app.jf.activity.account.ServiceFactory
import com.eldetra.app.jf.adapter.JYMultiItemShellFabricAdapter
import com.eldetra.app.jf.base.JYBaseActivity
import com.eldetra.app.jf.fragment.fabric.JYShellFabricBuyInfoFragment
import com.eldetra.app.jf.fragment.fabric.JYShellFabricCategoryFragment
import com.eldetra.app.jf.model.AdvBaseModel
import com.eldetra.app.jf.widgets.banner.NineOneCommonBanner
import com.blankj.utilcode.util.Utils
import com.bumptech.glide.Glide
import com.luck.picture.lib.config.PictureConfig
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import config.AdapterConfig
import holder.LazyHolder
import app.media.SharedHelper
import navigation.ActivityNavigator
import app.permission.FragmentHelper
import app.dispatch5.ModeScrollListener
import app.util.CommonUtils
import app.util.DeepLinkRouter
import app.util.OrderFormatter
import viewbinding.EmailViewBinding
import views.ViewFinder
import java.util.LinkedList
import java.util.Timer
import kotlinx.coroutines.launch

class JYShellFabricActivity : JYBaseActivity(), View.OnClickListener {
    var binding: EmailViewBinding? = null
    var headerView: View? = null
    lateinit var mAdapter: JYMultiItemShellFabricAdapter
    val items = ArrayList<Any>()
    var timer: Timer? = null
    var headerBanner: NineOneCommonBanner? = null
    val lazyViewModel = LazyHolder(ServiceFactory(22))
    /**
     * Incremented by finishRefreshWhenReady, which stops the refresh animation only when the count
     * equals exactly 2.
     */
    var total = 0
    /**
     * Stays null until showFloatAd first inflates the float stub, so it also records whether that
     * inflation has happened.
     */
    var floatContainer: RelativeLayout? = null
    var floatImage: ImageView? = null
    var floatClose: ImageView? = null
    var scrollOffset = 0
    var firstLoad = true
    var lastY = 0f
    var scrollState = 0
    var floatAdvModel: AdvBaseModel? = null

    var lastClickTime: Long = 0

    override fun findViews() {
        // Inflated without a parent, so it reaches the screen only through addHeaderView further
        // down.
        headerView = LayoutInflater.from(this)
            .inflate(R.layout.fabric_shell_head_layout, null, false)

        // The safe calls mean that a header layout without one of these ids leaves that entry
        // without a click handler instead of crashing.
        headerView!!.findViewById<View>(R.id.mian_category)?.setOnClickListener(this)
        headerView!!.findViewById<View>(R.id.mian_seeresult)?.setOnClickListener(this)
        headerView!!.findViewById<View>(R.id.mian_looking)?.setOnClickListener(this)
        headerView!!.findViewById<View>(R.id.mian_focusmarket)?.setOnClickListener(this)


        headerBanner = headerView!!.findViewById(R.id.circle_page)
        // Height keeps a 195:375 ratio to the screen width, and multiplying before dividing keeps
        // integer precision: a 1080 px width gives 1080 * 195 / 375 = 561.
        val h = OrderFormatter.getScreenWidth(this) * 195 / 375
        val w = OrderFormatter.getScreenWidth(this)
        val layoutParams = LinearLayout.LayoutParams(w, h)
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL
        headerBanner!!.layoutParams = layoutParams

        headerBanner!!.apply {
            val pageLifecycle = this@JYShellFabricActivity.lifecycle
            // The banner observes this activity's lifecycle and is handed the same lifecycle
            // object on the next line.
            pageLifecycle.addObserver(this)
            o_2 = pageLifecycle
            p(8)
            r()
            j = BannerImageDelegate(0, R.drawable.main_tab_main_banner_default_img)
            // This, the span lookup and the refresh listener each get a separate
            // FabricShellCallbacks instance, all bound to this activity.
            q(FabricShellCallbacks(this@JYShellFabricActivity))
            d()
        }

        // Six spans per row, and the span lookup set below decides how many of them each item
        // occupies.
        val glm = GridLayoutManager(this, 6)
        (binding!!.container as RecyclerView).layoutManager = glm
        val listener = ModeScrollListener(this, 5)
        (binding!!.container as RecyclerView).addOnScrollListener(listener)
        // The limit is unbounded and the list starts empty, so rows appear only when the loaders
        // add data.
        val vs = AdapterConfig<Any?>()
        vs.limit = Int.MAX_VALUE
        vs.items = LinkedList()
        vs.context = this
        vs.inflater = LayoutInflater.from(this)
        mAdapter = JYMultiItemShellFabricAdapter(vs)
        mAdapter.bindToRecyclerView(binding!!.container as RecyclerView)
        // The header is added after the adapter is bound, so it sits above all data rows.
        mAdapter.addHeaderView(headerView!!)
        mAdapter.isFirstOnly(true)
        // Load-more is off, so the list shows only what the two loaders deliver and never requests
        // further pages.
        mAdapter.setEnableLoadMore(false)
        (binding!!.container as RecyclerView).isNestedScrollingEnabled = false
        (binding!!.container as RecyclerView).isFocusable = false
        mAdapter.setSpanSizeLookup(FabricShellCallbacks(this@JYShellFabricActivity))

        (binding!!.container as RecyclerView).setOnTouchListener(TouchDispatchListener(this@JYShellFabricActivity, 3))

        // The two loads run in separate coroutines so neither waits for the other, and both are
        // cancelled with the activity's lifecycle.
        lifecycleScope.launch {
            loadFabricIndex(this@JYShellFabricActivity)
        }
        lifecycleScope.launch {
            loadFabricBanner(this@JYShellFabricActivity)
        }
    }

    /**
     * Gives the base class the refresh layout for bottom insets and the title bar below as the
     * return view; both need binding to be set already.
     */
    override fun getBottomInsetView(): View {
        return binding!!.mainRefreshLayout as SmartRefreshLayout
    }

    override fun getReturnView(): View {
        return binding!!.fabricTitleLl as LinearLayout
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only successful picker or camera results are handled, and of these only the first
        // returned media item is used.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == PictureConfig.CHOOSE_REQUEST || requestCode == PictureConfig.REQUEST_CAMERA) {
                val pathList = SharedHelper.extractMediaResults(data)
                // An empty result list ends here silently, while a non-empty list whose first path
                // is empty shows the error toast.
                if (pathList.size >= 1) {
                    val path = FragmentHelper.getMediaPath(pathList[0])
                    if (!TextUtils.isEmpty(path)) {
                        val fabricMianliaoGoodsIntent = Intent(this, JYFabricMianliaoGoodsActivity::class.java)
                        // The goods screen receives the image path together with a marker that it
                        // was opened from a photo search.
                        fabricMianliaoGoodsIntent.putExtra("filepath", path)
                        fabricMianliaoGoodsIntent.putExtra("isFrom", "photoSearch")
                        startActivity(fabricMianliaoGoodsIntent)
                    } else {
                        CommonUtils.showFormattedToastAlt("无法获取图片,可能您未授权读取内存卡权限或禁用了后台弹出界面!")
                    }
                }
            }
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            // Tapping the title bar opens the search screen in goods mode.
            R.id.fabric_title_ll -> startActivity(Intent(v.context, JYSearchFabricActivity::class.java).apply {
                putExtra("search_fabric_type", SearchFabricType.GOODS)
            })
            R.id.mian_category -> ActivityNavigator.startFragment(this, JYShellFabricCategoryFragment::class.java, null)
            R.id.mian_seeresult -> ActivityNavigator.startFragment(this, JYShellFabricBuyInfoFragment::class.java, null)
            R.id.mian_looking -> startActivity(Intent(this, JYLookingShellFabricActivity::class.java))
            R.id.mian_focusmarket -> startActivity(Intent(this, JYFocusMarketActivity::class.java))
            R.id.fabric_back -> finish()
            // Opens the image picker, whose result arrives in onActivityResult.
            R.id.button1 -> FragmentHelper.openImagePicker(this, true, false)
            R.id.main_tab_main_iv_float_image -> {
                val model = floatAdvModel
                // Nothing happens unless the ad has both a non-empty url and a non-empty type.
                if (model?.url != null && !TextUtils.isEmpty(model.url)) {
                    if (!TextUtils.isEmpty(model.type)) {
                        DeepLinkRouter.openLink(this, model.ams_id, "面料频道悬浮", model.type, model.url_id, model.url, model.title)
                        // The click is reported only when the ad has an ams_id and the application
                        // context is available; the link opens either way.
                        if (!TextUtils.isEmpty(model.ams_id)) {
                            val ams_id = model.ams_id
                            val context = Utils.getApp().applicationContext
                            if (context != null && !TextUtils.isEmpty(ams_id)) {
                                SharedHelpers.reportEvent("mianliao_float_ad_click", SharedHelpers.mapOfTwo("ItemId",
                                    ams_id, "srcModule", "面料浮动广告"))
                            }
                        }
                    }
                }
            }
            // Closing only hides the views, so floatContainer stays non-null and a later
            // showFloatAd shows the same views again without inflating.
            R.id.main_tab_main_iv_float_close -> {
                floatContainer?.visibility = View.GONE
                floatImage?.visibility = View.GONE
                floatClose?.visibility = View.GONE
            }
        }

    }

    /**
     * Checks the required ids in a fixed order, and the first one missing throws with its resource
     * name. search and search_bar must exist but are not passed into the binding. On success it
     * returns 0 after setting the root as the content view.
     */
    override fun setContentView(): Int {
        val view = layoutInflater.inflate(R.layout.activity_fabric_shell, null, false)
        // Id of the view currently looked up, reported if it is missing
        var missingId = R.id.button1
        val button1 = ViewFinder.findChildViewById(missingId, view) as ImageView?
        if (button1 != null) {
            missingId = R.id.container
            val container = ViewFinder.findChildViewById(missingId, view) as RecyclerView?
            if (container != null) {
                missingId = R.id.fabric_back
                val fabricBack = ViewFinder.findChildViewById(missingId, view) as ImageView?
                if (fabricBack != null) {
                    missingId = R.id.fabric_title_float_view
                    val floatStub = ViewFinder.findChildViewById(missingId, view) as ViewStub?
                    if (floatStub != null) {
                        missingId = R.id.fabric_title_ll
                        val titleLayout = ViewFinder.findChildViewById(missingId, view) as LinearLayout?
                        if (titleLayout != null) {
                            missingId = R.id.main_refresh_layout
                            val refreshLayout = ViewFinder.findChildViewById(missingId, view) as SmartRefreshLayout?
                            if (refreshLayout != null) {
                                missingId = R.id.search
                                if ((ViewFinder.findChildViewById(missingId, view) as TextView?) != null) {
                                    missingId = R.id.search_bar
                                    if ((ViewFinder.findChildViewById(missingId, view) as LinearLayout?) != null) {
                                        val root = view as RelativeLayout
                                        binding = EmailViewBinding(root, button1, container, fabricBack, floatStub, titleLayout, refreshLayout, 3)
                                        setContentView(root)
                                        return 0
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // missingId still holds the id that failed, because each step assigns it before its
        // lookup.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    /**
     * Wires the title bar, back and camera buttons to onClick, and pull-to-refresh to a callbacks
     * object bound to this activity.
     */
    override fun setViewListener() {
        (binding!!.fabricTitleLl as LinearLayout).setOnClickListener(this)
        (binding!!.fabricBack as ImageView).setOnClickListener(this)
        (binding!!.button1 as ImageView).setOnClickListener(this)
        (binding!!.mainRefreshLayout as SmartRefreshLayout).setOnRefreshListener(
            FabricShellCallbacks(this))

    }

    override fun init(savedInstanceState: Bundle?) {
    }

    override fun onActivityPageStart() {
    }

    override fun onActivityPageEnd() {
    }

    companion object {
        const val INIT_FLAG = 0

        // Stops the refresh animation on the second call
        @JvmStatic
        fun finishRefreshWhenReady(activity: JYShellFabricActivity) {
            // Every call increments total. With one call per load, the first leaves it at 1 and
            // the second makes it 2 and ends the refresh; a third call finds 3 and does nothing.
            activity.apply {
                total += 1
                if (total == 2) {
                    (binding!!.mainRefreshLayout as SmartRefreshLayout).finishRefresh()
                }
            }
        }

        /**
         * A null model leaves the float views untouched, and a model without an image hides them.
         */
        @JvmStatic
        fun showFloatAd(activity: JYShellFabricActivity, model: AdvBaseModel?) {
            activity.apply {
                if (model != null) {
                    if (!TextUtils.isEmpty(model.img)) {
                        if (floatContainer == null) {
                            // A ViewStub can be inflated only once, so the null check on
                            // floatContainer keeps this to the first call; later calls reuse the
                            // stored views.
                            val floatView = (binding!!.fabricTitleFloatView as ViewStub).inflate()
                            val floatContainer = floatView.findViewById<RelativeLayout>(R.id.main_tab_main_rl_float_container)
                            val floatImage = floatView.findViewById<ImageView>(R.id.main_tab_main_iv_float_image)
                            val floatClose = floatView.findViewById<ImageView>(R.id.main_tab_main_iv_float_close)
                            // These assignments go to the activity fields, because the local vals
                            // of the same names shadow them.
                            this.floatContainer = floatContainer
                            this.floatImage = floatImage
                            this.floatClose = floatClose
                            this.floatContainer!!.viewTreeObserver.addOnGlobalLayoutListener(GlobalLayoutWatcher(this, 3))
                            // Both views route clicks to onClick, where the image opens the ad
                            // link and the close button hides the ad.
                            this.floatImage!!.setOnClickListener(this)
                            this.floatClose!!.setOnClickListener(this)
                        }
                        floatContainer?.visibility = View.VISIBLE
                        floatImage?.visibility = View.VISIBLE
                        // Glide loads the ad image without a fade, tied to this activity's
                        // lifecycle.
                        Glide.with(this).load(model.img).dontAnimate().into(floatImage!!)
                        floatClose?.visibility = View.VISIBLE
                    } else {
                        floatContainer?.visibility = View.GONE
                        floatImage?.visibility = View.GONE
                        floatClose?.visibility = View.GONE
                    }
                }
            }
        }
    }
}

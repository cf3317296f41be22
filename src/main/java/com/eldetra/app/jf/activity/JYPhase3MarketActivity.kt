/*
 * Shows a market screen where a header view holding a banner sits above a six-column grid list.
 * setContentView inflates the layout, checks that each required child view exists and stores them
 * in binding. findViews inflates the header. init configures the banner, the grid and the adapter,
 * then starts LoadMarketCoroutine in lifecycleScope. buildListItems flattens a
 * JYPhase3MarketJsonBean into the typed rows the adapter shows. init, getReturnView and
 * setViewListener read binding with !!, so setContentView must have run before them.
 */
package com.eldetra.app.jf.activity

import com.eldetra.app.jf.net.ShoppingCartService
import com.eldetra.app.jf.net.RetrofitHelper
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.SharedHelpers
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.util.ActionClickListener
import app.shop.banner.BannerImageDelegate
import com.eldetra.app.jf.R
import com.eldetra.app.jf.adapter.JYPhase3Adapter
import com.eldetra.app.jf.base.JYBaseActivity
import com.eldetra.app.jf.bean.JYAdvModelWithStoreInfoBean
import com.eldetra.app.jf.bean.JYPhase3Bean
import com.eldetra.app.jf.bean.JYPhase3MarketJsonBean
import com.eldetra.app.jf.main.search.JYSearchActivityV2
import com.eldetra.app.jf.model.ADModel
import com.eldetra.app.jf.widgets.banner.NineOneCommonBanner
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.xiaomi.push.service.W_2
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import com.eldetra.app.jf.main.search.SearchMode
import views.ViewFinder

class JYPhase3MarketActivity : JYBaseActivity() {

    companion object {
        const val DEFAULT_RESULT_CODE = 0

        /**
         * Opens the search screen in PHASE_3_MARKET mode, passed under the "search_mode" extra.
         */
        fun startSearch(activity: JYPhase3MarketActivity) {
            val intent = Intent(activity.mContext, JYSearchActivityV2::class.java)
            intent.putExtra("search_mode", SearchMode.PHASE_3_MARKET)
            activity.startActivity(intent)
        }

        /**
         * Opens the demand list with "from" set to "all". It uses mActivity as the context, where
         * startSearch uses mContext.
         */
        fun startDemandList(activity: JYPhase3MarketActivity) {
            val intent = Intent(activity.mActivity, JYP3MDemandListActivity::class.java)
            intent.putExtra("from", "all")
            activity.startActivity(intent)
        }

        /**
         * Builds the rows in a fixed order: the link section, the adv section, every classX
         * section, then news. Each section starts with an ITEM_TITLE row that carries its img. The
         * link, adv and news sections are skipped whole when img or lists is null. A classX entry
         * always gets its title row and adds cells only if its lists is non-null. A null itemBean
         * gives an empty list.
         */
        fun buildListItems(activity: JYPhase3MarketActivity, itemBean: JYPhase3MarketJsonBean?): ArrayList<JYPhase3Bean> {
            val list = ArrayList<JYPhase3Bean>()
            itemBean?.let {
                it.link?.takeIf { data -> data.img != null && data.lists != null }?.let { linkAdvBean ->
                    list.add(JYPhase3Bean(JYPhase3Bean.ITEM_TITLE, linkAdvBean.img))
                    // Each entry becomes a one-per-row merchant cell with -1 as its third
                    // argument, unlike the 0 or 1 given to the two-column cells below.
                    linkAdvBean.lists.forEach { listItem ->
                        list.add(JYPhase3Bean(JYPhase3Bean.ITEM_GRID_1_MERCHANTS, listItem, -1))
                    }
                }
                it.adv?.takeIf { data -> data.img != null && data.lists != null }?.let { advBean ->
                    list.add(JYPhase3Bean(JYPhase3Bean.ITEM_TITLE, advBean.img))
                    advBean.lists.forEach { listItem ->

                        list.add(JYPhase3Bean(JYPhase3Bean.ITEM_GRID_1_MERCHANTS, listItem, -1))
                    }
                }
                it.classX.orEmpty().forEach { classData ->
                    list.add(JYPhase3Bean(JYPhase3Bean.ITEM_TITLE, classData.img))
                    classData.lists?.let { classDataList ->
                        classDataList.forEachIndexed { index, data ->
                            // 奇数行放在右边， 偶数行放在左边
                            list.add(JYPhase3Bean(JYPhase3Bean.ITEM_GRID_2_MERCHANTS, data, index % 2))
                            // Pads an odd-length list with an empty JYAdvModelWithStoreInfoBean at
                            // position 1 so the last pair is complete. For 3 entries the positions
                            // are 0, 1, 0, then the filler at 1, which gives 4 cells after the
                            // title.
                            if (index == classData.lists.size - 1 && classData.lists.size % 2 != 0) {
                                list.add(JYPhase3Bean(JYPhase3Bean.ITEM_GRID_2_MERCHANTS, JYAdvModelWithStoreInfoBean(), 1))
                            }
                        }
                    }

                }
                it.news?.takeIf { data -> data.img != null && data.lists != null }?.let { newData ->
                    list.add(JYPhase3Bean(JYPhase3Bean.ITEM_TITLE, newData.img))
                    newData.lists.forEach { articleData ->
                        list.add(JYPhase3Bean(JYPhase3Bean.ITEM_NEWS, articleData))
                    }
                }
            }
            return list
        }
    }

    /**
     * Created through RetrofitHelper on first access, then reused for the life of the activity.
     */
    val mainScope = lazy {
        RetrofitHelper.getService().create(ShoppingCartService::class.java)
    }

    lateinit var mAdapter: JYPhase3Adapter
    /**
     * Set by setContentView only once all required views are found, and null before that.
     */
    var binding : W_2? = null
    /**
     * Inflated in findViews. init uses it as the adapter header and the source of the banner, and
     * setViewListener uses it for the demand buttons.
     */
    private var headView : View? = null
    var banner : NineOneCommonBanner? = null

    /**
     * The banner lookup and the header registration both go through headView?. If findViews has
     * not run yet, both are skipped while the grid is still set up.
     */
    override fun init(savedInstanceState: Bundle?) {
        banner = headView?.findViewById(R.id.banner)
        banner?.apply {
            // Starts the banner with a single placeholder item that uses the default drawable, so
            // it has one item to show from the start.
            val mAdvList = ArrayList<ADModel>()
            mAdvList.add(ADModel().apply {
                defaultImageRes = R.drawable.main_tab_main_banner_default_img
                isPlaceholderImage = true
            })
            lifecycle.let { lifecycle ->
                lifecycle.addObserver(this)
                o_2 = lifecycle
                p(8)
                h.k().a = 4000
                r()
                j = BannerImageDelegate()
                q(Phase3MarketListener(this@JYPhase3MarketActivity))
                e(mAdvList)
            }
        }
        val layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                SharedHelpers.screenWidthPart(180, 375))
        banner?.layoutParams = layoutParams
        // init recycler
        val gridLayoutManager = GridLayoutManager(this, 6, GridLayoutManager.VERTICAL, false)
        (binding!!.c as RecyclerView).run {
            layoutManager = gridLayoutManager
        }

        mAdapter = JYPhase3Adapter().also {
            it.bindToRecyclerView(binding!!.c as RecyclerView)
            headView?.let { view ->
                it.addHeaderView(view)
            }
            it.isFirstOnly(true)
            it.setEnableLoadMore(false)
            (binding!!.c as RecyclerView).isNestedScrollingEnabled = false
            (binding!!.c as RecyclerView).isFocusable = false
        }
        mAdapter.setSpanSizeLookup(Phase3MarketListener(this))
        // Loading runs in lifecycleScope, so it is cancelled when the activity is destroyed.
        lifecycleScope.launch { LoadMarketCoroutine.loadMarketCoroutine(this@JYPhase3MarketActivity) }
    }

    /**
     * Inflated with no parent, so it appears only once init adds it as the adapter header.
     */
    override fun findViews() {
        // 初始化视图
        headView = LayoutInflater.from(mContext).inflate(R.layout.phase_3_market_head_layout, null, false)
    }

    /**
     * Throws if called before setContentView has set binding.
     */
    override fun getReturnView(): View = binding!!.g as LinearLayout

    override fun onActivityPageStart() {

    }

    override fun onActivityPageEnd() {

    }

    /**
     * Inflates the layout, then looks up five required children in turn, each one only after the
     * previous lookup succeeded. missingId always holds the ID looked up last, so the exception
     * names the first absent view. For example, a layout without R.id.search fails with that ID's
     * resource name. On success it installs root itself and returns 0.
     */
    override fun setContentView(): Int {
        val root = layoutInflater.inflate(R.layout.phase_3_market_activity, null, false)
        var missingId = R.id.container
        val recyclerView = ViewFinder.findChildViewById(missingId, root) as RecyclerView?
        if (recyclerView != null) {
            missingId = R.id.ic_back
            val ivBack = ViewFinder.findChildViewById(missingId, root) as ImageView?
            if (ivBack != null) {
                missingId = R.id.main_refresh_layout
                val refreshLayout = ViewFinder.findChildViewById(missingId, root) as SmartRefreshLayout?
                if (refreshLayout != null) {
                    missingId = R.id.search
                    val searchView = ViewFinder.findChildViewById(missingId, root) as TextView?
                    if (searchView != null) {
                        missingId = R.id.title_ll
                        val titleLayout = ViewFinder.findChildViewById(missingId, root) as LinearLayout?
                        if (titleLayout != null) {
                            // root is cast to LinearLayout, so the layout's top view must be one.
                            binding = W_2(root as LinearLayout, recyclerView, ivBack, refreshLayout, searchView, titleLayout, 18)
                            setContentView(root)
                            return 0
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(missingId))
    }

    /**
     * Each handler is given this activity. PhaseMarketClickListener gets index 0, 1 or 2 to tell
     * the controls apart, while the send-demand button uses ActionClickListener(4). The header
     * buttons are looked up with ?., so a missing ID or a null headView leaves that button without
     * a listener.
     */
    override fun setViewListener() {
        binding!!.run {
            (f as TextView).setOnClickListener(PhaseMarketClickListener(this@JYPhase3MarketActivity, 0))
            (d as ImageView).setOnClickListener(PhaseMarketClickListener(this@JYPhase3MarketActivity, 1))
            headView?.apply {
                findViewById<View>(R.id.iv_see_demand)?.setOnClickListener(PhaseMarketClickListener(this@JYPhase3MarketActivity, 2))
                findViewById<View>(R.id.iv_send_demand)?.setOnClickListener(
                        ActionClickListener(4))
            }
            (e as SmartRefreshLayout).setOnRefreshListener(Phase3MarketListener(this@JYPhase3MarketActivity))
        }
    }

}

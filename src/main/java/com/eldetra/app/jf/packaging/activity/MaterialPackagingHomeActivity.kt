/*
 * Builds and drives a home screen: a two-column grid of grouped items under a header that holds
 * four shortcut views and a banner. setContentView() inflates the page layout, checks each
 * required view by id and stores them in binding. init() then inflates the header, wires up the
 * grid adapter and the banner, and starts one load while a loading view is shown. bindHomeData()
 * turns a MaterialPackageModel into the banner list and the adapter's flat item list, and shows
 * the empty view only when every source list is absent. Clicks on header and title views go
 * through onClick() to other screens, while item, banner and refresh events go to
 * MaterialPackagingHomeListener instances.
 */
package com.eldetra.app.jf.packaging.activity

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.widget.SharedHolder
import androidx.lifecycle.SharedHelpers
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.eldetra.app.jf.R
import com.eldetra.app.jf.base.JYBaseActivity
import com.eldetra.app.jf.bean.JYMaterialPackageMultiItem
import com.eldetra.app.jf.bean.MaterialPackageModel
import com.eldetra.app.jf.model.ADModel
import com.eldetra.app.jf.packaging.adapter.JYMaterialPackageAdapter
import com.eldetra.app.jf.widgets.DrawableCenterView
import com.eldetra.app.jf.widgets.JYLoadingView
import com.eldetra.app.jf.widgets.banner.NineOneCommonBanner
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.ScreenUtils
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import databinding.ActivityFindSimilarGoodsBinding
import app.shop.banner.BannerImageDelegate
import kotlinx.coroutines.launch

/**
 * Acts as its own View.OnClickListener, so one onClick() serves both the title views registered in
 * setViewListener() and the four header shortcuts registered in init().
 */
class MaterialPackagingHomeActivity : JYBaseActivity(), View.OnClickListener {

    /**
     * Holds the page views found in setContentView() and stays null until then. The !! reads in
     * init(), setViewListener() and the view getters below throw if that has not run yet, while
     * the loading overrides fall back to the base class while it is null.
     */
    var binding: SharedHolder? = null

    /**
     * Set only in init(), after all five header views are found. bindHomeData() reads it with !!,
     * so bindHomeData() must run after init().
     */
    var headBinding: ActivityFindSimilarGoodsBinding? = null

    /**
     * Created in init(). bindHomeData() replaces its whole data set at once through setNewData().
     */
    private var adapter: JYMaterialPackageAdapter? = null

    /**
     * Guards the first load so that init() launches it at most once while the flag is true.
     * onDestroy() clears it.
     */
    var hasRequestedData: Boolean = false

    /**
     * Constructed on first access and then reused for the rest of the activity's life.
     */
    val dataHolder by lazy {
        MaterialPackageModel()
    }

    /**
     * Does nothing, because view lookup happens in setContentView() and init().
     */
    override fun findViews() {
    }

    override fun getBottomInsetView(): View? {
        return binding!!.h as SmartRefreshLayout
    }

    override fun getReturnView(): View? {
        return binding!!.f as LinearLayout
    }

    /**
     * Requires setContentView() to have run first. Each header lookup is nested inside the
     * previous null check, and missingId always names the lookup in progress. Reaching the throw
     * at the end therefore reports the first id that came back null. The rest of the setup runs
     * only when all five views exist, and then the method returns early.
     */
    override fun init(savedInstanceState: Bundle?) {
        val screenWidth = ScreenUtils.getScreenWidth()
        val inflate = layoutInflater.inflate(R.layout.item_material_package_home_head, null, false)
        // id of the view currently looked up, reported when it is missing
        var missingId = R.id.material_package_home_dv_find_material
        val materialPackageHomeDvFindMaterial = inflate.findViewById<DrawableCenterView?>(
                missingId)
        if (materialPackageHomeDvFindMaterial != null) {
            missingId = R.id.material_package_home_dv_find_package
            val materialPackageHomeDvFindPackage = inflate.findViewById<DrawableCenterView?>(
                    missingId)
            if (materialPackageHomeDvFindPackage != null) {
                missingId = R.id.material_package_home_dv_news
                val materialPackageHomeDvNews = inflate.findViewById<DrawableCenterView?>(
                        missingId)
                if (materialPackageHomeDvNews != null) {
                    missingId = R.id.material_package_home_dv_watch_purchase
                    val materialPackageHomeDvWatchPurchase = inflate.findViewById<DrawableCenterView?>(
                            missingId)
                    if (materialPackageHomeDvWatchPurchase != null) {
                        missingId = R.id.tab_main_header_top_banner
                        val tabMainHeaderTopBanner = inflate.findViewById<NineOneCommonBanner?>(
                                missingId)
                        if (tabMainHeaderTopBanner != null) {
                            // The root is cast to LinearLayout, so the header layout's root must
                            // be a LinearLayout for this to succeed.
                            headBinding = ActivityFindSimilarGoodsBinding(inflate as LinearLayout,
                                    materialPackageHomeDvFindMaterial, materialPackageHomeDvFindPackage,
                                    materialPackageHomeDvNews, materialPackageHomeDvWatchPurchase,
                                    tabMainHeaderTopBanner)

                            // The grid has two spans per row. With the span lookup below, type 18
                            // cells sit two to a row and every other type takes a whole row.
                            val recyclerContainer = binding!!.i as RecyclerView
                            recyclerContainer.apply {
                                layoutManager = GridLayoutManager(getContext(), 2, GridLayoutManager.VERTICAL,
                                        false)
                                isNestedScrollingEnabled = false
                            }

                            adapter = JYMaterialPackageAdapter().apply {
                                bindToRecyclerView(recyclerContainer)
                                isFirstOnly(true)
                                setEnableLoadMore(false)
                                // type 18 items share a row, everything else spans the full width
                                setSpanSizeLookup { gridLayoutManager, position ->
                                    if (data[position].itemType == 18) 1 else gridLayoutManager.spanCount
                                }
                                addHeaderView(headBinding!!.root as LinearLayout)
                                setHeaderAndEmpty(true)

                                // The no-data layout is inflated against the RecyclerView's parent
                                // with attachToRoot false, which only supplies layout params. Its
                                // root must be a DrawableCenterView for the cast to hold. If the
                                // parent is not a ViewGroup, null is passed, the root gets no
                                // layout params, and the height step below is skipped.
                                val emptyView = layoutInflater.inflate(R.layout.layout_no_data,
                                        recyclerContainer.parent as? ViewGroup, false) as DrawableCenterView
                                emptyView.setText("暂无数据噢~")
                                setEmptyView(emptyView)
                                // the empty view fills the screen below the banner
                                emptyView.layoutParams?.apply {
                                    // Height is ScreenUtils.getScreenHeight() minus the banner height minus
                                    // SizeUtils.dp2px(10.0F). The banner part uses integer math: if
                                    // screenWidth is 1080 and SizeUtils.dp2px(32.0F) is 96, then (1080 - 96)
                                    // * 192 / 343 = 188928 / 343, which truncates to 550.
                                    this.height = ScreenUtils.getScreenHeight() -
                                            (screenWidth - SizeUtils.dp2px(32.0F)) * 192 / 343 - SizeUtils.dp2px(10.0F)
                                    emptyView.layoutParams = this
                                }
                                // Starts hidden so nothing shows before data arrives. Only
                                // bindHomeData() makes it visible.
                                getEmptyView()?.visibility = View.GONE

                                // Item clicks and child clicks each get their own
                                // MaterialPackagingHomeListener instance, both holding this
                                // activity.
                                setOnItemClickListener(MaterialPackagingHomeListener(this@MaterialPackagingHomeActivity))
                                setOnItemChildClickListener(MaterialPackagingHomeListener(this@MaterialPackagingHomeActivity))
                            }

                            // Width is forced to MATCH_PARENT and height is taken from
                            // SharedHelpers.screenWidthPart(195, 375). The params are set back on
                            // the view so that the new size is requested.
                            val bannerView = headBinding!!.banner as NineOneCommonBanner
                            bannerView.apply {
                                layoutParams?.apply {
                                    width = ViewGroup.LayoutParams.MATCH_PARENT
                                    height = SharedHelpers.screenWidthPart(195, 375)
                                    bannerView.setLayoutParams(this)
                                }
                            }
                            // Only these four shortcut views get this activity as their click
                            // listener here, and onClick() tells them apart by id.
                            headBinding!!.let { material ->
                                (material.materialPackageHomeDvFindPackage as DrawableCenterView).setOnClickListener(this)
                                (material.materialPackageHomeDvWatchPurchase as DrawableCenterView).setOnClickListener(this)
                                (material.materialPackageHomeDvNews as DrawableCenterView).setOnClickListener(this)
                                (material.materialPackageHomeDvFindMaterial as DrawableCenterView).setOnClickListener(this)
                            }

                            // Primes the banner with a one-element list holding only the
                            // placeholder drawable. bindHomeData() later replaces it through g().
                            bannerView.apply {
                                val list = ArrayList<ADModel>()

                                list.add(ADModel().apply {
                                    defaultImageRes = R.drawable.img_placeholder_boutique_adv
                                })
                                // The banner is added as an observer of this activity's Lifecycle,
                                // and that same Lifecycle is stored in o_2.
                                o_2 = this@MaterialPackagingHomeActivity.lifecycle.also { it.addObserver(this) }
                                p(0)
                                o(4)
                                h(0)
                                k(Color.parseColor("#4dffffff"), Color.parseColor("#ffffff"))
                                j()
                                m(SizeUtils.dp2px(2.0F))
                                n(SizeUtils.dp2px(14.0F), SizeUtils.dp2px(14.0F))
                                i(SizeUtils.dp2px(2.0F))
                                l(SizeUtils.dp2px(4.0F))
                                p(SizeUtils.dp2px(12.0F))
                                s()
                                r()
                                j = BannerImageDelegate(2, R.drawable.img_placeholder_boutique_adv)
                                // Banner events go to yet another MaterialPackagingHomeListener
                                // instance.
                                q(MaterialPackagingHomeListener(this@MaterialPackagingHomeActivity))
                                e(list)
                            }

                            // showLoadingDialog() runs before the coroutine starts, and
                            // dismissLoadingDialog() runs only after loadPackageData() returns, so
                            // the loading view stays up for the whole request.
                            if (!hasRequestedData) {
                                hasRequestedData = true
                                showLoadingDialog()

                                // loadPackageData asks for the home and binds it, then the loading
                                // view is dismissed. The coroutine is tied to the activity lifecycle.
                                lifecycleScope.launch {
                                    loadPackageData()
                                    dismissLoadingDialog()
                                }
                            }
                            return
                        }
                    }
                }
            }
        }

        // Reached only when a header lookup returned null. getResourceName turns the stored id
        // into its package:type/name form for the message.
        val resourceName: String = inflate.getResources().getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }

    override fun onActivityPageEnd() {
    }

    override fun onActivityPageStart() {
    }

    /**
     * Dispatches by view id. The search field and the camera view open the same search screen. The
     * two find shortcuts both open MaterialFindPackageActivity and differ only in the packing_type
     * extra: "1" for find_material and "2" for find_package. An id that matches none of the
     * branches does nothing.
     */
    override fun onClick(v: View) {
        var intent: Intent
        val id = v.id
        if (id == R.id.material_package_home_img_back) {
            finish()
        } else if (id == R.id.material_package_et) {
            this@MaterialPackagingHomeActivity.startActivity(
                    Intent(this@MaterialPackagingHomeActivity,
                            JYMaterialPackagingSearchActivity::class.java))
        } else if (id == R.id.material_package_home_dv_find_package) {
            intent = Intent(this@MaterialPackagingHomeActivity, MaterialFindPackageActivity::class.java)
            intent.putExtra("packing_type", "2")
            this@MaterialPackagingHomeActivity.startActivity(intent)
        } else if (id == R.id.material_package_home_dv_watch_purchase) {
            this@MaterialPackagingHomeActivity.startActivity(
                    Intent(this@MaterialPackagingHomeActivity,
                            LookAtPurchaseActivity::class.java))
        } else {
            if (id == R.id.material_package_home_dv_news) {
                this@MaterialPackagingHomeActivity.startActivity(
                        Intent(this@MaterialPackagingHomeActivity,
                                JYMaterialPackageNewsActivity::class.java))
            } else {
                var intent: Intent
                if (id == R.id.material_package_home_dv_find_material) {
                    intent = Intent(this@MaterialPackagingHomeActivity, MaterialFindPackageActivity::class.java)
                    intent.putExtra("packing_type", "1")
                    this@MaterialPackagingHomeActivity.startActivity(intent)
                } else if (id == R.id.material_package_home_img_camera) {
                    this@MaterialPackagingHomeActivity.startActivity(
                            Intent(this@MaterialPackagingHomeActivity,
                                    JYMaterialPackagingSearchActivity::class.java))
                }
            }
        }
    }

    /**
     * Requires init() to have run, since headBinding and adapter are read with !!. The grid list
     * is built in a fixed order: gongchang, then fuliao_new, then baozhuang_new. Each non-empty
     * group adds one type 17 item carrying the whole group, followed by one item per entry.
     * Example: gongchang with 3 entries and fuliao_new with 2 gives 7 items, typed 17, 18, 18, 18,
     * 17, 19, 19.
     */
    fun bindHomeData(model: MaterialPackageModel) {
        val bannerList = model.banner
        // Real banners reset the banner to its first page. Otherwise a single ADModel is used, and
        // unlike the one built in init() it is flagged placeholderImage.
        if (bannerList != null && !bannerList.isEmpty()) {
            (headBinding!!.banner as NineOneCommonBanner).g(bannerList)
            (headBinding!!.banner as NineOneCommonBanner).setCurrentItem(0)
        } else {
            val list = ArrayList<ADModel>()
            list.add(ADModel().apply {
                defaultImageRes = R.drawable.img_placeholder_boutique_adv
                placeholderImage = true
            })
            (headBinding!!.banner as NineOneCommonBanner).g(list)
        }

        val list = ArrayList<JYMaterialPackageMultiItem>()
        val gongchang = model.gongchang
        if (gongchang != null) {
            val lists = gongchang.lists
            if (lists != null && !lists.isEmpty()) {
                val rightModel = JYMaterialPackageMultiItem(17)
                rightModel.materialList = gongchang
                list.add(rightModel)

                val size = lists.size
                // multiItemPosition here is each entry's 0-based index within gongchang, and every
                // item also carries the whole group in materialList.
                for (i in 0 until size) {
                    val model = JYMaterialPackageMultiItem(lists[i], 18)
                    model.multiItemPosition = i
                    model.materialList = gongchang
                    model.setmSourceList(lists[i])
                    list.add(model)
                }
            }
        }

        val new = model.fuliao_new
        if (new != null) {
            val lst = new.lists
            if (lst != null && !lst.isEmpty()) {
                val rightModel = JYMaterialPackageMultiItem(17)
                rightModel.materialList = new
                list.add(rightModel)

                val size = lst.size
                // As for gongchang, each entry gets its 0-based index within fuliao_new, but these
                // items use type 19, so each one spans a full row.
                for (i in 0 until size) {
                    val model = JYMaterialPackageMultiItem(lst[i], 19)
                    model.multiItemPosition = i
                    model.materialList = new
                    model.setmSourceList(lst[i])
                    list.add(model)
                }
            }
        }

        val new1 = model.baozhuang_new
        if (new1 != null) {
            val lst = new1.lists
            if (lst != null && !lst.isEmpty()) {
                val rightModel = JYMaterialPackageMultiItem(17)
                rightModel.materialList = new1
                list.add(rightModel)

                val size = lst.size
                for (i in 0 until size) {
                    val model = JYMaterialPackageMultiItem(lst[i], 19)
                    model.multiItemPosition = i + 2
                    model.materialList = new1
                    model.setmSourceList(lst[i])
                    list.add(model)
                }
            }
        }

        // Replaces the whole adapter list, and passes an empty list when no group has entries.
        adapter!!.setNewData(list)
        // The empty view is shown only when banner, gongchang.lists, baozhuang_new.lists and
        // fuliao_new.lists are all null or empty. These are the lists built above.
        val list1 = model.banner
        if (list1.isNullOrEmpty()) {
            val list2 = model.gongchang?.lists
            if (list2.isNullOrEmpty()) {
                val list3 = model.baozhuang_new?.lists
                if (list3.isNullOrEmpty()) {
                    val list4 = model.fuliao_new?.lists
                    if (list4.isNullOrEmpty()) {
                        adapter!!.getEmptyView()?.let { view ->
                            view.visibility = View.VISIBLE
                        }
                    }
                }
            }
        }
    }

    /**
     * Once binding exists, the loading view held in binding is hidden instead of the base dialog,
     * and only if it is currently visible. Before binding is set, the base class handles the
     * dismissal.
     */
    override fun dismissLoadingDialog() {
        if (binding != null) {
            if (isLoadingVisible()) {
                (binding!!.g as JYLoadingView).visibility = View.GONE
            }
        } else {
            super.dismissLoadingDialog()
        }
    }

    /**
     * False when binding is null, because a null visibility never equals View.VISIBLE.
     */
    fun isLoadingVisible() = (binding?.g as JYLoadingView?)?.visibility ==
            View.VISIBLE

    /**
     * Clears the load guard after the base teardown, so a later init() on this same object would
     * launch the load again.
     */
    override fun onDestroy() {
        super.onDestroy()
        hasRequestedData = false
    }

    /**
     * Uses the same lookup chain as init(): nine ids are checked in order, missingId always names
     * the current one, and the first null ends in the throw below. Seven of the views are passed
     * to SharedHolder, while the logo and search-bar views only have to exist. On success the
     * inflated root is installed through the View overload of setContentView, and 0 is returned.
     */
    override fun setContentView(): Int {
        val inflate = layoutInflater.inflate(R.layout.activitiy_material_package_home, null,
                false)
        // id of the view currently looked up, reported when it is missing
        var missingId = R.id.material_package_et
        val materialPackageEt = inflate.findViewById<EditText?>(missingId)
        if (materialPackageEt != null) {
            missingId = R.id.material_package_home_img_back
            val materialPackageHomeImgBack = inflate.findViewById<ImageView?>(
                    missingId)
            if (materialPackageHomeImgBack != null) {
                missingId = R.id.material_package_home_img_camera
                val materialPackageHomeImgCamera = inflate.findViewById<ImageView?>(
                        missingId)
                if (materialPackageHomeImgCamera != null) {
                    missingId = R.id.material_package_home_img_logo
                    val materialPackageHomeImgLogo = inflate.findViewById<ImageView?>(
                            missingId)
                    if (materialPackageHomeImgLogo != null) {
                        missingId = R.id.material_package_home_ll_search
                        val materialPackageHomeLlSearch = inflate.findViewById<LinearLayout?>(
                                missingId)
                        if (materialPackageHomeLlSearch != null) {
                            missingId = R.id.material_package_home_ll_title
                            val materialPackageHomeLlTitle = inflate.findViewById<LinearLayout?>(
                                    missingId)
                            if (materialPackageHomeLlTitle != null) {
                                missingId = R.id.material_package_home_loadingView
                                val materialPackageHomeLoadingView = inflate.findViewById<JYLoadingView?>(
                                        missingId)
                                if (materialPackageHomeLoadingView != null) {
                                    missingId = R.id.material_package_home_refresh_layout
                                    val materialPackageHomeRefreshLayout = inflate.findViewById<SmartRefreshLayout?>(
                                            missingId)
                                    if (materialPackageHomeRefreshLayout != null) {
                                        missingId = R.id.material_package_home_rv_container
                                        val materialPackageHomeRvContainer = inflate.findViewById<RecyclerView?>(
                                                missingId)
                                        if (materialPackageHomeRvContainer != null) {
                                            // The page layout's root must be a LinearLayout for
                                            // this cast to succeed.
                                            binding = SharedHolder(inflate as LinearLayout,
                                                    materialPackageEt, materialPackageHomeImgBack,
                                                    materialPackageHomeImgCamera,
                                                    materialPackageHomeLlTitle,
                                                    materialPackageHomeLoadingView, materialPackageHomeRefreshLayout,
                                                    materialPackageHomeRvContainer, 7)
                                            setContentView(inflate)
                                            return 0
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        val resourceName = inflate.getResources().getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }

    /**
     * Requires binding to be set. d and e are cast to ImageView and c to EditText, and all three
     * share onClick() with the header shortcuts. The refresh listener is a separate
     * MaterialPackagingHomeListener instance.
     */
    override fun setViewListener() {
        binding!!.let { item ->
            (item.d as ImageView).setOnClickListener(this)
            (item.e as ImageView).setOnClickListener(this)
            (item.c as EditText).setOnClickListener(this)
        }

        (binding!!.h as SmartRefreshLayout).setOnRefreshListener(MaterialPackagingHomeListener(this))
    }

    /**
     * Mirrors dismissLoadingDialog(): with binding set, the JYLoadingView held in it is made
     * visible if it is not already, and without binding the base class shows its own.
     */
    override fun showLoadingDialog() {
        if (binding != null) {
            if (!isLoadingVisible()) {
                (binding!!.g as JYLoadingView).visibility = View.VISIBLE
            }
        } else {
            super.showLoadingDialog()
        }
    }

    companion object {

        const val DEFAULT_VALUE = 0
    }
}

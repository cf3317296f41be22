/*
 * Shows search results for materials, packaging and purchase info as three pages under a tab bar,
 * and sends the user back to the search screen when the search area is tapped. setContentView
 * binds the views into mBinding, and setViewListener and init both read it, so setContentView must
 * run first or the lateinit access throws. init builds or collects the page fragments, picks the
 * starting page from the intent's display mode and starts loadServiceInfo. That load fills the
 * service fields that the EventBus handler passes to a SeeMoreDialog when a JYShowPopEvent
 * arrives, and searchResultType goes through onSaveInstanceState so a recreated activity can read
 * it back.
 */
package com.eldetra.app.jf.packaging.activity

import app.event.EventBus
import org.greenrobot.eventbus.Subscribe
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.SharedHolder
import androidx.lifecycle.lifecycleScope
import views.ViewFinder
import com.eldetra.app.jf.R
import com.eldetra.app.jf.activity.TabPageChangeListener
import com.eldetra.app.jf.base.FragmentListAdapter
import com.eldetra.app.jf.base.JYBaseActivity
import com.eldetra.app.jf.event.JYShowPopEvent
import com.eldetra.app.jf.fragment.StoreListFragment
import com.eldetra.app.jf.main.search.JYSearchResultGoodsFragment
import com.eldetra.app.jf.net.GoodsDetailService
import com.eldetra.app.jf.net.RetrofitHelper
import androidx.lifecycle.SharedHelpers
import com.shop.app.jf.packaging.fragment.LookAtPurchaseFragment
import com.shop.app.jf.packaging.fragment.MaterialPackageSearchResultFragment
import com.eldetra.app.jf.widgets.LottieTabLayout
import com.eldetra.app.jf.widgets.NoScrollViewPager
import com.eldetra.app.jf.widgets.SeeMoreDialog
import com.google.gson.JsonObject
import com.evvevik.app.framework.fragment.BaseFragment
import com.tencent.mmkv.MMKV
import app.dispatch2.TypedDispatcher
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.ThreadMode
import searchtype.DisplayMode
import search.SearchResultType

class JYMaterialPackageSearchResultActivity : JYBaseActivity(), View.OnClickListener {
    /**
     * Assigned only in setContentView, and only when every child view was found; any earlier read
     * throws UninitializedPropertyAccessException.
     */
    lateinit var mBinding: SharedHolder

    override fun getBottomInsetView(): View = mBinding.i as NoScrollViewPager
    override fun getReturnView(): View = mBinding.g as RelativeLayout
    override fun findViews() { }
    override fun onActivityPageEnd() { }
    override fun onActivityPageStart() { }

    /**
     * Built once in init and then reused across later init calls.
     */
    private var pagerAdapter: FragmentListAdapter? = null
    /**
     * Pages in tab order; the adapter and the tab-count check in init both depend on this list.
     */
    private var fragments: ArrayList<BaseFragment>? = null
    /**
     * Result type that chooses the selected tab; saved on recreation and restored in init.
     */
    private var searchResultType: SearchResultType? = null
    /**
     * Display mode from the intent; it picks the starting page and is forwarded to the search
     * screen on taps.
     */
    private var searchMode: DisplayMode? = null

    companion object {
        const val defaultSearchMode = 0
    }

    /**
     * Clicks from these views all go to onClick, which switches on view id; a view whose id has no
     * branch there does nothing.
     */
    override fun setViewListener() {
        (mBinding.d as ImageView).setOnClickListener(this)
        (mBinding.f as LinearLayout).setOnClickListener(this)
        (mBinding.c as ImageView).setOnClickListener(this)
        (mBinding.e as TextView).setOnClickListener(this)
        (mBinding.c as ImageView).setOnClickListener(this)
        (mBinding.h as LottieTabLayout).setOnTabSelectListener(TypedDispatcher(this, 17))
        (mBinding.i as NoScrollViewPager).addOnPageChangeListener(TabPageChangeListener(this, 5))
    }

    override fun setContentView(): Int {
        // Inflate the layout and bind its views; fail with the id of the first missing view
        val view = layoutInflater.inflate(R.layout.activity_material_packing_search_result, null, false)
        // viewId is reassigned before each lookup, so when a lookup returns null it still holds
        // that view's id and control falls through to the throw at the end.
        var viewId = R.id.material_package_search_result_iv_camera
        val ivCamera = ViewFinder.findChildViewById(viewId, view) as ImageView?
        if (ivCamera != null) {
            viewId = R.id.material_package_search_result_iv_cancel
            val ivCancel = ViewFinder.findChildViewById(viewId, view) as ImageView?
            if (ivCancel != null) {
                viewId = R.id.material_package_search_result_ll_search_container
                val llSearchContainer = ViewFinder.findChildViewById(viewId, view) as LinearLayout?
                if (llSearchContainer != null) {
                    viewId = R.id.material_package_search_result_rl_title_container
                    val rlTitleContainer = ViewFinder.findChildViewById(viewId, view) as RelativeLayout?
                    if (rlTitleContainer != null) {
                        viewId = R.id.material_package_search_result_tv_search_text
                        val tvSearchText = ViewFinder.findChildViewById(viewId, view) as TextView?
                        if (tvSearchText != null) {
                            viewId = R.id.material_package__tab_layout
                            val tabLayout = ViewFinder.findChildViewById(viewId, view) as LottieTabLayout?
                            if (tabLayout != null) {
                                viewId = R.id.material_package__viewPager
                                val viewPager = ViewFinder.findChildViewById(viewId, view) as NoScrollViewPager?
                                if (viewPager != null) {
                                    // The cast requires the layout root to be a LinearLayout.
                                    val root = view as LinearLayout
                                    mBinding = SharedHolder(
                                        root, ivCamera, ivCancel, llSearchContainer, rlTitleContainer,
                                        tvSearchText, tabLayout, viewPager, 11
                                    )
                                    // The content view is set here directly from the bound root,
                                    // before returning 0.
                                    setContentView(root)

                                    return 0
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup failed; for example, if the cancel icon is absent, viewId
        // holds the iv_cancel id and the message names that resource.
        val resourceName = view.resources.getResourceName(viewId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun init(savedInstanceState: Bundle?) {
        // The check keeps a repeated init from registering twice; onDestroy undoes this
        // registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        if (savedInstanceState != null) {
            // Falls back to FIND_MATERIAL when the saved value is missing or is not a
            // SearchResultType.
            val pageType =
                savedInstanceState.getSerializable("activity_view_type") as? SearchResultType
            searchResultType = pageType ?: SearchResultType.FIND_MATERIAL
            val fragmentManager = supportFragmentManager
            val fragmentList =
                fragmentManager.fragments
            // The list is created or emptied, so the fragments collected below are never added on
            // top of older entries.
            if (fragments == null) {
                fragments = ArrayList<BaseFragment>()
            } else if (fragments!!.isNotEmpty()) {
                fragments!!.clear()
            }
            if (fragmentList.isNotEmpty()) {
                // Only fragments of the two listed types are collected; any other fragment held by
                // the manager is ignored.
                for (fragment in fragmentList) {
                    if (fragment is JYSearchResultGoodsFragment) {
                        fragments!!.add(fragment as BaseFragment)
                    } else if (fragment is StoreListFragment) {
                        fragments!!.add(fragment as BaseFragment)
                    }
                }
            }
        }

        if (intent!=null){
            val mode=intent?.getSerializableExtra("material_search_mode")
            // The safe cast leaves searchMode null when the extra is missing or has another type,
            // and then no page is selected further down.
            searchMode= mode as? DisplayMode
            when (searchMode) {
                DisplayMode.MATERIAL -> {
                    MMKV.defaultMMKV().decodeString("key_search_result_material")
                }
                DisplayMode.PACKAGE-> {
                    MMKV.defaultMMKV().decodeString("key_search_result_package")
                }
                DisplayMode.PURCHASE_INFO -> {
                    MMKV.defaultMMKV().decodeString("key_search_result_purchase")
                }
                else -> {
                }
            }
        }
        // Rebuild the pages unless the restored fragments already match the tabs
        if (fragments == null || (mBinding.h as LottieTabLayout).totalCount == 0 || (mBinding.h as LottieTabLayout).totalCount != fragments!!.size) {
            val searchText : String

            if (intent != null) {
                // A missing extra becomes an empty string, which hides the search text view below.
                searchText = intent.getStringExtra("material_searchText") ?: ""
                if (!TextUtils.isEmpty(searchText)) {
                    (mBinding.e as TextView).visibility = View.VISIBLE
                    (mBinding.e as TextView).text = searchText
                } else
                    (mBinding.e as TextView).visibility = View.GONE

                val pageType =
                    intent.getSerializableExtra("material_search_result_type") as? SearchResultType
                // This replaces any type restored from the saved state and may be null, which the
                // check below turns into FIND_MATERIAL.
                searchResultType = pageType
            } else {
                searchText = ""
            }

            if (searchResultType == null) {
                searchResultType = SearchResultType.FIND_MATERIAL
            }

            // Tab order must match the order the fragments are added below: material, package,
            // then purchase.
            val title = listOf("找辅料", "找包装", "采购信息")
            (mBinding.h as LottieTabLayout).setTabData(title)
            (mBinding.h as LottieTabLayout).currentPosition = searchResultType!!.tabIndex()
            (mBinding.i as NoScrollViewPager).offscreenPageLimit = 3

            fragments = ArrayList()
            val typeBundle=Bundle()
            typeBundle.putString("material_searchText", searchText)
            // The first two pages share one fragment class and differ only in this "model"
            // argument.
            typeBundle.putString("model","material")
            val fragMaterial = MaterialPackageSearchResultFragment()
            fragMaterial.arguments = typeBundle
            fragments!!.add( fragMaterial)

            val typeBundle2=Bundle()
            typeBundle2.putString("material_searchText", searchText)
            typeBundle2.putString("model","package")
            val fragMaterial2 = MaterialPackageSearchResultFragment()
            fragMaterial2.arguments = typeBundle2
            fragments!!.add( fragMaterial2)

            val fragMaterial3 = LookAtPurchaseFragment()
            val typeBundle3=Bundle()
            // The purchase page takes the query under "keyword" rather than "material_searchText".
            typeBundle3.putString("keyword",searchText)
            typeBundle3.putString("searchType","")
            fragMaterial3.arguments = typeBundle3
            fragments!!.add( fragMaterial3)
        }
        // Only the first call creates the adapter; a later init keeps the adapter and the list it
        // was built with.
        if (pagerAdapter == null)
            pagerAdapter = FragmentListAdapter(supportFragmentManager, fragments)
        (mBinding.i as NoScrollViewPager).adapter = pagerAdapter

        // Page index follows the mode: MATERIAL is 0, PACKAGE is 1, PURCHASE_INFO is 2; a null
        // mode leaves the pager on its current page.
        when(searchMode){
            DisplayMode.MATERIAL -> {
                (mBinding.i as NoScrollViewPager).currentItem=0
            }
            DisplayMode.PACKAGE-> {
                (mBinding.i as NoScrollViewPager).currentItem=1
            }
            DisplayMode.PURCHASE_INFO -> {
                (mBinding.i as NoScrollViewPager).currentItem=2
            }
            else -> {
            }
        }


        // Runs in lifecycleScope, so the request is cancelled when the activity is destroyed.
        lifecycleScope.launch { loadServiceInfo() }
    }

    suspend fun loadServiceInfo() {
            // Any request exception ends the load silently and leaves the service fields
            // unchanged.
            val svRet = try {
                goodsDetailService.getFabricServiceInfoSuspend(
                    "4"
                )
            } catch (e: Exception) {
                return
            }
            try {
                // Null data ends the load with no fields changed.
                val serviceInfo = svRet.data as JsonObject? ?: return
                // A missing key makes serviceInfo[...] null and asString throws. Fields assigned before
                // the failing key keep their new values, so the update can be partial.
                serviceQrCode = serviceInfo["service_qrcode"].asString
                serviceMobile = serviceInfo["service_mob"].asString
                serviceBackground =serviceInfo["service_bg"].asString
                val name = serviceInfo["service_name"].asString
            } catch (e: Exception) {
                // Missing or malformed service info keeps the previous values
            }
    }

    /**
     * Created on first access, which is the first loadServiceInfo call.
     */
    private val goodsDetailService by lazy { SharedHelpers.createService(RetrofitHelper, GoodsDetailService::class.java) }
    /**
     * These three fields are written by loadServiceInfo and read only when the dialog is first
     * built.
     */
    private var serviceQrCode = ""
    private var serviceMobile = ""
    private var serviceBackground = ""

    /**
     * Each search-area branch opens the search screen, finishes this activity and turns off the
     * transition animation, so the new search replaces the results instead of stacking on top of
     * them.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.material_package_search_result_tv_search_text -> {
                val intent = Intent(
                    v.context,
                    JYMaterialPackagingSearchActivity::class.java
                )
                val tvSearchText = (mBinding.e as TextView).text
                // Extras are added only when the search text view shows text; otherwise the search
                // screen gets neither the text nor the mode.
                if (!TextUtils.isEmpty(tvSearchText?.toString())) {
                    // This branch and the camera branch pass an empty search text, while the
                    // container branch passes the current text.
                    intent.putExtra("material_searchText", "")
                    intent.putExtra("material_search_mode", searchMode )
                }
                startActivity(intent)
                finish()
                overridePendingTransition(0, 0)
            }

            R.id.material_package_search_result_iv_cancel -> {
                // The cancel icon behaves the same as the system back action.
                onBackPressed()
            }

            R.id.material_package_search_result_iv_camera -> {
                val intent = Intent(
                    v.context,
                    JYMaterialPackagingSearchActivity::class.java
                )
                val tvSearchText = (mBinding.e as TextView).text
                if (!TextUtils.isEmpty(tvSearchText?.toString())) {
                    intent.putExtra("material_searchText", "")
                    intent.putExtra("material_search_mode", searchMode )
                }
                startActivity(intent)
                finish()
                overridePendingTransition(0, 0)
            }

            R.id.material_package_search_result_ll_search_container -> {
                val intent = Intent(
                    v.context,
                    JYMaterialPackagingSearchActivity::class.java
                )
                val tvSearchText = (mBinding.e as TextView).text
                if (!TextUtils.isEmpty(tvSearchText?.toString())) {
                    // Forwards the currently shown query so the search screen can start from it.
                    intent.putExtra("material_searchText", (mBinding.e as TextView).text.toString())
                    intent.putExtra("material_search_mode", searchMode )
                }
                startActivity(intent)
                finish()
                overridePendingTransition(0, 0)
            }
            else -> {

            }
        }
    }

    override fun onDestroy() {
        // Unregistering mirrors the guarded registration in init, so the bus no longer delivers
        // events to a destroyed activity.
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * Built on the first event and reused afterwards, so it keeps the service values read at that
     * moment even if loadServiceInfo finishes later.
     */
    private var servicePopDialog: SeeMoreDialog? = null

    /**
     * MAIN delivery runs the handler on the main thread, where the dialog can be created and
     * shown.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: JYShowPopEvent) {
        if (servicePopDialog == null) {
            servicePopDialog =
                SeeMoreDialog(
                    mContext,
                    serviceMobile, serviceQrCode, serviceBackground
                )
        }
        servicePopDialog?.show()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // init reads this back under the same "activity_view_type" key when the activity is
        // recreated.
        outState.putSerializable("activity_view_type", searchResultType)
    }
}

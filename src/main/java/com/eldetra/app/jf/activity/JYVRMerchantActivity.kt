/*
 * Shows a merchant screen with a banner, a horizontal row of head stores, a row of tab views and a
 * single-page ViewPager holding a store list fragment, plus a side drawer for picking a category.
 * getLayout must run first, because it fills binding, which onCreate, showBanners and the event
 * handler all read. onCreate sizes the banner, puts the drawer fragment in place, wires the tabs
 * and lists, starts two coroutine loads and applies the first filter. After that, category changes
 * come in as bus events, which update classId, refilter the list and close the drawer.
 */
package com.eldetra.app.jf.activity

import app.util.DeepLinkRouter
import com.eldetra.app.jf.activity.account.ServiceFactory
import app.adapter2.HeadStoreAdapter
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.widget.SharedHolder
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.shop.banner.BannerImageDelegate
import com.eldetra.app.jf.R
import com.eldetra.app.jf.base.FragmentListAdapter
import com.eldetra.app.jf.event.BrandCategoryChangeClassIdEvent
import com.eldetra.app.jf.fragment.BrandCategoryDrawerFragment
import com.eldetra.app.jf.fragment.VRCateGoryStoreListFragment
import com.eldetra.app.jf.model.ADModel
import com.eldetra.app.jf.widgets.JYTitleBar
import com.eldetra.app.jf.widgets.banner.NineOneCommonBanner
import com.evvevik.app.framework.fragment.BaseFragment
import app.util3.DeviceUtils
import app.event.EventBus
import org.greenrobot.eventbus.Subscribe
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.ThreadMode
import views.ViewFinder

class JYVRMerchantActivity : BaseKotlinActivity() {
    val cache = lazy(ServiceFactory(11))

    lateinit var binding: SharedHolder
    lateinit var headStoreAdapter: HeadStoreAdapter
    lateinit var listFragment: VRCateGoryStoreListFragment
    lateinit var drawerFragment: BrandCategoryDrawerFragment

    /**
     * The category filter sent to the list fragment; empty means no category is chosen, and
     * onEventChange replaces it from drawer events.
     */
    var classId = ""
    /**
     * Sent with every filterByCategory call; no code in this class changes it from "hit".
     */
    var sortMode = "hit"
    companion object {
        const val DEFAULT_INDEX = 0

        @JvmStatic
        fun JYVRMerchantActivity.showBanners(data: List<ADModel>?) {
            val datas = mutableListOf<ADModel>()
            if (data.isNullOrEmpty()) {
                datas.add(ADModel().apply {
                    defaultImageRes = R.drawable.vr_banner_bg
                    placeholderImage = true
                })
            } else {
                datas.addAll(data)
            }
            (binding.g as NineOneCommonBanner).visibility = View.VISIBLE
            // The banner is added as an observer of the activity's lifecycle and is also handed
            // that same lifecycle.
            val activityLifecycle = lifecycle
            (binding.g as NineOneCommonBanner).apply {
                activityLifecycle.addObserver(this)
                o_2 = activityLifecycle
                p(8)
                r()
                j = BannerImageDelegate(0, R.drawable.vr_banner_bg)
                // The position indexes datas, the same list handed to e below, so each click
                // matches its slide; clicking the placeholder sends its unset fields to openLink.
                q { position, _ ->
                    datas[position].let { model ->
                        DeepLinkRouter.openLink(
                            this@showBanners, model.ams_id, "首页", model.type, model.url_id, model.url, model.title
                        )
                    }
                }
                e(datas)
            }
        }
    }

    /**
     * The inset goes to the ViewPager's parent, not to the pager itself.
     */
    override fun getBottomInsetView(): View? = (binding.f as ViewPager).parent as View
    override fun getLayout(): View {
        // Before each lookup, id is set to that view's ID, so when a lookup returns null the
        // exception names the first view that is missing.
        val v = layoutInflater.inflate(R.layout.activity_vr_merchant, null, false)
        var id = R.id.drawer_content
        run {
            val drawerContent = ViewFinder.findChildView(id, v) as FrameLayout? ?: return@run
            id = R.id.head_recycler
            val headRecycler = ViewFinder.findChildView(id, v) as RecyclerView? ?: return@run
            id = R.id.header
            val header = ViewFinder.findChildView(id, v) as JYTitleBar? ?: return@run
            id = R.id.id_vr_viewpager
            val idVrViewpager = ViewFinder.findChildView(id, v) as ViewPager? ?: return@run
            id = R.id.merchant_banner
            val merchantBanner = ViewFinder.findChildView(id, v) as NineOneCommonBanner? ?: return@run
            id = R.id.tab_selector
            val tabSelector = ViewFinder.findChildView(id, v) as LinearLayout? ?: return@run
            // The layout root has to be a DrawerLayout; any other root fails here with a
            // ClassCastException instead of the NullPointerException below.
            val root = v as DrawerLayout
            binding = SharedHolder(
                root,
                drawerContent,
                headRecycler,
                header,
                idVrViewpager,
                merchantBanner,
                tabSelector,
                root,
                15
            )
            // The throw below is reached only when some lookup returns null and return@run leaves
            // the block early.
            return root
        }
        throw NullPointerException("Missing required view with ID: " + v.resources.getResourceName(id))
    }
    override fun getReturnView(): JYTitleBar = binding.e as JYTitleBar

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)

        // The banner keeps a 750:260 ratio using integer math; for example, a width of 1080 gives
        // 1080 * 260 / 750 = 374.
        val width = DeviceUtils.getScreenWidth(this)
        val params = (binding.g as NineOneCommonBanner).layoutParams as LinearLayout.LayoutParams
        params.width = width
        params.height = width * 260 / 750
        (binding.g as NineOneCommonBanner).layoutParams = params
        //初始化抽屉数据
        drawerFragment = BrandCategoryDrawerFragment()
        val transaction = supportFragmentManager.beginTransaction()
        transaction.replace(R.id.drawer_content, drawerFragment, null)
        // commitAllowingStateLoss lets the commit go through even after the state has been saved,
        // with the risk that the change is lost on restore.
        transaction.commitAllowingStateLoss()
        (binding.h as LinearLayout).apply {
            // The first tab starts out selected, so the tab row needs at least one child.
            getChildAt(0).isSelected = true
            for (childIndex in 0..<childCount) {
                // Each child's listener gets its own index, so every tab is told apart by its
                // position.
                getChildAt(childIndex).setOnClickListener(MultiActionClickListener(childIndex, this, this@JYVRMerchantActivity, 0))
            }
        }
        (binding.d as RecyclerView).apply {
            layoutManager = LinearLayoutManager(context).apply {
                orientation = LinearLayoutManager.HORIZONTAL
            }
            headStoreAdapter = HeadStoreAdapter().apply {
                activity = this@JYVRMerchantActivity
                // The adapter starts with no items and shows nothing until something assigns
                // items.
                items = emptyList()
            }
            adapter = headStoreAdapter
        }

        listFragment = VRCateGoryStoreListFragment()
        val fragmentAdapter = FragmentListAdapter(supportFragmentManager, arrayListOf<BaseFragment>(listFragment))
        (binding.f as ViewPager).apply {
            adapter = fragmentAdapter
        }

        //初始化数据
        lifecycleScope.launch { loadMerchantHome(this@JYVRMerchantActivity) }
        lifecycleScope.launch { loadBrandCategory() }

        // The first filter uses an empty classId and "hit".
        listFragment.filterByCategory(classId, sortMode)
    }

    override fun onDestroy() {
        super.onDestroy()
        // This matches the register call in onCreate, so the bus stops delivering to an activity
        // that has been destroyed.
        EventBus.getDefault().unregister(this)
    }

    /**
     * MAIN_ORDERED delivers on the main thread, so this method can touch views. An empty or null
     * class id turns off the fifth tab's selected state, and a non-empty one turns it on.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onEventChange(event: BrandCategoryChangeClassIdEvent?) {
        if (event != null) {
            classId = event.getClassId() ?: ""
            // Child index 4 means the tab row has to have at least five children.
            if (classId.isEmpty()) {
                (binding.h as LinearLayout).getChildAt(4).isSelected = false
            } else {
                (binding.h as LinearLayout).getChildAt(4).isSelected = true
            }
            listFragment.filterByCategory(classId, sortMode)
        }
        (binding.i as DrawerLayout).closeDrawer(
            binding.c as FrameLayout,
            true
        )
    }

}

/*
 * Hosts the brand-category screen. It sets up the title bar through EdgeBar, a row of tab
 * children, a drawer filled with BrandCategoryDrawerFragment, and a ViewPager holding a single
 * BrandCateGoryStoreListFragment. On view creation it fires two old-API requests, for hot stores
 * and for store classes, each handled by a BrandCategoryCallback. It then starts a store search
 * sorted by "hit". EventBus delivery runs from onCreate to onDestroy: a class-id event re-runs the
 * search and closes the drawer, and a loading event shows or hides the loading image. The camera
 * button's picture result is forwarded to TabProductFragment.
 */
package com.eldetra.app.jf.fragment

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v4.media.session.ClickAnalytics
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.drawerlayout.widget.DrawerLayout
import androidx.viewpager.widget.ViewPager
import app.util3.DeviceUtils
import app.event.EventBus
import com.luck.picture.lib.config.PictureConfig
import org.greenrobot.eventbus.Subscribe
import navigation.ActivityNavigator
import app.permission.FragmentHelper
import app.media.SharedHelper
import app.util2.AppUtils
import app.util.CallbackObserver
import app.util.CommonUtils
import com.eldetra.app.jf.R
import com.eldetra.app.jf.base.FragmentListAdapter
import com.eldetra.app.jf.event.BrandCategoryChangeClassIdEvent
import com.eldetra.app.jf.event.BrandCategoryShowLoadingEvent
import com.eldetra.app.jf.main.search.JYSearchActivityV2
import com.eldetra.app.jf.net.OldApiService
import com.eldetra.app.jf.net.RetrofitHelperOldApi
import com.eldetra.app.jf.tools.edge.EdgeBar
import com.eldetra.app.jf.tools.edge.EdgeBarConfig
import com.evvevik.app.framework.fragment.BaseFragment
import com.luck.picture.lib.entity.LocalMedia
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers
import org.greenrobot.eventbus.ThreadMode
import java.util.ArrayList

class BrandCategoryFragmentV46 : BaseFragment(),
View.OnClickListener {

    /**
     * Assigned in onViewCreated. The EventBus handlers use it, so they depend on the view having
     * been created.
     */
    lateinit var storeListFragment: BrandCateGoryStoreListFragment
    lateinit var drawerLayout: DrawerLayout
    lateinit var drawerContent: FrameLayout
    lateinit var drawerFragment: BrandCategoryDrawerFragment
    /**
     * Passed to the store list as its search keyword; it is empty until a class-id event arrives.
     */
    var classId: String? = ""
    var sortType: String? = ""

    lateinit var topViewPager: ViewPager
    lateinit var tabSelector: LinearLayout
    /**
     * Collects the category-request subscriptions so they can be cancelled together in
     * onDestroyView.
     */
    private val requestDisposables = CompositeDisposable()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registering here and unregistering in onDestroy keeps event delivery alive across view
        // recreation, not just while a view exists.
        EventBus.getDefault().register(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.activity_brand_category, container, false)
        val titleView = view.findViewById<View>(R.id.brand_cate_title)
        val contentViewPager = view.findViewById<View>(R.id.id_stickynavlayout_viewpager)!!
        EdgeBar.setupWithRoot(
            requireActivity(),
            EdgeBarConfig(true, false,titleView, false),
            view,
            titleView, contentViewPager.parent as View
        )

        return view
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun onDestroyView() {
        // Cancels any pending category requests before the view goes away. clear, unlike dispose,
        // leaves the container usable for a recreated view.
        requestDisposables.clear()
        super.onDestroyView()
    }

    override fun onFragmentPause() {

    }

    override fun onFragmentResume(isVisible: Boolean, isHidden: Boolean) {

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must run before any loading event arrives, because showLoadImg and dismissLoadImg act on
        // this view.
        initLoadImg(view.findViewById(R.id.loadView))
        val viewPager = view.findViewById<ViewPager>(R.id.id_stickynavlayout_viewpager)!!
        topViewPager = view.findViewById(R.id.top_view_pager)!!
        tabSelector = view.findViewById(R.id.tab_selector)!!
        drawerLayout = view.findViewById(R.id.brand_category_drawlayout)!!
        drawerContent = view.findViewById(R.id.drawer_content)!!
        view.findViewById<View>(R.id.brand_cate_back)!!.setOnClickListener(this)
        view.findViewById<View>(R.id.search_result_iv_camera)!!.setOnClickListener(this)
        view.findViewById<View>(R.id.brand_category_tv_search_text)!!.setOnClickListener(this)
        drawerFragment = BrandCategoryDrawerFragment()
        // commitAllowingStateLoss avoids an exception when the state is already saved, at the cost
        // of possibly losing this transaction.
        childFragmentManager
            .beginTransaction()
            .replace(R.id.drawer_content, drawerFragment, null)
            .commitAllowingStateLoss()

        // The first tab starts selected. Each child gets a ClickActionListener carrying its own
        // index.
        tabSelector.getChildAt(0).isSelected = true
        for (i in 0 until tabSelector.childCount) {
            tabSelector.getChildAt(i)
                .setOnClickListener(
                    ClickActionListener(this, i, 0)
                )
        }

        // The height is worked out in dp with integer division. At density 1 on a 360dp-wide
        // screen: widthDp = (360 - 32) / 4 = 82, and heightDp = 82 * 300 / 360 = 68. The height is
        // then 68 * 2 + 24 = 160dp, two rows plus two 12dp gaps.
        val screenWidthDp = DeviceUtils.pxToDp(DeviceUtils.getScreenWidth(mContext), mContext)
        val widthDp = (screenWidthDp - 32) / 4
        val width: Int = DeviceUtils.dpToPx(widthDp, mContext)
        val heightDp = DeviceUtils.pxToDp(width * 300 / 360, mContext)
        var height: Int = DeviceUtils.dpToPx(heightDp * 2 + 12 * 2, mContext)
        // The params are changed in place, then set back so the pager lays itself out again.
        topViewPager.layoutParams = topViewPager.layoutParams.apply { this.height = height }

        val  fragments = ArrayList<BrandCateGoryStoreListFragment>()
        storeListFragment = BrandCateGoryStoreListFragment()
        fragments.add(storeListFragment)
        viewPager.setAdapter(
            FragmentListAdapter(
                childFragmentManager,
                fragments
            )
        )
        getCategoryInfor()
        // Must be set before search, because the field starts as an empty string rather than
        // "hit".
        sortType ="hit"

        storeListFragment.search(classId,sortType)
    }
    private fun getCategoryInfor(){

        // Both requests share the common params and type "user" and differ only in part. Their
        // callbacks get codes 1 and 0. doOnSubscribe registers each subscription for cancellation.
        RetrofitHelperOldApi
            .service
            .create(OldApiService::class.java)
            .request(AppUtils.commonParams()
                .apply {
                    put("type","user")
                    put("part","hotStore")
                })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { requestDisposables.add(it) }
            .subscribe(
                CallbackObserver(
                    BrandCategoryCallback(this, 1)
                )
            )
        RetrofitHelperOldApi.service
            .create(OldApiService::class.java)
            .request(AppUtils.commonParams()
                .apply {
                    put("type","user")
                    put("part","store_class")
                })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { requestDisposables.add(it) }
            .subscribe(
                CallbackObserver(
                    BrandCategoryCallback(this, 0)
                )
            )
    }

    override fun onClick(v: View) {
        if( v.id == R.id.brand_cate_back){
            finish()
        }else if(v.id == R.id.search_result_iv_camera){
            ClickAnalytics.searchImageClick()
            FragmentHelper.openCamera(this)
        }else if(v.id == R.id.brand_category_tv_search_text){
            if(mActivity!=null){
                val intent = Intent(mActivity, JYSearchActivityV2::class.java)
                startActivity(intent)
                mActivity.overridePendingTransition(0, 0)
            }
        }

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // -1 is Activity.RESULT_OK. Only results from picture selection or from the camera are
        // handled.
        if (-1 == resultCode && (PictureConfig.CHOOSE_REQUEST == requestCode || PictureConfig.REQUEST_CAMERA == requestCode)) {
            val selectList: List<LocalMedia> =
                SharedHelper.extractMediaResults(data)
            // Only the first selected item is used; an empty list shows the permission hint
            // instead.
            if (selectList.size >= 1) {
                val path = FragmentHelper.getMediaPath(selectList[0])
                if (!TextUtils.isEmpty(path)) {
                    ActivityNavigator.startFragment(
                        mContext,
                        TabProductFragment::class.java,
                        Bundle().apply {
                            putString("filepath", path)
                        }
                    )
                } else {
                    CommonUtils.showToastNormal("获取照片失败")
                }
            } else {
                CommonUtils.showToastNormal(
                    "无法获取图片,可能您未授权读取内存卡权限或禁用了后台弹出界面!")
            }
        }
    }

    /**
     * MAIN_ORDERED queues delivery on the main thread, so a post made from the main thread does
     * not run this handler inside the posting call.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onEventFilter1(event: BrandCategoryChangeClassIdEvent?) {
        if (event != null) {
            classId = event.classId
            // The tab at index 4 is highlighted whenever a class filter is set, which needs at
            // least five tab children.
            tabSelector.getChildAt(4).isSelected = !TextUtils.isEmpty(classId)
            storeListFragment.search(
                classId,sortType
            )
        }
        // The drawer closes even when the event is null.
        drawerLayout.closeDrawer(drawerContent, true)
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onEventFilter2(event: BrandCategoryShowLoadingEvent?) {
        if (event != null) {
            if (event.isToShowLoading()) {
                showLoadImg()
            } else {
                dismissLoadImg()
            }
        }
    }

    companion object {
        /**
         * Exposes the host's context to static callers; it may be null when no context is held.
         */
        @JvmStatic
        fun hostContext(fragment: BrandCategoryFragmentV46): Context? = fragment.mContext
    }
}

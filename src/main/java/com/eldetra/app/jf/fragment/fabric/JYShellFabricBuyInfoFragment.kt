/*
 * Shows a refreshable list with a search bar, a back button and a second image button.
 * onCreateView looks up seven required child views and wraps them, with the root, in an EightViews
 * holder. onViewCreated relies on that holder to wire listeners, the edge bar and the
 * RecyclerView, then shows the loading dialog and starts loading. A picked or captured image opens
 * TabProductFragment with the image's path. The three fabric fields feed SeeMoreDialog through
 * showInfoDialog. binding is valid only between onCreateView and onDestroyView.
 */
package com.eldetra.app.jf.fragment.fabric

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.dispatch5.ModeScrollListener
import app.permission.FragmentHelper
import app.media.SharedHelper
import app.util.CommonUtils
import com.luck.picture.lib.config.PictureConfig
import views.ViewFinder
import com.eldetra.app.jf.R
import com.eldetra.app.jf.adapter.JYFabricBuyinfoAdapter
import com.eldetra.app.jf.fragment.ServiceFactory
import com.eldetra.app.jf.fragment.TabProductFragment
import com.eldetra.app.jf.tools.edge.EdgeBar
import com.eldetra.app.jf.tools.edge.EdgeBarConfig
import com.eldetra.app.jf.widgets.LoadingDialog
import com.eldetra.app.jf.widgets.SeeMoreDialog
import com.blankj.utilcode.util.ToastConfig
import com.google.android.material.datepicker.EightViews
import com.evvevik.app.framework.fragment.BaseFragment
import com.luck.picture.lib.entity.LocalMedia
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import kotlinx.coroutines.launch
import navigation.ActivityNavigator

/**
 * 面料求购信息
 */

class JYShellFabricBuyInfoFragment : BaseFragment() {
    var binding: EightViews? = null
    var pageIndex = 0
    var infoDialog: SeeMoreDialog? = null
    var loadingDialog: LoadingDialog? = null
    var flag = false
    var counter: Int = 0
    var noDataView: TextView? = null

    /**
     * Created once per fragment instance, so it outlives view recreation and is attached again in
     * each onViewCreated.
     */
    val adapter = JYFabricBuyinfoAdapter()

    var fabricKeyword: String = "" // 布料关键字
    var fabricCode: String = "" // 布料编号
    var fabricSource: String = "" // 布料-供求

    @JvmField var keyword: String = ""

    /**
     * Both are Kotlin lazy values built with ServiceFactory arguments 16 and 17; each is created
     * on the first read of value.
     */
    val tabsLazy = lazy(ServiceFactory(16))

    val filterLazy = lazy(ServiceFactory(17))


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only a successful result from the picture chooser or the camera request is handled;
        // cancellation and other request codes do nothing.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == PictureConfig.CHOOSE_REQUEST || requestCode == PictureConfig.REQUEST_CAMERA) {
                val selectList = SharedHelper.extractMediaResults(data)
                // Only the first selected item is used; an empty selection does nothing.
                if (selectList.size >= 1) {
                    val filePath = FragmentHelper.getMediaPath(selectList[0] as LocalMedia)
                    // If no path can be read from the media, a toast is shown instead of
                    // navigating.
                    if (!TextUtils.isEmpty(filePath)) {
                        val bundle = Bundle()
                        bundle.putString("filepath", filePath)
                        bundle.putString("is_mianliao", "1")
                        ActivityNavigator.startFragment(mContext, TabProductFragment::class.java, bundle)
                    } else {
                        CommonUtils.showFormattedToastAlt("无法获取图片,可能您未授权读取内存卡权限或禁用了后台弹出界面!")
                    }
                }
            }
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val bundle = arguments
        if (bundle != null) {
            // Read before the view exists, so that onViewCreated can put it into the search text.
            keyword = bundle.getString("keyword", "") ?: ""
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.layout_buyinfo_fabrilshell, container, false)
        val button1 = ViewFinder.findChildViewById(R.id.button1, view) as ImageView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.button1))
        val buyinfoSearch = ViewFinder.findChildViewById(R.id.buyinfo_search, view) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.buyinfo_search))
        val fabricBack = ViewFinder.findChildViewById(R.id.fabric_back, view) as ImageView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.fabric_back))
        val fabricRecyclerview = ViewFinder.findChildViewById(R.id.fabric_recyclerview, view) as RecyclerView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.fabric_recyclerview))
        val ll_head = ViewFinder.findChildViewById(R.id.ll_head, view) as LinearLayout?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.ll_head))
        val searchBar = ViewFinder.findChildViewById(R.id.search_bar, view) as LinearLayout?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.search_bar))
        val smartRefreshLayout = ViewFinder.findChildViewById(R.id.smartrefresh, view) as SmartRefreshLayout?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.smartrefresh))
        // The inflated root is cast to LinearLayout, so the layout's root element must be one or
        // this throws.
        binding = EightViews(
            view as LinearLayout,
            button1,
            buyinfoSearch,
            fabricBack,
            fabricRecyclerview,
            ll_head,
            searchBar,
            smartRefreshLayout
        )

        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Any callback after this point, such as a late coroutine result, must not rely on
        // binding!!.
        binding = null
    }

    override fun onViewCreated(rootView: View, savedInstanceState: Bundle?) {
        (binding!!.h as SmartRefreshLayout).setOnRefreshListener(BuyInfoListener(this))

        noDataView = (binding!!.a as LinearLayout).findViewById<View>(R.id.noData) as TextView
        noDataView!!.setText("暂无数据")

        if (!TextUtils.isEmpty(keyword)) {
            (binding!!.c as TextView).setText(keyword)
        }
        //搜索
        (binding!!.g as LinearLayout).setOnClickListener(JYShellFabricBuyInfoClickListener(this, 0))


        val config = EdgeBarConfig(true, false, binding!!.f as LinearLayout, false)
        EdgeBar.setupWithRoot(requireActivity(), config, binding!!.a as LinearLayout, binding!!.f as LinearLayout, binding!!.h as SmartRefreshLayout)

        // BuyInfoListener serves both refresh and item child clicks, each through its own instance
        // created with this fragment.
        adapter.setOnItemChildClickListener(BuyInfoListener(this))
        (binding!!.e as RecyclerView).adapter = adapter
        (binding!!.e as RecyclerView).isNestedScrollingEnabled = false
        val linearLayoutManager = LinearLayoutManager(mContext)
        (binding!!.e as RecyclerView).layoutManager = linearLayoutManager
        (binding!!.e as RecyclerView).addOnScrollListener(ModeScrollListener(this, 10))
        //返回
        (binding!!.d as ImageView).setOnClickListener(JYShellFabricBuyInfoClickListener(this, 1))
        (binding!!.b as ImageView).setOnClickListener(JYShellFabricBuyInfoClickListener(this, 2))

        // showLoadingDialog itself launches loadBuyInfoList, so two coroutines start here: the
        // list load and then loadBuyInfoService.
        showLoadingDialog()
        lifecycleScope.launch {
            loadBuyInfoService()
        }

    }

    /**
     * 加载对话框
     */
    fun showLoadingDialog() {
        // The first call creates the dialog only when a context exists and the activity is neither
        // destroyed nor finishing. Later calls only show the existing dialog again, under the same
        // activity checks.
        if (loadingDialog == null) {
            if (mContext != null && (mActivity != null && !mActivity!!.isDestroyed)) {
                if (!mActivity!!.isFinishing) {
                    val layoutInflater = mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                    loadingDialog = LoadingDialog(mContext, com.evvevik.app.framework.R.style.TransparentDialogStyle)
                    loadingDialog!!.setContentView(
                        layoutInflater.inflate(
                            com.evvevik.app.framework.R.layout.dialog_loading,
                            null
                        )
                    )
                    // Cancelable, so the user can dismiss it; dismissing it does not cancel the
                    // coroutine started below.
                    loadingDialog!!.setCancelable(true)
                    loadingDialog!!.show()
                }

            }
        } else {
            if (mActivity != null && !mActivity!!.isDestroyed) {
                if (!mActivity!!.isFinishing) {
                    if (!loadingDialog!!.isShowing) {
                        loadingDialog!!.show()
                    }
                }
            }
        }
        // Runs whether or not a dialog was shown, and each call launches a new load in
        // lifecycleScope. Repeated calls therefore run loads that overlap, and all of them are
        // cancelled when the lifecycle is destroyed.
        lifecycleScope.launch {
            loadBuyInfoList()
        }

    }

    fun showInfoDialog() {

        // Only the first call builds the dialog, using fabricCode, fabricKeyword and fabricSource
        // as they are at that moment. Each later call shows a toast and shows that same instance
        // again.
        if (infoDialog == null) {
            infoDialog = SeeMoreDialog(mContext, fabricCode, fabricKeyword, fabricSource)
        } else {
            ToastConfig.showShort("正在获取相关信息,请稍后重试!")
        }

        infoDialog?.show()
    }


}

/*
 * Shows a two-column, page-numbered list of goods that can be narrowed by category, attribute
 * value, keyword and store from the launching intent, or searched by image when a file path is
 * passed. setContentView builds the OrderTabBinding, and every later view access goes through
 * binding!!, so it must run before findViews, setViewListener and the inset and return-view
 * getters. findViews reads the extras and then either loads the list at once or uploads the picked
 * image through CosUploadDownloadHelper. onSuccess stores the returned access URL in imageUrl and
 * reloads, which adds the URL to the request; the sort tabs in onClick reset paging, change
 * filterType and reload.
 */
package com.eldetra.app.jf.activity.fabric

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter2.MultiTypeAdapter
import app.binding2.OrderTabBinding
import app.ui.dispatch.MultiRoleHandler
import app.util.CommonUtils
import app.util3.DeviceUtils
import views.ViewFinder
import com.eldetra.app.jf.R
import com.eldetra.app.jf.activity.account.ServiceFactory
import com.eldetra.app.jf.base.JYBaseActivity
import com.eldetra.app.jf.bean.GoodsListRequestBean
import com.eldetra.app.jf.cos.CosUploadDownloadHelper
import com.eldetra.app.jf.widgets.DrawableCenterView
import com.eldetra.app.jf.widgets.SeeMoreDialog
import com.bumptech.glide.Glide
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.tencent.cos.xml.model.CosXmlRequest
import com.tencent.cos.xml.model.CosXmlResult
import com.tencent.cos.xml.transfer.COSXMLUploadTask
import com.tencent.cos.xml.transfer.TransferState
import kotlinx.coroutines.launch
import java.io.File

/**
 * Acts as its own upload callback, so the helper created in findViews reports back to onSuccess,
 * onError, onProgress and onStateChanged of this instance.
 */
class JYFabricMianliaoGoodsActivity : JYBaseActivity() , View.OnClickListener, CosUploadDownloadHelper.CosUploadCallBack{
    val lazyBeanA = lazy(ServiceFactory(12))
    val lazyBeanB = lazy(ServiceFactory(13))
    var binding: OrderTabBinding? = null
    /**
     * Zero-based page counter; loadGoodsList sends pageIndex + 1, so 0 requests page 1, and only
     * the sort tabs here reset it.
     */
    var pageIndex = 0
    /**
     * Sort mode read by loadGoodsList: 1 becomes order "hit", 2 becomes "new", and any other value
     * leaves order unset.
     */
    var filterType  = 0
    /**
     * Created on the first showDialog call and reused by every later call.
     */
    var dialog : SeeMoreDialog?= null
    var cosUploadHelper: CosUploadDownloadHelper? = null
    lateinit var adapter: MultiTypeAdapter
    var catid =""
    var attrValueId =""
    var keyword =""
    var storeId =""
    var isFrom =""
    var filePath =""
    /**
     * Access URL of the uploaded search image; it stays empty until onSuccess sets it and is sent
     * as goods_image whenever it is non-empty.
     */
    var imageUrl =""
    /**
     * The three dialog texts are read only when showDialog first builds the dialog, so changes
     * made after that do not reach the shown dialog.
     */
    var dialogSubtitle =""
    var dialogTitle =""
    var dialogMessage =""
    /**
     * Registers this activity as click listener for the views that onClick tells apart by id, and
     * a MultiRoleHandler as the refresh and load-more listener.
     */
    override fun setViewListener() {
        (binding!!.searchText as TextView).setOnClickListener(this)
        (binding!!.filterLayout as TextView).setOnClickListener(this)
        (binding!!.tabLayout as TextView).setOnClickListener(this)
        (binding!!.searchLayout as ImageView).setOnClickListener(this)
        (binding!!.viewPager as SmartRefreshLayout).setOnRefreshLoadMoreListener(MultiRoleHandler(this, 8))
    }


    override fun init(savedInstanceState: Bundle?) {


    }

    override fun onActivityPageEnd() {}

    override fun onActivityPageStart() {}

    /**
     * 加载商品列表
     */
    fun loadGoodsList() {
        //状态参数处理
        val order = when (filterType) {
            // For example, filterType 1 yields "hit", while 0 or any unknown value yields "",
            // which the isEmptyText check below keeps out of the request.
            1 -> "hit"
            2 -> "new"
            else -> ""
        }

        if (TextUtils.isEmpty(catid)) {
            catid = ""
        }
        if (TextUtils.isEmpty(attrValueId)) {
            attrValueId = ""
        }
        if (TextUtils.isEmpty(keyword)) {
            keyword = ""
        }
        if (TextUtils.isEmpty(storeId)) {
            storeId = ""
        }
        val bean = GoodsListRequestBean()
        // page is one-based, so pageIndex 0 is sent as "1"; each page asks for 20 items.
        bean.page = "${pageIndex + 1}"
        bean.limit = "20"
        // Each optional parameter is set only when non-empty, so an unused filter leaves that bean
        // field untouched instead of sending an empty string.
        if (!CommonUtils.isEmptyText(order)) {
            bean.order = order
        }

        if (!CommonUtils.isEmptyText(catid)) {
            bean.catid = catid
        }
        if (!CommonUtils.isEmptyText(keyword)) {
            bean.search = keyword
        }
        // findViews skips the first load in image-search mode, so goods_image is sent once
        // onSuccess has filled imageUrl.
        if (!CommonUtils.isEmptyText(imageUrl)) {
            bean.goods_image = imageUrl
        }
        if (!CommonUtils.isEmptyText(storeId)) {
            bean.store_id = storeId
        }
        if (!CommonUtils.isEmptyText(attrValueId)) {
            // The same value is written to both the plural and the singular attribute field.
            bean.attr_value_ids =  attrValueId
            bean.attr_value_id =  attrValueId
        }
        bean.scene_type = "7"
        // The request runs in lifecycleScope and is cancelled when the activity is destroyed; each
        // call starts its own coroutine.
        lifecycleScope.launch { fetchGoodsList(bean) }

    }



    override fun findViews() {
        // Passes this activity as the callback, so upload results arrive in the overrides below.
        cosUploadHelper = CosUploadDownloadHelper(mContext, this)
        // A missing extra becomes an empty string, which loadGoodsList treats as no filter.
        catid = intent?.getStringExtra("catid") ?: ""
        attrValueId = intent?.getStringExtra("attr_value_id") ?: ""
        keyword = intent?.getStringExtra("keyword") ?: ""
        storeId = intent?.getStringExtra("storeid") ?: ""
        filePath = intent?.getStringExtra("filepath") ?: ""
        isFrom = intent?.getStringExtra("isFrom") ?: ""
        val title = intent?.getStringExtra("title") ?: ""
        (binding!!.filterText as DrawableCenterView).text = "暂无数据噢～"
        val paramsNoData = ((binding!!.filterText as DrawableCenterView).layoutParams as FrameLayout.LayoutParams)
        // Places the empty-state text 100dp below the top of its FrameLayout parent, which the
        // layout-params cast requires.
        paramsNoData.topMargin = DeviceUtils.dpToPx(100, this)
        (binding!!.filterText as DrawableCenterView).layoutParams = paramsNoData
        (binding!!.titleBar as TextView).text = title
        // Any non-empty isFrom hides rootView; an absent extra keeps it visible.
        if (!TextUtils.isEmpty(isFrom)) {
            (binding!!.rootView as LinearLayout).visibility = View.GONE
        } else {
            (binding!!.rootView as LinearLayout).visibility = View.VISIBLE
        }

        adapter = MultiTypeAdapter(mContext, 4)
        (binding!!.filterIcon as RecyclerView).adapter = adapter
        // Two items per row.
        val gridLayoutManager = GridLayoutManager(mContext, 2)
        (binding!!.filterIcon as RecyclerView).layoutManager = gridLayoutManager
        // Runs in its own coroutine beside the first goods request, so the two may finish in
        // either order.
        lifecycleScope.launch { fetchServiceInfo() }
        // Without a file path the title text shows and the list loads at once. With a path,
        // refresh and load-more are switched off, the picked image replaces the title, and the
        // list waits for the upload.
        if (TextUtils.isEmpty(filePath)) {
            (binding!!.titleLayout as ImageView).visibility = View.GONE
            (binding!!.titleBar as TextView).visibility = View.VISIBLE
            loadGoodsList()
        } else {
            (binding!!.viewPager as SmartRefreshLayout).setEnableLoadMore(false)
            (binding!!.viewPager as SmartRefreshLayout).setEnableRefresh(false)
            (binding!!.titleLayout as ImageView).visibility = View.VISIBLE
            (binding!!.titleBar as TextView).visibility = View.GONE
            val file =
                File(filePath)
            Glide.with(mContext).load(file)
                .into(binding!!.titleLayout as ImageView)
            // 超过200KB的图片交给协程处理后再上传
            if (file.length() / 1024 > 200) {
                // Integer division sets the real threshold at 201 KiB: 204,800 bytes gives 200 and
                // is uploaded directly, while 205,824 bytes gives 201 and is compressed first. A
                // missing file has length 0 and also takes the direct path.
                lifecycleScope.launch { compressAndUpload(file) }
            } else {
                // Adding the current millisecond time to the object key gives repeated searches
                // different keys.
                cosUploadHelper?.upload(filePath, "image_search" + System.currentTimeMillis())
            }
        }
    }

    /**
     * 获取底部inset对应的View 一般为RecyclerView/WebView
     */
    override fun getBottomInsetView(): View {
        return binding!!.viewPager as SmartRefreshLayout
    }

    override fun getReturnView(): View {
        return binding!!.backButton as FrameLayout
    }


    companion object {
        const val DEFAULT_CODE = 0
        /**
         * Builds the SeeMoreDialog only on the first call for an activity, using the dialog texts
         * current at that moment; every later call shows that same instance again.
         */
        fun showDialog(activity: JYFabricMianliaoGoodsActivity) {
            if (activity.dialog == null) {
                activity.dialog = SeeMoreDialog(
                    activity.mContext,
                    activity.dialogTitle,
                    activity.dialogSubtitle,
                    activity.dialogMessage
                )
            }
            activity.dialog?.show()
        }
    }


    /**
     * Each sort tab resets paging to the first page, sets filterType, colours its own label
     * color_ff2638 and the other two color_333333, then reloads. The back icon finishes the
     * activity, and any other id is ignored.
     */
    override fun onClick(v: View) {
        val id = v.id
        if (id == R.id.tv_default) {
            pageIndex = 0
            filterType = 0
            (binding!!.searchText as TextView).setTextColor(resources.getColor(R.color.color_ff2638))
            (binding!!.filterLayout as TextView).setTextColor(resources.getColor(R.color.color_333333))
            (binding!!.tabLayout as TextView).setTextColor(resources.getColor(R.color.color_333333))
            loadGoodsList()
        } else if (id == R.id.tv_hit) {
            pageIndex = 0
            filterType = 1
            (binding!!.searchText as TextView).setTextColor(resources.getColor(R.color.color_333333))
            (binding!!.filterLayout as TextView).setTextColor(resources.getColor(R.color.color_ff2638))
            (binding!!.tabLayout as TextView).setTextColor(resources.getColor(R.color.color_333333))
            loadGoodsList()
        } else if (id == R.id.tv_new) {
            pageIndex = 0
            filterType = 2
            (binding!!.searchText as TextView).setTextColor(resources.getColor(R.color.color_333333))
            (binding!!.filterLayout as TextView).setTextColor(resources.getColor(R.color.color_333333))
            (binding!!.tabLayout as TextView).setTextColor(resources.getColor(R.color.color_ff2638))
            loadGoodsList()
        } else if (id == R.id.icon_back) {
            finish()
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        if (cosUploadHelper != null) {
            cosUploadHelper?.release()
        }
        // onError reads binding with a safe call, so an error that arrives after this point does
        // not touch any view.
        binding = null
    }

    override fun onSuccess(
        request: CosXmlRequest?,
        result: CosXmlResult?,
        path: String?
    ) {
        // Only an upload-task result is handled; a null or different result is ignored and causes
        // no reload.
        val uploadResult = result as? COSXMLUploadTask.COSXMLUploadTaskResult
        if (uploadResult != null) {
            val accessUrl = uploadResult.accessUrl
            val eTag = uploadResult.eTag
            val printResult = uploadResult.printResult()
            CommonUtils.logDebugArgs(
                "image_search_image_result",
                "accessUrl = $accessUrl  \n  eTag =$eTag \n  printResult = $printResult \n   "
            )
            // Set before loadGoodsList so the new request carries it as goods_image; pageIndex is
            // left as it is.
            imageUrl = uploadResult.accessUrl
            loadGoodsList()
        }
    }

    override fun onProgress(complete: Long, target: Long) {
    }

    override fun onError(errorMsg: String?) {
        // View changes are posted to the UI thread. A null or empty message shows no toast, but
        // the empty-state view is made visible either way.
        runOnUiThread {
            if (!errorMsg.isNullOrEmpty()) CommonUtils.showFormattedToast(errorMsg)
            (binding?.filterText as? DrawableCenterView)?.visibility = View.VISIBLE
        }
    }

    override fun onStateChanged(state: TransferState?) {}
    /**
     * Inflates the layout without a parent and looks up each required view in turn. Only when all
     * eleven lookups succeed does it build the binding, install the root and return 0.
     */
    override fun setContentView(): Int {
        val view = layoutInflater.inflate(R.layout.activity_goods_mianliao, null, false)
        // id is updated before each lookup, so the exception at the end names the first view that
        // was not found.
        var id = R.id.icon_back
        val iconBack = ViewFinder.findChildView(id, view) as ImageView?
        if (iconBack != null) {
            id = R.id.iv_img
            val ivImg = ViewFinder.findChildView(id, view) as ImageView?
            if (ivImg != null) {
                id = R.id.ll_sort_tab
                val sortTab = ViewFinder.findChildView(id, view) as LinearLayout?
                if (sortTab != null) {
                    id = R.id.mianliao_goods_recyclerview
                    val recyclerView = ViewFinder.findChildView(id, view) as RecyclerView?
                    if (recyclerView != null) {
                        id = R.id.noData
                        val noData = ViewFinder.findChildView(id, view) as DrawableCenterView?
                        if (noData != null) {
                            id = R.id.rl_head
                            val head = ViewFinder.findChildView(id, view) as FrameLayout?
                            if (head != null) {
                                id = R.id.smartrefresh
                                val smartRefresh = ViewFinder.findChildView(id, view) as SmartRefreshLayout?
                                if (smartRefresh != null) {
                                    id = R.id.tv_default
                                    val tvDefault = ViewFinder.findChildView(id, view) as TextView?
                                    if (tvDefault != null) {
                                        id = R.id.tv_hit
                                        val tvHit = ViewFinder.findChildView(id, view) as TextView?
                                        if (tvHit != null) {
                                            id = R.id.tv_new
                                            val tvNew = ViewFinder.findChildView(id, view) as TextView?
                                            if (tvNew != null) {
                                                id = R.id.tv_title
                                                val tvTitle = ViewFinder.findChildView(id, view) as TextView?
                                                if (tvTitle != null) {
                                                    // The cast requires the layout's root to be a
                                                    // LinearLayout; any other root throws
                                                    // ClassCastException.
                                                    val root = view as LinearLayout
                                                    binding = OrderTabBinding(
                                                        root, iconBack, ivImg, sortTab, recyclerView, noData,
                                                        head, smartRefresh, tvDefault, tvHit, tvNew, tvTitle
                                                    )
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
                }
            }
        }
        // Reached only when one of the lookups above returned null.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }
}

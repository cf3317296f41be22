/*
 * Shows a two-column grid of fabric goods filtered by keyword, category, store, attribute value or
 * a picked image, and lets the user re-sort the list or start a new image search. init reads the
 * intent extras and then takes one of two paths: it calls loadGoods at once, or it first uploads
 * the image file through CosUploadDownloadHelper, and the upload callback onSuccess stores the
 * returned URL in imageUrl before calling loadGoods. loadGoods builds a GoodsListRequestBean from
 * the shared fields page, sortType and the filter strings, then passes it to
 * FabricGoodsListLoader. The companion's applyGoodsList takes a batch of results and updates the
 * adapter, empty view, no-data dialog and load-more state.
 */
package com.eldetra.app.jf.activity.fabric

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.v4.media.session.ClickAnalytics
import android.text.TextUtils
import android.view.View
import android.widget.RelativeLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.eldetra.app.jf.R
import com.eldetra.app.jf.activity.account.ServiceFactory
import com.eldetra.app.jf.adapter.fabric.JYFabricShellAdapter
import com.eldetra.app.jf.base.JYBaseActivity
import com.eldetra.app.jf.bean.GoodsListRequestBean
import com.eldetra.app.jf.cos.CosUploadDownloadHelper
import com.eldetra.app.jf.fragment.TabProductFragment
import com.eldetra.app.jf.widgets.CustomLoadMoreView
import com.eldetra.app.jf.widgets.DrawableCenterView
import com.eldetra.app.jf.widgets.SeeMoreDialog
import com.bumptech.glide.Glide
import com.luck.picture.lib.config.PictureConfig
import com.tencent.cos.xml.model.CosXmlRequest
import com.tencent.cos.xml.model.CosXmlResult
import com.tencent.cos.xml.transfer.COSXMLUploadTask
import com.tencent.cos.xml.transfer.TransferState
import app.util3.DeviceUtils
import kotlinx.coroutines.launch
import app.jf.listener.ClickDispatcher
import app.media.SharedHelper
import navigation.ActivityNavigator
import app.permission.FragmentHelper
import app.util.CommonUtils
import app.binding2.NewFabricShellBinding
import java.io.File

class JYNewFabricShellGoodsActivity : JYBaseActivity(), View.OnClickListener,
    CosUploadDownloadHelper.CosUploadCallBack {
    /**
     * Nulled in onDestroy, so every binding!! access is only valid between setContentView and
     * onDestroy.
     */
    var binding: NewFabricShellBinding? = null
    private var categoryId = ""
    private var attrValueId = ""
    private var keyword = ""
    private var storeId = ""
    /**
     * Local path of the image to search by; a non-empty value switches init to the upload path
     * instead of loading goods directly.
     */
    private var filePath = ""
    /**
     * Empty until an image upload succeeds; once set, every later loadGoods call sends it as
     * goods_image.
     */
    private var imageUrl = ""
    private var sortType = 0 //0:综合，1:热销，2:新品
    /**
     * Zero-based; loadGoods sends page + 1, and applyGoodsList treats DEFAULT_VALUE as the first
     * page, replacing the list rather than appending.
     */
    var page = DEFAULT_VALUE
    var noDataDialog: SeeMoreDialog? = null

    /**
     * Texts for the no-data dialog, read once when applyGoodsList first builds that dialog.
     */
    var dialogHint = ""
    var dialogTitle = ""
    var dialogButton = ""
    lateinit var adapter: JYFabricShellAdapter
    var uploadHelper: CosUploadDownloadHelper? = null

    val lazyList = lazy(ServiceFactory(14))

    val lazySearch = lazy(ServiceFactory(13))

    val lazyTab = lazy(ServiceFactory(12))
    /**
     * Sets the content from the view binding. Every later binding!! access relies on this having
     * run first.
     */
    override fun setContentView(): Int {
        binding = NewFabricShellBinding.inflate(layoutInflater)
        setContentView(binding!!.root)
        return 0
    }

    override fun getBottomInsetView(): View {
        return binding!!.refreshLayout
    }

    override fun getReturnView(): View {
        return binding!!.searchContainer
    }

    override fun findViews() { //空实现
    }

    public override fun init(savedInstanceState: Bundle?) {
        binding!!.also { binding ->
            uploadHelper = CosUploadDownloadHelper(mContext, this)
            categoryId = intent?.getStringExtra("catid") ?: ""
            attrValueId = intent?.getStringExtra("attr_value_id") ?: ""
            keyword = intent?.getStringExtra("keyword") ?: ""
            storeId = intent?.getStringExtra("storeid") ?: ""
            filePath = intent?.getStringExtra("filepath") ?: ""
            val title = intent?.getStringExtra("title") ?: ""

            // The header text shows the keyword if there is one, otherwise the title extra, and is
            // hidden when both are empty.
            if (!TextUtils.isEmpty(keyword)){
                binding.searchText.visibility = View.VISIBLE
                binding.searchText.text = keyword
            } else {
                if (!TextUtils.isEmpty(title)) {
                    binding.searchText.visibility = View.VISIBLE
                    binding.searchText.text = title
                } else {
                    binding.searchText.visibility = View.GONE
                }
            }

            val invoiceLayoutParams =
                binding.selectLayout.layoutParams as RelativeLayout.LayoutParams
            invoiceLayoutParams.topMargin = DeviceUtils.dpToPx(10, this@JYNewFabricShellGoodsActivity)
            binding.selectLayout.layoutParams = invoiceLayoutParams

            val layoutManager = GridLayoutManager(this@JYNewFabricShellGoodsActivity, 2)
            binding.recyclerView.layoutManager = layoutManager
            adapter = JYFabricShellAdapter()
            // Load-more starts disabled; applyGoodsList turns it on only after a non-empty first
            // page, so an empty or pending first request cannot trigger paging.
            adapter.isFirstOnly(true)
            adapter.setLoadMoreView(CustomLoadMoreView())
            adapter.setEnableLoadMore(false)
            adapter.setPreLoadNumber(5)
            adapter.setOnLoadMoreListener(FabricShellLoadMoreListener(this), binding.recyclerView)
            // The empty view is attached but hidden here; applyGoodsList shows it only when the
            // first page comes back empty and the list holds nothing.
            adapter.setEmptyView(R.layout.layout_no_data, binding.recyclerView)
            adapter.emptyView.visibility = View.GONE
            val noData = adapter.emptyView.findViewById<DrawableCenterView>(R.id.noData)!!
            noData.setText("暂无数据噢~")
            adapter.setOnItemClickListener(ClickDispatcher(12))
            adapter.setOnItemChildClickListener(ClickDispatcher(13))
            binding.recyclerView.adapter = adapter
            val topMaskParams = binding.topMask.layoutParams as RelativeLayout.LayoutParams
            topMaskParams.height = DeviceUtils.dpToPx(108, this@JYNewFabricShellGoodsActivity)
            binding.topMask.layoutParams = topMaskParams
            if (!TextUtils.isEmpty(keyword)){
                val searchKeyword = keyword
                lifecycleScope.launch { FabricSearchKeywordLoader(this@JYNewFabricShellGoodsActivity, searchKeyword).load() }
            } else {
                binding.headerLayout.visibility = View.GONE
            }

            // Keyword or category entry loads at once. Image entry cannot load yet, because
            // goods_image is only known after the upload returns in onSuccess.
            if (TextUtils.isEmpty(filePath)) {
                //通过关键词或类目进来的
                binding.picImage.visibility = View.GONE
                binding.topLayout.visibility = View.VISIBLE
                loadGoods()
            } else {
                //通过图片进来的
                binding.refreshLayout.setEnableLoadMore(false)
                binding.refreshLayout.setEnableLoadMore(false)
                binding.topLayout.visibility = View.GONE
                binding.picImage.visibility = View.VISIBLE
                val filePathUrl = File(filePath)
                Glide.with(this@JYNewFabricShellGoodsActivity)
                    .load(filePathUrl)
                    .into(binding.picImage)

                // Size in whole kilobytes. Integer division rounds down, so a 204,900-byte file
                // gives 200 and takes the direct branch, while 307,200 bytes gives 300 and goes
                // through lifecycleScope.launch. Both branches upload the same file under a key of
                // "image_search" plus the current time.
                val length = filePathUrl.length() / 1024
                if(length <= 200){
                    uploadHelper?.upload(filePath, "image_search" + System.currentTimeMillis())
                } else {
                    lifecycleScope.launch {
                        uploadHelper?.upload(filePathUrl.path, "image_search" + System.currentTimeMillis())
                    }
                }
            }
            // Only fills the texts for the no-data dialog.
            lifecycleScope.launch { FabricServiceInfoLoader(this@JYNewFabricShellGoodsActivity).load() }
        }
    }

    override fun setViewListener() {
        binding!!.also { binding ->
            binding.searchLayout.setOnClickListener(this)
            binding.searchButton.setOnClickListener(this)
            binding.backButton.setOnClickListener(this)
            binding.searchText.setOnClickListener(this)


            binding.defaultLayout.setOnClickListener(this)
            binding.hitLayout.setOnClickListener(this)
            binding.newLayout.setOnClickListener(this)
            binding.refreshLayout.setOnRefreshListener(FabricShellLoadMoreListener(this))
        }

    }

    /**
     * The back button and the search text both close the screen. The image-search icon opens the
     * picker, whose result arrives in onActivityResult.
     */
    override fun onClick(view: View) {
        when (view.id) {
            R.id.new_fabric_iv_search_image -> {
                ClickAnalytics.searchImageClick()
                FragmentHelper.openImagePicker( this, true,false)
            }
            R.id.new_fabric_shell_rl_default -> selectSortTab(0)
            R.id.new_fabric_shell_rl_hit -> selectSortTab(1)
            R.id.new_fabric_shell_rl_new -> selectSortTab(2)
            R.id.new_fabric_tv_search_text,
            R.id.new_fabric_img_back -> finish()
        }
    }

    override fun onActivityPageStart() {

    }

    override fun onActivityPageEnd() {

    }

    /**
     * Only OK results from the picker or the camera are handled, and only the first selected item
     * is used. A usable path opens TabProductFragment with it as "filepath" instead of reloading
     * this screen; otherwise a toast explains the failure.
     */
    public override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == PictureConfig.CHOOSE_REQUEST || requestCode == PictureConfig.REQUEST_CAMERA) {
                val selectList = SharedHelper.extractMediaResults(data)
                if (selectList.size >= 1) {
                    val s = FragmentHelper.getMediaPath(selectList[0])
                    if (!TextUtils.isEmpty(s)) {
                        val bundle = Bundle()
                        bundle.putString("filepath", s)
                        ActivityNavigator.startFragment(this@JYNewFabricShellGoodsActivity,
                            TabProductFragment::class.java,bundle)
                    } else {
                        CommonUtils.showFormattedToastAlt("获取照片失败")
                    }
                } else {
                    CommonUtils.showFormattedToastAlt("无法获取图片,可能您未授权读取内存卡权限或禁用了后台弹出界面!")
                }
            }
        }
    }

    /**
     * Releasing the helper here ends uploads tied to this activity before the binding is dropped.
     */
    override fun onDestroy() {
        super.onDestroy()
        uploadHelper?.release()
        binding = null
    }

    /**
     * Resetting page first makes applyGoodsList treat the response as a fresh first page and clear
     * the old list. Every tab is first reset to grey with its indicator hidden, then the chosen
     * one is highlighted red; a type outside 0 to 2 leaves all three grey but still reloads.
     */
    private fun selectSortTab(type: Int) {
        page = DEFAULT_VALUE
        sortType = type
        binding!!.apply {
            defaultText.setTextColor(resources.getColor(R.color.color_333333))
            defaultIndicator.setVisibility(View.GONE)
            hitText.setTextColor(resources.getColor(R.color.color_333333))
            hitIndicator.setVisibility(View.GONE)
            newText.setTextColor(resources.getColor(R.color.color_333333))
            newIndicator.setVisibility(View.GONE)
            when (type) {
                0 -> {
                    defaultText.setTextColor(resources.getColor(R.color.color_ff2638))
                    defaultIndicator.setVisibility(View.VISIBLE)
                }

                1 -> {
                    hitText.setTextColor(resources.getColor(R.color.color_ff2638))
                    hitIndicator.setVisibility(View.VISIBLE)
                }

                2 -> {
                    newText.setTextColor(resources.getColor(R.color.color_ff2638))
                    newIndicator.setVisibility(View.VISIBLE)
                }
            }
            loadGoods()
        }
    }

    /**
     * sortType 0 leaves order empty, so no order field is sent; 1 sends "hit" and 2 sends "new".
     * After the blank checks, only filters with text are copied into the request.
     */
    fun loadGoods() {
        var order = ""
        when (sortType) {
            1 -> order = "hit"
            2 -> order = "new"
        }

        if (TextUtils.isEmpty(categoryId)) {
            categoryId = ""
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

        showLoadingDialog()
        val bean = GoodsListRequestBean()
        // With page at DEFAULT_VALUE (0), this requests page "1".
        bean.page = (page + 1).toString()
        // Must match the 20 used in applyGoodsList, which treats any batch shorter than this as
        // the last one.
        bean.limit = "20"
        if (!CommonUtils.isEmptyText(order)) {
            bean.order = order
        }

        if (!CommonUtils.isEmptyText(categoryId)) {
            bean.catid = categoryId
        }

        if (!CommonUtils.isEmptyText(keyword)) {
            bean.search = keyword
        }

        if (!CommonUtils.isEmptyText(imageUrl)) {
            bean.goods_image = imageUrl
        }

        if (!CommonUtils.isEmptyText(storeId)) {
            bean.store_id = storeId
        }

        if (!CommonUtils.isEmptyText(attrValueId)) {
            // The same attribute value goes into both fields of the request.
            bean.attr_value_ids = attrValueId
            bean.attr_value_id = attrValueId
        }

        bean.scene_type = "7"
        lifecycleScope.launch { FabricGoodsListLoader(this@JYNewFabricShellGoodsActivity, bean).load() }
    }

    /**
     * Results that are not upload-task results are ignored, so no goods load happens for them. On
     * success, the access URL becomes imageUrl, and the loadGoods call that follows sends it as
     * goods_image.
     */
    override fun onSuccess(request: CosXmlRequest?, result: CosXmlResult?, path: String) {
        val uploadResult = result as? COSXMLUploadTask.COSXMLUploadTaskResult
        if (uploadResult != null) {
            val url = uploadResult.accessUrl
            val eTag = uploadResult.eTag
            val printResult = uploadResult.printResult()
            CommonUtils.logDebugArgs(
                "image_search_image_result",
                "accessUrl = $url  \n  eTag =$eTag \n  printResult = $printResult \n   "
            )
            imageUrl = uploadResult.accessUrl
            loadGoods()
        }
    }

    override fun onProgress(progress: Long, total: Long) {}
    override fun onStateChanged(state: TransferState?) {}
    /**
     * Failures only show a toast when there is a message. imageUrl stays empty and no goods load
     * is started.
     */
    override fun onError(errorMsg: String?) {
        if (!errorMsg.isNullOrEmpty()) CommonUtils.showFormattedToast(errorMsg)
    }

    companion object {
        const val DEFAULT_VALUE = 0

        /**
         * An empty batch always ends paging. The empty view and no-data dialog appear only when it
         * is the first page and the adapter holds nothing, so an empty later page just stops
         * load-more.
         */
        fun applyGoodsList(activity: JYNewFabricShellGoodsActivity, goods: List<Any>) {
            if (goods.isEmpty()) {
                if (activity.page == DEFAULT_VALUE) {
                    if (activity.adapter.data.isEmpty()) {
                        activity.adapter.emptyView.visibility = View.VISIBLE
                        // The dialog is built once and keeps the title, hint and button text it
                        // had then. If it is built before FabricServiceInfoLoader returns, or that
                        // call failed, the texts stay empty even after later loads.
                        if (activity.noDataDialog == null) {
                            activity.noDataDialog = SeeMoreDialog(
                                activity,
                                activity.dialogTitle,
                                activity.dialogHint,
                                activity.dialogButton
                            )
                        }
                        activity.noDataDialog?.show()
                    }
                }
                activity.adapter.setEnableLoadMore(false)
                activity.adapter.loadMoreEnd(true)
            } else {
                // A non-empty first page hides the empty view, drops the previous list from an
                // earlier sort or search, and turns load-more on before the new items are added.
                if (activity.page == DEFAULT_VALUE) {
                    if (activity.adapter.emptyView != null) {
                        if (activity.adapter.emptyView.visibility
                            == View.VISIBLE
                        ) {
                            activity.adapter.emptyView.visibility = View.GONE
                        }
                    }
                    val list = activity.adapter.data
                    if (list.isNotEmpty()) {
                        activity.adapter.data.clear()
                    }
                    activity.adapter.setEnableLoadMore(true)
                }
                activity.adapter.addData(goods)
                // A batch shorter than the request limit of 20 ends paging. For example, a first
                // page of 12 gives a list of 12, so loadMoreEnd gets true, while a later batch of
                // 5 on top of 20 gives 25, so it gets false. A full batch of 20 only completes
                // this load and keeps paging open.
                if (goods.size < 20) {
                    activity.adapter.setEnableLoadMore(false)
                    activity.adapter.loadMoreEnd(
                        activity.adapter.data.size < 20
                    )
                } else {
                    activity.adapter.loadMoreComplete()
                }
            }
        }
    }
}

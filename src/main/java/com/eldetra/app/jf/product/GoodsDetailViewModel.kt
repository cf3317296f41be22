/*
 * Backs a goods detail screen by loading a product by id, exposing results and one-shot events
 * through LiveData, and running the collect, follow, distribution-list, help and share actions
 * against GoodsDetailService. Requests go through BaseViewModel's postNet helper or through
 * viewModelScope coroutines guarded by exceptionHandler. getGoodsDetail has to run first, because
 * it sets goodId and goodsDetail, which most other methods read. A second group of methods builds
 * downloadList, a flat list of section headers and child entries, from the loaded detail. It keeps
 * imgCheckedList, videoCheckedList, the count LiveData and the header and parent select-all flags
 * in step as the adapter reports toggles, expands and bulk selections.
 */
package com.eldetra.app.jf.product

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.eldetra.app.jf.JFApplication
import com.eldetra.app.jf.activity.ShowBigPhotoActivity
import com.eldetra.app.jf.activity.ShowBigVideoActivity
import com.eldetra.app.jf.activity.order.bean.ExpandDownloadEntity
import com.eldetra.app.jf.bean.GoodsDetailSpec
import com.eldetra.app.jf.bean.GoodsMsInfo
import com.eldetra.app.jf.bean.GoodsVisitInfo
import com.eldetra.app.jf.bean.ShareContent
import com.eldetra.app.jf.model.GoodDetailModel
import com.eldetra.app.jf.model.NewcomerGoodsPrice
import com.eldetra.app.jf.net.GoodsDetailService
import com.eldetra.app.jf.net.RetrofitHelper
import com.eldetra.app.jf.tools.checkbigimage.bean.DataManager
import com.eldetra.app.jf.tools.checkbigimage.bean.ImageInfo
import com.eldetra.app.jf.viewmodel.BaseViewModel
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.blankj.utilcode.util.ClipboardUtils
import com.blankj.utilcode.util.GsonUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.chad.library.adapter.base.BaseSectionQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.google.gson.JsonObject
import com.tencent.mmkv.MMKV
import com.umeng.socialize.ShareAction
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.install.AppInstallUtils
import app.util.CommonUtils

class GoodsDetailViewModel : BaseViewModel() {

    // 商品详情数据
    var goodsDetail: MutableLiveData<GoodDetailModel> = MutableLiveData()

    // 商品详情service
    val service: GoodsDetailService by lazy {
        // Created on first access, so the Retrofit setup only has to be ready by the first request
        // and not when the view model is built.
        RetrofitHelper.getService()!!.create(GoodsDetailService::class.java)
    }

    /**
     * Set to true by requestGoodsSpec only after a non-null spec array has been parsed; nothing in
     * this class resets it.
     */
    var specLoaded = false

    /**
     * Passed as the second argument of the spec request, so a caller must set it before
     * getGoodsDetail if it matters.
     */
    var isByp = ""

    /**
     * Written by getGoodsDetail; checkGoods, getMSInfo, msShareToWx and the newcomer price request
     * all read it, so they need a detail load first.
     */
    var goodId = ""

    /**
     * Taken from the checkGoodsMS response by checkGoods and getMSInfo.
     */
    var canChecked = false

    /**
     * Set to true after a successful collect request; it carries no new state, so the observer has
     * to refresh is_collect itself.
     */
    var collectChange: MutableLiveData<Boolean> = MutableLiveData()

    var uniVersion: MutableLiveData<JsonObject> = MutableLiveData()

    /**
     * Holds the eligible newcomer price, or null when the response fails, is ineligible or throws,
     * so observers can treat null as nothing to show.
     */
    var newcomerPriceData: MutableLiveData<NewcomerGoodsPrice?> = MutableLiveData()

    /**
     * Install targets checked with AppInstallUtils.isComponentAvailable before sharing; qqCom
     * guards share index 2.
     */
    private val qqCom: ComponentName = ComponentName(
        "com.tencent.mobileqq",
        "com.tencent.mobileqq.activity.JumpActivity"
    )
    /**
     * Guards share indices 0 and 5 and msShareToWx.
     */
    private val weixinCom: ComponentName = ComponentName(
        "com.tencent.mm",
        "com.tencent.mm.ui.LauncherUI"
    )
    /**
     * Guards share index 1.
     */
    private val zhifub: ComponentName = ComponentName(
        "com.eg.android.AlipayGphone",
        "com.eg.android.AlipayGphone.AlipayLogin"
    )
    /**
     * Guards share index 3.
     */
    private val dyCom: ComponentName = ComponentName(
        "com.ss.android.ugc.aweme",
        "com.ss.android.ugc.aweme.account.business.login.DYLoginActivity"
    )
    private val dyLiteCom: ComponentName = ComponentName(
        "com.ss.android.ugc.aweme.lite",
        "com.ss.android.ugc.aweme.splash.SplashActivity"
    )

    /**
     * Handed to CommonUtils.shareImages for share indices 1, 2, 4 and 5.
     */
    private val loaderListener = GoodsDetailLoaderListener()

    /**
     * 友盟分享回调: a finished share is reported to the server for its points (GoodsDetailShareListener)
     */
    private val umShareListener: UMShareListener = GoodsDetailShareListener(this)

    /**
     * 商品ms信息
     * */
    var goodsMsInfo: MutableLiveData<GoodsMsInfo> = MutableLiveData()

    /**
     * viewId
     * */
    var viewId = ""

    /**
     * Posted by getMSInfo, and only when a viewId is known and the log request returns data.
     */
    var goodsHlepLogs: MutableLiveData<List<*>> = MutableLiveData()


    /**
     * Runs the visit, MS info and check requests one after another in one coroutine. canChecked is
     * always updated, but viewId and goodsMsInfo only change when the MS info is non-null. Unlike
     * getMSInfo, the visit is requested unconditionally and no help log is fetched.
     */
    fun checkGoods() {
        viewModelScope.launch(exceptionHandler) {
            val viewIdResp = service.goodsHelpVisit(goodId)
            val goodsCheckInfoResp = service.goodsMSInfo(goodId)
            val canCheckResp = service.checkGoodsMS(goodId)
            canChecked = canCheckResp.data!! as Boolean
            val goodsMsInfo = goodsCheckInfoResp.data as GoodsMsInfo?
            if (goodsMsInfo != null) {
                // The qualifier is needed because the local val goodsMsInfo shadows the LiveData
                // property.
                this@GoodsDetailViewModel.goodsMsInfo.postValue(goodsMsInfo)
                val goodsVisitInfo = viewIdResp.data!! as GoodsVisitInfo
                // This viewId later feeds the help mini-program path in msShareToWx and the log
                // request in getMSInfo.
                viewId = goodsVisitInfo.view_id
            }
        }
    }

    /**
     * The id is stored before launching, so the spec and newcomer requests started after the
     * detail arrives read the same goodId.
     */
    fun getGoodsDetail(goodId: String) {
        this.goodId = goodId
        viewModelScope.launch(exceptionHandler) {
            val resp = service.getGoodsDetail(goodId)
            val goodsDetailModel = resp.data as GoodDetailModel?
            if (goodsDetailModel != null) {
                // Assigned with value instead of postValue so that requestGoodsSpec, prepareData
                // and the action methods see the detail at once.
                goodsDetail.value = goodsDetailModel
                // Also stores the model under the "productInfo" key of DataManager.
                DataManager.saveData("productInfo", goodsDetailModel)
                // Specs are requested only after a non-null detail; a failed detail load requests
                // neither specs nor the newcomer price.
                requestGoodsSpec()
                // Only accounts whose is_newcomer is "1" get the price check; for others
                // newcomerPriceData is never posted.
                if (JFApplication.getInstance().account?.is_newcomer == "1") {
                    requestNewcomerPrice()
                }
            }
        }
    }

    /**
     * 原生请求uni版本号
     */
    fun getUniVersion() {
        postNet({ service.getUniVersion() }) {
            // A null payload leaves the previous uniVersion value in place.
            val uni = it.data as JsonObject?
            if (uni != null) uniVersion.value = uni
        }
    }

    /**
     * request newcomer price if eligible
     */
    private suspend fun requestNewcomerPrice() {
        // Suspends inside getGoodsDetail's coroutine; catching here means a failure posts null
        // instead of reaching exceptionHandler.
        try {
            val resp = service.requestNewcomerGoodsPrice(goodId)
            // The payload is read only from a success response; anything else counts as no price.
            val data = if (resp.isSuccessResponse()) resp.data as NewcomerGoodsPrice? else null
            if (data != null && data.eligible) {
                newcomerPriceData.postValue(data)
            } else {
                newcomerPriceData.postValue(null)
            }
        } catch (e: Exception) {
            newcomerPriceData.postValue(null)
        }
    }

    /**
     * 请求规格数据
     * */
    private fun requestGoodsSpec() {
        postNet({ service.requestGoodsSpec(goodId, isByp) }) {
            // Spec data arrives as a fastjson JSONArray and is re-serialised, then parsed into
            // typed GoodsDetailSpec objects.
            val data = it.data as JSONArray?
            if (data != null) {
                // The parsed list is kept on the application instance instead of in this view
                // model.
                JFApplication.getInstance().goodsDetailSpecList = JSON.parseArray(
                    data.toJSONString(),
                    GoodsDetailSpec::class.java
                )
                // The flag flips only once the list has been stored, so specLoaded true means
                // goodsDetailSpecList is filled.
                specLoaded = true
            }
        }
    }

    /**
     * 添加铺货单
     */
    fun addToPh() {
        // Does nothing until a detail has loaded; the toast appears only on a success response.
        val goodsDetailModel = goodsDetail.value
        if (goodsDetailModel != null) {
            postNet({ service.addGoodsJava(goodsDetailModel.goodsid) }) {
                if (it.isSuccessResponse()) {
                    if (!TextUtils.isEmpty("已加入铺货单")) CommonUtils.showToast(
                        "已加入铺货单"
                    )
                }
            }
        }
    }

    /**
     * 收藏商品
     * */
    fun collect() {
        val goodsDetailModel = goodsDetail.value
        if (goodsDetailModel != null) {
            // Sends the opposite of the current state: is_collect 0 sends "1" and any other value
            // sends "0", so is_collect 1 sends "0". goodsDetail itself is not changed here.
            postNet({ service.setGoodsCollect(goodsDetailModel.goodsid, if (goodsDetailModel.is_collect == 0) "1" else "0") }) { response ->
                if (response.isSuccessResponse()) {
                    collectChange.value = true
                }
            }
        }
    }

    /**
     * Fetches MS info and the check state. The visit, which supplies viewId, is requested only
     * when the check returns false. Logs are then fetched only if viewId is non-empty, which may
     * also come from an earlier checkGoods. Example: check true and no earlier viewId means no log
     * request.
     */
    fun getMSInfo() {
        viewModelScope.launch(exceptionHandler) {
            val infoResp = service.goodsMSInfo(goodId)
            val canCheckResp = service.checkGoodsMS(goodId)
            // A null check result skips the visit, the same as a true one.
            if (canCheckResp.data != null && !(canCheckResp.data as Boolean)) {
                val viewIdResp = service.goodsHelpVisit(goodId)
                val goodsVisitInfo = viewIdResp.data as GoodsVisitInfo?
                if (goodsVisitInfo != null) {
                    viewId = goodsVisitInfo.view_id
                }
            }
            val goodsMsInfo = infoResp.data as GoodsMsInfo?
            if (goodsMsInfo != null) {
                this@GoodsDetailViewModel.goodsMsInfo.postValue(goodsMsInfo)
                // canChecked changes only when the MS info itself was non-null.
                if (canCheckResp.data != null) {
                    canChecked = canCheckResp.data as Boolean
                }
                if (!TextUtils.isEmpty(viewId)) {
                    val logResp = service.goodsHelpLog(viewId)
                    val logs = logResp.data as List<*>?
                    if (logs != null) {
                        goodsHlepLogs.postValue(logs)
                    }
                }
            }
        }
    }

    /**
     * 分享助力到微信
     * */
    fun msShareToWx() {
        // The install check runs before any network call, so a missing app costs no request.
        if (!AppInstallUtils.isComponentAvailable(JFApplication.getInstance().appContext, weixinCom)) {
            if (!TextUtils.isEmpty("请先安装微信")) {
                CommonUtils.showToast("请先安装微信")
            }
            return
        }
        postNet({ service.getShareContent() }) {
            val share = it.data as ShareContent?
            if (share != null) {
                // The mini-program path joins viewId, the account appid and goodId. viewId stays
                // empty unless checkGoods or getMSInfo stored one.
                CommonUtils.shareMiniProgram(
                    JFApplication.getInstance().currentActivity!!,
                    share.share_img,
                    share.share_title,
                    share.rule,
                    "/activity/pages/help/help?view_id=" + viewId + "&from_uid=" + JFApplication.getInstance().account!!.appid + "&goods_id=" + goodId
                )
            }
        }
    }


    /**
     * 关注店铺
     * */
    fun followStore(storeId: String) {
        postNet({ service.followStore(storeId) }) {
            // Success is judged by non-null data and not by isSuccessResponse, unlike addToPh and
            // collect.
            if (it.data != null) {
                if (!TextUtils.isEmpty("关注成功")) CommonUtils.showToast(
                    "关注成功"
                )
                follow.value = true
            }
        }
    }

    /**
     * 取消关注店铺
     * */
    fun followCancelStore(storeId: String) {
        postNet({ service.followCancel(storeId) }) {
            if (it.data != null) {
                if (!TextUtils.isEmpty("取消成功")) CommonUtils.showToast(
                    "取消成功"
                )
                cancelFollow.value = true
            }
        }
    }

    /**
     * follow and cancelFollow are event flags; the shown code only ever sets them to true.
     */
    var follow: MutableLiveData<Boolean> = MutableLiveData()
    var cancelFollow: MutableLiveData<Boolean> = MutableLiveData()


    /**
     * Image URLs of checked image entries; entries are added and removed by string value, so equal
     * URLs match the same element.
     */
    val imgCheckedList = mutableListOf<String>()

    /**
     * Video URLs of checked entries; an entry counts as a video when its url is non-empty.
     */
    val videoCheckedList = mutableListOf<String>()

    /**
     * Flat adapter data: a header (isHeader, listCount group id, selectAll, isExpand) followed by
     * that group's children, whose t is a DownloadPhotoBean. The positions handed to
     * notifyItemRangeChanged are computed as indices into this list. Group ids from prepareData: 0
     * main images, 1 colours, 2 detail images, 3 videos.
     */
    val downloadList = mutableListOf<ExpandDownloadEntity>()

    /**
     * Mirrors activitySelectAll for the UI: true when every header is fully selected.
     */
    var activityParentLiveData: MutableLiveData<Boolean> = MutableLiveData()

    /**
     * imgCheckCount and videoCheckCount are set to the checked-list sizes after bulk changes;
     * single toggles through insertOrRemoveCheckList leave them alone.
     */
    var imgCheckCount: MutableLiveData<Int> = MutableLiveData()

    var videoCheckCount: MutableLiveData<Int> = MutableLiveData()

    /**
     * Toggled by selectFromActivity and recomputed by checkParentActivitySelect.
     */
    var activitySelectAll = false //活动图全选


    /**
     * 检测父布局是否全选
     */
    private fun checkParentActivitySelect() {
        // Starts true, so an empty list or a list with no headers counts as all selected.
        var selectAll = true
        for (i in 0 until downloadList.size) {
            if (downloadList[i].isHeader) {
                if (!downloadList[i].selectAll) {
                    selectAll = false
                }
            }
        }
        activitySelectAll = selectAll
        activityParentLiveData.value = selectAll
    }


    /**
     * Enables the download button when either count is above zero; a count that was never set
     * counts as zero.
     */
    fun getBtnClickable(): Boolean {
        return (imgCheckCount.value != null && imgCheckCount.value!! > 0) ||
                (videoCheckCount.value != null && videoCheckCount.value!! > 0)
    }

    /**
     * 全选
     */
    fun selectAll(
        listCount: Int,
        startIndex: Int,
        adapter: BaseSectionQuickAdapter<ExpandDownloadEntity, BaseViewHolder>,
        selectAll: Boolean
    ) {
        // Applies selectAll to every child of group listCount. Children whose state actually
        // changes go through insertOrRemoveCheckList without fromSingle, so the checked lists get
        // no duplicates and the header is not recomputed. count covers all children of the group,
        // changed or not.
        var count = 0

        downloadList.forEach {
            if (!it.isHeader && it.t.listCount == listCount) {
                if (it.t.isChecked != selectAll) {
                    it.t.isChecked = selectAll
                    insertOrRemoveCheckList(it.t)
                }
                count++
            }
        }
        imgCheckCount.value = imgCheckedList.size
        videoCheckCount.value = videoCheckedList.size

        // Assumes the group's children sit right after its header at startIndex. Example: header
        // at 4 with 3 children refreshes positions 5 to 7, with selectAll as payload.
        adapter.notifyItemRangeChanged(startIndex + 1, count, selectAll)
        // The parent flag is rebuilt from the headers' selectAll flags, which this method leaves
        // unchanged.
        checkParentActivitySelect()
    }

    /**
     * 返回时移除数据
     */
    fun removeFromBack() {
        // Clears all selection state but keeps downloadList, so prepareData will not rebuild it
        // and the next open reuses the entries.
        activitySelectAll = false

        imgCheckCount.value = 0
        imgCheckedList.clear()
        videoCheckedList.clear()
        videoCheckCount.value = 0
        activityParentLiveData.value = false
        downloadList.forEach {
            if (it.isHeader) {
                it.isExpand = false
                it.selectAll = false
                // Group 0, the main images, is reopened expanded for both header and children;
                // every other group collapses, matching the true flag that prepareData passes only
                // for group 0.
                if (it.listCount == 0) {
                    it.isExpand = true
                }
            } else {
                it.t.isChecked = false
                if (it.t.listCount == 0) {
                    it.isExpand = true
                } else {
                    it.isExpand = false
                }
            }

        }
    }

    /**
     * 从父处选择全选按钮
     */
    fun selectFromActivity(adapter: BaseSectionQuickAdapter<ExpandDownloadEntity, BaseViewHolder>) {
        // The lists are rebuilt from scratch, so toggling off leaves them empty and toggling on
        // fills them without duplicates.
        imgCheckedList.clear()
        videoCheckedList.clear()

        // Flips the current state: a second call deselects everything that the first call
        // selected.
        activitySelectAll = !activitySelectAll
        downloadList.forEach {
            if (it.isHeader) {
                it.selectAll = activitySelectAll
            } else {
                it.t.isChecked = activitySelectAll
            }
            if (activitySelectAll && !it.isHeader) {
                // The two checks are complementary: an empty url files the entry as an image,
                // anything else as a video.
                if (TextUtils.isEmpty(it.t.url)) {
                    //是图片
                    imgCheckedList.add(it.t.img)
                }
                if (!TextUtils.isEmpty(it.t.url)) {
                    //是视频
                    videoCheckedList.add(it.t.url!!)
                }
            }
        }
        imgCheckCount.value = imgCheckedList.size
        videoCheckCount.value = videoCheckedList.size
        // Refreshes every row, headers included, with the new state as payload.
        adapter.notifyItemRangeChanged(0, downloadList.size, activitySelectAll)
    }

    /**
     * 加入或者移除check列表
     * fromSingle 是否是单张图片选中，如果点击的行为是全选按钮则直接为false
     * adapter 全选行为传进来的值为空
     */
    fun insertOrRemoveCheckList(
        bean: DownloadPhotoBean,//Bean
        fromSingle: Boolean = false,//是否是单张图的点击，直接点全选按钮不需要刷新头部header的UI
        adapter: BaseSectionQuickAdapter<ExpandDownloadEntity, BaseViewHolder>? = null
    ) {
        // The caller must set bean.isChecked before calling; this method copies that state into
        // the image or video list.
        if (bean.isChecked) {
            if (TextUtils.isEmpty(bean.url)) {
                //非视频
                imgCheckedList.add(bean.img)
            } else {
                videoCheckedList.add(bean.url!!)
            }
        } else {

            if (TextUtils.isEmpty(bean.url)) {
                //非视频
                imgCheckedList.remove(bean.img)
            } else {
                videoCheckedList.remove(bean.url!!)
            }
        }
        // For a single tap the group header is recomputed: true only if every child in bean's
        // group is checked. Example: group 2 with 3 children, 2 of them checked, makes the header
        // false and the parent flag false.
        if (fromSingle) {
            //来自于单张图点击而非全选按钮，全选图选中以后查其余未选的图，有为选中的把父类也变为未选中 否则为全选中
            var selectAll = true
            downloadList.forEachIndexed { index, section, ->
                if (!section.isHeader) {
                    if (section.t.listCount == bean.listCount && !section.t.isChecked) {
                        selectAll = false
                    }
                }
            }
            //重新获取到header给他赋值
            var headerIndex = -1
            // The header is found as the first header row with the same listCount as the bean.
            for (i in 0 until downloadList.size) {
                if (downloadList[i].isHeader) {
                    if (downloadList[i].listCount == bean.listCount) {
                        headerIndex = i
                        break
                    }
                }
            }
            downloadList[headerIndex].selectAll = selectAll
            checkParentActivitySelect()
            // Only the header row is refreshed here; the tapped child is left to the caller.
            adapter?.notifyItemChanged(headerIndex, selectAll)
        }

    }


    /**
     * UI刷新
     */
    fun insertOrRemoveIndexList(
        isExpand: Boolean,
        index: Int,
        uiIndex: Int,
        adapter: BaseSectionQuickAdapter<ExpandDownloadEntity, BaseViewHolder>,
        needRefreshUI: Boolean
    ) {
        // Sets isExpand on the children of group index only; the header's own isExpand is left as
        // it is.
        var exactCount = 0
        downloadList.forEach {
            if (!it.isHeader && it.t.listCount == index) {
                exactCount++
                it.isExpand = isExpand
            }

        }
        // Refreshes exactCount rows right after the header at uiIndex, on the assumption that the
        // children follow it contiguously.
        adapter.notifyItemRangeChanged(uiIndex + 1, exactCount)
    }

    /**
     * 按商品图片、颜色图、详情图、视频分组生成下载列表
     * Once: a detail that comes again (the page turned, this model kept) keeps the list and its checks.
     */
    fun prepareData() {
        val goodsDetailModel = goodsDetail.value
        if (goodsDetailModel != null && downloadList.isEmpty()) {
            // Groups are appended in a fixed order (main images 0, colours 1, detail images 2,
            // videos 3). Each header carries its group id and child count, and each child carries
            // the group id that the selection methods match on.
            if (goodsDetailModel.goods_image_more.isNotEmpty()) {
                downloadList.add(
                    ExpandDownloadEntity("主图图集", 0, goodsDetailModel.goods_image_more.size, true)
                )
                goodsDetailModel.goods_image_more.forEachIndexed { index, img ->
                    val bean = DownloadPhotoBean(img!!, "", false, "", 0, index)
                    downloadList.add(ExpandDownloadEntity(bean, true))
                }
            }
            if (goodsDetailModel.goods_col_img.isNotEmpty()) {
                downloadList.add(
                    ExpandDownloadEntity("花型颜色", 1, goodsDetailModel.goods_col_img.size, false)
                )
                goodsDetailModel.goods_col_img.forEachIndexed { index, item ->
                    val bean = DownloadPhotoBean(item.img, item.sp_name, false, "", 1, index)
                    downloadList.add(ExpandDownloadEntity(bean, false))
                }
            }
            if (goodsDetailModel.describeImgList.isNotEmpty()) {
                downloadList.add(
                    ExpandDownloadEntity("详情图", 2, goodsDetailModel.describeImgList.size, false)
                )
                goodsDetailModel.describeImgList.forEachIndexed { index, img ->
                    val bean = DownloadPhotoBean(img!!, "", false, "", 2, index)
                    downloadList.add(ExpandDownloadEntity(bean, false))
                }
            }
            // videolist is null-checked; the other three collections are used as non-null.
            if (goodsDetailModel.videolist != null && goodsDetailModel.videolist.size > 0) {
                downloadList.add(
                    ExpandDownloadEntity("视频", 3, goodsDetailModel.videolist.size, false)
                )
                goodsDetailModel.videolist.forEachIndexed { index, video ->
                    val bean = DownloadPhotoBean(video.video_img, "", false, video.video_url, 3, index)
                    downloadList.add(ExpandDownloadEntity(bean, false))
                }
            }
        }
    }


    /**
     * 视频或图片下载
     */
    fun downloadImageOrVideo() {

        // Snapshots are taken on the calling thread, so selections changed afterwards do not
        // affect a download already running on the IO dispatcher.
        val picList = imgCheckedList.toList()

        val videoList = videoCheckedList.toList()
        viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
            //转为协程处理
            downloadImageOrVideo(picList.toMutableList(), videoList.toMutableList())
        }

    }

    /**
     * 显示大图
     */
    fun showBigPhoto(listCount: Int, uiIndex: Int) {
        // Opens the viewer on the images of one group, in list order, starting at uiIndex; nothing
        // opens if the detail is missing or the group has no children.
        val ipd = goodsDetail.value ?: return
        val shareList = mutableListOf<ImageInfo>()
        downloadList.forEach {
            if (!it.isHeader) {
                if (it.t.listCount == listCount) {
                    val img = it.t.img
                    var name = ""
                    if (!TextUtils.isEmpty(it.t.name)) {
                        name = it.t.name!!
                    }
                    shareList.add(ImageInfo(img, name))
                }
            }
        }
        if (shareList.size > 0) {
            val context: Context = JFApplication.getInstance().currentActivity!!
            // A missing price or name is sent as an empty string instead of null.
            var goods_store_price = ""
            if (!TextUtils.isEmpty(ipd.goods_store_price)) {
                goods_store_price = ipd.goods_store_price
            }
            var goodsname = ""
            if (!TextUtils.isEmpty(ipd.goodsname_91)) {
                goodsname = ipd.goodsname_91
            }
            // The image list goes to the viewer as Gson JSON through MMKV under
            // "key_show_big_photo_list" rather than as an Intent extra.
            MMKV.defaultMMKV().encode(
                "key_show_big_photo_list",
                GsonUtils.toJson(shareList)
            )
            val i = Intent()
            i.putExtra("startPos", uiIndex)
            i.putExtra("goodsPrice", goods_store_price)
            i.putExtra("titleContent", goodsname)
            i.putExtra("hideFindSimilar", false)
            i.setClass(context, ShowBigPhotoActivity::class.java)
            context.startActivity(i)
        }
    }

    /**
     * Collects the URLs of group 3 in list order and passes them joined with commas; the viewer
     * opens even if no videos were found.
     */
    fun showBigVideo(uiIndex: Int) {
        val list = mutableListOf<String>()

        downloadList.forEach {
            if (!it.isHeader) {
                if (it.t.listCount == 3) {
                    val url = it.t.url!!
                    list.add(url)
                }
            }
        }
        val context: Context = JFApplication.getInstance().currentActivity!!
        val videoList = list.joinToString(",")
        val i = Intent()
        i.putExtra("startPos", uiIndex)
        i.putExtra("videoList", videoList)
        i.setClass(context, ShowBigVideoActivity::class.java)
        context.startActivity(i)
    }


    /**
     * 按index分享商品图片到对应平台
     */
    fun handleShare(
        index: Int,
    ) {

        // Index selects the target: 0 mini-program card, 1 ALIPAY, 2 QQ, 3 BYTEDANCE, 4 SINA, 5
        // WEIXIN_CIRCLE, 6 system share of saved images, 7 copy share_url. Index 4 has no install
        // check.
        val goodsDetailModel = goodsDetail.value
        goodsDetailModel?.let {

            val special_name = it.wechat_share
            // A detail with no main images returns here for every index, including the link copy
            // at 7.
            if ((goodsDetailModel.goods_image_more == null || goodsDetailModel.goods_image_more.size == 0)) {
                return
            }
            var wechat_share = ""
            // Default text for indices 1, 2, 4 and 5; index 0 picks its own fallback inline.
            if (TextUtils.isEmpty(special_name)) {
                wechat_share = "没错！这就是我要的款！这设计，这质感，这价格，大赞！ (眼冒爱心) (眼冒爱心)"
            } else {
                wechat_share = special_name
            }
            when (index) {
                0 -> {
                    if (!AppInstallUtils.isComponentAvailable(
                            JFApplication.getInstance().appContext,
                            weixinCom
                        )
                    ) {
                        if (!TextUtils.isEmpty("请先安装微信")) CommonUtils.showToast(
                            "请先安装微信"
                        )
                        return
                    }
                    if (goodsDetailModel.goods_image_more.size > 0) {
                        CommonUtils.shareMiniProgram(
                            JFApplication.getInstance().currentActivity!!,
                            goodsDetailModel.goods_image_more[0],
                            goodsDetailModel.goodsname_91,
                            if (goodsDetailModel.wechat_share.length == 0) "没错！这就是我要的款！这设计，这质感，这价格，大赞！[色][勾引]" else goodsDetailModel.wechat_share,
                            "/pages/goods/detail/goodsdetail?id=" + goodsDetailModel.goodsid
                        )
                    }
                }
                1 -> {
                    if (!AppInstallUtils.isComponentAvailable(
                            JFApplication.getInstance().appContext,
                            zhifub
                        )
                    ) {
                        if (!TextUtils.isEmpty("请先安装支付宝")) CommonUtils.showToast(
                            "请先安装支付宝"
                        )
                        return
                    }
                    CommonUtils.shareImages(
                        it.goods_image_more,
                        SHARE_MEDIA.ALIPAY,
                        wechat_share,
                        it.html_url,
                        loaderListener,
                        umShareListener,
                        null
                    )
                }
                2 -> {
                    if (!AppInstallUtils.isComponentAvailable(
                            JFApplication.getInstance().appContext,
                            qqCom
                        )
                    ) {
                        if (!TextUtils.isEmpty("请先安装qq")) CommonUtils.showToast(
                            "请先安装qq"
                        )
                        return
                    }
                    CommonUtils.shareImages(
                        it.goods_image_more,
                        SHARE_MEDIA.QQ,
                        wechat_share,
                        it.html_url,
                        loaderListener,
                        umShareListener,
                        null
                    )
                }
                3 -> {
                    if (!AppInstallUtils.isComponentAvailable(
                            JFApplication.getInstance().appContext,
                            dyCom
                        )
                    ) {
                        if (!TextUtils.isEmpty("请先安装抖音")) CommonUtils.showToast(
                            "请先安装抖音"
                        )
                        return
                    }
                    // BYTEDANCE gets a single UMImage of the first main image, sent through
                    // ShareAction instead of shareImages, with the same image as thumbnail.
                    val umImage = UMImage(
                        JFApplication.getInstance().currentActivity,
                        (goodsDetailModel.goods_image_more[0])
                    )
                    umImage.setThumb(
                        UMImage(
                            JFApplication.getInstance().currentActivity,
                            (goodsDetailModel.goods_image_more[0])
                        )
                    )
                    ShareAction(JFApplication.getInstance().currentActivity)
                        .withMedia(umImage)
                        .setPlatform(SHARE_MEDIA.BYTEDANCE)
                        .setCallback(umShareListener)
                        .share()
                }
                4 -> {
                    CommonUtils.shareImages(
                        it.goods_image_more,
                        SHARE_MEDIA.SINA,
                        wechat_share,
                        it.html_url,
                        loaderListener,
                        umShareListener,
                        null
                    )
                }
                5 -> {
                    if (!AppInstallUtils.isComponentAvailable(
                            JFApplication.getInstance().appContext,
                            weixinCom
                        )
                    ) {
                        if (!TextUtils.isEmpty("请先安装微信")) CommonUtils.showToast(
                            "请先安装微信"
                        )
                        return
                    }
                    CommonUtils.shareImages(
                        it.goods_image_more,
                        SHARE_MEDIA.WEIXIN_CIRCLE,
                        wechat_share,
                        it.html_url,
                        loaderListener,
                        umShareListener,
                        null
                    )
                }
                6 -> {
                    if (!TextUtils.isEmpty("下载中")) CommonUtils.showToast("下载中")
                    val uriList = ArrayList<Uri>()
                    var count = 0
                    // At most 9 images are shared. Example: 12 images load 9, and the chooser
                    // opens after the 9th callback.
                    val cnt = Math.min(goodsDetailModel.goods_image_more.size, 9)

                    // 所有图片都处理完后统一调起系统分享
                    fun maybeShare() {
                        // This runs on every load callback, whether or not loading or saving succeeded. The
                        // chooser opens once all cnt callbacks have come in, with only the URIs
                        // that saved. Resetting count lets the same index be shared again with a
                        // fresh count.
                        if (++count == cnt) {
                            // 清零，等待下一次
                            count = 0
                            val share_intent = Intent()
                            share_intent.action = Intent.ACTION_SEND_MULTIPLE
                            share_intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                            share_intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                            share_intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uriList)
                            share_intent.type = "image/*"
                            JFApplication.getInstance().currentActivity!!.startActivity(
                                Intent.createChooser(
                                    share_intent,
                                    "分享"
                                )
                            )
                        }
                    }

                    // take(9) matches cnt, so the number of callbacks equals the count that
                    // maybeShare waits for.
                    for (url in goodsDetailModel.goods_image_more.take(9)) {
                        Glide.with(JFApplication.getInstance().appContext)
                            .asBitmap()
                            .load(url)
                            .into(object : CustomTarget<Bitmap>() {
                                override fun onResourceReady(
                                    resource: Bitmap,
                                    transition: Transition<in Bitmap>?
                                ) {
                                    val c = JFApplication.getInstance().currentActivity
                                    // A null URI means the save failed; that image is left out,
                                    // but its callback still counts toward cnt.
                                    val saveBitmap: Uri? = CommonUtils.saveBitmap(c, resource)
                                    if (saveBitmap == null) {
                                        if (!TextUtils.isEmpty("图片保存失败")) CommonUtils.showToast(
                                            "图片保存失败"
                                        )
                                    } else {
                                        uriList.add(saveBitmap)
                                    }
                                    maybeShare()
                                }

                                override fun onLoadFailed(errorDrawable: Drawable?) {
                                    maybeShare()
                                }

                                // Left empty because the bitmap is used only inside
                                // onResourceReady and is not kept afterwards.
                                override fun onLoadCleared(placeholder: Drawable?) {
                                }
                            })
                    }
                }
                7 -> {
                    // Copies share_url without any install check; this is reached only when the
                    // detail has main images.
                    ClipboardUtils.copyText(goodsDetailModel.share_url)
                    if (!TextUtils.isEmpty("已复制链接")) CommonUtils.showToast(
                        "已复制链接"
                    )
                }
            }
        }
    }

}

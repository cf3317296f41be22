/*
 * Shows one store's detail page, opened with a "storeId" intent extra. getLayout inflates the
 * layout and fills mBinding, which onCreate needs before it wires the listeners and launches
 * loadStoreDetailCoroutine; that coroutine sets store and calls bindStoreInfo. Until store
 * arrives, the share, copy, dial and QR-save gestures do nothing or show a toast. Taps close the
 * page, open a share popup, copy the phone or address to the clipboard, or open the dialer, the
 * inquiry page or a customer-service web page. Long-pressing the QR code saves its image through
 * saveImageCoroutine.
 */
package com.eldetra.app.jf.activity.threemarket

import androidx.core.content.ContextCompat
import views.ViewFinder
import holder.LazyHolder
import app.util.CommonUtils
import app.util.OrderFormatter
import androidx.lifecycle.lifecycleScope
import com.eldetra.app.jf.JFApplication
import com.eldetra.app.jf.R
import com.eldetra.app.jf.activity.BaseKotlinActivity
import com.eldetra.app.jf.activity.ShareMenuClickListener
import com.eldetra.app.jf.activity.newConfirmOrder.ServiceFactory
import com.eldetra.app.jf.activity.webh5.JYWebH5Activity
import com.eldetra.app.jf.bean.JYSharePopBean
import com.eldetra.app.jf.bean.StoreInfoBean
import com.eldetra.app.jf.widgets.DrawableCenterView
import com.eldetra.app.jf.widgets.JYLoadingView
import com.eldetra.app.jf.widgets.JYTitleBar
import com.eldetra.app.jf.widgets.SharePopup
import com.google.android.material.datepicker.EightViews
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import image.ImageLoader
import kotlinx.coroutines.launch

/**
 * Description: 商家详情
 */
class JYThreeMarketStoreDetailActivity : BaseKotlinActivity(), View.OnLongClickListener, View.OnClickListener, UMShareListener {

    /**
     * Assigned only by a successful getLayout; being lateinit, reading it earlier through
     * onCreate, getBinding or the overrides throws UninitializedPropertyAccessException.
     */
    private lateinit var mBinding: EightViews
    /**
     * Built from shareList on the first share tap after the store loads, then reused on later
     * taps.
     */
    private var sharePopup: SharePopup? = null
    /**
     * Rebuilt in onCreate with one entry per shareTitles element, in array order.
     */
    private var shareList = ArrayList<JYSharePopBean>()
    /**
     * Internal so loadStoreDetailCoroutine in this package can read its value and cast it to
     * ShoppingCartService.
     */
    internal val shoppingCartLazy = LazyHolder(ServiceFactory(13))
    /**
     * Null until loadStoreDetailCoroutine receives non-null data; the click handlers, onLongClick
     * and shareStore each check it or its fields before use.
     */
    var store: StoreInfoBean? = null

    /**
     * Parallel to shareIcons by index: both hold seven entries, and onCreate reads
     * shareIcons[index] for each title, so a shorter icon array would throw
     * IndexOutOfBoundsException.
     */
    private val shareTitles = arrayOf("朋友圈", "微信好友", "支付宝", "QQ好友", "QQ空间", "新浪微博", "复制链接")
    private val shareIcons = intArrayOf(
            R.drawable.share_circle, R.drawable.share_wx, R.drawable.share_alipay,
            R.drawable.share_qq, R.drawable.share_qzone, R.drawable.share_weibo,
            R.drawable.share_copy
    )

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwards every result to UMShareAPI so the share SDK can finish flows that went through
        // another app.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.iv_titleBar_left_img -> finish()
            R.id.iv_titleBar_right_img -> {
                // The share popup opens only after the store details have loaded.
                if (store == null) return
                if (sharePopup == null) {
                    sharePopup = SharePopup(this, shareList)
                    sharePopup!!.clickListener = ShareMenuClickListener(this, 1)
                }
                sharePopup?.show()
            }
            R.id.three_market_store_detail_tv_telephone -> {
                // isNullOrEmpty on store?.mobile is also true when store itself is null, so store
                // is non-null by the time store!! is reached; unlike the address branch, this one
                // returns without a toast.
                if (store?.mobile.isNullOrEmpty()) return
                OrderFormatter.copyToClipboard(v.context, store!!.mobile)
                CommonUtils.showFormattedToast("手机号码已复制到黏贴板!")
            }
            R.id.three_market_store_detail_tv_address -> {
                if (store?.address.isNullOrEmpty()) {
                    CommonUtils.showFormattedToast("地址获取失败!")
                    return
                }
                OrderFormatter.copyToClipboard(v.context, store!!.address)
                CommonUtils.showFormattedToast("地址已复制到黏贴板!")
            }
            R.id.three_market_store_detail_dcv_inquiry -> v.context.startActivity(
                    Intent(v.context, JYThreeMarketPostDemandActivity::class.java)
            )
            R.id.three_market_store_detail_iv_telephone -> {
                if (store?.mobile.isNullOrEmpty()) {
                    CommonUtils.showFormattedToast("电话获取失败")
                    return
                }
                // ACTION_DIAL only fills the number into the dialer without calling; a mobile of
                // 12345 gives the URI tel:12345.
                val uri = Uri.parse("tel:${store!!.mobile}")
                startActivity(Intent(Intent.ACTION_DIAL, uri).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            }
            R.id.three_market_store_detail_iv_on_line -> {
                // Requires a non-empty kefu_url on the current account; a missing account yields
                // null and gets the same toast.
                val kefuUrl = JFApplication.getInstance().account?.kefu_url
                if (kefuUrl.isNullOrEmpty()) {
                    CommonUtils.showFormattedToastAlt("暂无法联系客服，请重新登录后重试")
                    return
                }
                JYWebH5Activity.startPage(v.context, "示例客服", "", 4, false)
            }
        }
    }

    /**
     * The share callbacks are empty, so the start, success, cancel and error of a share give no
     * feedback from this activity.
     */
    override fun onCancel(shareMedia: SHARE_MEDIA?) {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reset before filling so repeated calls do not append a second set of entries.
        shareList = ArrayList()
        shareTitles.forEachIndexed { index, s ->
            shareList.add(JYSharePopBean(shareIcons[index], s))
        }
        // the taps onClick and onLongClick answer
        (mBinding.e as JYTitleBar).setLeftImageViewOnClickListener(this)
        (mBinding.e as JYTitleBar).setRightImageViewOnClickListener(this)
        // All five ids route to this one onClick; getLayout already required each of them to exist
        // in the inflated layout.
        for (id in intArrayOf(R.id.three_market_store_detail_tv_telephone, R.id.three_market_store_detail_tv_address,
                R.id.three_market_store_detail_dcv_inquiry, R.id.three_market_store_detail_iv_telephone,
                R.id.three_market_store_detail_iv_on_line)) {
            findViewById<View>(id).setOnClickListener(this)
        }
        (mBinding.c as ImageView).setOnLongClickListener(this)
        // A missing or empty storeId shows a toast and closes the page; the return keeps the load
        // below from starting.
        val storeId = intent?.getStringExtra("storeId")
        if (storeId.isNullOrEmpty()) {
            CommonUtils.showFormattedToast("请选择商家!")
            finish()
            return
        }
        (mBinding.d as JYLoadingView).visibility = View.VISIBLE
        // The loading view shown above is hidden by loadStoreDetailCoroutine on both its success
        // and failure paths; lifecycleScope cancels the load if the activity is destroyed first.
        lifecycleScope.launch { loadStoreDetailCoroutine(this@JYThreeMarketStoreDetailActivity, storeId) }

    }

    override fun onError(shareMedia: SHARE_MEDIA?, throwable: Throwable?) {}

    override fun onLongClick(v: View): Boolean {
        // Consumes the long press, returning true, only for the QR-code view when ewm is
        // non-empty; otherwise it returns false so the system handles the press.
        if (v.id == R.id.three_market_store_detail_iv_QR_code && !store?.ewm.isNullOrEmpty()) {
            if (!store?.ewm.isNullOrEmpty())
                store?.ewm?.let {
                    // Runs in lifecycleScope, so leaving the activity cancels a download that has
                    // not finished.
                    lifecycleScope.launch { saveImageCoroutine(this@JYThreeMarketStoreDetailActivity, it) }
                }
            return true
        }
        return false
    }

    override fun onResult(shareMedia: SHARE_MEDIA?) {}

    override fun onStart(shareMedia: SHARE_MEDIA?) {}

    /**
     * A null share_media throws at !!, while a missing store returns silently; this activity is
     * passed as the listener, so results reach its empty share callbacks.
     */
    fun shareStore(share_media: SHARE_MEDIA?) {
        if (store == null) return
        CommonUtils.shareWebWithThumb(this, share_media!!, store?.title, store?.shareDes, store?.shareImg, store?.shareUrl, this)
    }

    companion object {

        /**
         * Kept in the companion so loadStoreDetailCoroutine can call it with the activity; each
         * field is written only when non-empty, so a blank value leaves the layout's existing text
         * or image in place.
         */
        fun bindStoreInfo(activity: JYThreeMarketStoreDetailActivity, store: StoreInfoBean) {
            //设置商家名
            val binding = activity.getBinding()
            if (!store.name.isNullOrEmpty()) {
                (binding.g as TextView).text = store.name
            }
            //设置电话号码
            if (!store.mobile.isNullOrEmpty()) {
                // Only the label gets the color_666 span, from 0 to its length, and
                // EXCLUSIVE_EXCLUSIVE keeps text appended later outside the span; a mobile of
                // 12345 shows 电话：12345 with just the first three characters recolored.
                val spannableStringBuilder = SpannableStringBuilder()
                spannableStringBuilder.append(
                        SpannableString("电话：").also {
                            it.setSpan(ForegroundColorSpan(ContextCompat.getColor(activity, R.color.color_666)),
                                    0, it.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                        }
                ).append(store.mobile)
                (binding.h as TextView).text = spannableStringBuilder
            }
            //设置地址
            if (!store.address.isNullOrEmpty()) {
                // Built the same way as the phone line: a recolored label followed by the plain
                // address.
                val spannableStringBuilder = SpannableStringBuilder()
                spannableStringBuilder.append(
                        SpannableString("地址：").also {
                            it.setSpan(ForegroundColorSpan(ContextCompat.getColor(activity, R.color.color_666)),
                                    0, it.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                        }
                ).append(store.address)
                (binding.f as TextView).text = spannableStringBuilder
            }
            //设置二维码
            if (!store.ewm.isNullOrEmpty()) {
                // ImageLoader loads the ewm URL for display; onLongClick later saves the image
                // from the same URL.
                ImageLoader.load(store.ewm, binding.c as ImageView)
            }

        }
    }

    /**
     * Exposes mBinding to the top-level coroutine functions in this package.
     */
    fun getBinding(): EightViews {
        return mBinding
    }

    override fun getBottomInsetView(): View {
        return mBinding.b as LinearLayout
    }

    override fun getLayout(): View {
        // Inflated without a parent. The root must be a RelativeLayout, or the cast when building
        // mBinding throws ClassCastException.
        val inflate = layoutInflater.inflate(R.layout.three_market_store_detail_activity, null, false)
        // Each required child view is looked up in turn; the first missing one is reported below
        var id = R.id.bottom_content_layout
        val bottomContentLayout = ViewFinder.findChildViewById(id, inflate) as LinearLayout?
        if (bottomContentLayout != null) {
            // dcv_inquiry, iv_bg_image, iv_on_line and iv_telephone are only checked for presence
            // and are not kept in mBinding.
            id = R.id.three_market_store_detail_dcv_inquiry
            if ((ViewFinder.findChildViewById(id, inflate) as DrawableCenterView?) != null) {
                id = R.id.three_market_store_detail_iv_bg_image
                if ((ViewFinder.findChildViewById(id, inflate) as ImageView?) != null) {
                    id = R.id.three_market_store_detail_iv_on_line
                    if ((ViewFinder.findChildViewById(id, inflate) as ImageView?) != null) {
                        id = R.id.three_market_store_detail_iv_QR_code
                        val qrCode = ViewFinder.findChildViewById(id, inflate) as ImageView?
                        if (qrCode != null) {
                            id = R.id.three_market_store_detail_iv_telephone
                            if ((ViewFinder.findChildViewById(id, inflate) as ImageView?) != null) {
                                id = R.id.three_market_store_detail_loadingView
                                val loadingView = ViewFinder.findChildViewById(id, inflate) as JYLoadingView?
                                if (loadingView != null) {
                                    id = R.id.three_market_store_detail_titleBar
                                    val titleBar = ViewFinder.findChildViewById(id, inflate) as JYTitleBar?
                                    if (titleBar != null) {
                                        id = R.id.three_market_store_detail_tv_address
                                        val address = ViewFinder.findChildViewById(id, inflate) as TextView?
                                        if (address != null) {
                                            id = R.id.three_market_store_detail_tv_name
                                            val name = ViewFinder.findChildViewById(id, inflate) as TextView?
                                            if (name != null) {
                                                id = R.id.three_market_store_detail_tv_telephone
                                                val telephone = ViewFinder.findChildViewById(id, inflate) as TextView?
                                                if (telephone != null) {
                                                    // Reached only when all eleven lookups succeed; the
                                                    // root and seven of the found views go into
                                                    // mBinding.
                                                    mBinding = EightViews(inflate as RelativeLayout, bottomContentLayout,
                                                            qrCode, loadingView, titleBar, address, name, telephone)
                                                    return mBinding.a as RelativeLayout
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
        // id still holds the id whose lookup failed; a missing title bar, for example, gives a
        // resource name ending in id/three_market_store_detail_titleBar. The NullPointerException
        // then stops layout creation.
        val resourceName = inflate.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun getReturnView(): JYTitleBar {
        return mBinding.e as JYTitleBar
    }
}

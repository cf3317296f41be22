package com.eldetra.app.jf.activity.roughSketch.activity

import app.util.showToast
import app.binding2.BannerBinding
import app.dialog.AlertDialogBuilder
import app.dialog.ConfirmDialog
import app.jf.adapter.FlowTagAdapter
import app.shop.banner.BannerImageDelegate
import image.ImageLoader
import app.util.CommonUtils
import app.util.OrderFormatter
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.lifecycleScope
import com.eldetra.app.jf.JFApplication
import com.eldetra.app.jf.R
import com.eldetra.app.jf.activity.BaseKotlinActivity
import com.eldetra.app.jf.activity.webh5.JYWebH5Activity
import com.eldetra.app.jf.bean.SketchDetailModel
import com.eldetra.app.jf.pay.JYNewPayCenterWithChargeActivity
import com.eldetra.app.jf.widgets.ImageDialog
import com.eldetra.app.jf.widgets.JYTitleBar
import com.blankj.utilcode.util.SpanUtils
import android.widget.TextView
import app.service.ServiceFactory
import com.eldetra.app.jf.net.PictureService
import com.eldetra.app.jf.net.ShoppingCartService
import com.eldetra.app.jf.widgets.banner.NineOneCommonBanner
import com.eldetra.app.jf.widgets.flow.FlowTagLayout2
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import java.math.BigDecimal
import java.math.RoundingMode

class RoughSketchDetailActivity : BaseKotlinActivity(), View.OnClickListener {
    /**
     * Built on the first tap of the download action and then reused, so later taps only swap its
     * positive listener and show it again.
     */
    private var confirmDialog: ConfirmDialog? = null
    lateinit var mBinding: BannerBinding
    /**
     * The service is created only when value is first read, which is the detail request in
     * onCreate.
     */
    val pictureServiceLazy = lazy { ServiceFactory(7)() as PictureService }
    val shoppingCartServiceLazy = lazy { ServiceFactory(6)() as ShoppingCartService }
    /**
     * Empty until showSketchDetail parses a numeric price; the pay branch of onClick refuses to
     * continue while it is empty.
     */
    private var payPrice: String = ""
    var pictureId: String = ""
    @JvmField
    var picDownloadUrl: String = ""
    @JvmField
    var picShowUrl: String = ""
    @JvmField
    var sketchPicId: String = ""
    private var copyRightDialog: ImageDialog? = null // 版权图片dialog
    private var copyRightImgUrl: String = ""
    /**
     * Stays 0 until a collect button is tapped, and only then does onBackPressed return a result.
     */
    private var collectState: Int = 0

    /**
     * mBinding is lateinit, so this and getReturnView must not run before getLayout has inflated
     * the binding.
     */
    override fun getBottomInsetView(): View = mBinding.cloudLl

    override fun getLayout(): View {
        mBinding = BannerBinding.inflate(layoutInflater)
        return mBinding.rootView
    }

    override fun getReturnView(): JYTitleBar {
        return mBinding.banner
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing extra becomes an empty id, which skips the request, so the screen keeps its
        // unfilled layout.
        pictureId = intent?.getStringExtra("key_picture_id") ?: ""
        if (pictureId.isNotEmpty()){
            // Copies the id as it is now, so the coroutine requests this value even if the
            // property changes later.
            val pictureId = pictureId
            addRefreshImage()


            lifecycleScope.launch {
                try {
                    val response = pictureServiceLazy.value.getRoughSketchDetailSuspend(pictureId)
                    // The UI is not touched after the activity starts closing.
                    if (isFinishing) return@launch
                    dismissRefreshImage()

                    // A code other than success (10000) leaves the screen without details.
                    if (response.code != 10000) return@launch

                    val result = response.data
                    if (result != null){
                        showSketchDetail(result)
                    }
                } catch (e: Exception) {
                    // Cancellation is rethrown so that closing the activity stops the coroutine
                    // instead of being reported as a failed load.
                    if (e is CancellationException) throw e
                    if (isFinishing) return@launch
                    dismissRefreshImage()
                    CommonUtils.showFormattedToast("加载失败，请稍后重试")
                }
            }


        }


        // The left title-bar button gets DEFAULT_FLAG (0) and the right one gets 1, so a single
        // listener type can tell the two apart.
        mBinding.banner.setLeftImageViewOnClickListener(DetailClickListener(this, DEFAULT_FLAG))
        mBinding.banner.setRightImageViewOnClickListener(DetailClickListener(this, 1))

        mBinding.llBannerTopBtn1.setOnClickListener(this)
        mBinding.llBannerTopBtn2.setOnClickListener(this)

        mBinding.llBannerTopBtn3.setOnClickListener(this)
        mBinding.llBannerTopBtn4.setOnClickListener(this)

        mBinding.ivBanner4.setOnClickListener(this)
        (mBinding.tvBanner as TextView).setOnClickListener(this)
        mBinding.ivBanner2.setOnClickListener(this)

    }

    fun showSketchDetail(result: SketchDetailModel) {
        val currentSketchId = result.sketchPicId ?: ""
        sketchPicId = currentSketchId

        // The tag list is hidden when it is null or empty, and shown with a new adapter otherwise.
        if(result.tagsList.isNullOrEmpty().not()){
            mBinding.flowLayoutHot.visibility = View.VISIBLE
            val flowTagAda = FlowTagAdapter(this, 1)
            flowTagAda.setData(result.tagsList)
            (mBinding.flowLayoutHot as FlowTagLayout2).adapter = flowTagAda
        }else{
            mBinding.flowLayoutHot.visibility = View.GONE
        }

        val copyRight = result.copyRight ?: ""
        val phoneNumber = result.companyMobile
        val wechatId = result.companyName
        // The contact row is hidden only when both the company name and the mobile number are
        // missing. If only one is present, the row shows and the missing field is left as it was.
        if ((phoneNumber.isNullOrEmpty()) && (wechatId.isNullOrEmpty())) {
            mBinding.lineHot.visibility = View.GONE
        } else {
            mBinding.lineHot.visibility = View.VISIBLE

            if (result.companyName.isNullOrEmpty().not()) {
                (mBinding.tvBannerBottomFirstTv as TextView).text = result.companyName
            }

            // The phone text set here is the number that the contact-phone click later dials.
            if (result.companyMobile.isNullOrEmpty().not()) {
                (mBinding.tvBanner as TextView).visibility = View.VISIBLE
                (mBinding.tvBanner as TextView).text = result.companyMobile
            } else {
                (mBinding.tvBanner as TextView).visibility = View.GONE
            }
        }

        // The account's draft model supplies the VIP state used below; it is null when there is no
        // account or no model.
        val draftModel = JFApplication.getInstance().account?.draftModel

        (mBinding.refreshLayout as SmartRefreshLayout).setEnableLoadMore(false)
        (mBinding.refreshLayout as SmartRefreshLayout).setOnRefreshListener(DetailBannerRefreshListener(this))

        val bannerWidth = OrderFormatter.getScreenWidth(this)
        val bannerHeight = 375
        val bannerWidth1 = 375
        (mBinding.checkTuiChu.layoutParams as ConstraintLayout.LayoutParams).apply {
            // Multiplying before dividing keeps the integer math exact enough; with a 1080 px
            // screen this gives 1080 * 375 / 375 = 1080, a square image.
            var rate = ((bannerWidth * bannerHeight) / bannerWidth1)
            height = rate
        }

        (mBinding.commonBanner.layoutParams as ConstraintLayout.LayoutParams).apply {
            // For a 1080 px screen, 1080 * 120 / 351 = 129600 / 351, which truncates to 369 px.
            // Dividing 120 / 351 first would give 0 in integer math.
            var rate = ((bannerWidth * 120) / 351)
            height = rate

        }

        if (result.picShow.isNullOrEmpty().not()) {
            ImageLoader.load(result.picShow as String, mBinding.checkTuiChu)
            picShowUrl = result.picShow!!
        }

        if (result.advList.isNullOrEmpty().not()) {
            (mBinding.commonBanner as NineOneCommonBanner).apply {
                val lifecycle = this@RoughSketchDetailActivity.lifecycle
                // The banner is registered as an observer of this activity's lifecycle, so it
                // receives the activity's lifecycle events.
                lifecycle.addObserver(this)
                o_2 = lifecycle
                p(8)
                h.k().a = 4000
                r()
                j = BannerImageDelegate(12, R.drawable.main_tab_main_banner_default_img)
                q(DetailBannerRefreshListener(this@RoughSketchDetailActivity))
                e(result.advList)
            }
        }

        // Each flag is true only for an exact string match, so a null or unexpected value counts
        // as false.
        val isSale = TextUtils.equals("2", result.saleState) // 出售状态
        val isPriceChannel = TextUtils.equals("1", draftModel?.getState()) //是否VIP
        val isDownload = TextUtils.equals("1", result.downloadState) // 下载状态

        mBinding.optionCard4.visibility = if (isSale) View.VISIBLE else View.GONE
        // Sale and VIP: the top button is hidden and the download buttons stay as they are. Sale
        // only: the buttons follow the download state. Not for sale and no draft model: nothing
        // changes. Not for sale but VIP: the downloaded set is shown. Otherwise: the buttons
        // follow the download state.
        if (isSale && isPriceChannel) {
            //价格出售 并且是VIP
            mBinding.llBannerTopBtn1.visibility = View.GONE
        } else if (isSale) {
            mBinding.llBannerTopBtn1.visibility = View.VISIBLE
            updateDownloadButtons(isDownload, false)
        } else if (draftModel == null) {

        } else if (isPriceChannel){
            mBinding.llBannerTopBtn1.visibility = View.GONE
            updateDownloadButtons(true, true)
        }else{
            mBinding.llBannerTopBtn1.visibility = View.VISIBLE
            updateDownloadButtons(isDownload, false)

        }

        // 版权文字
        (mBinding.tvBannerBottomHeleTv as TextView).visibility = if (copyRight.isNotEmpty().and(copyRight.length > 0)) View.VISIBLE else View.GONE
        (mBinding.tvBannerBottomHeleTv as TextView).text = copyRight


        (mBinding.checkJifenTv as TextView).text = "收藏  ${result.collectNum ?: ""}"
        (mBinding.tvBannerBottomTiaoZhuanTv as TextView).text = "下载  ${result.downloadNum ?: ""}"

        // Stored for later handlers; a missing value becomes an empty string.
        this@RoughSketchDetailActivity.picDownloadUrl = result.picDownload ?: ""
        this@RoughSketchDetailActivity.copyRightImgUrl = result.copyRightImg ?: ""

        (mBinding.infoCard as TextView).text = result.picType ?: ""
        (mBinding.detailCard as TextView).text = result.picSize ?: ""

        // The parse is checked first so that the BigDecimal constructor never sees text it would
        // reject with an exception.
        if (result.picPrice?.toBigDecimalOrNull() != null) {

            // RoundingMode.UP rounds away from zero, so "9.991" becomes "10.00" and "12.5" becomes
            // "12.50". A value that is not a decimal number leaves the price unset.
            val price = BigDecimal(result.picPrice).setScale(2, RoundingMode.UP).toString()
            payPrice = price

            // In SpanUtils, each setter styles the piece appended just before it, so "￥" is bold
            // at 14 and the price is 24 in the same red; create() writes the result into
            // inputText.
            val priceSpan = SpanUtils.with(mBinding.inputText)
            priceSpan.append("￥")
            priceSpan.setBold()
            priceSpan.setForegroundColor(ResourcesCompat.getColor(resources, R.color.color_FF4240, null))
            priceSpan.setFontSize(14)
            priceSpan.append(this@RoughSketchDetailActivity.payPrice)
            priceSpan.setForegroundColor(ResourcesCompat.getColor(resources, R.color.color_FF4240, null))
            priceSpan.setFontSize(24)
            priceSpan.create()

        }

        // The sketch counts as collected only when isCollect is exactly "1".
        updateCollectState(TextUtils.equals("1", result.isCollect))

        (mBinding.optionCard3 as TextView).text = if (isDownload) "下载效果图" else "支付下载效果图"
    }

    /**
     * Downloaded: buttons 5, 2 and 4 show and button 3 hides. Otherwise 2, 4 and 5 hide, and
     * button 3 shows unless isNeedBuy is true, in which case neither collect button is visible.
     */
    private fun updateDownloadButtons(isDownloaded: Boolean, isNeedBuy: Boolean) {
        if (isDownloaded) {

            mBinding.llBannerTopBtn5.visibility = View.VISIBLE
            mBinding.llBannerTopBtn2.visibility = View.VISIBLE
            mBinding.llBannerTopBtn4.visibility = View.VISIBLE
            mBinding.llBannerTopBtn3.visibility = View.GONE
        } else {
            mBinding.llBannerTopBtn2.visibility = View.GONE
            mBinding.llBannerTopBtn4.visibility = View.GONE
            mBinding.llBannerTopBtn3.visibility = if (isNeedBuy) View.GONE else View.VISIBLE
            mBinding.llBannerTopBtn5.visibility = View.GONE
        }
    }

    /**
     * Styles both collect buttons together (selection, background, text colour, label and icon),
     * so whichever one is visible matches the state.
     */
    fun updateCollectState(collect: Boolean) {
        mBinding.llBannerTopBtn3.isSelected = collect
        mBinding.llBannerTopBtn2.isSelected = collect
        val bgDrawableRes = if (collect) R.drawable.radius_6_solid_fff3f0 else R.drawable.radius_6_solid_f0f0f0
        val colorRes = if (collect) R.color.color_FF4240 else R.color.color_333333
        val draftCollectIcon = if (collect) R.drawable.draft_collect_red else R.drawable.draft_uncollect

        mBinding.llBannerTopBtn3.background = ResourcesCompat.getDrawable(resources, bgDrawableRes, null)
        mBinding.llBannerTopBtn2.background = ResourcesCompat.getDrawable(resources, bgDrawableRes, null)
        (mBinding.optionCard1 as TextView).setTextColor(ResourcesCompat.getColor(resources, colorRes, null))
        (mBinding.optionCard2 as TextView).setTextColor(ResourcesCompat.getColor(resources, colorRes, null))
        (mBinding.optionCard1 as TextView).text =
            if (collect) "已收藏" else "收藏"
        (mBinding.optionCard2 as TextView).text =
            if (collect) "已收藏" else "收藏"

        // setCompoundDrawables uses the drawable's own bounds, so without setBounds the icon would
        // have zero size. The same drawable instance is given to both texts.
        val draftCollectDrawable = ResourcesCompat.getDrawable(resources, draftCollectIcon, null)!!.apply {
            setBounds(0, 0, minimumWidth, minimumHeight)
        }
        (mBinding.optionCard2 as TextView).setCompoundDrawables(draftCollectDrawable, null, null, null)
        (mBinding.optionCard1 as TextView).setCompoundDrawables(draftCollectDrawable, null, null, null)
    }

    override fun onBackPressed() {
        // The result is set only after a collect tap. "1" means the label currently reads
        // collected and "0" means it does not.
        if (collectState == 1){
            val intent = Intent()
            intent.putExtra("collect", "已收藏".equals((mBinding.optionCard1 as TextView).text.toString()).let { if (it) "1" else "0" })
            setResult(Activity.RESULT_OK, intent)
        }
        super.onBackPressed()
    }

    override fun onClick(v: View) {
        when(v.id){
            R.id.sketch_detail_rl_mask -> {
                startActivity(Intent(this, RoughSketchVipCenterActivity::class.java))
            }

            R.id.sketch_detail_iv_agreement -> {
                JYWebH5Activity.startPage(this@RoughSketchDetailActivity, "《示例会员规则/协议》", "https://detail.example/sales/573", 0, false)
            }

            // Both ids start the same collect request, but only when the screen was opened with a
            // picture id.
            R.id.sketch_detail_rl_collect, R.id.sketch_detail_rl_confirm -> {
                if (pictureId.isNotEmpty()){
                    collectState = 1
                    val picId = pictureId
                    // Both collect buttons stop taking clicks before the task starts, so repeated
                    // taps cannot send more requests.
                    mBinding.llBannerTopBtn2.isClickable = false
                    mBinding.llBannerTopBtn3.isClickable = false
                    lifecycleScope.launch {
                        SketchCollectTask(this@RoughSketchDetailActivity, picId).run()
                    }
                }
            }

            R.id.sketch_detail_rl_download -> {
              // The label set in showSketchDetail decides the action: "下载效果图" opens the confirm
              // dialog, and any other label goes to payment.
              if (TextUtils.equals("下载效果图", (mBinding.optionCard3 as TextView).text.toString().trim())) {
                  // 下载效果图
                  if (confirmDialog== null){
                      confirmDialog = AlertDialogBuilder(this).setCancelable(false)
                          .setMessage("本图片只能用于下载查看，而不能用于商业项目。")
                          .setPositiveText("确认下载")
                          .setNegativeText("取消")
                          .setTitle("温馨提示").build()
                  }

                  confirmDialog?.let {
                      // The listener is set again on every tap, so the cached dialog always
                      // answers with flag 2.
                      it.builder.positiveListener = DetailClickListener(this, 2)
                      it.show()
                  }


              } else if (payPrice.isNullOrEmpty()) {
                  CommonUtils.showFormattedToastAlt("支付异常，请退出重试")
              } else {
                  val price = payPrice
                  val id = pictureId
                  // The pay screen receives the formatted price, the picture id, the source code
                  // 114 and the "pictureDown" origin. finish() then removes this screen from the
                  // stack.
                  val intent = Intent(this, JYNewPayCenterWithChargeActivity::class.java)
                  intent.putExtra("key_pay_price", price)

                  intent.putExtra("intent_from_where", 114)
                  intent.putExtra("key_pic_id", id)
                  intent.putExtra("key_from", "pictureDown")
                  startActivity(intent)
                  finish()
              }
            }

            R.id.sketch_detail_tv_contact_phone -> {
                val phoneNumber = (mBinding.tvBanner as TextView).text.toString().trim()
                if (phoneNumber.isNotEmpty()) {
                    // ACTION_DIAL only opens the dialer with the number filled in, and an empty
                    // number does nothing.
                    val uri = Uri.parse("tel:$phoneNumber")
                    val intent = Intent(Intent.ACTION_DIAL, uri)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    startActivity(intent)
                }
            }

            R.id.sketch_detail_iv_copy_right_pic -> {
               if (copyRightImgUrl.isNotEmpty().and(copyRightImgUrl.length > 0)){
                   // The dialog is created and given the image URL on the first tap and then
                   // cached. Later taps show it again only if it is not already showing.
                   var copyRightDialog = copyRightDialog
                   if (copyRightDialog == null){
                       copyRightDialog = ImageDialog(this, com.evvevik.app.framework.R.style.BlackDialogStyle)
                       copyRightDialog.show(this)
                       copyRightDialog.imageUrl = copyRightImgUrl
                       copyRightDialog.show(this)
                       this.copyRightDialog = copyRightDialog
                   }

                   copyRightDialog?.let {
                       if (!it.isShowing) {
                           it.show()
                       }
                   }

               }else{
                   CommonUtils.showFormattedToast("暂未提供相关版权证书")
               }
            }

        }
    }

    companion object {
        /**
         * Passed as the flag of the left title-bar click listener.
         */
        const val DEFAULT_FLAG = 0

        /**
         * Opens the sketch whose id is given, the way the other screens open it (id under key_picture_id).
         */
        @JvmStatic
        fun openRoughSketchDetail(context: android.content.Context?, id: String?) {
            val intent = Intent(context, RoughSketchDetailActivity::class.java)
            intent.putExtra("key_picture_id", id)
            context?.startActivity(intent)
        }
    }

}

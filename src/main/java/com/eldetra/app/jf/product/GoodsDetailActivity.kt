/*
 * Shows the detail page for one goods item. onCreate reads a goods id and an order source from the
 * launching intent, asks GoodsDetailViewModel for the detail, and fills the views from the
 * LiveData it observes, caching the latest detail in goodsDetail. A single scroll listener keeps
 * the title bar, the two-tab header and, when the top area holds a video, a small floating video
 * window in step with how far the page is scrolled. The tab header scrolls the page to its top or
 * down to the WebView that renders the HTML description. Share, collect, search, spec-choice and
 * big-photo actions hand off to the view model or open other screens, and most of them do nothing
 * until the detail has loaded.
 */
package com.eldetra.app.jf.product

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.graphics.Point
import android.graphics.Rect
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.WebSettings
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import com.eldetra.app.jf.R
import com.eldetra.app.jf.activity.DownloadPhotoAndVideoFragment
import com.eldetra.app.jf.bean.JYSharePopBean
import com.eldetra.app.jf.main.search.JYSearchActivityV2
import com.eldetra.app.jf.model.GoodDetailModel
import com.eldetra.app.jf.pay.dialog.ChooseGoodsSpecDialog
import com.eldetra.app.jf.product.fragment.GoodsDetailTopVideoFragment
import com.eldetra.app.jf.product.view.GoodsBuyShow
import com.eldetra.app.jf.product.view.GoodsPacking
import com.eldetra.app.jf.tools.checkbigimage.bean.ImageInfo
import com.eldetra.app.jf.tools.edge.EdgeBar
import com.eldetra.app.jf.tools.edge.EdgeBarConfig
import com.eldetra.app.jf.widgets.SharePopup
import com.eldetra.app.jf.widgets.LottieTabLayout
import com.eldetra.app.jf.widgets.TabSelectListener
import com.airbnb.lottie.LottieAnimationView
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.Utils
import com.xiaomi.push.U_2
import databinding.ActivityGoodsDetailBinding
import app.util3.DeviceUtils
import kotlin.math.max
import kotlin.math.min
import search.SearchParameterModel
import app.util.CommonUtils
import app.util.OrderFormatter
import app.util.onClick
import app.webview3.AppWebViewClient

class GoodsDetailActivity : AppCompatActivity() {

    /**
     * Set in onCreate before any listener or observer touches it; reading it earlier throws
     * because it is lateinit.
     */
    lateinit var binding: ActivityGoodsDetailBinding

    /**
     * Built on the first share() call and reused afterwards, so the share items are created only
     * once.
     */
    var shareGridBuilder: SharePopup? = null

    /**
     * Set to true the first time goodsMsInfo emits and never reset in this class.
     */
    var showMsView = false

    /**
     * showSpecDialog keeps this instance across calls only when the goods has exactly two spec
     * groups; otherwise it replaces it on every call.
     */
    var chooseGoodsSpecDialog: ChooseGoodsSpecDialog? = null

    /**
     * mTabLayout is the header that fades in over the title bar, and tabLayout is the tab strip
     * inside it; onCreate assigns both before initListener installs the scroll listener that uses
     * them.
     */
    lateinit var mTabLayout: ViewGroup
    lateinit var tabLayout: LottieTabLayout
    /**
     * Scoped to this activity, so the fragments and dialogs it opens can share the same instance.
     */
    val goodsViewModel by viewModels<GoodsDetailViewModel>()

    /**
     * Null until the first detail arrives, which is why the collect observer, showBigPhotos,
     * showSpecDialog and onResume check it first.
     */
    var goodsDetail: GoodDetailModel? = null
    lateinit var webSettings: WebSettings
    /**
     * Stays empty when the intent carries no "order_from"; it is passed to the spec dialog under
     * the key "mOrderFrom".
     */
    var order_from = ""

    companion object {
        /**
         * 打开商品详情
         * @param context 上下文对象
         */
        fun openGoodsDetailActivity(
            context: Context,
            goodsId: String,
            order_from: String = ""
        ) {
            // The extra keys must match the ones onCreate reads, or the page opens with no goods
            // requested.
            val intent = Intent()
            intent.putExtra("goodsId", goodsId)
            intent.putExtra("order_from", order_from)
            intent.setClass(context, GoodsDetailActivity::class.java)
            context.startActivity(intent)
        }
        fun openGoodsDetailActivityFromNewcomer(
            context: Context,
            goodsId: String,
        ) {
            // No order source is passed, so the activity stores the default empty string.
            openGoodsDetailActivity(context, goodsId)
        }
    }

    /**
     * Resets the photos and colors labels to their defaults and gives every child still in
     * radioGroup white text and no background, so changeRadioText can then highlight one tab; if
     * the video tab was removed, only two children remain.
     */
    private fun changeRadioBg() {
        binding.photos.text = "图集"
        binding.colors.text = "颜色"
        val rg = binding.radioGroup
        for (i in 0 until rg.childCount) {
            val radioButton = rg.getChildAt(i) as TextView
            radioButton.background = null
            radioButton.setTextColor(Color.WHITE)
        }
    }

    /**
     * 返回处理
     */
    private fun initBackHandle() {
        // Registered with this activity as lifecycle owner and enabled from the start, so every
        // back press comes here while the activity is at least started.
        onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    val fragments = supportFragmentManager
                        .getFragments()
                    // Only the last fragment in the list is checked. If it is a
                    // DownloadPhotoAndVideoFragment, back closes that fragment and tells the view
                    // model; otherwise back closes the page.
                    if (fragments.size > 0 && fragments[fragments.size - 1] is DownloadPhotoAndVideoFragment) {
                        val transaction = supportFragmentManager.beginTransaction()
                        transaction.remove(fragments[fragments.size - 1])
                        transaction.commit()
                        goodsViewModel.removeFromBack()
                    } else {
                        finish()
                    }
                }
            })

    }

    /**
     * 初始化基本事件
     */
    private fun initListener() {
        //收藏
        CommonUtils.setOnClickAction(binding.imgProductDetailShop) { goodsViewModel.collect() }

        // Both collect icons trigger the same action, and the collectChange observer updates both
        // of them together.
        CommonUtils.setOnClickAction(binding.imgProductDetailShop2) { goodsViewModel.collect() }

        CommonUtils.setOnClickAction(binding.productDetailNewBack2) { finish() }

        // The contact-robot view opens the same share menu as the share icon.
        CommonUtils.setOnClickAction(binding.productDetailFlContactRobot) { share() }

        CommonUtils.setOnClickAction(binding.imgProductDetailShare) { share() }

        CommonUtils.setOnClickAction(binding.productDetailNewBack) { finish() }

        CommonUtils.setOnClickAction(binding.productDetailLlSearch) {
            startActivity(
                Intent(
                    this,
                    JYSearchActivityV2::class.java
                ).putExtra(
                    "search_parameter_model",
                    SearchParameterModel().apply {
                        // The non-null assertion throws if the search bar is tapped before the
                        // detail has loaded.
                        this.storeId = goodsViewModel.goodsDetail.value!!.store_id
                    }
                )
            )
        }

        // The threshold is the status bar height plus 44, in whatever unit EdgeBar returns. Beyond
        // it the tab header fades in over the title bar; above it the title bar comes back.
        binding.scrollView.setOnScrollChangeListener { _: View, _: Int, scrollY: Int, _: Int, _: Int ->
            if (scrollY > EdgeBar.getStatusBarHeight(this) + 44) {
                // Fraction of half of ScreenUtils.getScreenWidth() scrolled, clamped to 0..1. If ScreenUtils.getScreenWidth() returns 2000,
                // scrollY 500 gives 500 / 1000 = 0.5.
                var alpha = scrollY * 1.0f / (ScreenUtils.getScreenWidth() / 2)
                alpha = min(max(alpha, 0f), 1f)
                mTabLayout.alpha = alpha
                if (alpha > 0) {
                    if (mTabLayout.visibility == View.GONE) {
                        mTabLayout.visibility = View.VISIBLE
                        binding.titleBar.visibility = View.GONE
                    }
                }
            } else {
                if (mTabLayout.visibility == View.VISIBLE) {
                    mTabLayout.visibility = View.GONE
                    binding.titleBar.visibility = View.VISIBLE
                }
                // The alpha is reset here so that the next fade starts from fully transparent.
                mTabLayout.alpha = 0f
            }

            // getLocalVisibleRect overwrites the hit rect with the WebView's visible part, and
            // only its boolean result is used: tab 1 is selected while any part of the WebView is
            // on screen, otherwise tab 0.
            val rect = Rect()
            binding.scrollView.getHitRect(rect)
            if (binding.bottomLayout.webView.getLocalVisibleRect(rect)) {
                // Setting the position only when it differs avoids updating the tab on every
                // scroll event.
                if (binding.productDetailTabLayout.currentPosition != 1) {
                    binding.productDetailTabLayout.currentPosition = 1
                }
            } else {
                if (binding.productDetailTabLayout.currentPosition != 0) {
                    binding.productDetailTabLayout.currentPosition = 0
                }
            }
            if (binding.topView.hasVideo) {
                // When hasVideo is true, the first pager fragment is taken to be the video
                // fragment; the cast throws if it is anything else.
                val goodsDetailTopVideoFragment =
                    binding.topView.viewPagerFragments[0] as GoodsDetailTopVideoFragment
                // For example, a 1080 px wide screen gives a threshold of 540.
                val halfScreenWidth = DeviceUtils.getScreenWidth(this@GoodsDetailActivity) * 0.5f

                // Scrolling back above halfScreenWidth while the small window shows hides it after 50 ms.
                if (scrollY > 0 && scrollY < halfScreenWidth && mIsSmallVideo) {
                    // The two branches use strict comparisons, so a scrollY exactly equal to
                    // halfScreenWidth changes nothing. With a threshold of 540, scrolling to 600
                    // while the player state is 2 shows the small window, and scrolling back to
                    // 300 hides it.
                    mIsSmallVideo = false
                    goodsDetailTopVideoFragment.orientationUtils?.setEnable(true)
                    goodsDetailTopVideoFragment.videoView?.apply {
                        postDelayed(
                            { goodsDetailTopVideoFragment.videoView.hideSmallVideo() }, 50
                        )
                    }
                } else if (scrollY > halfScreenWidth && !mIsSmallVideo && goodsDetailTopVideoFragment.videoView != null
                    && goodsDetailTopVideoFragment.videoView.currentPlayer.currentState == 2
                ) {
                    // mIsSmallVideo stops the small window from being shown again on every later
                    // scroll event. Orientation handling is switched off while the small window is
                    // up and switched back on when it hides.
                    mIsSmallVideo = true
                    // A 150 dp square; on a screen with density 3 this is 450 × 450 px.
                    val size = SizeUtils.dp2px(150f)
                    goodsDetailTopVideoFragment.videoView?.apply {
                        showSmallVideo(Point(size, size), true, true)
                    }
                    goodsDetailTopVideoFragment.orientationUtils?.setEnable(false)
                }
            }
        }
    }

    /**
     * 初始化WebView
     */
    private fun initWebView() {
        // Keeps the WebView from taking focus, which would make the enclosing ScrollView scroll to
        // it.
        binding.bottomLayout.webView.isFocusable = false
        webSettings = binding.bottomLayout.webView.settings
        webSettings.apply {
            setRenderPriority(WebSettings.RenderPriority.HIGH)
            //设置加载进来的页面自适应手机屏幕
            useWideViewPort = true
            setSupportZoom(false)
            cacheMode = WebSettings.LOAD_CACHE_ELSE_NETWORK//优先使用缓存
            allowFileAccess = true//设置可以访问文件
            setNeedInitialFocus(true) //当webview调用requestFocus时为webview设置节点
            builtInZoomControls = false
            loadWithOverviewMode = true//缩放至屏幕的大小
            loadsImagesAutomatically = true//支持自动加载图片
            blockNetworkImage = false
            // Lets http resources load inside a page that was loaded over https.
            mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
        }
        binding.bottomLayout.webView.webViewClient = AppWebViewClient()
    }

    /**
     * Runs on every goodsDetail emission. Once removed, binding.video is no longer in radioGroup,
     * but it still receives a click handler below.
     */
    private fun insertRadioButton(data: GoodDetailModel) {
        val rg = binding.radioGroup
        if (data.video == null || TextUtils.isEmpty(data.video.video_url)) {
            // Without a video URL the first tab is removed. Click handlers are bound to the views
            // themselves, so photos and colors still map to 1 and 2.
            // A detail that comes again (the page turned) finds it gone; removeView keeps the rest.
            rg.removeView(binding.video)
        }
        binding.video.onClick { binding.topView.changeRadio(0) }
        binding.photos.onClick { binding.topView.changeRadio(1) }
        binding.colors.onClick { binding.topView.changeRadio(2) }
        binding.radioGroup.visibility = View.VISIBLE
    }

    /**
     * pos 0 highlights the video tab without changing its label, pos 1 sets and highlights the
     * photos label, and any other value is treated as colors. The highlighted tab gets a white
     * background and #333333 text.
     */
    fun changeRadioText(pos: Int, str: String) {
        changeRadioBg()
        when (pos) {
            0 -> {
                binding.video.setBackgroundColor(Color.WHITE)
                binding.video.setTextColor(Color.parseColor("#333333"))
            }

            1 -> {
                binding.photos.text = str
                binding.photos.setBackgroundColor(Color.WHITE)
                binding.photos.setTextColor(Color.parseColor("#333333"))
            }

            else -> {
                binding.colors.text = str
                binding.colors.setBackgroundColor(Color.WHITE)
                binding.colors.setTextColor(Color.parseColor("#333333"))
            }
        }
    }

    /**
     * The observers are registered before getGoodsDetail is called, so the detail they receive
     * fills the page.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityGoodsDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val edgeBarConfig = EdgeBarConfig(
            fitsTitleBar = binding.titleBar,
            usePadding = true
        )
        EdgeBar.setupWithRoot(this, edgeBarConfig, binding.root, binding.titleBar, binding.bottomLine)
        goodsViewModel.goodsDetail.observe(this) {
            // A null emission throws here.
            insertRadioButton(it!!)
            goodsDetail = it
            goodsViewModel.prepareData()
            // binding.group position 7 is where the buyer-show view goes. The type check stops
            // repeated emissions from adding it twice.
            if (it.buyer_show.isNotEmpty() && binding.group.getChildAt(7) !is GoodsBuyShow) {
                var buyShow = GoodsBuyShow(this)
                binding.group.addView(buyShow, 7)
            }
            // The packing view goes right after the buyer show: position 8 when there is a buyer
            // show, 7 otherwise. With both lists non-empty, the buyer show sits at 7 and the
            // packing at 8.
            if (it.packing.isNotEmpty() && binding.group.getChildAt(if (it.buyer_show.isNotEmpty()) 8 else 7) !is GoodsPacking) {

                var packing = GoodsPacking(this)

                binding.group.addView(packing, if (it.buyer_show.isNotEmpty()) 8 else 7)
            }
            // Loads the wrapped HTML content with an empty base URL and an empty history URL.
            binding.bottomLayout.webView.loadDataWithBaseURL(
                "",
                OrderFormatter.wrapHtml(it.content),
                "text/html",
                "UTF-8",
                ""
            )
            // Only the exact value "1" shows the plus views. No branch hides them again on a later
            // emission.
            if (!TextUtils.isEmpty(it.plus_back.is_member_goods)
                && TextUtils.equals(
                    "1", it.plus_back.is_member_goods
                )
            ) {
                binding.plusView.visibility = View.VISIBLE
                binding.xufei.visibility = View.VISIBLE
            }
            // Only is_quality_store == 1 hides phView; other values leave it as it was.
            if (it.is_quality_store == 1) {
                binding.phView.visibility = View.GONE
            }

            // Any non-zero is_collect counts as collected.
            binding.imgProductDetailShop.isSelected = it.is_collect != 0
            binding.imgProductDetailShop2.isSelected = it.is_collect != 0

            // The ms info is requested after every detail emission; onResume asks again only while
            // msView is visible.
            goodsViewModel.getMSInfo()
        }

        // The emitted value is ignored. The local state is flipped from the cached is_collect: 0
        // becomes collected (1), and any other value becomes 0.
        goodsViewModel.collectChange.observe(this) { _ ->
            goodsDetail?.let {
                if (it.is_collect == 0) {
                    binding.imgProductDetailShop.isSelected = true
                    binding.imgProductDetailShop2.isSelected = true
                    if (!TextUtils.isEmpty("收藏成功")) {
                        CommonUtils.showFormattedToast("收藏成功")
                    }
                    it.is_collect = 1
                } else {
                    binding.imgProductDetailShop2.isSelected = false
                    binding.imgProductDetailShop.isSelected = false
                    if (!TextUtils.isEmpty("取消成功")) {
                        CommonUtils.showFormattedToast("取消成功")
                    }
                    it.is_collect = 0
                }
            }
        }
        // Any emission shows msView and hides the bottom bar, and nothing here reverses that.
        goodsViewModel.goodsMsInfo.observe(this) {
            binding.msView.visibility = View.VISIBLE
            showMsView = true
            binding.bottomLine.visibility = View.GONE
        }
        // Read before the detail is requested, so it is already set when showSpecDialog runs.
        intent.getStringExtra("order_from")?.let {
            order_from = it
        }
        // Without a "goodsId" extra, no detail is requested and the page stays unfilled.
        intent.getStringExtra("goodsId")?.let {
            //设置商品主体信息
            goodsViewModel.getGoodsDetail(it)
            goodsViewModel.getUniVersion()
        }
        // A null value counts as not eligible.
        goodsViewModel.newcomerPriceData.observe(this) {
            binding.bottomLine.updateNewcomerMode(it?.eligible == true)
        }
        mTabLayout = binding.productDetailNewTitle
        tabLayout = binding.productDetailTabLayout
        // Index 0 is the goods tab and index 1 is the details tab, matching the positions the
        // scroll listener selects.
        val tabNameList = arrayListOf("商品", "详情")
        tabLayout.setTabData(tabNameList)
        initListener()

        initWebView()

        tabLayout.setOnTabSelectListener(object : TabSelectListener {
            override fun onTabSelect(
                position: Int,
                view: View,
                tvTabName: TextView,
                lottieview: LottieAnimationView
            ) {
                // Tab 0 jumps straight to the top. Tab 1 smooth-scrolls to the screen height plus
                // 500, which ScrollView clamps to its maximum scroll.
                if (position == 0) {
                    binding.scrollView.scrollTo(0, 0)
                } else {
                    val sy = binding.scrollView
                    // 屏幕高度，取不到时为 -1
                    val windowManager =
                        Utils.getApp().getSystemService(Context.WINDOW_SERVICE) as WindowManager?
                    val screenHeight = if (windowManager == null) {
                        -1
                    } else {
                        // For example, a 2340 px tall display gives a target of 2840; without a
                        // WindowManager the target is -1 + 500 = 499.
                        val point = Point()
                        windowManager.defaultDisplay.getSize(point)
                        point.y
                    }
                    sy.smoothScrollTo(0, screenHeight + 500)
                }
            }

            override fun onTabReselect(
                position: Int,
                view: View,
                tvTabName: TextView,
                lottieview: LottieAnimationView
            ) {
            }
        })

        initBackHandle()

    }

    /**
     * Clears the isToShopDetail flag and, once a detail has loaded, refreshes the ms info while
     * msView is showing.
     */
    override fun onResume() {
        super.onResume()
        if (binding.topView.isToShopDetail) {
            binding.topView.isToShopDetail = false
        }
        if (goodsDetail != null) {
            if (binding.msView.visibility == View.VISIBLE) {
                goodsViewModel.getMSInfo()
            }
        }
    }

    /**
     * 是否为小视频
     */
    var mIsSmallVideo = false

    /**
     * Does nothing until the view model holds a detail. On the first call, mShareData is filled by
     * pairing each name with the logo at the same index, and the position chosen in the popup goes
     * to handleShare.
     */
    fun share() {
        if (goodsViewModel.goodsDetail.value != null) {
            if (null == shareGridBuilder) {

                var i = 0
                share_name.forEach {
                    mShareData.add(JYSharePopBean(share_logo[i++], it))
                }

                shareGridBuilder = SharePopup(this, mShareData).apply {
                    clickListener = DialogInterface.OnClickListener { _, position ->
                        goodsViewModel.handleShare(position)
                    }
                }
            }
            shareGridBuilder!!.show()
        }
    }

    /**
     * 显示大图模式
     * @param index 下标
     */
    fun showBigPhotos(index: Int, name: String?) {
        // With a null or empty name, the list uses goods_image_more with empty captions. Otherwise
        // it uses goods_col_img, and each caption comes from the same position in the first spec
        // group, which therefore needs at least as many values as there are colour images.
        goodsDetail?.apply {
            val list = ArrayList<ImageInfo>()
            if (TextUtils.isEmpty(name))
                this.goods_image_more.forEach {
                    list.add(ImageInfo(it!!, ""))
                }
            else {
                goods_col_img.forEachIndexed { position, goodsColItem ->
                    list.add(
                        ImageInfo(
                            goodsColItem.img, goods_spec_value[0].spec_value[position].sp_name
                        )
                    )
                }
            }
            U_2.n(this@GoodsDetailActivity, list, index, false)
        }
    }

    /**
     * The dialog is shown only after specLoaded is true. An instance that is already added is
     * dismissed first so it is not added twice, and any newcomer price data is copied in before
     * showing.
     */
    fun showSpecDialog() {
        goodsDetail?.let {
            if (it.goods_spec_value.size == 2) {

                if (chooseGoodsSpecDialog == null) {
                    chooseGoodsSpecDialog = ChooseGoodsSpecDialog()
                    val bundle = Bundle()
                    bundle.putString("mOrderFrom", order_from)
                    chooseGoodsSpecDialog?.arguments = bundle
                }
            } else {
                chooseGoodsSpecDialog = ChooseGoodsSpecDialog()
                val bundle = Bundle()
                bundle.putString("mOrderFrom", order_from)
                chooseGoodsSpecDialog?.arguments = bundle
            }
            if (goodsViewModel.specLoaded && chooseGoodsSpecDialog != null) {
                if (chooseGoodsSpecDialog!!.isAdded) {
                    chooseGoodsSpecDialog!!.dismiss()
                }
                goodsViewModel.newcomerPriceData.value?.let {
                    chooseGoodsSpecDialog!!.newcomerPrice = it
                }
                chooseGoodsSpecDialog!!.show(
                    supportFragmentManager, "chooseGoodsSpecDialog"
                )
            }
        }
    }

    /**
     * 分享菜单
     */
    val share_name = arrayOf("微信好友", "支付宝", "QQ好友", "抖音", "新浪微博", "朋友圈", "微信九图", "复制链接")
    /**
     * This array pairs by index with share_name, both eight entries long. The index is also the
     * position handleShare receives, so the two arrays must stay in the same order.
     */
    val share_logo = intArrayOf(
        R.drawable.share_wx,
        R.drawable.share_alipay,
        R.drawable.share_qq,
        R.drawable.ic_share_by_douyin,
        R.drawable.share_weibo,
        R.drawable.share_circle,
        R.drawable.share_wx_nine_pic,
        R.drawable.share_copy
    )

    /**
     * Filled once by the first share() call, because the popup that uses it is only built once.
     */
    val mShareData = mutableListOf<JYSharePopBean>()
}

/*
 * Shows one promoted video together with the first goods item of an ADModel passed in the intent
 * under "model". getLayout resolves fifteen required views into binding. onCreate ends the screen
 * if no model arrives; otherwise it fills the QR image, price, name, listing time, view and sales
 * counts, and store details, then configures the GSY player with the model's video URL. The
 * lifecycle callbacks pause, resume and release whichever player currentPlayer reports, so
 * fullscreen playback is handled the same way as inline playback.
 */
package com.eldetra.app.jf.activity

import android.os.Bundle
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import com.eldetra.app.jf.R
import com.eldetra.app.jf.model.ADModel
import com.eldetra.app.jf.widgets.JYTitleBar
import com.google.android.material.search.FifteenViews
import com.gsyvideoplayer.video.LandLayoutVideo
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder
import com.shuyu.gsyvideoplayer.utils.OrientationUtils
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer
import image.ImageLoader
import app.util.CommonUtils
import app.util.DateUtil
import app.util.MoneyUtil
import views.ViewFinder

class JYHotVideoDetailActivity : BaseKotlinActivity() {
    
    /**
     * Null until getLayout has found all fifteen required views; every later binding!! depends on
     * that.
     */
    var binding: FifteenViews? = null
    
    /**
     * Written in onCreate from the intent extra; a null value there finishes the activity.
     */
    var adModel: ADModel? = null
    
    /**
     * Created in onCreate with rotation turned off, and its listener is released in onDestroy.
     */
    var orientationUtils: OrientationUtils? = null
    
    /**
     * Recomputed on every read. It returns the full-window player while one exists and otherwise
     * the inline LandLayoutVideo, so pause, resume and release reach the player that is actually
     * on screen.
     */
    val currentPlayer: GSYVideoPlayer?
        get() = if ((binding!!.h as LandLayoutVideo).fullWindowPlayer != null) 
            (binding!!.h as LandLayoutVideo).fullWindowPlayer 
        else 
            binding!!.h as LandLayoutVideo
    
    // Inflates the layout and looks up every required child view
    override fun getLayout(): View {
        val view = layoutInflater.inflate(R.layout.activity_hot_video_detail, null, false)
        // id always holds the ID of the latest lookup, so the exception names the first view that
        // is missing.
        var id = R.id.bottom_content_layout
        val scrollView = ViewFinder.findChildView(id, view) as ScrollView?
        if (scrollView != null) {
            id = R.id.hot_video_detail_iv_barcode
            val barcode = ViewFinder.findChildView(id, view) as ImageView?
            if (barcode != null) {
                id = R.id.hot_video_detail_iv_store_level
                val storeLevel = ViewFinder.findChildView(id, view) as ImageView?
                if (storeLevel != null) {
                    id = R.id.hot_video_detail_iv_store_logo
                    val storeLogo = ViewFinder.findChildView(id, view) as ImageView?
                    if (storeLogo != null) {
                        id = R.id.hot_video_detail_iv_youxuan
                        val youxuan = ViewFinder.findChildView(id, view) as ImageView?
                        if (youxuan != null) {
                            id = R.id.hot_video_detail_land_video
                            val landVideo = ViewFinder.findChildView(id, view) as LandLayoutVideo?
                            if (landVideo != null) {
                                id = R.id.hot_video_detail_ll_goods_container
                                val goodsContainer = ViewFinder.findChildView(id, view) as LinearLayout?
                                if (goodsContainer != null) {
                                    id = R.id.hot_video_detail_titleBar
                                    val titleBar = ViewFinder.findChildView(id, view) as JYTitleBar?
                                    if (titleBar != null) {
                                        id = R.id.hot_video_detail_tv_goto_store
                                        val gotoStore = ViewFinder.findChildView(id, view) as TextView?
                                        if (gotoStore != null) {
                                            id = R.id.hot_video_detail_tv_name
                                            val name = ViewFinder.findChildView(id, view) as TextView?
                                            if (name != null) {
                                                id = R.id.hot_video_detail_tv_price
                                                val price = ViewFinder.findChildView(id, view) as TextView?
                                                if (price != null) {
                                                    id = R.id.hot_video_detail_tv_store_name
                                                    val storeName = ViewFinder.findChildView(id, view) as TextView?
                                                    if (storeName != null) {
                                                        id = R.id.hot_video_detail_tv_time
                                                        val time = ViewFinder.findChildView(id, view) as TextView?
                                                        if (time != null) {
                                                            id = R.id.hot_video_detail_tv_views_and_sales_volume
                                                            val viewsAndSales = ViewFinder.findChildView(id, view) as TextView?
                                                            if (viewsAndSales != null) {
                                                                id = R.id.view1
                                                                // Looked up as a plain View because only its
                                                                // presence is checked.
                                                                val view1 = ViewFinder.findChildView<View>(id, view)
                                                                if (view1 != null) {
                                                                    // Assumes the layout root is a LinearLayout;
                                                                    // otherwise this fails with ClassCastException.
                                                                    val root = view as LinearLayout
                                                                    binding = FifteenViews(root, gotoStore, view1, scrollView, barcode, storeLevel,
                                                                        storeLogo, youxuan, landVideo, goodsContainer,
                                                                        titleBar, name, price, storeName,
                                                                        time, viewsAndSales)
                                                                    return root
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
                    }
                }
            }
        }
        // Reached only when one of the nested lookups returned null.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }
    
    override fun getBottomInsetView(): View {
        // Throws if called before getLayout has filled binding.
        return binding!!.c as ScrollView
    }
    
    override fun getReturnView(): JYTitleBar {
        return binding!!.j as JYTitleBar
    }
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        
        // Get ADModel from intent
        adModel = intent.getSerializableExtra("model") as? ADModel
        
        // Shows a toast, then finishes and returns, so none of the setup below runs without a
        // model.
        if (adModel == null) {
            CommonUtils.showFormattedToastAlt("获取热门视频失败！")
            finish()
            return
        }
        
        // Load barcode image
        if (!adModel?.wx_qrcode.isNullOrEmpty()) {
            ImageLoader.loadWithStyle(this, adModel?.wx_qrcode, binding!!.d as ImageView, 1)
        }
        
        // Load goods info
        val goodsList = adModel?.goods_list
        // Hides the goods container for a null or empty list; otherwise only the entry at
        // DEFAULT_INDEX is displayed.
        if (goodsList.isNullOrEmpty()) {
            (binding!!.i as LinearLayout).visibility = View.GONE
        } else {
            (binding!!.i as LinearLayout).visibility = View.VISIBLE
            
            // Display first goods item (DEFAULT_INDEX = 0)
            val firstGoods = goodsList[DEFAULT_INDEX]
            // List entries can be null, and a null entry skips all the goods text fields.
            if (firstGoods != null) {
                // Price
                val priceText = if (firstGoods.goodsPrice.isNullOrEmpty()) {
                    "请咨询商家"
                } else if (!firstGoods.goodsPrice.isNullOrEmpty()) {
                    // Builds the price as "¥" at 14 dip followed by the price string at 24 dip.
                    // The true flag on AbsoluteSizeSpan means the sizes are in dip, not pixels.
                    try {
                        val ssb = SpannableStringBuilder()
                        val ss = SpannableString("¥")
                        // EXCLUSIVE_EXCLUSIVE stops text appended after this span from taking on
                        // its size.
                        ss.setSpan(AbsoluteSizeSpan(14, true), 0, ss.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                        ssb.append(ss)
                        val spPrice = SpannableString(firstGoods.goodsPrice)
                        spPrice.setSpan(AbsoluteSizeSpan(24, true), 0, spPrice.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                        ssb.append(spPrice)
                        ssb
                    } catch (e: Exception) {
                        e.printStackTrace()
                        // If building the spans fails, the price falls back to plain unstyled text
                        // formatted by MoneyUtil after a "¥" prefix.
                        SpannableStringBuilder(String.format("¥%s", MoneyUtil.formatPriceOrZero(firstGoods.goodsPrice)))
                    }
                } else {
                    SpannableStringBuilder()
                }
                (binding!!.l as TextView).text = priceText
                
                // Name
                if (firstGoods.goodsName.isNullOrEmpty()) {
                    (binding!!.k as TextView).visibility = View.GONE
                } else {
                    (binding!!.k as TextView).visibility = View.VISIBLE
                    (binding!!.k as TextView).text = firstGoods.goodsName
                }
                
                // Time
                if (!firstGoods.goodsAddTime.isNullOrEmpty()) {
                    // Treats goodsAddTime as epoch seconds and formats it with the year-month-day
                    // pattern; the result is then shown followed by 上架.
                    val goodsAddTime = DateUtil.formatEpochSeconds(
                        firstGoods.goodsAddTime,
                        "yyyy-MM-dd"
                    )
                    (binding!!.n as TextView).text = String.format("%s上架", goodsAddTime)
                }
                
                // Views and sales
                val viewsAndSales = StringBuilder()
                // Parts are added only when present. hit "120" with saleNum "35" gives "浏览120 |
                // 销量35", saleNum alone gives "销量35", and neither leaves the text empty.
                if (!firstGoods.hit.isNullOrEmpty()) {
                    viewsAndSales.append("浏览").append(firstGoods.hit)
                }
                if (!firstGoods.saleNum.isNullOrEmpty()) {
                    // The separator is added only when a views part comes before the sales part.
                    if (viewsAndSales.isNotEmpty()) {
                        viewsAndSales.append(" | ")
                    }
                    viewsAndSales.append("销量").append(firstGoods.saleNum)
                }
                (binding!!.o as TextView).text = viewsAndSales
                
                // Store name
                if (!firstGoods.store_name.isNullOrEmpty()) {
                    (binding!!.m as TextView).text = firstGoods.store_name
                }
            }
            
            // Store logo
            if (!adModel?.logo.isNullOrEmpty()) {
                // With no logo URL, the placeholder mipmap is shown instead.
                ImageLoader.loadWithStyle((binding!!.f as ImageView).context, adModel?.logo, binding!!.f as ImageView, 1)
            } else {
                (binding!!.f as ImageView).setImageResource(R.mipmap.image_load)
            }
            
            // Store level
            if (!adModel?.storeLevelImg.isNullOrEmpty()) {
                (binding!!.e as ImageView).visibility = View.VISIBLE
                // The level image is shown only when its URL is non-empty; otherwise the view is
                // hidden.
                ImageLoader.loadWithStyle((binding!!.e as ImageView).context, adModel?.storeLevelImg, binding!!.e as ImageView, 1)
            } else {
                (binding!!.e as ImageView).visibility = View.GONE
            }
            
            // Youxuan icon
            (binding!!.g as ImageView).visibility = if (adModel?.isYouxuan == "1") View.VISIBLE else View.GONE
        }
        
        // The !! depends on the early return above, which ends onCreate when adModel is null.
        val model = adModel!!
        
        (binding!!.h as LandLayoutVideo).findViewById<View>(R.id.download_video)?.visibility = View.GONE
        (binding!!.h as LandLayoutVideo).titleTextView?.visibility = View.GONE
        (binding!!.h as LandLayoutVideo).backButton?.visibility = View.GONE
        
        (binding!!.h as LandLayoutVideo).fullscreenButton?.setOnClickListener(HotVideoClickListener(this, 2))
        
        // Setup video player
        orientationUtils = OrientationUtils(this, binding!!.h as LandLayoutVideo)
        // Turns off sensor-driven rotation. The builder below also disables automatic rotation and
        // landscape lock, so orientation only changes through the fullscreen button listener.
        orientationUtils?.isEnable = false
        
        // Configure video
        GSYVideoOptionBuilder()
            .setIsTouchWiget(true)
            .setRotateViewAuto(false)
            .setLockLand(false)
            .setShowFullAnimation(false)
            .setNeedLockFull(true)
            .setSeekRatio(1f)
            .setUrl(model.video)
            .setCacheWithPlay(false)
            .build(binding!!.h as LandLayoutVideo)
        
        // Set click listeners
        (binding!!.k as TextView).setOnClickListener(HotVideoClickListener(this, 0))
        (binding!!.a as TextView).setOnClickListener(HotVideoClickListener(this, 1))
        
        (binding!!.d as ImageView).setOnLongClickListener(LongClickHandler(this, 0))
    }
    
    /**
     * Releases in a fixed order: first the current player, then every video the manager holds,
     * then the orientation listener.
     */
    override fun onDestroy() {
        super.onDestroy()
        currentPlayer?.release()
        // Exceptions from the global release are printed and swallowed, so releaseListener still
        // runs afterwards.
        try {
            GSYVideoManager.releaseAllVideos()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        orientationUtils?.releaseListener()
    }
    
    override fun onPause() {
        super.onPause()
        // Goes through currentPlayer, so a fullscreen player is paused when one is showing.
        currentPlayer?.onVideoPause()
    }
    
    override fun onResume() {
        super.onResume()
        // Resumes the same player that onPause paused.
        currentPlayer?.onVideoResume()
    }
    
    companion object {
        /**
         * Index of the goods entry that onCreate displays.
         */
        const val DEFAULT_INDEX = 0
    }
}

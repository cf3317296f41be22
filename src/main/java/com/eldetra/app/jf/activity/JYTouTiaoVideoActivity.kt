/*
 * Plays one video full screen, taking the video and its cover from the launching intent. init
 * reads the "show_type" extra and picks one of four ways to get the media: a serialized
 * TouTiaoBean, a JYFabricVideo, a FabricShellKeyWordBean whose adv holds the media, or two plain
 * string extras. Each way draws a blurred cover behind the player and starts playback when a URL
 * is present, and otherwise shows a toast. The chosen branch also sets pageName, which the page
 * start and end hooks report to Umeng analytics, so those hooks send whatever name init last set.
 */
package com.eldetra.app.jf.activity

import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.View
import com.eldetra.app.jf.R
import com.eldetra.app.jf.base.JYBaseActivity
import com.eldetra.app.jf.bean.FabricShellKeyWordBean
import com.eldetra.app.jf.bean.TouTiaoBean
import com.eldetra.app.jf.databinding.ActivityTouTiaoVideoBinding
import com.eldetra.app.jf.model.fabric.JYFabricVideo
import com.shuyu.gsyvideoplayer.utils.OrientationUtils
import com.umeng.analytics.MobclickAgent
import image.ImageLoader
import app.jf.listener.ClickDispatcher
import app.util.CommonUtils

class JYTouTiaoVideoActivity : JYBaseActivity() {

    /**
     * pageName lives in the companion, so one value is shared by every instance of this activity;
     * it starts as the headline-video name and each branch of init overwrites it.
     */
    companion object {
        // 友盟统计使用的页面名称，随视频来源切换
        private var pageName = "头条新闻视频播放"
    }

    //视频管控
    lateinit var orientationUtils: OrientationUtils

    /**
     * The title bar's left icon and the fullscreen button set in init both use VideoClickListener,
     * told apart by the integer code each is built with.
     */
    override fun findViews() {
        binding!!.run {
            toutiaoVideoVideoView.setGSYStateUiListener(ClickDispatcher(0x9))
            toutiaoVideoTitleBar.setLeftImageViewOnClickListener(VideoClickListener(this@JYTouTiaoVideoActivity, 0x1))
        }
    }

    override fun getReturnView(): View = binding!!.toutiaoVideoTitleBar

    /**
     * Configures the player, then dispatches on "show_type"; a null intent only shows a toast,
     * while an unknown or absent show_type shows a toast and finishes the activity.
     */
    override fun init(savedInstanceState: Bundle?) {
        binding!!.run {
            // Hides the player's own back button and title, leaving the title bar as the visible
            // way back.
            toutiaoVideoVideoView.backButton.visibility = View.GONE
            toutiaoVideoVideoView.titleTextView.visibility = View.GONE
            toutiaoVideoVideoView.setIsTouchWiget(false)
            // onBackPressed clicks this same button to leave landscape, so both paths share one
            // handler.
            toutiaoVideoVideoView.fullscreenButton.setOnClickListener(VideoClickListener(this@JYTouTiaoVideoActivity, 0x0))
            //设置旋转
            orientationUtils = OrientationUtils(this@JYTouTiaoVideoActivity, toutiaoVideoVideoView)
            toutiaoVideoVideoView.setNeedShowWifiTip(false)
            toutiaoVideoVideoView.setIfCurrentIsFullscreen(true)
            toutiaoVideoVideoView.setBottomProgressBarDrawable(null)
            // Shown before any branch runs; each catch block sets it visible again so it stays up
            // when loading fails.
            ivToutiaoVideoDefaultBackground.visibility = View.VISIBLE
            intent?.let { intent ->
                when (intent.getStringExtra("show_type")) {
                    "touTiao" -> {//常用的头条新闻视频跳转
                        pageName = "头条新闻视频播放"
                        //取数据
                        val videoData = intent.getSerializableExtra("tou_tiao_item") as? TouTiaoBean
                        try {
                            //显示封面图
                            videoData?.let { videoItem ->
                                if (!videoItem.imgArr.isNullOrEmpty() && !videoItem.imgArr[0].isNullOrEmpty()) {
                                    // The first argument is 25 here and in the fabric branch but
                                    // 10 in the other two branches.
                                    ImageLoader.loadBlurred(
                                        25,
                                        R.drawable.img_circle_video_bg,
                                        this@run.ivToutiaoVideoBackground.context,
                                        this@run.ivToutiaoVideoBackground,
                                        videoItem.imgArr[0]
                                    )
                                }
                                // Without a URL the cover may still load but nothing plays.
                                if (videoItem.videoUrl.isNullOrEmpty()) {
                                    CommonUtils.showFormattedToastAlt("暂无视频播放")
                                } else {
                                    // setUp must come before startPlayLogic, which starts the URL
                                    // just given.
                                    toutiaoVideoVideoView.setUp(videoItem.videoUrl, false, "")
                                    toutiaoVideoVideoView.startPlayLogic()
                                }
                            } ?: CommonUtils.showFormattedToastAlt("暂无视频播放")
                            //取数据end
                        } catch (e: Exception) {
                            // Any exception while reading or loading is logged under the current
                            // pageName and printed instead of ending the activity.
                            CommonUtils.logErrorArgs(pageName, "setViewData error")
                            e.printStackTrace()
                            ivToutiaoVideoDefaultBackground.visibility = View.VISIBLE
                        }

                    }

                    "fabric" -> {//面料视频的跳转
                        pageName = "面料视频播放"
                        //取数据
                        val videoItem = intent.getSerializableExtra("fabric_video_item") as? JYFabricVideo
                        try {
                            //显示封面图
                            videoItem?.let { item ->
                                if (!item.img.isNullOrEmpty()) {
                                    ImageLoader.loadBlurred(
                                        25,
                                        R.drawable.img_circle_video_bg,
                                        this@run.ivToutiaoVideoBackground.context,
                                        this@run.ivToutiaoVideoBackground,
                                        item.img
                                    )
                                }
                                if (item.video.isNullOrEmpty()) {
                                    CommonUtils.showFormattedToastAlt("暂无视频播放")
                                } else {
                                    toutiaoVideoVideoView.setUp(item.video, false, "")
                                    toutiaoVideoVideoView.startPlayLogic()
                                }
                            } ?: CommonUtils.showFormattedToastAlt("暂无视频播放")
                            //取数据end
                        } catch (e: Exception) {
                            CommonUtils.logErrorArgs(pageName, "setViewData error")
                            e.printStackTrace()
                            ivToutiaoVideoDefaultBackground.visibility = View.VISIBLE
                        }
                    }

                    "fabricShell" -> {//面料结果页的视频跳转
                        pageName = "面料结果页视频播放"
                        //取数据
                        val videoData = intent.getSerializableExtra("fabric") as? FabricShellKeyWordBean
                        try {
                            //显示封面图
                            videoData?.let { videoItem ->
                                videoItem.adv?.let { adv ->
                                    if (!adv.img.isNullOrEmpty()) {
                                        ImageLoader.loadBlurred(
                                            10,
                                            R.drawable.img_circle_video_bg,
                                            this@run.ivToutiaoVideoBackground.context,
                                            this@run.ivToutiaoVideoBackground,
                                            adv.img
                                        )
                                    }
                                }
                                // A null adv or null video skips both playback and the toast; only
                                // an empty video string shows the toast.
                                videoItem.adv?.video?.let { video ->
                                    if (video.isEmpty()) {
                                        CommonUtils.showFormattedToastAlt("暂无视频播放")
                                    } else {
                                        toutiaoVideoVideoView.setUp(video, false, "")
                                        toutiaoVideoVideoView.startPlayLogic()
                                    }
                                }
                            } ?: CommonUtils.showFormattedToastAlt("暂无视频播放")
                            //取数据end
                        } catch (e: Exception) {
                            CommonUtils.logErrorArgs(pageName, "setViewData error")
                            e.printStackTrace()
                            ivToutiaoVideoDefaultBackground.visibility = View.VISIBLE
                        }
                    }

                    "visualSense" -> {//家纺片场的视频跳转
                        pageName = "家纺片场"
                        //取数据
                        val cover = intent.getStringExtra("video_image_url") ?: ""
                        val videoUrl = intent.getStringExtra("video_url") ?: ""
                        try {
                            //显示封面图
                            if (videoUrl.length>0){
                                if (cover.length>0){
                                    ImageLoader.loadBlurred(
                                        10,
                                        R.drawable.img_circle_video_bg,
                                        this@run.ivToutiaoVideoBackground.context,
                                        this@run.ivToutiaoVideoBackground,
                                        cover
                                    )
                                }
                                toutiaoVideoVideoView.setUp(videoUrl, false, "")
                                toutiaoVideoVideoView.startPlayLogic()
                            }else{
                                CommonUtils.showFormattedToastAlt("暂无视频播放")
                            }
                            //取数据end
                        } catch (e: Exception) {
                            CommonUtils.logErrorArgs(pageName, "setViewData error")
                            e.printStackTrace()
                            ivToutiaoVideoDefaultBackground.visibility = View.VISIBLE
                        }
                    }

                    else -> {
                        // Reached for any other show_type value, including a null extra.
                        CommonUtils.showFormattedToast("请传入正确的参数")
                        finish()
                    }
                }
            } ?: CommonUtils.showFormattedToastAlt("暂无视频播放")
        }
    }

    override fun setViewListener() {

    }

    /**
     * Reports the pageName last set by init, for example "面料视频播放" after a fabric launch.
     */
    override fun onActivityPageStart() {
        MobclickAgent.onPageStart(pageName)
        MobclickAgent.onResume(this)
    }

    override fun onActivityPageEnd() {
        MobclickAgent.onPageEnd(pageName)
        MobclickAgent.onPause(this)
        // Pauses playback whenever the page ends so the video does not keep playing behind another
        // screen.
        binding!!.toutiaoVideoVideoView.onVideoPause()
    }

    override fun onBackPressed() {
        // In landscape, back first clicks the fullscreen button to leave full screen and keeps the
        // activity open; a second back then leaves.
        if (orientationUtils.screenType == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            binding!!.toutiaoVideoVideoView.fullscreenButton.performClick()
            return
        }
        // Clears the player callbacks and sets the close animation before super.onBackPressed
        // finishes the activity.
        binding!!.toutiaoVideoVideoView.setVideoAllCallBack(null)
        overridePendingTransition(0, R.anim.em_activity_close)
        super.onBackPressed()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Kept in a try because release may throw and orientationUtils is lateinit, so an
        // unassigned value would otherwise throw out of onDestroy.
        try {
            binding!!.toutiaoVideoVideoView.release()
            orientationUtils.releaseListener()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Null until setContentView runs; every other method dereferences it with !!, so they rely on
     * that call having happened first.
     */
    private var binding: ActivityTouTiaoVideoBinding? = null

    override fun setContentView(): Int {
        // Inflates the binding and installs its root directly, then returns 0.
        binding = ActivityTouTiaoVideoBinding.inflate(layoutInflater)
        setContentView(binding!!.root)
        return 0
    }

}

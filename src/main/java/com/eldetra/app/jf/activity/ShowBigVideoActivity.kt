/*
 * Plays the comma-separated video URLs from the "videoList" extra in a swipeable pager. Each page
 * is a GSY player that is configured and started with startPlayLogic as soon as it is bound.
 * onCreate fills videoList, clamps startPos into range, and keeps currentPosition in step with the
 * pager for the title and the download handler. onPause, onResume and onDestroy control playback
 * by passing integer payloads to notifyItemChanged and notifyItemRangeChanged. convertPayloads
 * then pauses, resumes or releases the player without rebinding the page.
 */
package com.eldetra.app.jf.activity

import app.util.CommonUtils
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Api29Calls
import androidx.core.view.isVisible
import androidx.viewpager2.widget.ViewPager2
import com.eldetra.app.jf.R
import com.eldetra.app.jf.widgets.JYTitleBar
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer
import com.xiaomi.push.h
import views.ViewFinder

class ShowBigVideoActivity : AppCompatActivity() {

    companion object {
        const val DEFAULT_POSITION = 0
    }

    lateinit var binding: h
    /**
     * Filled in onCreate right after the adapter is built over this same list.
     */
    @JvmField val videoList = ArrayList<String>()
    @JvmField var currentPosition: Int = DEFAULT_POSITION

    lateinit var adapter_show: ShowBigPhotoAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val view = layoutInflater.inflate(R.layout.activity_show_big_video, null, false)
        // 布局中缺少必需的子 View 时抛出
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        val titleBar: JYTitleBar =
            ViewFinder.findChildViewById(R.id.cvp_title_bar, view) ?: missingView(R.id.cvp_title_bar)
        val imgDownload: TextView =
            ViewFinder.findChildViewById(R.id.imgDownload, view) ?: missingView(R.id.imgDownload)
        val viewPager: ViewPager2 =
            ViewFinder.findChildViewById(R.id.viewpager, view) ?: missingView(R.id.viewpager)
        binding = h(view as FrameLayout, titleBar, imgDownload, viewPager, 22)
        setContentView(binding.c_4 as FrameLayout)

        adapter_show = ShowBigPhotoAdapter(R.layout.item_big_video, videoList)
        // The !! throws if the extra is absent. split always returns at least one element, e.g.
        // "a,b" gives two pages.
        videoList.addAll(intent.getStringExtra("videoList")!!.split(","))

        // 获取需要显示的position
        currentPosition = intent.getIntExtra("startPos", DEFAULT_POSITION).coerceIn(0, videoList.size - 1)

        (binding.d as JYTitleBar).setTitleText("${currentPosition + 1}/${videoList.size}")

        (binding.d as JYTitleBar).setLeftImageViewOnClickListener { finish() }

        (binding.f as ViewPager2).adapter = adapter_show
        (binding.f as ViewPager2).registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            // The position is tracked and the title is updated on page change.
            override fun onPageSelected(position: Int) {
                currentPosition = position
                (binding.d as JYTitleBar).setTitleText("${position + 1}/${videoList.size}")
            }
        })
        (binding.f as ViewPager2).setCurrentItem(currentPosition, false)

        (binding.e as TextView).setOnClickListener {
            // 下载视频
            CommonUtils.downloadVideoWithPermission(videoList[currentPosition])
        }

        // 透明状态栏和导航栏，内容延伸到系统栏下方
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        // Lets the transparent bar colours set below take effect.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.decorView.systemUiVisibility = window.decorView.systemUiVisibility or
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        window.statusBarColor = Color.TRANSPARENT
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            Api29Calls.disableNavigationBarContrast(window)
        }
        window.navigationBarColor = Color.TRANSPARENT
        val decorView = window.decorView
        // Keeps the earlier flags and adds LAYOUT_HIDE_NAVIGATION, so content also lays out under
        // the navigation bar.
        decorView.systemUiVisibility = decorView.systemUiVisibility or
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
    }

    inner class ShowBigPhotoAdapter(layoutId: Int, data: List<String>) :
        BaseQuickAdapter<String, BaseViewHolder>(layoutId, data) {
        /**
         * Each full bind hides the back button and title and turns off the touch, Wi-Fi tip,
         * fullscreen and bottom progress bar options. It then sets up the item URL and starts
         * playback, so a page starts playing as soon as it is bound.
         */
        override fun convert(helper: BaseViewHolder, item: String) {
            val image = helper.getView<StandardGSYVideoPlayer>(R.id.photo)

            image.backButton.isVisible = false
            image.titleTextView.isVisible = false
            image.setIsTouchWiget(false)
            image.setNeedShowWifiTip(false)
            image.setIfCurrentIsFullscreen(false)
            image.setBottomProgressBarDrawable(null)

            image.setUp(item, false, "")
            image.startPlayLogic()
        }

        // payload 1 暂停播放，2 释放播放器，3 恢复播放
        override fun convertPayloads(helper: BaseViewHolder, item: String?, payloads: List<Any>) {
            // With payloads present the page is never rebound, so the player keeps its state.
            // Several payloads are applied in order, and non-Int or unlisted values are ignored.
            // With no payloads the call goes to the base implementation.
            if (payloads.size > 0) {
                for (payload in payloads) {
                    if (payload is Int) {
                        if (payload == 1) {
                            helper.getView<StandardGSYVideoPlayer>(R.id.photo).onVideoPause()
                        }
                        if (payload == 2) {
                            helper.getView<StandardGSYVideoPlayer>(R.id.photo).release()
                        }
                        if (payload == 3) {
                            helper.getView<StandardGSYVideoPlayer>(R.id.photo).onVideoResume()
                        }
                    }
                }
            } else {
                super.convertPayloads(helper, item, payloads)
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // The pause payload is sent only to the page in view.
        adapter_show.notifyItemChanged(currentPosition, 1)
    }

    /**
     * Sends payload 3, the counterpart of the pause sent in onPause, to the page at
     * currentPosition.
     */
    override fun onResume() {
        super.onResume()
        adapter_show.notifyItemChanged(currentPosition, 3)
    }

    override fun onDestroy() {
        // Sends release to every index from 0 to size-1. This runs before super.onDestroy, while
        // the adapter and pager are still attached.
        adapter_show.notifyItemRangeChanged(0, videoList.size, 2)
        super.onDestroy()
    }
}

/*
 * Reacts to scrolling of the goods detail content in three ways. It hides both tab layouts at the
 * top and shows them once scrolled. It switches the second tab and the top tab bar depending on
 * whether the web view is on screen. It floats the top video into a small window past half the
 * screen width while playing, and closes that window when scrolled back. The fragment's
 * isSmallVideo flag records the window state, so each open or close happens only once per
 * crossing.
 */
package com.eldetra.app.jf.product.fragment

import android.graphics.Point
import android.graphics.Rect
import android.view.View
import com.eldetra.app.jf.widgets.ItemWebView
import com.shuyu.gsyvideoplayer.utils.CommonUtil
import app.util3.DeviceUtils

class ScrollChangeListener(private val fragment: GoodsDetailFragment) : View.OnScrollChangeListener {

    override fun onScrollChange(v: View, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        // Only tabLayout is null-checked here, while tabLayout2 is used directly. Both are hidden
        // only at the top, and only while tabLayout is visible.
        if (fragment.tabLayout != null) {
            if (scrollY <= 0 && fragment.tabLayout.visibility == View.VISIBLE) {
                fragment.tabLayout.visibility = View.GONE
                fragment.tabLayout2.visibility = View.GONE
            } else if (scrollY > 0) {
                if (fragment.tabLayout.visibility == View.GONE) {
                    fragment.tabLayout.visibility = View.VISIBLE
                }
                if (fragment.tabLayout2.visibility == View.GONE) {
                    fragment.tabLayout2.visibility = View.VISIBLE
                }
            }
        }

        //切换选项卡
        val rect = Rect()
        fragment.binding.contentLayout.getHitRect(rect)
        // Returns true if any part of the web view is visible, which selects the detail tab
        // (position 1); otherwise position 0.
        if ((fragment.binding.webLayout.webView as ItemWebView).getLocalVisibleRect(rect)) {
            fragment.binding.topTabView.visibility = View.VISIBLE
            fragment.binding.topTabLine.visibility = View.VISIBLE
            // currentPosition is assigned only when it differs from the wanted tab.
            if (fragment.tabLayout2.currentPosition != 1) fragment.tabLayout2.currentPosition = 1
        } else {
            fragment.binding.topTabView.visibility = View.GONE
            fragment.binding.topTabLine.visibility = View.GONE
            if (fragment.tabLayout2.currentPosition != 0) fragment.tabLayout2.currentPosition = 0
        }

        val topFragment = fragment.goodsDetailTopVideoFragment2

        // Half the screen width in pixels; for example, a 1080 px wide screen gives 540.
        val threshold = (0.5f * DeviceUtils.getScreenWidth(fragment.mContext)).toInt()
        if (topFragment != null) {
            //滚动回阈值以内时关闭小窗
            if (scrollY in 1..threshold - 1 && fragment.isSmallVideo) {
                if (topFragment.orientationUtils != null) {
                    topFragment.orientationUtils?.setEnable(false)
                }

                fragment.isSmallVideo = false
                if (topFragment.videoView != null) {
                    // Hiding is posted to run 50 ms later on the video view instead of
                    // immediately.
                    topFragment.videoView.postDelayed({ topFragment.videoView.hideSmallVideo() }, 50)
                }
            } else {
                //滚动超过阈值且视频正在播放时显示小窗
                if (scrollY > threshold && !fragment.isSmallVideo) {
                    if (topFragment.videoView != null) {
                        // The small window opens only when the player's current state equals 2;
                        // otherwise the flag stays false and later scrolls past the threshold
                        // check again.
                        if (topFragment.videoView.getCurrentPlayer()
                                .currentState == 2
                        ) {
                            fragment.isSmallVideo = true

                            // The window is a square of 150 dp converted to pixels; for example,
                            // density 3 gives 450×450 px.
                            val width = CommonUtil.dip2px(fragment.mContext, 150f)
                            val height = width

                            if (topFragment.videoView != null) {
                                topFragment.videoView
                                    .showSmallVideo(Point(width, height), true, true)
                            }
                            if (topFragment.orientationUtils != null) {
                                topFragment.orientationUtils?.setEnable(false)
                            }
                        }
                    }
                }
            }
        }
    }
}

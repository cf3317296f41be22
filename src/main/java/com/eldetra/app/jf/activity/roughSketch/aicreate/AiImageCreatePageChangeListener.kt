/*
 * Keeps the AI image page in step with the swiped ViewPager2. On each page selection it stops
 * video playback in video mode and reposts the page indicator update. For the listed prompt
 * endpoints it also moves the bottom thumbnail strip to the same position. hasPendingRefresh is a
 * one-shot flag on the activity that suppresses exactly one strip sync.
 */
package com.eldetra.app.jf.activity.roughSketch.aicreate

import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.shuyu.gsyvideoplayer.GSYVideoManager

class AiImageCreatePageChangeListener(val activity: AiImageCreateActivity) : ViewPager2.OnPageChangeCallback() {
    override fun onPageScrolled(i: Int, f: Float, i2: Int) {
    }

    override fun onPageSelected(position: Int) {
        val currentActivity = activity

        val isVideo = AiCreateHelper.isServerPath(currentActivity, "/prompt/video")
        if (isVideo) {
            // Releases every GSY player when a new page is chosen, so the previous page's video
            // stops.
            GSYVideoManager.releaseAllVideos()
        }

        // Posting defers the update to a later main-thread turn, after this callback returns.
        currentActivity.binding.minus.post(PageIndicatorUpdater(currentActivity, 2))

        if (currentActivity.viewModule.serverPathName == "/prompt/expand" || AiCreateHelper.isServerPath(
                currentActivity,
                "/prompt/content"
            ) || AiCreateHelper.isServerPath(
                currentActivity,
                "/prompt/content/plan/create"
            ) || AiCreateHelper.isServerPath(
                currentActivity,
                "/prompt/replace"
            ) || AiCreateHelper.isServerPath(currentActivity, "/prompt/video")
        ) {
            if (!currentActivity.hasPendingRefresh) {
                currentActivity.bottomAdapter.selectedPosition = position
                // The "click" payload goes to every bottom item so the adapter can rebind only the
                // selection state; the strip then scrolls to show the chosen page.
                currentActivity.bottomAdapter.notifyItemRangeChanged(
                    0,
                    currentActivity.bottomAdapter.data.size,
                    "click"
                )
                (currentActivity.binding.nextDayRl as RecyclerView).scrollToPosition(position)
            }
            // Cleared on every selection on these paths, even when the sync above was skipped.
            currentActivity.hasPendingRefresh = false
        }
    }
}

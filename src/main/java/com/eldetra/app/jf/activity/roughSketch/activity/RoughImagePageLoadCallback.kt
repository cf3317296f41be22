/*
 * Asks the view model for more images when the user pages near the end of the list already loaded
 * into the ViewPager2.
 */
package com.eldetra.app.jf.activity.roughSketch.activity

import androidx.viewpager2.widget.ViewPager2
import com.eldetra.app.jf.viewmodel.RoughImageModule
import java.util.HashMap

class RoughImagePageLoadCallback(val activity: RoughImageActivity) :
    ViewPager2.OnPageChangeCallback() {

    override fun onPageScrolled(
        position: Int,
        positionOffset: Float,
        positionOffsetPixels: Int
    ) {

    }

    override fun onPageSelected(position: Int) {
        // Request more images once the user has paged past three quarters of the loaded list
        if (activity.currentPosition != 0 && position > activity.adapter.data.size * 0.75) {
            // For example, with 20 items the threshold is 20 × 0.75 = 15, so selecting page 16
            // starts a load. Resetting currentPosition to 0 blocks further loads until it is set
            // non-zero again.
            activity.currentPosition = 0
            activity.viewModel.run {
                // Every intent extra here is read with !!, so the activity must be started with
                // all five or this throws.
                recommondForyou(
                    activity.startIndex,
                    activity.intent.getStringExtra("class_id")!!,
                    activity.intent.getStringExtra("sort")!!,
                    activity.intent.getStringExtra("is_collect")!!,
                    activity.intent.getStringExtra("keywords")!!,
                    activity.intent.getSerializableExtra("extra_map")!! as HashMap<String, String>
                )
            }
        }
    }
}

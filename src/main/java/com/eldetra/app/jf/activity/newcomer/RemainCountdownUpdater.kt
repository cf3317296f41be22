/*
 * Every 100 ms, rewrites the remaining-time label of each visible list row and appends a tenths
 * digit that counts from 9 down to 0. It stores that digit on the activity and stops once the
 * coroutine's job is cancelled.
 */
package com.eldetra.app.jf.activity.newcomer

import android.widget.TextView
import com.eldetra.app.jf.R
import kotlinx.coroutines.Job
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import androidx.recyclerview.widget.RecyclerView

class RemainCountdownUpdater(private val activity: NewcomerChannelActivity) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // tenths digit, counts down from 9 to 0 every 100 ms
        var tick = 9
        // keeps running while the job is absent or still active
        while (scope.coroutineContext[Job.Key]?.isActive != false) {
            activity.decimalTick = tick
            val binding = activity.mBinding
            // Only rows attached to the RecyclerView are updated, and rows bound later are picked
            // up on the next tick.
            for (index in 0 until (binding.listView as RecyclerView).childCount) {
                val textView = (binding.listView as RecyclerView).getChildAt(index).findViewById<TextView>(R.id.tv_remain) ?: continue
                // When the quota is full, rows stop being rewritten, but the loop keeps ticking.
                if (activity.quotaFull) {
                    break
                }
                // For example, texts 01, 02 and 03 with tick 7 give 仅剩 01:02:03.7.
                textView.text = "仅剩 ${(binding.titleView as TextView).text}:${(binding.subtitleView as TextView).text}:${(binding.footerView as TextView).text}.$tick"
            }
            if (--tick < 0) {
                tick = 9
            }
            delay(100L)
        }
    }
}

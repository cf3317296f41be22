package com.eldetra.app.jf.changeGoodsType.activity

import android.os.SystemClock

object ClickUtils {
    /**
     * True when the screen's previous accepted tap is less than [intervalMs] ago; otherwise the
     * tap is accepted and its time kept on the screen.
     */
    fun isFastClick(activity: JYChangePatternActivity, intervalMs: Long): Boolean {
        val now = SystemClock.elapsedRealtime()
        if (activity.lastClickTime != 0L && now - activity.lastClickTime < intervalMs) {
            return true
        }
        activity.lastClickTime = now
        return false
    }
}

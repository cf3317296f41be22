/*
 * ViewPager that turns an IllegalArgumentException thrown by the base touch interception into a
 * false result, so the event is not intercepted.
 */
package com.eldetra.app.jf.tools.checkbigimage

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

class HackyViewPager : ViewPager {
    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        return try {
            super.onInterceptTouchEvent(ev)
        } catch (e: IllegalArgumentException) {
            // False lets child views keep receiving the gesture.
            false
        }
    }
}

/*
 * A text view that keeps vertical drags for itself while its content can still scroll in the drag
 * direction, and hands them back to its parent otherwise. A touch down always blocks parent
 * interception, each move decides again, and up or cancel releases the block so the parent gets
 * later gestures.
 */
package com.eldetra.app.jf.activity.roughSketch

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatTextView

/**
 * Scrollable TextView which is able to scroll it's content when placed in a scrollable container
 */
class ScrollAbleTextView : AppCompatTextView {
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context) : this(context, null, 0)

    private var downY = 0f //Y坐标

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                downY = event.y
                parent.requestDisallowInterceptTouchEvent(true) //按下的时候，请求父容器不要拦截我的touch事件
            }
            MotionEvent.ACTION_MOVE -> {
                // moveY is measured from the down point, not from the last move. For example,
                // downY 200 and y 150 give -50, an upward drag that is kept only while
                // canScrollVertically(1) reports content below.
                val moveY = event.y - downY
                //到达最顶端和最低端的时候要去掉父容器不拦截的设定
                if (canScrollVertically(1) && moveY < 0 || canScrollVertically(-1) && moveY > 0) {
                    parent.requestDisallowInterceptTouchEvent(true) //请求父容器不要拦截我的touch事件
                } else {
                    parent.requestDisallowInterceptTouchEvent(false) //让父容器进行事件拦截
                }
            }
            MotionEvent.ACTION_UP -> {
                parent.requestDisallowInterceptTouchEvent(false) //让父容器进行事件拦截
            }
            MotionEvent.ACTION_CANCEL -> {
                parent.requestDisallowInterceptTouchEvent(false) //让父容器进行事件拦截
            }
        }
        return super.onTouchEvent(event)
    }
}

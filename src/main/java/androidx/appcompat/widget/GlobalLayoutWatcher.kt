package androidx.appcompat.widget

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import com.eldetra.app.jf.activity.fabric.JYShellFabricActivity

/**
 * The app's layout watchers, told apart by kind:
 * - 3: the fabric page's floating ad; once laid out, the page keeps how far the ad slides
 *   sideways to tuck in (the gap to the right edge plus half its width).
 * - 8: a page's keyboard watcher (content view in d, its layout params in e); the content ends
 *   where the visible window ends, so the keyboard does not cover it.
 */
class GlobalLayoutWatcher(private val target: Any, private val kind: Int) : ViewTreeObserver.OnGlobalLayoutListener {

    private var usableHeight = 0

    override fun onGlobalLayout() {
        when (kind) {
            3 -> {
                val activity = target as JYShellFabricActivity
                val container = activity.floatContainer ?: return
                if (container.width > 0) {
                    val gap = activity.resources.displayMetrics.widthPixels - container.right
                    activity.scrollState = container.width / 2 + gap
                    container.viewTreeObserver.removeOnGlobalLayoutListener(this)
                }
            }
            else -> {
                val state = target as com.xiaomi.push.p_2
                val content = state.d as View? ?: return
                val params = state.e as ViewGroup.LayoutParams? ?: return
                val frame = Rect()
                content.getWindowVisibleDisplayFrame(frame)
                val height = frame.bottom
                if (height != usableHeight) {
                    usableHeight = height
                    params.height = height
                    content.requestLayout()
                }
            }
        }
    }
}

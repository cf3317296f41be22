package androidx.appcompat.widget

import android.view.MotionEvent
import android.view.View
import app.util.CommonUtils
import com.eldetra.app.jf.activity.CameraActivity
import com.eldetra.app.jf.activity.ExpressListActivity

/**
 * The app's touch watchers, told apart by kind; none consumes the touch:
 * - 1: the camera preview keeps where a touch went down, for the tap that focuses there.
 * - 2: a touch on the express list closes the keyboard of its filter box.
 */
class TouchWatcher(private val target: Any, private val kind: Int) : View.OnTouchListener {

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        when (kind) {
            1 -> if (event.action == MotionEvent.ACTION_DOWN) {
                val activity = target as CameraActivity
                activity.startX = event.x
                activity.startY = event.y
            }
            else -> {
                val activity = target as ExpressListActivity
                if (CommonUtils.isKeyboardShown(activity)) {
                    CommonUtils.hideKeyboard(activity)
                }
            }
        }
        return false
    }
}

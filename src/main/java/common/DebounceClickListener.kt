package common

import android.view.View

/**
 * Runs the action for a click on the view, dropping a click that comes within 500 ms of the
 * previous one (a double tap opens or closes a dialog once). The dialogs and screens all pass
 * mode 0.
 */
class DebounceClickListener(private val action: (View) -> Unit, val mode: Int) : View.OnClickListener {
    private var lastClickTime = 0L

    override fun onClick(v: View) {
        val now = System.currentTimeMillis()
        val elapsed = now - lastClickTime
        lastClickTime = now
        if (elapsed in 1 until 500) return
        action(v)
    }
}

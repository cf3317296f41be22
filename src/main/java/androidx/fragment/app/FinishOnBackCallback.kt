package androidx.fragment.app

import android.app.Activity
import androidx.activity.OnBackPressedCallback

/**
 * The back-press callback the app's screens register (the kind tells which screen added it): while
 * enabled, back closes the screen.
 */
class FinishOnBackCallback @JvmOverloads constructor(
    private val host: Any,
    private val kind: Int,
    enabled: Boolean = true
) : OnBackPressedCallback(enabled) {

    override fun handleOnBackPressed() {
        if (host is Activity) {
            host.finish()
        }
    }
}

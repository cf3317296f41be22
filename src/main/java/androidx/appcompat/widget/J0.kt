package androidx.appcompat.widget

import android.widget.PopupWindow

/**
 * The dismiss callback of the popup menu the push helper builds (kind 0). A popup menu passes its
 * dismissal on to a dismiss listener of its owner; the push helper keeps none, so nothing follows.
 */
class J0(private val owner: Any, private val kind: Int) : PopupWindow.OnDismissListener {

    override fun onDismiss() {
    }
}

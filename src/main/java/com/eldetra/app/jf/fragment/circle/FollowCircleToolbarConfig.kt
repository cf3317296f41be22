/*
 * Supplies one toolbar action per kind. Kind 0 is a back icon titled with text that finishes the
 * host. Any other kind shows a more icon and passes the clicked view to the host's showPopupMenu.
 */
package com.eldetra.app.jf.fragment.circle

import android.view.View
import com.eldetra.app.jf.R
import toolbar.ToolbarAction

class FollowCircleToolbarConfig(
    val host: FollowCircleFragment,
    val kind: Int,
) : ToolbarAction {
    override fun getDrawable(): Int = when (kind) {
        0 -> com.evvevik.app.framework.R.drawable.ic_title_gray_back
        else -> R.mipmap.icon_more
    }

    override fun getTitle(): String? = null

    override fun getText(): String? = when (kind) {
        0 -> "关注的达人"
        else -> null
    }

    override fun onClick(view: View) {
        when (kind) {
            0 -> host.finish()
            else -> host.showPopupMenu(view)
        }
    }
}

package com.eldetra.app.jf.fragment.circle

import android.view.View
import toolbar.ToolbarAction

/**
 * kind 0 is the back button; any other kind is the "发布" (publish) text button.
 */
class EditToolbarAction(
    val host: EditFragment,
    val kind: Int,
) : ToolbarAction {
    override fun getDrawable(): Int = when (kind) {
        0 -> com.evvevik.app.framework.R.drawable.ic_title_gray_back
        else -> 0
    }

    override fun getTitle(): String? = null

    override fun getText(): String? = when (kind) {
        0 -> null
        else -> "发布"
    }

    override fun onClick(view: View) {
        when (kind) {
            0 -> host.finish()
            else -> host.publish()
        }
    }
}

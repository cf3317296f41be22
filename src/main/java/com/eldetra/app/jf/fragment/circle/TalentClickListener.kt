/*
 * Serves several views on the talent page with one listener class, with the action code fixed at
 * construction choosing the behaviour. 0 checks the accessibility service, 1 submits the typed
 * comment, 2 toggles the daren state, 3 closes the page, and any other code opens the popup menu
 * anchored at the clicked view.
 */
package com.eldetra.app.jf.fragment.circle

import android.view.View
import android.widget.TextView
import androidx.lifecycle.SharedHelpers
import androidx.lifecycle.lifecycleScope
import app.util.CommonUtils
import kotlinx.coroutines.launch

class TalentClickListener(val fragment: TalentFragment, val action: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (action) {
            0 -> CircleBaseFragment.checkAccessibility(fragment)
            1 -> {
                val commentText = fragment.etCircleInput
                val content = SharedHelpers.textString(commentText)
                // Empty input only shows a toast and keeps the comment panel open.
                if (content.isEmpty()) {
                    CommonUtils.showFormattedToast("评论内容不能为空...")
                } else {
                    val commentConfig = fragment.commentConfig
                    // Without a comment config nothing happens. With one, the panel is hidden
                    // right after the request starts, before it finishes.
                    if (commentConfig != null) {
                        fragment.lifecycleScope.launch {
                            fragment.submitComment(commentConfig, content)
                        }
                        fragment.setCommentVisibility(View.GONE, null)
                    }
                }
            }
            2 -> {
                val titleView = fragment.headerBinding!!.titleView
                // A title containing 已 is read as currently on, so the click turns it off; any
                // other title turns it on.
                if ((titleView as TextView).text.toString().contains("已", false)) {
                    fragment.setDaren(false)
                } else {
                    fragment.setDaren(true)
                }
            }
            3 -> fragment.finish()
            else -> fragment.showPopupMenu(v)
        }
    }
}

/*
 * Watches the feedback screen's text fields, and every mode ends by calling updateSubmitButton so
 * the submit state follows the edited text. Mode 0 also shows a weighted length against a limit of
 * 500 and turns the counter red when the text is over it.
 */
package com.eldetra.app.jf.activity

import android.text.Editable
import android.text.TextWatcher
import android.widget.TextView
import com.evvevik.app.framework.R
import androidx.core.content.res.ResourcesCompat

class TextLimitWatcher(
    val activity: JYCollectFeedbacksActivity,
    val mode: Int,
) : TextWatcher {

    /**
     * The two change callbacks before the edit do nothing in any mode; all work happens in
     * afterTextChanged.
     */
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        when (mode) {
            0 -> { /* no-op */ }
            1 -> { /* no-op */ }
            2 -> { /* no-op */ }
            3 -> { /* no-op */ }
        }
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        when (mode) {
            0 -> { /* no-op */ }
            1 -> { /* no-op */ }
            2 -> { /* no-op */ }
            3 -> { /* no-op */ }
        }
    }

    override fun afterTextChanged(s: Editable) {
        when (mode) {
            0 -> {
                // The text is trimmed before counting, so leading and trailing spaces don't count.
                val content = s.toString().trim()
                var byteLength = 0
                val text = content.toString()
                // ASCII characters count as 1, all others as 2
                for (i in text.indices) {
                    // For example, "ab中" counts 1+1+2 = 4 and is shown as "4/500".
                    byteLength += if (text[i].code < 128) 1 else 2
                }
                val maxLength = 500
                (activity.binding.l as TextView).text =
                    "$byteLength/$maxLength"
                (activity.binding.l as TextView).setTextColor(
                    if (byteLength > maxLength) {
                        // Going over 500 only changes the counter's colour; the text itself is not
                        // cut.
                        ResourcesCompat.getColor(
                            activity.resources,
                            R.color.color_FF001F,
                            null,
                        )
                    } else {
                        ResourcesCompat.getColor(
                            activity.resources,
                            R.color.edit_hint_99,
                            null,
                        )
                    },
                )
                JYCollectFeedbacksActivity.updateSubmitButton(activity)
            }
            else -> {
                JYCollectFeedbacksActivity.updateSubmitButton(activity)
            }
        }
    }
}

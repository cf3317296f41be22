/*
 * Counts the length of the text as the user types and shows it in titleView as "n/500". The text
 * turns color_FF001F above 500 and edit_hint_99 otherwise. onTextChanged updates the count only
 * when the watched view is the content field, while afterTextChanged runs the callback on every
 * edit.
 */
package com.eldetra.app.jf.packaging.activity

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.eldetra.app.jf.R
import com.evvevik.app.framework.R.color

/** 监听发布内容输入, 实时统计字数并刷新 titleView 的文字与颜色 */
class ContentCounterWatcher(
    val view: View,
    val activity: MaterialFindPackageActivity,
    val callback: () -> Unit,
) : TextWatcher {
    override fun beforeTextChanged(
        s: CharSequence?,
        start: Int,
        count: Int,
        after: Int,
    ) {
    }

    override fun onTextChanged(
        s: CharSequence?,
        start: Int,
        before: Int,
        count: Int,
    ) {
        if ((view as EditText).id == R.id.material_find_package_et_content) {
            val text = (s?.toString() ?: "").trim()
            // ASCII 字符计 1, 其他字符计 2
            val length =
                text.sumOf {
                    // Example: trimmed "ab中" counts 1 + 1 + 2 = 4 and shows "4/500".
                    if (it < 128.toChar()) 1 else 2
                }
            (activity.mBinding.titleView as TextView).text = "$length/500"
            (activity.mBinding.titleView as TextView).setTextColor(
                activity.resources.getColor(if (length > 500) color.color_FF001F else color.edit_hint_99),
            )
        }
    }

    override fun afterTextChanged(s: Editable?) {
        // Runs after every change, even when the watched view is not the content field and no
        // count was updated.
        callback.invoke()
    }
}

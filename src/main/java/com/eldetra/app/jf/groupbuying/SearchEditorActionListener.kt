/*
 * Responds on the search page to the keyboard's search, go or done action, or to an Enter key.
 * Mode 0 reads orderSearchEditText. When the activity's pType is 1 or more, mode 0 records the
 * keyword in history and returns it to the caller as the "data" extra with RESULT_OK; otherwise it
 * opens the results through gotoActivity. Every other mode reads searchEditText and opens the
 * results through gotoActivity.
 */
package com.eldetra.app.jf.groupbuying

import android.app.Activity
import android.content.Intent
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.SharedHelpers

// 搜索编辑框
class SearchEditorActionListener(val activity: GroupBuyingSearchActivity, val mode: Int) :
    TextView.OnEditorActionListener {
    /**
     * Mode 0 reads orderSearchEditText. Every other mode reads searchEditText and always opens the
     * results page.
     */
    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        when (mode) {
            0 -> {
                var handled =
                    actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_GO || actionId == EditorInfo.IME_ACTION_DONE || event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER
                var kw = SharedHelpers.textString(activity.mBinding.orderSearchEditText as EditText)
                // A hardware Enter key sends both a down event and an up event. Acting only on the
                // up event, or on IME actions that carry no event, runs the search once, while
                // returning handled for both events still consumes the key.
                if (handled && (event == null || event.action == KeyEvent.ACTION_UP)) {
                    if (activity.pType >= 1) {
                        activity.recordHistory(kw)
                        val intent = Intent()
                        intent.putExtra("data", kw)
                        activity.setResult(Activity.RESULT_OK, intent)
                        activity.finish()
                    } else activity.gotoActivity(kw)
                }
                return handled
            }
        }
        var handled =
            actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_GO || actionId == EditorInfo.IME_ACTION_DONE || event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER
        var kw = SharedHelpers.textString(activity.mBinding.searchEditText as EditText)
        if (handled && (event == null || event.action == KeyEvent.ACTION_UP)) {
            activity.gotoActivity(kw)
        }
        return handled
    }
}

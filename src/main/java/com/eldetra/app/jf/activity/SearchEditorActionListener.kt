/*
 * Handles the keyboard action key for seven search screens. kind picks the screen and casts
 * activity to it, so a kind that does not match the activity throws at the cast. Most branches
 * treat the IME search action or an Enter key event as a trigger. They act only when the event is
 * null or is ACTION_UP, so a key press does not search on both down and up. The return value tells
 * the framework whether the action was consumed.
 */
package com.eldetra.app.jf.activity

import android.text.TextUtils
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.PopupWindow
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.eldetra.app.jf.activity.fabric.JYSearchFabricActivity
import com.eldetra.app.jf.activity.fabric.JYStoreSearchFabricActivity
import com.eldetra.app.jf.activity.newConfirmOrder.JYAddressReceiptActivity
import com.eldetra.app.jf.activity.order.activity.SearchOrderListActivity
import com.eldetra.app.jf.main.search.JYSearchActivityV2
import com.eldetra.app.jf.packaging.activity.JYMaterialPackagingSearchActivity
import searchtype.DisplayMode
import app.util.CommonUtils

class SearchEditorActionListener(val activity: AppCompatActivity,
                                 val kind: Int
) : TextView.OnEditorActionListener {
    override fun onEditorAction(view: TextView, actionId: Int, event: KeyEvent?): Boolean {
        when(kind) {
            0 -> {
                val c = activity as JYCustomGoodsActivity
                // Kind 0 consumes only Done. It closes storePopup and the keyboard when the popup
                // is showing, and returns true even when nothing was open.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    val popup = c.storePopup
                    var showing = false
                    if (popup != null && (popup.c as PopupWindow).isShowing) {
                        showing = true
                    }
                    if (showing) {
                        c.storePopup!!.showPopup(false)
                        CommonUtils.hideKeyboard(c)
                    }
                    return true
                }
                return false
            }
            1 -> {
                val c = activity as JYDepotActivity
                // Any action other than search passes through unhandled unless it carries an Enter
                // key event.
                val notSearchAction = actionId != EditorInfo.IME_ACTION_SEARCH
                if (notSearchAction) {
                    if (!(event != null && event.keyCode == KeyEvent.KEYCODE_ENTER)) {
                        return false
                    }
                }
                try {
                    // Java-style trim: strips characters up to and including the space
                    if (event != null && event.action == KeyEvent.ACTION_UP) {
                        // Only tabs 0 and 1 search. Another tab does nothing but still returns
                        // true.
                        when (c.selectedTab) {
                            0 -> c.stockFragment.search((c.binding.c as EditText).text.toString().trim { it <= ' ' })
                            1 -> c.historyFragment.search((c.binding.c as EditText).text.toString().trim { it <= ' ' })
                        }
                    } else if (actionId == EditorInfo.IME_ACTION_SEARCH && event == null) {
                        when (c.selectedTab) {
                            0 -> c.stockFragment.search((c.binding.c as EditText).text.toString().trim { it <= ' ' })
                            1 -> c.historyFragment.search((c.binding.c as EditText).text.toString().trim { it <= ' ' })
                        }
                    }
                } catch (e: Exception) {
                    // An exception is printed and the action reported as unhandled.
                    e.printStackTrace()
                    return false
                }
                return true
            }
            2 -> {
                val c = activity as JYSearchFabricActivity
                // handled is returned whether or not a search ran. An Enter key-down returns true
                // without searching, so the matching key-up still arrives.
                val handled = actionId == EditorInfo.IME_ACTION_SEARCH || event != null && event.keyCode == KeyEvent.KEYCODE_ENTER
                if (handled) {
                    try {
                        if (event != null && event.action == KeyEvent.ACTION_UP || actionId == EditorInfo.IME_ACTION_SEARCH && event == null) {
                            val binding = c.binding!!
                            val getton = binding.etSearchFabricSearch.text.toString().trim()
                            // An empty query is skipped without any message.
                            if (!TextUtils.isEmpty(getton)) {
                                c.saveHistoryAndSearch(getton)
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        return false
                    }
                }
                return handled
            }
            3 -> {
                val c = activity as JYStoreSearchFabricActivity
                // This works the same way as kind 2, but it reads filterText and calls search.
                val handled = actionId == EditorInfo.IME_ACTION_SEARCH || event != null && event.keyCode == KeyEvent.KEYCODE_ENTER
                if (handled) {
                    try {
                        if (event != null && event.action == KeyEvent.ACTION_UP || actionId == EditorInfo.IME_ACTION_SEARCH && event == null) {
                            val binding = c.binding!!
                            val getton = (binding.filterText as EditText).text.toString().trim()
                            if (!TextUtils.isEmpty(getton)) {
                                c.search(getton)
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        return false
                    }
                }
                return handled
            }
            4 -> {
                // Go and Done also count as triggers here, as well as search and Enter.
                val handled = actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_GO || actionId == EditorInfo.IME_ACTION_DONE || event != null && event.keyCode == KeyEvent.KEYCODE_ENTER
                val c = activity as JYAddressReceiptActivity
                val text = (c.mBinding.b as EditText).text
                val query = text?.toString()?.trim()
                // A null query does nothing, and an empty one shows a toast. refreshList takes no
                // argument, so the query is only checked here.
                if (handled && query != null && (event == null || event.action == KeyEvent.ACTION_UP)) {
                    if (!TextUtils.isEmpty(query)) {
                        c.refreshList()
                    } else {
                        CommonUtils.showToast("搜索内容不能为空")
                    }
                }
                return handled
            }
            // Kind 5 hands everything to the activity's own handleEditorAction, passing the
            // activity as the first argument.
            5 -> return (activity as SearchOrderListActivity).let { it.handleEditorAction(it, view, actionId, event) }
            6 -> {
                val c = activity as JYSearchActivityV2
                val handled = actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_GO || actionId == EditorInfo.IME_ACTION_DONE || event != null && event.keyCode == KeyEvent.KEYCODE_ENTER
                // An empty query is not rejected here and is passed to startSearch as it is.
                val query = (c.binding.j as EditText).text.toString().trim { it <= ' ' }
                if (handled && (event == null || event.action == KeyEvent.ACTION_UP)) {
                    c.startSearch(c.searchMode, query, false)
                }
                return handled
            }
            else -> {
                // The material-packaging screen uses the same triggers as kind 6. A null
                // searchMode falls back to DisplayMode.MATERIAL, and an empty or null text becomes
                // "".
                val handled = actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_GO || actionId == EditorInfo.IME_ACTION_DONE || event != null && event.keyCode == KeyEvent.KEYCODE_ENTER
                val c = activity as JYMaterialPackagingSearchActivity
                val text = (c.binding.j as EditText).text

                val getton = text?.toString()?.trim() ?: ""

                if (handled && (event == null || event.action == KeyEvent.ACTION_UP)) {
                    c.submitSearch(c.searchMode ?: DisplayMode.MATERIAL, getton)
                }
                return handled
            }
        }
    }
}

/*
 * Handles clicks on the search screen, with the action number passed in choosing one of three
 * behaviours: closing the screen, clearing stored search history, or emptying the search field.
 * Each behaviour reads the activity's pType to choose a result code, a storage key or a hint text.
 */
package com.eldetra.app.jf.groupbuying

import android.content.Intent
import android.view.View
import com.tencent.mmkv.MMKV

class GroupBuyingSearchClickListener(
    val activity: GroupBuyingSearchActivity,
    val action: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                // When pType is 1 or more, the screen returns result -1 (Activity.RESULT_OK) with
                // an empty "data" extra before it finishes; otherwise it just finishes.
                if (activity.pType >= 1) {
                    val intent = Intent()
                    intent.putExtra("data", "")
                    activity.setResult(-1, intent)
                    activity.finish()
                } else {
                    activity.finish()
                }
            }
            1 -> {
                // clear the search history stored for the current search type
                try {
                    val kv = MMKV.defaultMMKV()
                    val key = when (activity.pType) {
                        0 -> "key_group_buying_home_search_history"
                        1 -> "key_PH_history"
                        3 -> "key_search_order"
                        else -> "key_PH_store"
                    }
                    kv.removeValueForKey(key)
                    // The in-memory list is cleared too, so loadHistory redraws an empty list; a
                    // null history throws here and is caught below.
                    activity.history!!.clear()
                    activity.loadHistory()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            else -> {
                // Any action other than 0 or 1 hides the clear icon, empties the field and
                // restores the hint for the current pType.
                activity.mBinding.clearTextImage.visibility = View.GONE
                activity.mBinding.searchEditText.setText("")
                activity.mBinding.searchEditText.hint = when (activity.pType) {
                    0 -> "搜索频道内商品"
                    1 -> "搜索铺货商品"
                    else -> "搜索铺货店铺"
                }
            }
        }
    }

}

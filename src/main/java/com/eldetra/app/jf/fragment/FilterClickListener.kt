/*
 * Handles the two buttons of the product filter panel, chosen by action: 0 resets every filter,
 * and any other value applies the current one. Both paths build a FilterEvent from the fragment's
 * attrMap, extraMap, price fields and hasData, then send it through app.event.EventBus. The reset
 * posts it as sticky, while the apply path posts it plainly. The reset also clears the second
 * filter's tab fragment and reloads its goods; apply closes the first filter's drawer and hides
 * the keyboard.
 */
package com.eldetra.app.jf.fragment

import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import androidx.drawerlayout.widget.DrawerLayout
import com.eldetra.app.jf.JFApplication
import com.eldetra.app.jf.event.FilterEvent
import com.eldetra.app.jf.model.SelectTypeModel
import com.alibaba.fastjson.JSON
import com.google.gson.Gson
import app.util.CommonUtils

class FilterClickListener(
    private val fragment: ProductSizeFragment, private val action: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (action) {
            0 -> {
                fragment.selectedModels.clear()
                fragment.attrMap.clear()
                fragment.extraMap.clear()
                fragment.getAdapter().resetFilters()
                fragment.getLowPrice().setText("")
                fragment.getHighPrice().setText("")
                // Skipped entirely when there is no second filter. Otherwise its selections and
                // price bounds are emptied, and paging is reset before the goods list is reloaded.
                fragment.secondFilter?.let {
                    val tabFragment = it.tabFragment
                    tabFragment.attrFilterMap.clear()
                    tabFragment.selectedFilterMap.clear()
                    tabFragment.checkedFilterMap.clear()
                    tabFragment.updateTitleColor()
                    tabFragment.minPrice = ""
                    tabFragment.maxPrice = ""
                    tabFragment.handler.sendEmptyMessage(0)
                    tabFragment.layoutManager?.scrollToPosition(0)
                    tabFragment.resetPaging()
                    tabFragment.loadGoodsList()
                }
                // Uncheck every stored type selection
                val type = JFApplication.getInstance().getType()
                // The stored type list is read with fastjson and written back with Gson; if
                // parsing yields null, Gson writes the text null.
                val list = JSON.parseArray(type, SelectTypeModel::class.java)
                if (list != null) {
                    for (model in list) {
                        for (item in model.list) {
                            item.setChecked(false)
                        }
                    }
                }
                JFApplication.getInstance().setType(Gson().toJson(list))
                val event = FilterEvent()
                // The maps and price fields were cleared above, so the reset event carries empty
                // selections and blank prices.
                event.checkmap = fragment.attrMap
                event.mMap = event.map
                event.cleared = false
                event.lowprice =
                    if (TextUtils.isEmpty(fragment.getLowPrice().text.toString().trim())) "" else
                        fragment.getLowPrice().text.toString().trim()
                event.highprice =
                    if (TextUtils.isEmpty(fragment.getHighPrice().text.toString().trim())) "" else
                        fragment.getHighPrice().text.toString().trim()
                event.isFromCate = fragment.hasData
                event.uncheckmap = fragment.extraMap
                app.event.EventBus.getDefault().postSticky(event)
            }

            else -> {

                val toString = fragment.getHighPrice().text.toString().trim()
                val toString2 = fragment.getLowPrice().text.toString().trim()
                // Swaps the bounds when both are filled and low is greater than high; non-numbers
                // count as 0. Example: low 500, high 100 become low 100, high 500; low 50, high
                // abc become low 0, high 50.
                if (!TextUtils.isEmpty(toString) && !TextUtils.isEmpty(toString2)) {
                    val lower = toString2.toIntOrNull() ?: 0
                    val higher = toString.toIntOrNull() ?: 0
                    if (lower > higher) {

                        fragment.getHighPrice().setText(lower.toString())
                        fragment.getLowPrice().setText(higher.toString())
                    }
                }
                val event = FilterEvent()
                event.checkmap = fragment.attrMap
                event.mMap = event.map
                event.cleared = false
                event.lowprice =
                    if (TextUtils.isEmpty(fragment.getLowPrice().text.toString().trim())) "" else
                        fragment.getLowPrice().text.toString().trim()
                event.highprice =
                    if (TextUtils.isEmpty(fragment.getHighPrice().text.toString().trim())) "" else
                        fragment.getHighPrice().text.toString().trim()
                event.isFromCate = fragment.hasData
                event.uncheckmap = fragment.extraMap
                app.event.EventBus.getDefault().post(event)
                // Runs only when a first filter exists: its drawer is closed with animation and
                // the keyboard is hidden.
                fragment.firstFilter?.let {
                    val tabFragment = it.tabFragment
                    val binding = tabFragment.binding
                    (binding.passwordField as DrawerLayout).closeDrawer(binding.extraIcon as FrameLayout, true)
                    tabFragment.activity?.let { activity -> CommonUtils.hideKeyboard(activity) }
                }
                // Selections are cleared only after the event has been built and posted.
                fragment.selectedModels.clear()
                fragment.attrMap.clear()
                fragment.extraMap.clear()
            }
        }
    }
}

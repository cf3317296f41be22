/*
 * Dispatches clicks from the footprint screen according to the constructor's type code, so each
 * instance serves one view's action. Types 3 and 0 form a delete flow: type 3 builds a
 * confirmation dialog, stores it in activity.source and installs a type-0 instance as its positive
 * listener, which gathers the selected entries' store ids and dismisses that stored dialog. Types
 * 2 and 4 drive edit mode and select-all. They change the shared mAdapter data, adapter.hideIcons
 * and activity.selectedCount, and rewrite the selected-count label after each change. Type 1
 * closes the screen, and any other value opens ShoppingCartFragment.
 */
package com.eldetra.app.jf.activity

import android.view.View
import android.widget.CheckBox
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.eldetra.app.jf.fragment.ShoppingCartFragment
import com.evvevik.app.framework.R
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import app.dialog.AlertDialogBuilder
import kotlinx.coroutines.launch
import navigation.ActivityNavigator
import app.util.CommonUtils
import java.util.ArrayList

class FootprintClickListener(
    val activity: JYFootprintActivity,
    // Selects which of the footprint screen's views this listener serves
    val type: Int,
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (type) {
            0 -> {
                // Header rows are skipped, and only selected item rows with a non-empty storeId
                // contribute, so an empty selection produces no request.
                val data = activity.mAdapter.data
                if (!data.isEmpty()) {
                    val ids = ArrayList<String>()
                    for (footprintSection in data) {
                        if (!footprintSection.isHeader && footprintSection.isSelected) {
                            val footprintGoods = footprintSection.t
                            val storeId = if (footprintGoods == null) null else footprintGoods.storeId
                            if (storeId != null && storeId.length != 0) {
                                ids.add(storeId)
                            }
                        }
                    }
                    // Ids are comma-joined, so selected store ids a and b give "a,b"; an empty
                    // list gives an empty string, and the length check below then skips the
                    // launch.
                    val idsString = ids.joinToString(",")
                    if (idsString.length != 0) {
                        // The delete call runs in a coroutine bound to the activity lifecycle, so
                        // it is cancelled if the screen is destroyed.
                        activity.lifecycleScope.launch {
                            activity.deleteFootprintAction(idsString)
                        }
                    }
                }
                // The dialog is dismissed even when nothing was deleted; source is the dialog that
                // type 3 stored before showing it.
                val dialog = activity.source
                if (dialog != null) {
                    dialog.dismiss()
                }
            }
            1 -> {
                activity.finish()
            }
            2 -> {
                // Toggling edit mode always unchecks the select-all box first, before the
                // empty-list check.
                var i = 0
                (activity.binding!!.titleLayout as CheckBox).isChecked = false
                val adapter = activity.mAdapter
                if (adapter.data.size > 0) {
                    // When hideIcons is true the list is in edit mode; this branch leaves it and
                    // clears every entry's selection, so nothing stays selected afterwards.
                    if (adapter.hideIcons) {
                        (activity.binding!!.filterText as RelativeLayout).visibility = View.GONE
                        (activity.binding!!.viewPager as SmartRefreshLayout).setEnablePureScrollMode(false)
                        val size = adapter.data.size
                        while (i < size) {
                            adapter.data[i].isSelected = false
                            i++
                        }
                        adapter.hideIcons = false
                        (activity.binding!!.titleBar as TextView).text = "管理"
                    } else {
                        (activity.binding!!.viewPager as SmartRefreshLayout).setEnablePureScrollMode(true)
                        (activity.binding!!.filterText as RelativeLayout).visibility = View.VISIBLE
                        // Entering edit mode resets the count to 0 and shows it in the label, but
                        // it does not touch isSelected flags; only the exit branch clears them.
                        adapter.hideIcons = true
                        (activity.binding!!.titleBar as TextView).text = "完成"
                        activity.selectedCount = 0
                        (activity.binding!!.filterLayout as TextView).text = String.format(
                            "(已选%s件）",
                            activity.selectedCount
                        )
                    }
                    // One full refresh covers both branches, so every row rebinds against the new
                    // hideIcons value.
                    adapter.notifyDataSetChanged()
                } else {
                    // An empty list only shows a toast and leaves the mode unchanged.
                    CommonUtils.showToast("当前足迹为空")
                }
            }
            3 -> {
                val adapter2 = activity.mAdapter
                if (adapter2.data.size > 0) {
                    val alertDialogBuilder = AlertDialogBuilder(activity)
                    alertDialogBuilder.cancelable = true
                    alertDialogBuilder.type = 1
                    alertDialogBuilder.themeResId = R.style.BlackDialogStyle
                    alertDialogBuilder.setTitle("提示")
                    alertDialogBuilder.setMessage("确定删除足迹吗？")
                    // The OK text goes into positiveText, and also onto positiveButton when that
                    // button is not null.
                    val positiveText = alertDialogBuilder.context.getText(R.string.ok)
                    alertDialogBuilder.positiveText = positiveText
                    alertDialogBuilder.positiveButton?.text = positiveText
                    // A fresh type-0 listener carries out the deletion when the user confirms.
                    alertDialogBuilder.positiveListener = FootprintClickListener(activity, 0)
                    val dialog = alertDialogBuilder.build()
                    // The dialog is stored before show() so that the type-0 listener can dismiss
                    // this same dialog.
                    activity.source = dialog
                    dialog.show()
                } else {
                    CommonUtils.showToast("当前足迹为空")
                }
            }
            4 -> {
                val adapter3 = activity.mAdapter
                // A CheckBox toggles before its click listener runs, so isChecked is already the
                // new state and picks select-all or clear-all.
                if ((activity.binding!!.titleLayout as CheckBox).isChecked) {
                    if (adapter3.data.size > 0) {
                        // The count is rebuilt from zero. Every entry, headers included, is marked
                        // selected, but only item rows are counted, so 2 day headers and 5 goods
                        // give 5.
                        activity.selectedCount = 0
                        val size2 = adapter3.data.size
                        for (i22 in 0 until size2) {
                            adapter3.data[i22].isSelected = true
                            if (!adapter3.data[i22].isHeader && adapter3.data[i22].isSelected) {
                                activity.selectedCount++
                                (activity.binding!!.filterLayout as TextView).text = String.format(
                                    "(已选%s件）",
                                    activity.selectedCount
                                )
                            }
                        }
                    }
                    // Both branches force hideIcons to true, so the list stays in edit mode after
                    // select-all or clear-all.
                    adapter3.hideIcons = true
                    adapter3.notifyDataSetChanged()
                } else {
                    if (adapter3.data.size > 0) {
                        val size3 = adapter3.data.size
                        for (i3 in 0 until size3) {
                            adapter3.data[i3].isSelected = false
                            // The count drops once per item row only while it is above zero, so it
                            // never goes negative: a count of 3 with 5 item rows ends at 0.
                            if (!adapter3.data[i3].isHeader && !adapter3.data[i3].isSelected && activity.selectedCount > 0) {
                                activity.selectedCount--
                                (activity.binding!!.filterLayout as TextView).text = String.format(
                                    "(已选%s件）",
                                    activity.selectedCount
                                )
                            }
                        }
                    }
                    adapter3.hideIcons = true
                    adapter3.notifyDataSetChanged()
                }
            }
            else -> {
                // Every type other than 0 through 4 lands here.
                ActivityNavigator.startFragment(activity, ShoppingCartFragment::class.java, null)
            }
        }
    }

}

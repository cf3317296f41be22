/*
 * Runs one action of the filter dialog, chosen by caseId: close, open the date calendar, reset,
 * confirm, or apply the calendar's range. Each case reads or writes the view model's bean and its
 * lists of SelectPdFilterBean items, and the reset and range cases redraw the changed rows. Case 1
 * must run before the range case, because that case reads stateHolder through !!.
 */
package com.eldetra.app.jf.widgets

import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import calendar.CalendarDialog
import com.eldetra.app.jf.bean.SelectPdFilterBean
import com.blankj.utilcode.util.TimeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import app.util.FunctionClickListener
import java.util.Calendar
import java.util.Date

class SelectPdFilterAction(private val dialog: JYSelectPdFilterDialog, private val caseId: Int) : Function0<Unit> {
    override fun invoke() {
        when (caseId) {
            0 -> {
                dialog.dismiss()
            }
            1 -> {
                // The calendar is created once and kept on the dialog. Its copyButton runs this
                // class with caseId 4, the branch that applies the picked range.
                if (dialog.stateHolder == null) {
                    dialog.stateHolder = CalendarDialog(dialog.requireContext()).also {
                        it.copyButton.setOnClickListener(FunctionClickListener(SelectPdFilterAction(dialog, caseId = 4), 0))
                    }
                }
                dialog.stateHolder!!.show()
            }
            2 -> {
                // Clears every selected time item. start_time and end_time are emptied only if at
                // least one item was selected.
                for ((index, arg) in dialog.viewModel.timeData.withIndex()) {
                    val filterBean = arg as SelectPdFilterBean
                    if (filterBean.isSelected) {
                        filterBean.isSelected = false
                        dialog.viewModel.bean.start_time = ""
                        dialog.viewModel.bean.end_time = ""
                        (dialog.binding.h as RecyclerView).adapter?.notifyItemChanged(index)
                    }
                }
                // Does the same for platforms, whose rows live in binding.g.
                for ((index2, arg2) in dialog.viewModel.platFormData.withIndex()) {
                    val filterBean2 = arg2 as SelectPdFilterBean
                    if (filterBean2.isSelected) {
                        filterBean2.isSelected = false
                        dialog.viewModel.bean.platform = ""
                        (dialog.binding.g as RecyclerView).adapter?.notifyItemChanged(index2)
                    }
                }
            }
            3 -> {
                for (sPdFilterBean in dialog.viewModel.timeData) {
                    if (sPdFilterBean.isSelected) {
                        // Field 2 is Calendar.MONTH. With uploadContent "3", start_time becomes
                        // three months before today and end_time becomes today, both as
                        // yyyy-MM-dd. Non-numeric uploadContent throws NumberFormatException, and
                        // if several items are selected the last one wins.
                        dialog.viewModel.bean.start_time = TimeUtils.getSafeDateFormat("yyyy-MM-dd").format(Calendar.getInstance().also { calendar -> calendar.add(2, -sPdFilterBean.uploadContent.toInt()) }.time)
                        dialog.viewModel.bean.end_time = TimeUtils.getSafeDateFormat("yyyy-MM-dd").format(Date(System.currentTimeMillis()))
                    }
                }
                for (sPdFilterBean2 in dialog.viewModel.platFormData) {
                    if (sPdFilterBean2.isSelected) {
                        dialog.viewModel.bean.platform = sPdFilterBean2.uploadContent
                    }
                }
                // The query runs with the bean as filled above, then the dialog closes.
                dialog.viewModel.getGoodsList()
                dialog.dismiss()
            }
            else -> {
                // Reached from the calendar's button, so stateHolder was set by case 1 before the
                // calendar was shown.
                dialog.viewModel.bean.start_time = dialog.stateHolder!!.startText
                dialog.viewModel.bean.end_time = dialog.stateHolder!!.endText
                ((dialog.binding.i as LinearLayout).getChildAt(0) as TextView).text = dialog.stateHolder!!.startText
                ((dialog.binding.i as LinearLayout).getChildAt(2) as TextView).text = dialog.stateHolder!!.endText
                dialog.shouldRefresh = true
                dialog.stateHolder!!.dismiss()
                // A custom range cancels any preset time item. The item at selectedIndex is
                // deselected and redrawn, then -1 marks that none is chosen.
                if (dialog.selectedIndex != -1) {
                    val recyclerView = dialog.binding.h as RecyclerView
                    (recyclerView.adapter as BaseQuickAdapter<SelectPdFilterBean, *>).apply {
                        data[dialog.selectedIndex].isSelected = false
                        notifyItemChanged(dialog.selectedIndex)
                    }
                    dialog.selectedIndex = -1
                }
            }
        }
    }
}

/*
 * Carries out one action of the order search filter dialog, chosen by mode, and is handed to click
 * listeners as a plain function. The date range is kept in step in three places: the calendar in
 * dialog.tagSelector, the TextViews at child positions 0 and 2 of the date row, and the view
 * model's filter_start_time and filter_end_time. Opening the picker creates the calendar once and
 * points its copy button at a second instance of this class, so copying dates from that button
 * needs no null check on the calendar.
 */
package app.dialog

import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import calendar.CalendarDialog
import app.util.FunctionClickListener
import com.eldetra.app.jf.widgets.dialog.OrderSearchFilterDialog

/**
 * One action type reused for several filter controls, chosen by mode. 0 closes, 1 opens the
 * date picker, 2 resets, 3 applies, and any other value copies the picked dates.
 */
class OrderFilterAction(val dialog: OrderSearchFilterDialog, val mode: Int) : Function0<Unit> {

    override fun invoke() {
        if (mode == 0) {
            dialog.dismiss()
            return
        }
        if (mode == 1) {
            // The calendar is built only on the first open; later opens show the same instance
            // again.
            if (dialog.tagSelector == null) {
                val selector = CalendarDialog(dialog.requireContext())
                dialog.tagSelector = selector
                val confirmButton: View = selector.copyButton
                // Mode 4 matches none of the earlier branches, so the copy button runs the
                // date-copying code at the end of invoke.
                confirmButton.setOnClickListener(
                    FunctionClickListener(
                        OrderFilterAction(
                            dialog,
                            4
                        ),
                        0
                    )
                )
            }
            dialog.tagSelector!!.show()
            return
        }
        if (mode == 2) {
            // Reset empties both date fields and restores their hints, resets the view model's
            // filter and installs a new FilterAdapter over the reset searchFilter so the option
            // list redraws.
            dialog.selectFirstTag = true
            ((dialog.binding.i as LinearLayout).getChildAt(0) as TextView).text = ""
            ((dialog.binding.i as LinearLayout).getChildAt(0) as TextView).hint = "起始日期"
            ((dialog.binding.i as LinearLayout).getChildAt(2) as TextView).text = ""
            ((dialog.binding.i as LinearLayout).getChildAt(2) as TextView).hint = "结束日期"
            dialog.viewModel.resetFilter()
            (dialog.binding.h as RecyclerView).adapter =
                dialog.FilterAdapter(dialog.viewModel.searchFilter)
            return
        }
        if (mode == 3) {
            // Outcomes by case. Already filtering with all six fields empty: the filter state is
            // cleared and a search runs. Already filtering with any field set: a search runs. Not
            // filtering with all fields empty: only the state is cleared. Not filtering with any
            // field set: the filter is marked on and a search runs. Example: not filtering with
            // only filter_order_state set gives setFilterState, then submitSearch.
            if (dialog.viewModel.isFilterSelected) {
                if (TextUtils.isEmpty(dialog.viewModel.filter_start_time) &&
                    TextUtils.isEmpty(dialog.viewModel.filter_end_time) &&
                    TextUtils.isEmpty(dialog.viewModel.filter_order_state) &&
                    TextUtils.isEmpty(dialog.viewModel.filter_is_diff) &&
                    TextUtils.isEmpty(dialog.viewModel.filter_is_pick) &&
                    TextUtils.isEmpty(dialog.viewModel.filter_nahuo_state)
                ) {
                    dialog.viewModel.cancelFilterState()
                        .also { dialog.submitSearch() }
                } else {
                    dialog.submitSearch()
                }
            } else if (!dialog.viewModel.isFilterSelected) {
                if (TextUtils.isEmpty(dialog.viewModel.filter_start_time) &&
                    TextUtils.isEmpty(dialog.viewModel.filter_end_time) &&
                    TextUtils.isEmpty(dialog.viewModel.filter_order_state) &&
                    TextUtils.isEmpty(dialog.viewModel.filter_is_diff) &&
                    TextUtils.isEmpty(dialog.viewModel.filter_is_pick) &&
                    TextUtils.isEmpty(dialog.viewModel.filter_nahuo_state)
                ) {
                    if (TextUtils.isEmpty(dialog.viewModel.filter_start_time) &&
                        TextUtils.isEmpty(dialog.viewModel.filter_end_time) &&
                        TextUtils.isEmpty(dialog.viewModel.filter_order_state) &&
                        TextUtils.isEmpty(dialog.viewModel.filter_is_diff) &&
                        TextUtils.isEmpty(dialog.viewModel.filter_is_pick) &&
                        TextUtils.isEmpty(dialog.viewModel.filter_nahuo_state)
                    ) {
                        dialog.viewModel.cancelFilterState()
                    }
                } else {
                    dialog.viewModel.setFilterState()
                    dialog.submitSearch()
                }
            }
            // The keyword is set after submitSearch, just before the dialog closes. An empty keyword
            // leaves the previous value in place.
            val keyword = dialog.filterKey
            if (!TextUtils.isEmpty(keyword)) {
                dialog.viewModel.filter_keywords = keyword
            }
            dialog.dismiss()
            return
        }
        // Reached for mode 4 and any other unmatched mode; the !! throws if no calendar exists,
        // which the copy button cannot cause because it is wired only after the calendar is
        // created.
        dialog.viewModel.filter_start_time = dialog.tagSelector!!.startText
        dialog.viewModel.filter_end_time = dialog.tagSelector!!.endText
        ((dialog.binding.i as LinearLayout).getChildAt(0) as TextView).text =
            dialog.tagSelector!!.startText
        ((dialog.binding.i as LinearLayout).getChildAt(2) as TextView).text =
            dialog.tagSelector!!.endText
        // Only the calendar closes; the filter dialog stays open and shows the copied dates.
        dialog.tagSelector!!.dismiss()
    }
}

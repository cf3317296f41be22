package app.dialog

import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import calendar.CalendarDialog
import app.util.ActionClickListener2
import com.eldetra.app.jf.widgets.dialog.OrderSearchFilterDialog

/**
 * One action type reused for several filter controls, chosen by mode. 0 refreshes, 1 opens the
 * date picker, 2 resets, 3 applies, and any other value copies the picked dates.
 */
class OrderFilterAction(val dialog: OrderSearchFilterDialog, val mode: Int) : Function0<Unit> {

    override fun invoke() {
        if (mode == 0) {
            dialog.refreshList(false, false)
            return
        }
        if (mode == 1) {
            // The picker is created once and cached on the dialog. Its confirm button runs this
            // class with mode 4 against the same dialog.
            if (dialog.getTagSelector() == null) {
                val selector = CalendarDialog(dialog.requireContext())
                dialog.setTagSelector(selector)
                val confirmButton: View = selector.copyButton
                confirmButton.setOnClickListener(
                    ActionClickListener2(
                        OrderFilterAction(
                            dialog,
                            4
                        ),
                        0
                    )
                )
            }
            dialog.getTagSelector()!!.show()
            return
        }
        if (mode == 2) {
            // Children 0 and 2 of binding.i are the start and end date fields. Clearing the text
            // makes their hints show again.
            dialog.selectFirstTag = true
            ((dialog.getBinding().i as LinearLayout).getChildAt(0) as TextView).text = ""
            ((dialog.getBinding().i as LinearLayout).getChildAt(0) as TextView).hint = "起始日期"
            ((dialog.getBinding().i as LinearLayout).getChildAt(2) as TextView).text = ""
            ((dialog.getBinding().i as LinearLayout).getChildAt(2) as TextView).hint = "结束日期"
            // The adapter is rebuilt from the reset filter so the list no longer shows old
            // selections.
            dialog.getViewModel().resetFilter()
            (dialog.getBinding().h as RecyclerView).adapter =
                dialog.FilterAdapter(dialog.getViewModel().getSearchFilter())
            return
        }
        if (mode == 3) {
            // Selected but with every field empty: the selected state is cleared, then a search
            // still runs. Not selected with all fields empty: the state is cleared and no search
            // runs. Not selected with any field set: it is marked selected and searched.
            if (dialog.getViewModel().isFilterSelected()) {
                if (TextUtils.isEmpty(dialog.getViewModel().getFilter_start_time()) &&
                    TextUtils.isEmpty(dialog.getViewModel().getFilter_end_time()) &&
                    TextUtils.isEmpty(dialog.getViewModel().getFilter_order_state()) &&
                    TextUtils.isEmpty(dialog.getViewModel().getFilter_is_diff()) &&
                    TextUtils.isEmpty(dialog.getViewModel().getFilter_is_pick()) &&
                    TextUtils.isEmpty(dialog.getViewModel().getFilter_nahuo_state())
                ) {
                    dialog.getViewModel().cancelFilterState()
                        .also { dialog.submitSearch() }
                } else {
                    dialog.submitSearch()
                }
            } else if (!dialog.getViewModel().isFilterSelected()) {
                if (TextUtils.isEmpty(dialog.getViewModel().getFilter_start_time()) &&
                    TextUtils.isEmpty(dialog.getViewModel().getFilter_end_time()) &&
                    TextUtils.isEmpty(dialog.getViewModel().getFilter_order_state()) &&
                    TextUtils.isEmpty(dialog.getViewModel().getFilter_is_diff()) &&
                    TextUtils.isEmpty(dialog.getViewModel().getFilter_is_pick()) &&
                    TextUtils.isEmpty(dialog.getViewModel().getFilter_nahuo_state())
                ) {
                    if (TextUtils.isEmpty(dialog.getViewModel().getFilter_start_time()) &&
                        TextUtils.isEmpty(dialog.getViewModel().getFilter_end_time()) &&
                        TextUtils.isEmpty(dialog.getViewModel().getFilter_order_state()) &&
                        TextUtils.isEmpty(dialog.getViewModel().getFilter_is_diff()) &&
                        TextUtils.isEmpty(dialog.getViewModel().getFilter_is_pick()) &&
                        TextUtils.isEmpty(dialog.getViewModel().getFilter_nahuo_state())
                    ) {
                        dialog.getViewModel().cancelFilterState()
                    }
                } else {
                    dialog.getViewModel().setFilterState()
                    dialog.submitSearch()
                }
            }
            // The keyword is set after submitSearch but before refreshList, so the refresh below
            // sees it. An empty keyword leaves the previous value in place.
            val keyword = dialog.filterKey
            if (!TextUtils.isEmpty(keyword)) {
                dialog.getViewModel().setFilter_keywords(keyword)
            }
            dialog.refreshList(false, false)
            return
        }
        // This path assumes the picker exists. Mode 4 is only wired to the picker's confirm
        // button, which is created in mode 1.
        dialog.getViewModel().setFilter_start_time(dialog.getTagSelector()!!.startText)
        dialog.getViewModel().setFilter_end_time(dialog.getTagSelector()!!.endText)
        ((dialog.getBinding().i as LinearLayout).getChildAt(0) as TextView).text =
            dialog.getTagSelector()!!.startText
        ((dialog.getBinding().i as LinearLayout).getChildAt(2) as TextView).text =
            dialog.getTagSelector()!!.endText
        dialog.getTagSelector()!!.dismiss()
    }
}

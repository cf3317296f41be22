/*
 * Click action for the failed-task list, with two behaviours picked by kind. Kind 0 toggles
 * select-all: it flips the fragment's allSelected flag and shows it on the shopSelect checkbox. It
 * then sets every item to the checkbox's state and rebuilds selectedJobs, then refreshes the count
 * and the rows. Any other kind opens a confirmation dialog whose positive button runs
 * FailJobActionListener with kind 1, or shows a toast when nothing is selected.
 */
package com.eldetra.app.jf.activity.roughSketch.aicreate

import android.text.TextUtils
import app.dialog.AlertDialogBuilder
import app.util.showFormattedToast
import com.eldetra.app.jf.bean.AiTaskBean

class FailJobClickHandler(val fragment: FailJobFragment ,private val kind: Int ) : Function0<Unit> {
    override fun invoke() {
        when(kind){
            0->{
                // With no items the toggle is skipped, so neither the flag nor the checkbox
                // changes.
                if (fragment.adapter.getData().size <= 0) {
                    return
                }
                fragment.allSelected = !fragment.allSelected
                fragment.binding.shopSelect.setChecked(fragment.allSelected)
                // The checkbox state, not the flag, is what drives every item below.
                val checked = fragment.binding.shopSelect.isChecked()
                val selected: MutableList<AiTaskBean> = fragment.selectedJobs
                // The selection is rebuilt from scratch, so it holds either every job or none.
                selected.clear()
                for (bean in fragment.adapter.getData()) {
                    bean.isSelected = checked
                    if (bean.isSelected) {
                        selected.add(bean)
                    }
                }
                fragment.updateSelectedCount()
                // Passing "reset" as a payload lets the adapter rebind all rows through its
                // payload path rather than a full bind.
                fragment.adapter.notifyItemRangeChanged(0, fragment.adapter.getData().size, "reset")
            }
            else->{
                // Deletion is offered only when at least one job is selected.
                if (fragment.selectedJobs.size > 0) {
                    val builder: AlertDialogBuilder = AlertDialogBuilder(fragment.requireActivity())
                    builder.type = 1
                    builder.setMessage("是否确定删除选中任务？")
                    builder.cancelable = false
                    builder.positiveListener = FailJobActionListener(fragment, 1)
                    val dialog = builder.build()
                    dialog.show()
                } else {
                    if (!TextUtils.isEmpty("没有选中任务哦")) {
                        showFormattedToast("没有选中任务哦")
                    }
                }
            }
        }
    }
}

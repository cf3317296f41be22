/*
 * Handles one of two clicks on FailJobFragment. A nonzero action clears the selected jobs by id in
 * the view model and removes them from the list, while zero removes the fragment from its
 * activity.
 */
package com.eldetra.app.jf.activity.roughSketch.aicreate

import android.view.View
import androidx.recyclerview.widget.AdapterListUpdateCallback
import androidx.recyclerview.widget.DiffUtil

class FailJobActionListener(private val fragment: FailJobFragment, private val action:Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        val f = fragment
        when {
            action != 0 -> {
                val ids = f.selectedJobs.map { it.id }.toIntArray()
                f.viewModel.clearTask(*ids)
                // Keep only the jobs that were not selected for removal
                val remaining = f.adapter.data.filter { !it.isSelected }
                val callback = GoodsDiffCallback(remaining.toMutableList(), 0)
                // The diff runs from the adapter's current data to the remaining jobs and is
                // dispatched first; the data is then swapped in without another notify, so the
                // adapter sees only the diff's removals.
                callback.setOldList(f.adapter.data)
                DiffUtil.calculateDiff(callback, true).dispatchUpdatesTo(AdapterListUpdateCallback(f.adapter))
                com.blankj.utilcode.util.AdapterData.of(f.adapter).replaceWithoutNotify(remaining)
                f.selectedJobs.clear()
                f.updateSelectedCount()
            }
            else->{
                // When the fragment is detached, activity is null and the click does nothing.
                f.activity?.let { it.supportFragmentManager.beginTransaction().remove(f).commit() }
            }
        }
    }
}

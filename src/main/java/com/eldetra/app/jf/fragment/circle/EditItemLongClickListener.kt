package com.eldetra.app.jf.fragment.circle

import android.view.View
import android.widget.AdapterView

/**
 * A long press on a picked picture removes it from the post; the add tile (empty path) stays.
 */
class EditItemLongClickListener(val fragment: EditFragment) : AdapterView.OnItemLongClickListener {
    override fun onItemLongClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long): Boolean {
        val adapter = fragment.adapter
        val path = adapter.getItem(position) as String
        if (path.isEmpty()) return false
        adapter.items.removeAt(position)
        adapter.notifyDataSetChanged()
        return true
    }
}

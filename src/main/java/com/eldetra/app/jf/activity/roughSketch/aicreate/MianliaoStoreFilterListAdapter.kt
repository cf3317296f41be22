/*
 * Binds MainliaoStore rows into text10, prefixing the name with the bracketed id except for the
 * -100 entry, and colours the text by isSelected. The payload path lets a selection change
 * recolour a row without rebinding its text.
 */
package com.eldetra.app.jf.activity.roughSketch.aicreate

import android.graphics.Color
import com.eldetra.app.jf.R
import com.eldetra.app.jf.bean.MainliaoStore
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class MianliaoStoreFilterListAdapter(layoutResId: Int, data: MutableList<Any?>?) :
BaseQuickAdapter<Any?, BaseViewHolder>(layoutResId, data) {
override fun convert(holder: BaseViewHolder, item: Any?) {
val v = item as MainliaoStore
if (v.id == -100) {
  holder.setText(R.id.text10, v.tname)
} else {
  // For example, id 12 with tname Silk shows "[12] Silk".
  holder.setText(R.id.text10, "[" + v.id + "] " + v.tname)
}
holder.setTextColor(R.id.text10, Color.parseColor(if (v.isSelected) "#6857FF" else "#32383D"))
}

/**
 * Any String payload only recolours the row, and the -100 entry is skipped on this path although a
 * full bind colours it. With no payloads, the base class performs the bind.
 */
override fun convertPayloads(holder: BaseViewHolder, item: Any?, payloads: List<Any>) {
val v = item as MainliaoStore
if (payloads.size > 0) {
  for (p in payloads) {
    if (p is String && v.id != -100) {
      holder.setTextColor(R.id.text10, Color.parseColor(if (v.isSelected) "#6857FF" else "#32383D"))
    }
  }
} else {
  super.convertPayloads(holder, v, payloads)
}
}
}

/*
 * Binds CateItemTwo rows by writing the label into text10 and colouring it by isSelected. Rows
 * whose value is -100 get the label only and keep whatever text colour the view already has.
 */
package com.eldetra.app.jf.activity.roughSketch.aicreate

import android.graphics.Color
import com.eldetra.app.jf.R
import com.eldetra.app.jf.bean.CateItemTwo
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class MianliaoCZFilterListAdapter(layoutResId: Int, data: MutableList<Any?>?) :
BaseQuickAdapter<Any?, BaseViewHolder>(layoutResId, data) {
override fun convert(holder: BaseViewHolder, item: Any?) {
val cateItem = item as CateItemTwo
holder.setText(R.id.text10, cateItem.label)
if (cateItem.value != -100) {
  val color = if (cateItem.isSelected) "#6857FF" else "#32383D"
  holder.setTextColor(R.id.text10, Color.parseColor(color))
}
}
}

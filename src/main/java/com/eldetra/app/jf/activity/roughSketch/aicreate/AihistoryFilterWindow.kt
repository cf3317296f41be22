/*
 * Adapter that binds each CateItemTwo to a row showing its label in text10, coloured by whether it
 * is selected.
 */
package com.eldetra.app.jf.activity.roughSketch.aicreate

import android.graphics.Color
import com.eldetra.app.jf.R
import com.eldetra.app.jf.bean.CateItemTwo
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class `AihistoryFilterWindow$ListAdapter` protected constructor() : BaseQuickAdapter<CateItemTwo, BaseViewHolder>(0) {
    override fun convert(holder: BaseViewHolder, item: CateItemTwo) {
        holder.setText(R.id.text10, item.label)
        // Items with value -100 keep the layout's text colour; the others get #6857FF when
        // selected and #32383D otherwise.
        if (item.value != -100) {
            holder.setTextColor(
                R.id.text10,
                Color.parseColor(if (item.isSelected) "#6857FF" else "#32383D")
            )
        }
    }
}

package com.eldetra.app.jf.packaging.activity

import android.view.View
import com.chad.library.adapter.base.BaseViewHolder
import com.eldetra.app.jf.adapter.fabric.JYFabricShellAdapter

/**
 * Row click of a list adapter; kind 13 opens the goods of a [JYFabricShellAdapter] row.
 */
class ConfirmOrderClickListener(val kind: Int, val holder: BaseViewHolder, val adapter: Any) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            13 -> JYFabricShellAdapter.openProductDetail(holder, adapter as JYFabricShellAdapter, v)
        }
    }
}

/*
 * Toggles one of two dropdown filter popups on AiMianliaoListActivity. A nonzero action uses
 * czFilter, anchored under imageView with iconView as its arrow, and zero uses storeFilter under
 * bannerView with contentView. A hidden popup is shown, its rows are rebound and its arrow is set
 * to the up icon; a showing popup is dismissed and its arrow is set to the down icon.
 */
package com.eldetra.app.jf.activity.roughSketch.aicreate

import android.widget.ImageView
import com.eldetra.app.jf.R

class MianliaoDropdownToggle(private val activity: AiMianliaoListActivity, private val action:Int):()->Unit {
    override fun invoke() {
        val c = activity
        when {
            action != 0 -> {
                val f = c.czFilter
                if (!f.popupWindow.isShowing) {
                    f.popupWindow.showAsDropDown(c.binding.imageView)
                    // Rebinds every row as the popup opens; with 4 items this covers positions 0
                    // to 3.
                    f.listAdapter.notifyItemRangeChanged(0, f.items.size)
                    (c.binding.iconView as ImageView).setImageResource(R.drawable.icon_mianliao_up)
                } else {
                    if (f.popupWindow.isShowing) {
                        f.popupWindow.dismiss()
                    }
                    (c.binding.iconView as ImageView).setImageResource(R.drawable.icon_mianliao_down)
                }
            }
            else ->{
                val f = c.storeFilter
                if (!f.popupWindow.isShowing) {
                    f.popupWindow.showAsDropDown(c.binding.bannerView)
                    // Passing an empty-string payload makes RecyclerView rebind these rows through
                    // the payload variant of onBindViewHolder.
                    f.listAdapter.notifyItemRangeChanged(
                        0, f.items.size, ""
                    )
                    (c.binding.contentView as ImageView).setImageResource(R.drawable.icon_mianliao_up)
                } else {
                    if (f.popupWindow.isShowing) {
                       f.popupWindow.dismiss()
                    }
                    (c.binding.contentView as ImageView).setImageResource(R.drawable.icon_mianliao_down)
                }
            }
        }
    }
}

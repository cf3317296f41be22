/*
 * Caps the dialog's option RecyclerView at maxHeight once, after a layout pass.
 */
package com.eldetra.app.jf.activity.roughSketch.aicreate

import android.view.ViewTreeObserver
import androidx.recyclerview.widget.RecyclerView

class RecyclerViewHeightLimiter(private val dialog: AiOptionSelectDialog, private val maxHeight: Int) :
ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        // Removing the listener first makes it run only once, even though changing the layout
        // params causes another layout.
        dialog.binding.rvOptionList.viewTreeObserver.removeOnGlobalLayoutListener(this)
        val currentHeight = dialog.binding.rvOptionList.height
        // With maxHeight 600, a 900-pixel list is set to 600, while a 400-pixel list keeps its
        // height.
        if (currentHeight > maxHeight) {
            val lp = dialog.binding.rvOptionList.layoutParams
            lp.height = maxHeight
            dialog.binding.rvOptionList.layoutParams = lp
        }
    }
}

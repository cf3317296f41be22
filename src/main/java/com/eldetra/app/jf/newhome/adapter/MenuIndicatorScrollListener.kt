/*
 * On every scroll of the menu list, it finds the holder's menu indicator and redraws it from the
 * list's scroll state, sized to the indicator's own layout width and height.
 */
package com.eldetra.app.jf.newhome.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.eldetra.app.jf.R
import com.eldetra.app.jf.main.widgets.RecyclerViewScrollerIndicator

/**
 * 菜单滚动指示器滚动监听
 */
class MenuIndicatorScrollListener(private val holder: NewHomeItemViewHolder) : RecyclerView.OnScrollListener() {
    override fun onScrolled(rv: RecyclerView, dx: Int, dy: Int) {
        // If the holder has no indicator view, the callback returns without doing anything.
        val indicator = holder.itemView.findViewById<RecyclerViewScrollerIndicator>(R.id.indicator_menu) ?: return
        // A hidden indicator is not updated, which saves work on every scroll event.
        if (indicator.visibility == View.VISIBLE) {
            NewHomeItemViewHolder.updateScrollIndicator(rv, indicator, indicator.layoutParams.width, indicator.layoutParams.height)
        }
    }
}

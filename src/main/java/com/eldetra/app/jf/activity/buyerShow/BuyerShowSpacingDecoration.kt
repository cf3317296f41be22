/*
 * Spaces the buyer-show grid's normal items evenly in two columns; other view types get no
 * offsets.
 */
package com.eldetra.app.jf.activity.buyerShow

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

class BuyerShowSpacingDecoration(val activity: BuyerShowDetailActivity, val spacing: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val adapter = activity.adapter
        val position = parent.getChildAdapterPosition(view)
        if (adapter != null && adapter.getItemViewType(position) == 0) {
            val adapterPosition = parent.getChildAdapterPosition(view)
            val layoutParams = view.layoutParams as GridLayoutManager.LayoutParams
            val spanIndex = layoutParams.spanIndex % 2 //获取所属列
            // Column 0 gets full spacing on the left and half on the right, and column 1 the
            // reverse, so outer edges and the middle gap match: with 27px, column 0 gets 27 and
            // 13, column 1 gets 14 and 27.
            outRect.left = spacing - spanIndex * spacing / 2//先对左，右距离进行统一
            outRect.right = (spanIndex + 1) * spacing / 2
            // Only the first two items after the headers get a top gap.
            if (adapterPosition!!-activity.adapter!!.getHeaderLayoutCount() < 2) { //如果是第一排设置 top
                outRect.top = spacing
            }
            outRect.bottom = spacing
        }
    }
}

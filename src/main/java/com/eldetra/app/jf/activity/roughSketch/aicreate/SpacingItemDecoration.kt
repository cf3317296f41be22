/*
 * Computes per-item RecyclerView offsets from one spacing value in pixels and a mode constant.
 * getItemOffsets looks up the item's adapter position, and the mode decides how that spacing is
 * split between sides. Sides a branch does not assign keep the zero that RecyclerView resets them
 * to before each call.
 */
package com.eldetra.app.jf.activity.roughSketch.aicreate

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class SpacingItemDecoration(
    private val spacing: Int, private val mode: Int
) : RecyclerView.ItemDecoration() {

    /**
     * Converts dp to pixels by adding 0.5 before truncating, so 8 dp at density 2.75 gives 22.5,
     * which truncates to 22. This constructor always uses the goods mode.
     */
    constructor(spacingDp: Int, context: Context) : this((spacingDp * context.resources.displayMetrics.density + 0.5f)
        .toInt(), GRID_GOODS)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val view_position = parent.getChildAdapterPosition(view)
        when (mode) {
            GRID_FIXED -> {
                val half = spacing / 2
                outRect.set(half, half, half, half)
            }

            // Even positions get full left and half right, odd positions the reverse, so with
            // spacing 10 both outer edges and the middle gap are 10.
            GRID_TWO_LOOP -> {
                val mod = view_position % 2
                if (mod == 0) {
                    outRect.right = spacing / 2
                    outRect.left = spacing
                } else {
                    outRect.right = spacing
                    outRect.left = spacing / 2
                }
                outRect.bottom = spacing
            }

            // With modNum at Int.MAX_VALUE, mod equals the position, and both divisions round to
            // zero for ordinary positions. Spacing 20 at position 3 gives left 20, right 0, top 20
            // and bottom 20.
            GRID_INFINITE -> {
                val modNum = Int.MAX_VALUE
                val mod = view_position % modNum
                outRect.left = spacing - spacing * mod / modNum
                outRect.right = spacing * (mod + 1) / modNum
                if (view_position < modNum) {
                    outRect.top = spacing
                }
                outRect.bottom = spacing
            }

            GRID_GOODS -> {
                // Requires an attached adapter. Adjacent halves add up to one full gap while the
                // first item's left and the last item's right stay flush, and a single item takes
                // the first branch.
                val itemCount = parent.adapter!!.itemCount
                if (view_position == 0) {
                    outRect.left = 0
                    outRect.right = spacing / 2
                } else if (view_position == itemCount - 1) {
                    outRect.left = spacing / 2
                    outRect.right = 0
                } else {
                    outRect.left = spacing / 2
                    outRect.right = spacing / 2
                }
            }

            STAGGERED -> {
                outRect.right = spacing
                // The first two positions get no top offset. Every item gets the right offset.
                if (view_position != 0 && view_position != 1) {
                    outRect.top = spacing
                }
            }

            else -> {
                // In the default mode every item except the last gets a bottom gap.
                if (view_position != parent.adapter!!.itemCount - 1) {
                    outRect.bottom = spacing
                }
            }
        }
    }

    private companion object {

        /**
         * 列数为 Int.MAX_VALUE 的网格间距，每项占 1/n
         */
        const val GRID_INFINITE = 2

        /**
         * 两列线性间隔
         */
        const val GRID_TWO_LOOP = 1

        /**
         * 固定
         */
        const val GRID_FIXED = 0

        /**
         * 首项左 0、右半间距，末项左半间距、右 0，中间项左右各半间距
         */
        const val GRID_GOODS = 3

        /**
         * 瀑布流模式
         */
        const val STAGGERED = 4
    }
}

/*
 * Handles clicks for two screens, chosen by kind. Kind 0 drives the sort tabs of a brand-category
 * screen. Any other kind deletes the item at position from an edit screen's adapter. For kind 0,
 * positions 0 to 3 store a sort key and re-run the store-list search with the current classId.
 * Position 4 opens the filter drawer instead.
 */
package com.eldetra.app.jf.fragment

import android.view.View
import com.eldetra.app.jf.fragment.circle.EditFragment
import com.evvevik.app.framework.fragment.BaseFragment

class ClickActionListener(
    val fragment: BaseFragment,
    val position: Int,
    val kind: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                val frag = fragment as BrandCategoryFragmentV46
                val pos = position
                if (pos < 4) {
                    // Clears every tab except the last child, then marks only the clicked one.
                    // Position 4 never enters this block, so the drawer tab keeps its own state.
                    for (i in 0..frag.tabSelector.childCount - 2) {
                        frag.tabSelector.getChildAt(i).isSelected = false
                    }
                    frag.tabSelector.getChildAt(pos).isSelected = true
                }
                when (pos) {
                    0 -> {
                        frag.sortType = "hit"
                        frag.storeListFragment.search(frag.classId,"hit")
                    }

                    1 -> {
                        frag.sortType = "youxuan"
                        frag.storeListFragment.search(frag.classId,"youxuan")
                    }

                    2 -> {
                        frag.sortType = "time"
                        frag.storeListFragment.search(frag.classId,"time")
                    }

                    3 -> {
                        frag.sortType = "level"
                        frag.storeListFragment.search(frag.classId,"level")
                    }

                    4 -> frag.drawerLayout.openDrawer(frag.drawerContent)
                }
            }
            else->{
                val frag = fragment as EditFragment
                // Looks up the item by position and removes that object, then redraws the whole
                // list.
                frag.adapter.items.remove(frag.adapter.getItem(position))
                frag.adapter.notifyDataSetChanged()
            }
        }
    }
}

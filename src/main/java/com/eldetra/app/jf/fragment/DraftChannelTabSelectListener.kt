/*
 * Switches the child list when a tab is picked. Positions index into indexModel.classX, so
 * indexModel must already be loaded. All children are unchecked, then the first one is checked,
 * and the list is hidden for classes without children. The class id becomes mKeyword before
 * reloadData runs.
 */
package com.eldetra.app.jf.fragment

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView

class DraftChannelTabSelectListener(
    private val fragment: JYDraftChannelHomeFragment
) : com.eldetra.app.jf.widgets.TabSelectListener {
    override fun onTabSelect(position: Int, view: View?, textLeft: TextView?, textRight: LottieAnimationView?) {
        with(fragment) {
            if (indexModel!!.classX[position].child != null && indexModel!!.classX[position].child.isNotEmpty()) {
                (binding!!.listView as RecyclerView).visibility = View.VISIBLE;
                indexModel!!.classX[position].child.forEach { it -> it.setChecked(false) };
                // After loadDraftChannelIndex, this first child is the added 全部 entry.
                indexModel!!.classX[position].child[0].setChecked(true);
                mChildAdapter.setNewData(indexModel!!.classX[position].child);
            } else {
                (binding!!.listView as RecyclerView).visibility = View.GONE;
            }
            mKeyword = indexModel!!.classX[position].id;
            reloadData()
        }
    }

    override fun onTabReselect(position: Int, view: View?, textLeft: TextView?, textRight: LottieAnimationView?) {

    }
}

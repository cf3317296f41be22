package androidx.appcompat.widget

import android.view.ViewGroup
import android.widget.AbsListView
import com.bumptech.glide.Glide
import com.eldetra.app.jf.activity.ExpressListActivity
import com.eldetra.app.jf.fragment.StyletabFragment

/**
 * The app's list scroll watchers, told apart by kind:
 * - 1: the express list keeps its letter header showing the first visible row's letter; the
 *   next letter's row pushes it up as it arrives.
 * - 2: the style grid pauses its image loads while flung and resumes them when it settles.
 */
class ListScrollWatcher(private val target: Any, private val kind: Int) : AbsListView.OnScrollListener {

    private var lastFirstVisible = -1

    override fun onScrollStateChanged(view: AbsListView, scrollState: Int) {
        if (kind == 2) {
            val fragment = target as StyletabFragment
            if (fragment.context == null) return
            if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING) {
                Glide.with(fragment).pauseRequests()
            } else {
                Glide.with(fragment).resumeRequests()
            }
        }
    }

    override fun onScroll(view: AbsListView, firstVisibleItem: Int, visibleItemCount: Int, totalItemCount: Int) {
        if (kind != 1) return
        val activity = target as ExpressListActivity
        val header = activity.titleLayout ?: return
        if (firstVisibleItem >= activity.companies.size) return
        val section = activity.getSectionForPosition(firstVisibleItem)
        val params = header.layoutParams as ViewGroup.MarginLayoutParams
        if (firstVisibleItem != lastFirstVisible) {
            params.topMargin = 0
            header.layoutParams = params
            activity.titleCatalog?.text = section.toChar().toString()
        }
        if (activity.getPositionForSection(section + 1) == firstVisibleItem + 1) {
            val first = view.getChildAt(0)
            if (first != null) {
                val pushed = first.bottom - header.height
                params.topMargin = if (pushed < 0) pushed else 0
                header.layoutParams = params
            }
        }
        lastFirstVisible = firstVisibleItem
    }
}

/*
 * Pages a list of item lists for a ViewPager, showing each page as a four-column grid backed by a
 * CateTopAdapter. Page views removed by destroyItem are queued and reused by the next
 * instantiateItem, so only a few views are ever inflated.
 */
package app.adapter2

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import com.eldetra.app.jf.R
import decoration.GridSpacingItemDecoration
import java.util.LinkedList

class BrandPagerAdapter(val context: Context, val pages: ArrayList<List<Any?>>) : PagerAdapter() {
    /**
     * Views handed back by destroyItem wait here, first in first out, until instantiateItem polls
     * them.
     */
    val recycledViews = LinkedList<View>()

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        val view = `object` as View
        recycledViews.add(view)
        container.removeView(view)
    }

    override fun getCount(): Int {
        return pages.size
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val view: View = recycledViews.poll() ?: LayoutInflater.from(context).inflate(R.layout.brand_cate_top_fragment, null)
        val topContainer: RecyclerView = view.findViewById(R.id.top_container)!!
        topContainer.layoutManager = GridLayoutManager(context, 4)
        // A reused view keeps its decoration, so it is added only once; adding it on every reuse
        // would stack the spacing.
        if (topContainer.itemDecorationCount == 0) {
            topContainer.addItemDecoration(GridSpacingItemDecoration(4, com.blankj.utilcode.util.SizeUtils.dp2px(4.0f), false))
        }
        topContainer.adapter = CateTopAdapter(context, pages[position])
        // Removing first keeps addView from failing when the view is already a child of this
        // container.
        container.removeView(view)
        container.addView(view)
        return view
    }

    /**
     * instantiateItem returns the page view itself, so the key matches only by identity.
     */
    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view === `object`
    }
}

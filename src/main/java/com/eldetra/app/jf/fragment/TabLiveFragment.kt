/*
 * Hosts the live tab: a lazily loaded fragment whose layout holds a tab strip, a pager and an
 * underline view. findViews locates these views, wraps them in an h instance and wires the pager
 * to an adapter holding a single JYVideoSelectionFragment, with swiping disabled. The fragment
 * registers with the app event bus in onCreate and unregisters in onDestroy. onDestroyView
 * detaches the page listener and drops the held instance, which findViews must have created first.
 */
package com.eldetra.app.jf.fragment

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import views.ViewFinder
import com.eldetra.app.jf.R
import com.eldetra.app.jf.activity.JFActivity
import com.eldetra.app.jf.base.FragmentListAdapter
import com.eldetra.app.jf.event.LiveDetailEvent
import com.eldetra.app.jf.fragment.videoSelection.JYVideoSelectionFragment
import com.eldetra.app.jf.tools.edge.EdgeBar
import com.eldetra.app.jf.tools.edge.EdgeBarConfig
import com.eldetra.app.jf.widgets.NoScrollViewPager
import com.flyco.tablayout.SlidingTabLayout
import com.evvevik.app.framework.fragment.LazyFragment
import com.xiaomi.push.h
import org.greenrobot.eventbus.ThreadMode

/**
 * 直播 fragment
 */
class TabLiveFragment : LazyFragment(), ViewPager.OnPageChangeListener {

    var binding: h? = null

    override fun setLayoutView(): Int {
        return R.layout.fragment_live
    }

    /**
     * Each required view is looked up in turn, and viewId keeps the id last tried. A missing view
     * therefore makes the exception at the end name exactly that id.
     */
    override fun findViews(view: View) {
        var viewId = R.id.live_tablayout
        val tabLayout = ViewFinder.findView<SlidingTabLayout>(viewId, view)
        if (tabLayout != null) {
            viewId = R.id.view_pager
            val viewPager = ViewFinder.findView<NoScrollViewPager>(viewId, view)
            if (viewPager != null) {
                viewId = R.id.view_tab_live_underline
                val underline = ViewFinder.findView<View>(viewId, view)
                if (underline != null) {
                    // The root of fragment_live must be a LinearLayout, or this cast throws.
                    val vg = view as LinearLayout
                    binding = h(vg, tabLayout, viewPager, underline, 28)
                    viewPager.addOnPageChangeListener(this)

                    val titles = arrayOf("外贸优品")
                    val fragments = ArrayList<Fragment>()
                    fragments.add(JYVideoSelectionFragment())
                    // One title and one page; SlidingTabLayout requires the titles count to match
                    // the adapter's page count, so both must change together.
                    val adapter = FragmentListAdapter(childFragmentManager, fragments)
                    (binding!!.e as NoScrollViewPager).adapter = adapter
                    (binding!!.e as NoScrollViewPager).offscreenPageLimit = 1
                    (binding!!.e as NoScrollViewPager).setNoScroll(true)
                    // currIndex holds a resolved color int here: first the selected tab text
                    // color, then below the indicator color.
                    var currIndex = androidx.core.content.res.ResourcesCompat.getColor(resources, R.color.color_333333, null)
                    (binding!!.d as SlidingTabLayout).setTextSelectColor(currIndex)
                    (binding!!.d as SlidingTabLayout).setTextsize(18f)
                    // A transparent indicator leaves the strip's own indicator invisible.
                    currIndex = androidx.core.content.res.ResourcesCompat.getColor(resources, com.evvevik.app.framework.R.color.transparent, null)
                    (binding!!.d as SlidingTabLayout).setIndicatorColor(currIndex)
                    (binding!!.d as SlidingTabLayout).setViewPager(binding!!.e as NoScrollViewPager, titles)

                    // The edge bar is set up only when the host is a JFActivity.
                    if (activity != null && activity is JFActivity) {
                        EdgeBar.setupWithRoot(requireActivity(), EdgeBarConfig(true, false,
                            binding!!.d as SlidingTabLayout, false), binding!!.c_4 as LinearLayout,
                            binding!!.d as SlidingTabLayout, null)
                    }
                    return
                }
            }
        }
        // Reached only when one of the three lookups returned null.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(viewId))
    }

    override fun setViewListener() {
        // empty body
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Paired with the unregister in onDestroy, so the fragment stays registered for its whole
        // lifetime, not only while its view exists.
        app.event.EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        app.event.EventBus.getDefault().unregister(this)
    }

    override fun onFragmentPause() {
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPx: Int) {
    }

    override fun onPageScrollStateChanged(state: Int) {

    }

    override fun onPageSelected(position: Int) {
    }

    /**
     * Delivered on the main thread in posting order; the body is empty, so received events change
     * nothing.
     */
    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onEventMainThread(event: LiveDetailEvent) {
    }

    /**
     * The !! throws if findViews never completed. Clearing binding releases the views, and a
     * recreated view gets a new instance from findViews.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        (binding!!.e as NoScrollViewPager).removeOnPageChangeListener(this)
        binding = null
    }

}

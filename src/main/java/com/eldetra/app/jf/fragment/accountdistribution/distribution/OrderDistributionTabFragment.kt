/*
 * Shows a list of distribution orders. The list is either five status tabs, a single status, or
 * one search result page. onCreate reads the "index" and "searched" arguments and, after a
 * restore, gathers OrderFragment instances from the activity's fragment manager. onCreateView
 * inflates the binding, sets the title from those two flags and connects the title bar icons to
 * TitleBarClickListener. onViewCreated builds OrderFragment pages with "type" and "isDistribute"
 * arguments and puts them in a pager that cannot be swiped, with tabs only when index is 0. The
 * binding exists only between onCreateView and onDestroyView.
 */
package com.eldetra.app.jf.fragment.accountdistribution.distribution

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.eldetra.app.jf.activity.order.fragment.OrderFragment
import com.eldetra.app.jf.base.FragmentListAdapter
import com.eldetra.app.jf.tools.edge.EdgeBar
import com.eldetra.app.jf.tools.edge.EdgeBarConfig
import com.evvevik.app.framework.fragment.BaseFragment
import com.xiaomi.push.G0_2
import app.binding2.OrderTabBinding
import kotlinx.coroutines.launch
import app.util.OrderFormatter
import com.eldetra.app.jf.widgets.JYTitleBar
import com.eldetra.app.jf.widgets.LottieTabLayout
import com.eldetra.app.jf.widgets.NoScrollViewPager

class OrderDistributionTabFragment :
    BaseFragment() {
    /**
     * Set in onCreateView and cleared in onDestroyView, so the !! reads here and in
     * TitleBarClickListener need the view to exist.
     */
    var binding: OrderTabBinding? = null

    /**
     * Built once for each fragment instance and reused when the view is recreated, so it keeps the
     * first list it was given.
     */
    var pagerAdapter: FragmentListAdapter? = null

    /**
     * From the "searched" argument; true gives a single page that takes this fragment's own
     * arguments, with no tab layout and no search icon.
     */
    var searched = false

    /**
     * The "index" argument; 0 shows all five status tabs, and any other value shows one page of
     * that status.
     */
    var index = 0
    var fragments: ArrayList<Fragment>? = null
    /**
     * Written by TitleBarClickListener just before search opens and passed there as "tabIndex".
     */
    var selectedTabIndex = 0
    override fun onFragmentResume(isFirst: Boolean, isViewDestroyed: Boolean) {
        lifecycleScope.launch { }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) {
            // After a restore, only OrderFragment instances are taken from the activity's fragment
            // manager; other fragment types are skipped.
            val fragmentList = requireActivity().supportFragmentManager.fragments
            // An existing list is emptied first, so a repeated restore does not add the same pages
            // twice.
            if (fragments == null) {
                fragments = ArrayList()
            } else if (fragments!!.isNotEmpty()) {
                fragments!!.clear()
            }
            if (fragmentList.isNotEmpty()) {
                for (f in fragmentList) {
                    if (f is OrderFragment) {
                        fragments!!.add(f)
                    }
                }
            }
        }
        //如果searched为true不会显示TabLayout
        index = arguments?.getInt("index") ?: 0
        // A missing bundle or key gives false, so a plain launch shows the tabs.
        searched = arguments?.getBoolean("searched") == true
        addHomeReceiver()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = OrderTabBinding.inflate(layoutInflater)
        hideActionBar()
        binding!!.titleBar.visibility = View.VISIBLE
        binding!!.titleLayout.visibility = View.GONE
        // For example, searched false with index 2 gives the title
        // OrderFormatter.orderStatusNames[2].
        val title: String = if (searched) {
            "分销订单搜索"
        } else {
            if (index == 0) "分销订单" else OrderFormatter.orderStatusNames[index]
        }
        (binding!!.titleBar as JYTitleBar).setTitleText(title)
        if (searched) {
            (binding!!.titleBar as JYTitleBar).setShowRightImageView(false)
        } else {
            (binding!!.titleBar as JYTitleBar).setShowRightImageView(true)
            // Action 0 opens order search; the icon is shown only outside search mode.
            val listener = TitleBarClickListener(this, 0)
            (binding!!.titleBar as JYTitleBar).setRightImageViewOnClickListener(listener)
        }
        // Action 1 closes the page.
        val clickListener = TitleBarClickListener(this, 1)
        (binding!!.titleBar as JYTitleBar).setLeftImageViewOnClickListener(clickListener)
        EdgeBar.setupWithRoot(
            requireActivity(),
            EdgeBarConfig(true, false, binding!!.titleBar, false),
            binding!!.rootView,
            binding!!.titleBar,
            binding!!.viewPager
        )
        return binding!!.rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the destroyed view hierarchy is not kept alive.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        fragments = ArrayList()
        // rebuild the pages unless the tab layout already matches them
        if ((binding!!.tabLayout as LottieTabLayout).totalCount == 0 || (binding!!.tabLayout as LottieTabLayout).totalCount != fragments!!.size) {
            if (searched) {
                val fragment = OrderFragment()
                fragment.arguments = arguments
                fragments!!.add(fragment)
            } else if (index == 0) {
                val titles = OrderFormatter.orderStatusNames
                // Types 0 to 4 give one page per tab, in the same order as the labels below, so
                // tab position i shows type i.
                for (i in 0 until 5) {
                    val fragment = OrderFragment()
                    val bundle = Bundle()
                    bundle.putInt("type", i)
                    // Marks each page as a distribution order list; the value is the string "1",
                    // not a number.
                    bundle.putString("isDistribute", "1")
                    fragment.arguments = bundle
                    fragments!!.add(fragment)
                }
            } else {
                val fragment = OrderFragment()
                val bundle = Bundle()
                bundle.putInt("type", index)
                bundle.putString("isDistribute", "1")
                fragment.arguments = bundle
                fragments!!.add(fragment)
            }
            // Labels for the five tabs; the fifth comes from OrderFormatter.orderStatusNames[4].
            val arrays: List<String> = listOf(
                "全部",
                "待付款",
                "待发货",

                "待收货",
                OrderFormatter.orderStatusNames[4],
            )
            (binding!!.tabLayout as LottieTabLayout).setTabData(arrays)
        }
        (binding!!.viewPager as NoScrollViewPager).offscreenPageLimit = 1
        if (pagerAdapter == null) {
            // Uses childFragmentManager, so the pages are nested inside this fragment.
            pagerAdapter = FragmentListAdapter(childFragmentManager, fragments!!)
        }
        (binding!!.viewPager as NoScrollViewPager).setNoScroll(true)
        (binding!!.viewPager as NoScrollViewPager).adapter = pagerAdapter
        // The tab position can exceed the page count, for example position 3 when only the single
        // search or status page exists, so it is checked first.
        if ((binding!!.tabLayout as LottieTabLayout).currentPosition < fragments!!.size) {
            (binding!!.viewPager as NoScrollViewPager).setCurrentItem((binding!!.tabLayout as LottieTabLayout).currentPosition)
        }
        (binding!!.tabLayout as LottieTabLayout).setOnTabSelectListener(G0_2(this, 14))
        (binding!!.viewPager as NoScrollViewPager).adapter = pagerAdapter
        if (searched) {
            binding!!.tabLayout.visibility = View.GONE
        } else {
            if (index == 0) {
                binding!!.tabLayout.visibility = View.VISIBLE
                if ((binding!!.tabLayout as LottieTabLayout).currentPosition < fragments!!.size) {
                    (binding!!.viewPager as NoScrollViewPager).setCurrentItem((binding!!.tabLayout as LottieTabLayout).currentPosition)
                }
            } else {
                // A single status page has nothing to switch between, so the tabs are hidden.
                binding!!.tabLayout.visibility = View.GONE
            }
        }
    }

    override fun onFragmentPause() {
    }
}

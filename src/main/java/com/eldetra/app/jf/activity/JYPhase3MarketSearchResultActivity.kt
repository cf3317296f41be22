/*
 * Shows search results for one query in two tabs, a store list and a demand list, each a fragment
 * in a pager. init decides which tab opens from saved state or from the intent's
 * "search_result_show_type" extra, with STORE as the default. It then either rebuilds the
 * fragments or reuses those recovered from the fragment manager, and each new fragment gets the
 * "searchText" extra in its arguments. The tab layout and the pager are kept in step both ways:
 * onTabSelect moves the pager, and onPageSelected moves the tab. Tapping the search bar reopens
 * JYSearchActivityV2 and closes this screen.
 */
package com.eldetra.app.jf.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import bindings.ActivitySearchResultBinding
import com.eldetra.app.jf.R
import com.eldetra.app.jf.base.FragmentListAdapter
import com.eldetra.app.jf.base.JYBaseActivity
import com.eldetra.app.jf.fragment.JYP3MSearchResultDemandFragment
import com.eldetra.app.jf.fragment.JYP3MSearchResultStoreFragment
import com.eldetra.app.jf.main.search.JYSearchActivityV2
import com.eldetra.app.jf.widgets.LottieTabLayout
import com.eldetra.app.jf.widgets.NoScrollViewPager
import com.eldetra.app.jf.widgets.TabSelectListener
import com.airbnb.lottie.LottieAnimationView
import com.evvevik.app.framework.R.anim
import com.evvevik.app.framework.fragment.BaseFragment
import com.eldetra.app.jf.main.search.SearchMode
import model.SearchResultShowType
import views.ViewFinder

class JYPhase3MarketSearchResultActivity: JYBaseActivity(), View.OnClickListener, TabSelectListener, ViewPager.OnPageChangeListener {

    /**
     * Filled by setContentView and cleared in onDestroy. The tab and page callbacks check it for
     * null.
     */
    private var binding: ActivitySearchResultBinding? = null
    private var pagerAdapter: FragmentListAdapter? = null
    /**
     * When init builds it fresh, the store fragment comes first and the demand fragment second,
     * matching the tab titles.
     */
    private var fragments: ArrayList<BaseFragment>? = null
    /**
     * Saved in onSaveInstanceState and used to pick the starting tab.
     */
    private var showType: SearchResultShowType? = null
    /**
     * Shown in the title, passed to both fragments and sent back to the search screen from the
     * container tap.
     */
    private var searchText: String = ""

    override fun findViews() {}

    override fun getReturnView(): View = binding!!.titleContainer as RelativeLayout

    override fun init(savedInstanceState: Bundle?) {
        // After recreation, the restored show type falls back to STORE. fragments is then refilled
        // from the fragment manager, keeping only store and demand result fragments.
        if (savedInstanceState != null) {
            showType = savedInstanceState.getSerializable(BUNDLE_KEY_SHOW_TYPE) as? SearchResultShowType
            if (showType == null) {
                showType = SearchResultShowType.STORE
            }
            val fragmentList = supportFragmentManager.fragments
            if (fragments == null) {
                fragments = ArrayList()
            } else if (fragments!!.isNotEmpty()) {
                fragments!!.clear()
            }
            if (fragmentList.isNotEmpty()) {
                for (f in fragmentList) {
                    if (f is JYP3MSearchResultStoreFragment) {
                        fragments!!.add(f)
                    } else if (f is JYP3MSearchResultDemandFragment) {
                        fragments!!.add(f)
                    }
                }
            }
        }

        searchText = intent.getStringExtra("searchText") ?: ""
        (binding!!.searchText as TextView).text = searchText

        // Builds a fresh pair of fragments when none were recovered, when the tab count is 0, or
        // when it differs from the fragment count. In that case the intent's show type replaces
        // any restored one, and STORE is used if neither gives a value.
        if (fragments == null || (binding!!.tabLayout as LottieTabLayout).totalCount == 0 || (binding!!.tabLayout as LottieTabLayout).totalCount != fragments!!.size) {
            if (intent != null) {
                showType = intent.getSerializableExtra("search_result_show_type") as? SearchResultShowType
            }
            if (showType == null) {
                showType = SearchResultShowType.STORE
            }
            //TAB赋值
            (binding!!.tabLayout as LottieTabLayout).setTabData(listOf("工厂", "订单"))
            (binding!!.tabLayout as LottieTabLayout).currentPosition = showType!!.index - 1
            fragments = ArrayList()
            // Both fragments share this one Bundle, so they get the same search text under
            // BUNDLE_KEY_SEARCH_TEXT, which is the same key the intent extra uses.
            val bundle = Bundle().apply {
                putString(BUNDLE_KEY_SEARCH_TEXT, searchText)
            }
            fragments!!.add(JYP3MSearchResultStoreFragment().also { fragment ->
                fragment.arguments = bundle
            })
            fragments!!.add(JYP3MSearchResultDemandFragment().also { fragment ->
                fragment.arguments = bundle
            })
        }
        /** fragments.size()-1 表示保留全部页面  */
        (binding!!.viewPager as NoScrollViewPager).offscreenPageLimit = fragments!!.size - 1
        if (pagerAdapter == null) {
            pagerAdapter = FragmentListAdapter(supportFragmentManager, fragments!!)
        }
        (binding!!.viewPager as NoScrollViewPager).adapter = pagerAdapter
        (binding!!.viewPager as NoScrollViewPager).setNoScroll(false)

        // The guard keeps the pager from moving to a tab that has no fragment. For example, a show
        // type whose index gives position 2 is ignored when there are only two fragments.
        if ((binding!!.tabLayout as LottieTabLayout).currentPosition < fragments!!.size) {
            (binding!!.viewPager as NoScrollViewPager).currentItem = (binding!!.tabLayout as LottieTabLayout).currentPosition
        }
    }

    override fun onActivityPageStart() {

    }

    override fun onActivityPageEnd() {

    }

    /**
     * Works like JYPhase3MarketActivity.setContentView. Six required views are looked up in order,
     * and missingId names the first absent one in the thrown exception. On success the root, which
     * must be a LinearLayout, is installed and 0 is returned.
     */
    override fun setContentView(): Int {
        val root = layoutInflater.inflate(R.layout.activity_phase_3_market_search_result, null, false)
        var missingId = R.id.search_result_iv_cancel
        val ivCancel = ViewFinder.findChildViewById(missingId, root) as ImageView?
        if (ivCancel != null) {
            missingId = R.id.search_result_ll_search_container
            val searchContainer = ViewFinder.findChildViewById(missingId, root) as LinearLayout?
            if (searchContainer != null) {
                missingId = R.id.search_result_lottieTabLayout
                val tabLayout = ViewFinder.findChildViewById(missingId, root) as LottieTabLayout?
                if (tabLayout != null) {
                    missingId = R.id.search_result_rl_title_container
                    val titleContainer = ViewFinder.findChildViewById(missingId, root) as RelativeLayout?
                    if (titleContainer != null) {
                        missingId = R.id.search_result_tv_search_text
                        val searchTextView = ViewFinder.findChildViewById(missingId, root) as TextView?
                        if (searchTextView != null) {
                            missingId = R.id.search_result_viewPager
                            val viewPager = ViewFinder.findChildViewById(missingId, root) as NoScrollViewPager?
                            if (viewPager != null) {
                                binding = ActivitySearchResultBinding(root as LinearLayout, ivCancel, searchContainer,
                                        tabLayout, titleContainer, searchTextView, viewPager)
                                setContentView(root)
                                return 0
                            }
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(missingId))
    }

    /**
     * The activity handles its own clicks and listens to both the tab layout and the pager, so
     * each can follow the other.
     */
    override fun setViewListener() {
        binding!!.also {
            (it.ivCancel as ImageView).setOnClickListener(this)
            (it.searchText as TextView).setOnClickListener(this)
            (it.searchContainer as LinearLayout).setOnClickListener(this)
            (it.tabLayout as LottieTabLayout).setOnTabSelectListener(this)
            (it.viewPager as NoScrollViewPager).addOnPageChangeListener(this)
        }
    }

    /**
     * Dispatches by view ID, and any other ID does nothing.
     */
    override fun onClick(v: View) {
        when (v.id) {
            // Closing plays the slide-right animation pair.
            R.id.search_result_iv_cancel -> {
                finish()
                overridePendingTransition(anim.jy_base_push_right_in, anim.jy_base_push_right_out)
            }
            // Both the text and its container reopen the search screen in PHASE_3_MARKET mode, but
            // only a tap on the container passes the current searchText along. This screen then
            // closes without animation.
            R.id.search_result_tv_search_text, R.id.search_result_ll_search_container -> {
                val searchMode = SearchMode.PHASE_3_MARKET
                startActivity(Intent(mContext, JYSearchActivityV2::class.java).apply {
                    putExtra("search_mode", searchMode)
                    if (v.id == R.id.search_result_ll_search_container) {
                        putExtra("searchText", searchText)
                    }
                })
                finish()
                overridePendingTransition(0, 0)
                finish()
                overridePendingTransition(0, 0)
            }
        }
    }

    /**
     * Moves the pager to the tapped tab. Positions at or past the adapter's count are ignored, and
     * the count is treated as 0 when no adapter is set.
     */
    override fun onTabSelect(position: Int, view: View, textView: TextView, lottieAnimationView: LottieAnimationView) {
        if (binding == null) {
            return
        }
        (binding!!.viewPager as NoScrollViewPager).let {
            if (position < (it.adapter?.count ?: 0)) {
                it.currentItem = position
            }
        }
    }

    override fun onTabReselect(position: Int, view: View, textView: TextView, lottieAnimationView: LottieAnimationView) {}

    /**
     * ViewPager
     */
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

    /**
     * Mirrors a page change onto the tab layout, but only for positions the tab layout has.
     */
    override fun onPageSelected(position: Int) {
        if (binding == null) {
            return
        }
        val tabLayout = binding!!.tabLayout as LottieTabLayout
        if (position < tabLayout.totalCount) {
            tabLayout.currentPosition = position
        }
    }

    /**
     * onPageScrollStateChanged当滑动状态改变时调用
     */
    override fun onPageScrollStateChanged(state: Int) {
    }

    /**
     * binding is cleared after super.onDestroy, so later callbacks hit the null checks instead of
     * touching old views.
     */
    override fun onDestroy() {
        super.onDestroy()
        binding = null
    }

    /**
     * Only showType is saved. On recreation the search text is read from the intent again, and the
     * fragments come back through the fragment manager.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putSerializable(BUNDLE_KEY_SHOW_TYPE, showType)
    }

    companion object {
        /**
         * Same key as the intent extra that init reads the query from.
         */
        private const val BUNDLE_KEY_SEARCH_TEXT = "searchText"
        /**
         * Read back at the start of init when savedInstanceState is present.
         */
        private const val BUNDLE_KEY_SHOW_TYPE = "activity_view_type"
    }

}

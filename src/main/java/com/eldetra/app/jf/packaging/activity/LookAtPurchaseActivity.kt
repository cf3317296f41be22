/*
 * Builds a two-tab screen in which each tab shows a LookAtPurchaseFragment set up by a searchType
 * argument. getLayout inflates the layout, checks that the tab layout, title bar and pager exist,
 * and stores them in mBinding. onCreate reads mBinding, so getLayout must have run first. onCreate
 * fills the tab titles and the fragment list in matching order, gives the list to a
 * FragmentListAdapter on the pager, and attaches listeners to the tabs, the pager and the title
 * bar's left icon.
 */
package com.eldetra.app.jf.packaging.activity

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import binding.ActivityLookAtPurchaseBinding
import app.bridge.ViewDelegate
import views.ViewFinder
import com.eldetra.app.jf.R
import com.eldetra.app.jf.activity.BaseKotlinActivity
import com.eldetra.app.jf.activity.TabPageChangeListener
import com.eldetra.app.jf.base.FragmentListAdapter
import com.eldetra.app.jf.fragment.circle.ClickActionListener
import com.shop.app.jf.packaging.fragment.LookAtPurchaseFragment
import com.eldetra.app.jf.widgets.JYTitleBar
import com.eldetra.app.jf.widgets.LottieTabLayout
import com.eldetra.app.jf.widgets.NoScrollViewPager

class LookAtPurchaseActivity : BaseKotlinActivity() {
    /**
     * Pages in tab order; null until onCreate builds it, and its size is checked against the tab
     * count to decide on a rebuild.
     */
    private var fragments: ArrayList<Fragment>? = null
    private var mPagerAdapter: FragmentListAdapter? = null
    override fun getLayout(): View {
        // Inflated with no parent, so the view is attached only where the returned root is placed.
        val view = layoutInflater.inflate(R.layout.activity_look_at_purchase, null, false)
        // Holds the id of the view being looked up, for the error message
        var id = R.id.look_at_purchase_tab_layout
        val tabLayout: LottieTabLayout? = ViewFinder.findChildViewById(id, view)
        // The lookups are nested so the first missing view ends the chain and id names exactly
        // that view in the exception below.
        if (tabLayout != null) {
            id = R.id.look_at_purchase_title_bar
            val titleBar: JYTitleBar? = ViewFinder.findChildViewById(id, view)
            if (titleBar != null) {
                id = R.id.look_at_purchase_viewPager
                val viewPager: NoScrollViewPager? = ViewFinder.findChildViewById(id, view)
                if (viewPager != null) {
                    mBinding = ActivityLookAtPurchaseBinding(
                        view as LinearLayout,
                        tabLayout,
                        titleBar,
                        viewPager,
                        11
                    )
                    return mBinding.root
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun getReturnView(): JYTitleBar =
        mBinding.lookAtPurchaseTitleBar

    override fun getBottomInsetView(): View? =
        mBinding.lookAtPurchaseViewPager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Rebuild tabs and pages unless they already match
        if (fragments == null || mBinding.lookAtPurchaseTabLayout.totalCount == 0
            || mBinding.lookAtPurchaseTabLayout.totalCount != fragments!!.size
        ) {
            // Title order must match the fragment order below: index 0 gets searchType "2" and
            // index 1 gets searchType "1".
            val mTitles = listOf("包装", "辅料")
            mBinding.lookAtPurchaseTabLayout.setTabData(mTitles)
            fragments = ArrayList()
            // Each page gets its own Bundle with an empty keyword; only searchType differs.
            var fragment: Fragment = LookAtPurchaseFragment()
            var bundle = Bundle()
            bundle.putString("keyword", "")
            bundle.putString("searchType", "2")//包装
            fragment.arguments = bundle
            fragments!!.add(fragment)
            fragment = LookAtPurchaseFragment()
            bundle = Bundle()
            bundle.putString("keyword", "")
            bundle.putString("searchType", "1")//辅料
            fragment.arguments = bundle
            fragments!!.add(fragment)
        }
        mBinding.lookAtPurchaseTitleBar.setLeftImageViewOnClickListener(
            ClickActionListener(
                this,
                6
            )
        )

        // With two pages this is 2 - 1 = 1, so the pager keeps the other page loaded; a null list
        // gives 0.
        val indexCount: Int = (fragments?.size ?: 1) - 1
        mBinding.lookAtPurchaseViewPager.offscreenPageLimit = indexCount
        // Created only when absent, so an existing adapter is reused rather than replaced.
        if (mPagerAdapter == null) {
            mPagerAdapter =
                FragmentListAdapter(
                    supportFragmentManager,
                    fragments
                )
        }
        mBinding.lookAtPurchaseViewPager.setNoScroll(false)
        mBinding.lookAtPurchaseViewPager.adapter = mPagerAdapter
        // The tab position is applied only when it is a valid page index; with two pages, position
        // 1 selects page 1 and position 2 is ignored.
        if (mBinding.lookAtPurchaseTabLayout.currentPosition < (fragments?.size ?: 0)) {
            mBinding.lookAtPurchaseViewPager.currentItem =
                mBinding.lookAtPurchaseTabLayout.currentPosition
        }
        mBinding.lookAtPurchaseTabLayout.setOnTabSelectListener(
            ViewDelegate(
                this,
                17
            )
        )
        mBinding.lookAtPurchaseViewPager.addOnPageChangeListener(
            TabPageChangeListener(
                this,
                6
            )
        )
    }

    /**
     * Assigned only in getLayout; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mBinding: ActivityLookAtPurchaseBinding

    companion object {

         const val INITIAL_INDEX : Int = 0;
    }
}

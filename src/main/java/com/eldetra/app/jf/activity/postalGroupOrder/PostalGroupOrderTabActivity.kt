/*
 * Builds the screen that lists free-shipping group-buy orders under three tabs, each backed by a
 * PostalGroupOrderFragment in a ViewPager2. getLayout inflates the layout, finds the tab layout,
 * title bar and pager, and stores them in a PushHelper that every later method reads. onCreate
 * then creates the fragments, gives the tab layout its titles, sets up the pager and attaches a
 * tab-select listener. Paging by swipe is turned off, so the pager moves only through
 * setCurrentItem.
 */
package com.eldetra.app.jf.activity.postalGroupOrder

import views.ViewFinder
import app.binding.PushHelper
import app.adapter.TabFragmentAdapter
import app.dispatch6.MultiTypeHandler
import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.eldetra.app.jf.R
import com.eldetra.app.jf.activity.BaseKotlinActivity
import com.eldetra.app.jf.activity.postalGroupOrder.fragment.PostalGroupOrderFragment
import com.eldetra.app.jf.widgets.JYTitleBar
import com.eldetra.app.jf.widgets.LottieTabLayout

class PostalGroupOrderTabActivity : BaseKotlinActivity() {

    private lateinit var mBinding: PushHelper
    private val fragments = ArrayList<Fragment>()
    private var pagerAdapter: TabFragmentAdapter? = null

    private var selectIndex = DEFAULT_INDEX

    override fun getLayout(): View {
        val view = layoutInflater.inflate(R.layout.activity_new_order_tab, null, false)
        // id always holds the last lookup, so if a view is missing the exception names that view's
        // resource.
        var id = R.id.order_tab_ac_tabLayout
        val tabLayout = ViewFinder.findChildViewById(id, view) as LottieTabLayout?
        if (tabLayout != null) {
            id = R.id.order_tab_ac_title_bar
            val titleBar = ViewFinder.findChildViewById(id, view) as JYTitleBar?
            if (titleBar != null) {
                id = R.id.order_tab_ac_view_pager
                val viewPager = ViewFinder.findChildViewById(id, view) as ViewPager2?
                if (viewPager != null) {
                    // From here on, callback is cast to the tab layout, primary to the title bar,
                    // secondary to the pager and context to the root.
                    mBinding = PushHelper(view as ConstraintLayout, tabLayout, titleBar, viewPager, 23)
                    return mBinding.context as ConstraintLayout
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun getReturnView(): JYTitleBar {
        // Reads mBinding, so getLayout must have run first; otherwise the lateinit access throws.
        return mBinding.primary as JYTitleBar
    }

    override fun getBottomInsetView(): View {
        return mBinding.secondary as ViewPager2
    }

    /**
     * super.onCreate comes first because the code below reads mBinding, which getLayout fills.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        selectIndex = intent?.getIntExtra("selectIndex", DEFAULT_INDEX) ?: DEFAULT_INDEX

        (mBinding.primary as JYTitleBar).setShowRightImageView(false)
        (mBinding.primary as JYTitleBar).setTitleText("包邮拼订单")

        // Fragments are built only when the tab layout has no tabs or its tab count differs from
        // the fragment list.
        if ((mBinding.callback as LottieTabLayout).totalCount == 0 || (mBinding.callback as LottieTabLayout).totalCount != fragments.size) {
            // With the default index, fragments get status 0, 1 and 2. Any other index gives one
            // fragment with that status. For example, selectIndex 2 yields a single fragment with
            // status 2.
            if (selectIndex == DEFAULT_INDEX) {
                for (i in 0 until 3) {
                    val fragment = PostalGroupOrderFragment()
                    val bundle = Bundle()
                    bundle.putInt("status", i)
                    fragment.arguments = bundle
                    fragments.add(fragment)
                }
            } else {
                val fragment = PostalGroupOrderFragment()
                val bundle = Bundle()
                bundle.putInt("status", selectIndex)
                fragment.arguments = bundle
                fragments.add(fragment)
            }
            val titleText = arrayListOf("全部", "待付尾款", "已失效")
            (mBinding.callback as LottieTabLayout).setTabData(titleText)
        }
        (mBinding.secondary as ViewPager2).isNestedScrollingEnabled = false
        (mBinding.secondary as ViewPager2).isUserInputEnabled = false

        (mBinding.secondary as ViewPager2).offscreenPageLimit = 1

        // The adapter is created once per activity instance and reused after that.
        if (pagerAdapter == null) {
            pagerAdapter = TabFragmentAdapter(this, fragments)
        }

        (mBinding.secondary as ViewPager2).adapter = pagerAdapter

        // Keeps setCurrentItem within the fragment list. With one fragment, for example, tab
        // position 2 is skipped.
        if ((mBinding.callback as LottieTabLayout).currentPosition < fragments.size) {//防止越界异常
            (mBinding.secondary as ViewPager2).setCurrentItem((mBinding.callback as LottieTabLayout).currentPosition)
        }

        (mBinding.callback as LottieTabLayout).setOnTabSelectListener(MultiTypeHandler(this, 6))
        (mBinding.secondary as ViewPager2).adapter = pagerAdapter
    }

    companion object {
        /**
         * Serves both as the fallback for the "selectIndex" extra and as the value that selects
         * the three-tab layout.
         */
        const val DEFAULT_INDEX: Int = 0
    }
}

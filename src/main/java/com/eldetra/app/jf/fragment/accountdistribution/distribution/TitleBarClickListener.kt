/*
 * Handles clicks on the title bar of OrderDistributionTabFragment, and the action given at
 * construction picks what happens. Action 0 saves the current tab, or the fixed index, on the
 * fragment and opens SearchOrderFragment with "isDistribute" set to "1" and "tabIndex". Any other
 * action closes the fragment.
 */
package com.eldetra.app.jf.fragment.accountdistribution.distribution

import android.os.Bundle
import android.view.View
import androidx.lifecycle.SharedHelpers
import com.eldetra.app.jf.fragment.newOrder.SearchOrderFragment
import navigation.ActivityNavigator
import com.eldetra.app.jf.widgets.LottieTabLayout

class TitleBarClickListener(private val fragment: OrderDistributionTabFragment, private val action: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (action) {
            // 0: open the order search page, otherwise close the page
            0 -> {
                // When index is 0 the live tab position is used, so a selected tab 2 sends
                // tabIndex 2; this reads the binding and needs the view to exist.
                fragment.selectedTabIndex =
                    if (fragment.index == 0) (fragment.binding!!.tabLayout as LottieTabLayout).currentPosition else fragment.index
                val bundle: Bundle = SharedHelpers.bundleOf("isDistribute", "1")
                bundle.putInt("tabIndex", fragment.selectedTabIndex)
                ActivityNavigator.startFragment(
                    fragment.activity,
                    SearchOrderFragment::class.java,
                    bundle
                )
            }
            else -> fragment.finish()
        }
    }
}

/*
 * Handles the back, close, search and sort-tab clicks on the search result screen, with the action
 * number choosing the behaviour. Actions 0, 1 and 2 and the default case hand off to the activity:
 * back to search with text, finish, start a search, or back to search. Actions 3, 4 and 5 set
 * sortField and sortOrder, colour the chosen tab orange and the other three grey, and set the
 * price tab's trailing icon. They then reload page 1 through loadGoods with the current search
 * text and filter.
 */
package com.eldetra.app.jf.groupbuying

import android.graphics.Color
import android.view.View
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import com.eldetra.app.jf.R

class GroupBuyingSortClickListener(val activity: GroupBuyingSearchResultActivity, val action: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (action) {
            0 -> GroupBuyingSearchResultActivity.backToSearchWithText(activity)
            1 -> {
                activity.finish()
            }
            2 -> {
                activity.initiateSearching()
            }
            3 -> {
                // The time sort sends an empty sortOrder. The price tab returns to its neutral
                // arrow, so it no longer shows a direction.
                activity.sortOrder = ""
                activity.sortField = "time"
                activity.pageNo = 1
                (activity.mBinding.h as TextView).setTextColor(Color.parseColor("#FD5902"))
                (activity.mBinding.g as TextView).setTextColor(Color.parseColor("#FF666666"))
                (activity.mBinding.j as TextView).setTextColor(Color.parseColor("#FF666666"))
                (activity.mBinding.i as TextView).setTextColor(Color.parseColor("#FF666666"))
                val drawableLeft = ResourcesCompat.getDrawable(activity.resources, R.drawable.ic_group_search_result_price_sort_default, null)!!
                // Bounds must be set before setCompoundDrawables, which draws the drawable at the
                // bounds given, unlike the WithIntrinsicBounds variant; without them the icon
                // would have zero size.
                drawableLeft.setBounds(0, 0, drawableLeft.minimumWidth, drawableLeft.minimumHeight) // 设置图片见得尺寸
                (activity.mBinding.i as TextView).setCompoundDrawables(null, null, drawableLeft, null)
                activity.loadGoods(activity.pageNo, activity.searchContent, activity.sortField, activity.sortOrder, activity.filterParams)
            }
            4 -> {
                // The sales sort applies the same reset as the time sort.
                activity.sortOrder = ""
                activity.sortField = "sale"
                activity.pageNo = 1
                (activity.mBinding.j as TextView).setTextColor(Color.parseColor("#FD5902"))
                (activity.mBinding.g as TextView).setTextColor(Color.parseColor("#FF666666"))
                (activity.mBinding.h as TextView).setTextColor(Color.parseColor("#FF666666"))
                (activity.mBinding.i as TextView).setTextColor(Color.parseColor("#FF666666"))
                val drawableLeft = ResourcesCompat.getDrawable(activity.resources, R.drawable.ic_group_search_result_price_sort_default, null)!!
                drawableLeft.setBounds(0, 0, drawableLeft.minimumWidth, drawableLeft.minimumHeight)
                (activity.mBinding.i as TextView).setCompoundDrawables(null, null, drawableLeft, null)
                activity.loadGoods(activity.pageNo, activity.searchContent, activity.sortField, activity.sortOrder, activity.filterParams)
            }
            5 -> {
                // The price sort toggles on isFirstLoad: taps give asc, desc, asc and so on. Tabs
                // 3 and 4 leave isFirstLoad unchanged, so coming back to price continues from its
                // last direction.
                activity.sortField = "price"
                activity.pageNo = 1
                (activity.mBinding.i as TextView).setTextColor(Color.parseColor("#FD5902"))
                (activity.mBinding.g as TextView).setTextColor(Color.parseColor("#FF666666"))
                (activity.mBinding.h as TextView).setTextColor(Color.parseColor("#FF666666"))
                (activity.mBinding.j as TextView).setTextColor(Color.parseColor("#FF666666"))
                // toggle between ascending and descending price order
                if (activity.isFirstLoad) {
                    // Ascending shows the rise icon and flips the flag, so the next price tap
                    // sorts descending.
                    activity.sortOrder = "asc"
                    val drawableLeft = ResourcesCompat.getDrawable(activity.resources, R.drawable.ic_group_search_result_price_sort_rise, null)!!
                    drawableLeft.setBounds(0, 0, drawableLeft.minimumWidth, drawableLeft.minimumHeight)
                    (activity.mBinding.i as TextView).setCompoundDrawables(null, null, drawableLeft, null)
                    activity.isFirstLoad = false
                } else {
                    // Descending shows the drop icon and sets the flag back, so the next price tap
                    // sorts ascending again.
                    activity.sortOrder = "desc"
                    val drawableLeft = ResourcesCompat.getDrawable(activity.resources, R.drawable.ic_group_search_result_price_sort_drop, null)!!
                    drawableLeft.setBounds(0, 0, drawableLeft.minimumWidth, drawableLeft.minimumHeight)
                    (activity.mBinding.i as TextView).setCompoundDrawables(null, null, drawableLeft, null)
                    activity.isFirstLoad = true
                }
                // pageNo is already 1, so the response replaces the list with the newly sorted
                // results.
                activity.loadGoods(activity.pageNo, activity.searchContent, activity.sortField, activity.sortOrder, activity.filterParams)
            }
            else -> GroupBuyingSearchResultActivity.backToSearch(activity)
        }
    }
}

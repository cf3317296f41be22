/*
 * Handles clicks for the order tab. Action 0 finishes the fragment. Any other action reads the
 * search text, stores it as the filter keyword and opens OrderSearchFilterDialog with that keyword
 * and the fragment's from value.
 */
package com.eldetra.app.jf.fragment.order

import android.text.TextUtils
import android.view.View
import android.widget.TextView

import com.eldetra.app.jf.widgets.dialog.OrderSearchFilterDialog

class SearchClickListener(private val tabFragment: OrderTabFragment, private val action: Int) :
    View.OnClickListener {
    override fun onClick(v: View) {
        when(action){
            0 -> {
                tabFragment.finish()
            }
            else->{
                // Empty text and the placeholder prompt both count as no keyword, so the dialog
                // receives an empty string.
                if (!TextUtils.isEmpty((tabFragment.binding.searchText as TextView).text.toString())
                    && !TextUtils.equals("输入商品名/订单号", (tabFragment.binding.searchText as TextView).text.toString())
                ) {
                    tabFragment.filterKeywords = (tabFragment.binding.searchText as TextView).text.toString()
                } else {
                    tabFragment.filterKeywords = ""
                }
                // 创建 OrderSearchFilterDialog 实例
                val dialog = OrderSearchFilterDialog().apply {
                    // 传递筛选关键字和当前页标识
                    filterKey = tabFragment.filterKeywords
                    fromPage = tabFragment.from
                }
                dialog.show(tabFragment.childFragmentManager, null)
            }
        }
    }
}

/*
 * Handles a search-page click according to mode, always reading the activity's searchEditText.
 * Mode 0 passes the trimmed keyword to the activity's gotoActivity and does nothing when the
 * keyword is blank. Modes 1 to 5 open SearchOrderListActivity with the untrimmed text and a field
 * label that differs for each mode, then finish this activity. Any other mode only finishes the
 * activity.
 */
package com.eldetra.app.jf.groupbuying

import android.text.TextUtils
import android.widget.EditText
import com.eldetra.app.jf.activity.order.activity.SearchOrderListActivity

// 搜索页点击事件
class SearchActionHandler(val activity: GroupBuyingSearchActivity, val mode: Int) : () -> Unit{
    override fun invoke() {
        when(mode){
            0 -> {
                val s = (activity.mBinding.searchEditText as EditText).text
                // Input made only of whitespace counts as empty, so a click with only spaces
                // neither navigates nor closes the page.
                if (!TextUtils.isEmpty(s.trim().toString())) {
                    activity. gotoActivity((activity.mBinding.searchEditText as EditText).text.trim()
                        .toString())
                }
            }
            else -> {
                when (mode) {
                    1 -> {
                        SearchOrderListActivity.openActivity(
                            activity,
                            (activity.mBinding.searchEditText as EditText).text.toString(),
                            "商家名称"
                        )
                        // Because this page finishes after opening the results, going back from
                        // the results skips the search page.
                        activity.finish()
                    }
                    2 -> {
                        SearchOrderListActivity.openActivity(
                            activity,
                            (activity.mBinding.searchEditText as EditText).text.toString(),
                            "买家备注"
                        )
                        activity.finish()
                    }
                    3 -> {
                        SearchOrderListActivity.openActivity(
                            activity,
                            (activity.mBinding.searchEditText as EditText).text.toString(),
                            "收货人姓名"
                        )
                        activity.finish()
                    }
                    4 -> {
                        SearchOrderListActivity.openActivity(
                            activity,
                            (activity.mBinding.searchEditText as EditText).text.toString(),
                            "收货人号码"
                        )
                        activity.finish()
                    }
                    5 -> {
                        SearchOrderListActivity.openActivity(
                            activity,
                            (activity.mBinding.searchEditText as EditText).text.toString(),
                            "快递单号"
                        )
                        activity.finish()
                    }
                    else -> {
                        // Unknown modes close the page without searching.
                        activity.finish()
                    }
                }
            }
        }
    }

}

/*
 * Fetches one page of income and expense records and refreshes the reconciliation detail screen:
 * the labels, the period caption, the totals and the paged list. The activity's pageIndex decides
 * whether the list is replaced or appended, and it advances only when a page brings rows. On
 * failure the refresh indicator and the loading image are cleared, and load-more is marked failed
 * except on the first page.
 */
package com.eldetra.app.jf.activity.account

import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import app.util.DateUtil

/**
 * 加载收支明细列表并刷新界面，每页 20 条
 */
suspend fun com.eldetra.app.jf.activity.account.NewJYAccountReconciliationDetailActivity.loadReconciliationDetail(
    dateType: String,
    logType: String,
    tempPageIndex: Int,
    startDate: String?,
    endDate: String?
) {
    try {
        // The third argument is tempPageIndex * 20 and the page size is "20", so page 2 asks for
        // records starting at 40.
        val response = accountService.getFoundDetailSuspend(
            dateType, logType, tempPageIndex * 20, "20", startDate, endDate
        )
        (mBinding.viewPager as SmartRefreshLayout).finishRefresh()
        dismissRefreshImage()
        val detailObject = response.data
        if (detailObject != null) {
            if (pageIndex === 0) {
                mAdapter.data.clear()
            }
            // Any dateType that is neither empty nor "0" drops the "today" wording from both
            // labels.
            if (!TextUtils.isEmpty(dateType) && !TextUtils.equals("0", dateType)) {
                (mBinding.searchText as TextView).text = "支出"
                (mBinding.filterLayout as TextView).text = "收入"
            } else {
                (mBinding.searchText as TextView).text = "今日支出"
                (mBinding.filterLayout as TextView).text = "今日收入"
            }

            val mCalendar = java.util.Calendar.getInstance()
            val mYear = mCalendar.get(java.util.Calendar.YEAR)
            val mMonth = mCalendar.get(java.util.Calendar.MONTH) + 1
            // dateType "0" shows today's full date, "1" the current year and month, and "2" the
            // year alone; any other value keeps the caption's current text.
            val typeStr = when (dateType) {
                "0" -> {
                    DateUtil.formatTimestamp(
                        System.currentTimeMillis(),
                        "yyyy年MM月dd日"
                    )
                }

                "1" -> {
                    "${mYear}年${mMonth}月"
                }

                "2" -> {
                    "${mYear}年"
                }

                else -> {
                    (mBinding.searchLayout as TextView).text
                }
            }
            (mBinding.searchLayout as TextView).text = typeStr
            val priceIn = detailObject.priceIn
            val priceOut = detailObject.priceOut
            // logType "1" shows only the income total, "2" only the expense total and "0" both; if
            // either total is empty or logType is another value, both show the dash placeholder.
            if (TextUtils.equals("1", logType)
                && !TextUtils.isEmpty(priceIn)
                && !TextUtils.isEmpty(priceOut)
            ) {
                (mBinding.tabLayout as TextView).text = String.format("¥ %s", priceIn)
                (mBinding.rootView as TextView).text = "——"
            } else if (TextUtils.equals("0", logType)
                && !TextUtils.isEmpty(priceIn)
                && !TextUtils.isEmpty(priceOut)
            ) {
                (mBinding.tabLayout as TextView).text = String.format("¥ %s", priceIn)
                (mBinding.rootView as TextView).text = String.format("¥ %s", priceOut)
            } else if (TextUtils.equals("2", logType)
                && !TextUtils.isEmpty(priceIn)
                && !TextUtils.isEmpty(priceOut)
            ) {
                (mBinding.tabLayout as TextView).text = "——"
                (mBinding.rootView as TextView).text = String.format("¥ %s", priceOut)
            } else {
                (mBinding.tabLayout as TextView).text = "——"
                (mBinding.rootView as TextView).text = "——"
            }

            if (pageIndex === 0) {
                mAdapter.setNewData(detailObject.list)
                // On a first page, load-more is enabled only when the page came back full, so a
                // short first page offers no further pages.
                mAdapter.setEnableLoadMore(detailObject.list.size >= 20)
            } else {
                mAdapter.addData(detailObject.list)
            }

            if (detailObject.list.isNotEmpty()) {
                pageIndex++
            }

            if (detailObject.list.size < 20) {
                // A short page ends paging; passing true for an empty page hides the end footer,
                // while a partial page still shows it.
                mAdapter.loadMoreEnd(detailObject.list.isEmpty())
            } else {
                mAdapter.loadMoreComplete()
            }
            val data = mAdapter.data
            if (data.isNotEmpty()) {
                mAdapter.emptyView.visibility = View.GONE
            } else {
                mAdapter.emptyView.visibility = View.VISIBLE
            }
        }
    } catch (e: Exception) {
        (mBinding.viewPager as SmartRefreshLayout).finishRefresh()
        dismissRefreshImage()
        if (pageIndex != 0) {
            mAdapter.loadMoreFail()
        }
    }
}

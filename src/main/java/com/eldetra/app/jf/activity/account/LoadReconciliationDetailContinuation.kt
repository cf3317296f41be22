package com.eldetra.app.jf.activity.account

import android.text.TextUtils
import android.view.View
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
        // The offset counts rows, e.g. page 2 requests rows from offset 40, with a limit of 20.
        val response = accountService.getFoundDetailSuspend(
            dateType, logType, tempPageIndex * 20, "20", startDate, endDate
        )
        // The refresh indicator and loading image stop before the body is read; the catch does the
        // same, so failures stop them too.
        binding.refreshLayout.finishRefresh()
        dismissRefreshImage()
        val detailObject = response.data
        // When data is null, the list, labels and prices stay as they were.
        if (detailObject != null) {
            if (pageIndex === 0) {
                adapter.data.clear()
            }
            // An empty dateType is treated like "0" and gets the "today" labels.
            if (!TextUtils.isEmpty(dateType) && !TextUtils.equals("0", dateType)) {
                binding.tvPriceOutLabel.text = "支出"
                binding.tvPriceInLabel.text = "收入"
            } else {
                binding.tvPriceOutLabel.text = "今日支出"
                binding.tvPriceInLabel.text = "今日收入"
            }

            val mCalendar = java.util.Calendar.getInstance()
            val mYear = mCalendar.get(java.util.Calendar.YEAR)
            // Calendar.MONTH is zero-based, so March gives 2 and is shown as 3.
            val mMonth = mCalendar.get(java.util.Calendar.MONTH) + 1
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
                    // An unknown dateType keeps the date text that was already shown.
                    binding.tvDate.text
                }
            }
            binding.tvDate.text = typeStr
            val priceIn = detailObject.priceIn
            val priceOut = detailObject.priceOut
            // Type "1" shows only income, "2" only expense and "0" both; if either price is empty,
            // both show dashes.
            if (TextUtils.equals("1", logType)
                && !TextUtils.isEmpty(priceIn)
                && !TextUtils.isEmpty(priceOut)
            ) {
                binding.tvPriceIn.text = String.format("¥ %s", priceIn)
                binding.tvPriceOut.text = "——"
            } else if (TextUtils.equals("0", logType)
                && !TextUtils.isEmpty(priceIn)
                && !TextUtils.isEmpty(priceOut)
            ) {
                binding.tvPriceIn.text = String.format("¥ %s", priceIn)
                binding.tvPriceOut.text = String.format("¥ %s", priceOut)
            } else if (TextUtils.equals("2", logType)
                && !TextUtils.isEmpty(priceIn)
                && !TextUtils.isEmpty(priceOut)
            ) {
                binding.tvPriceIn.text = "——"
                binding.tvPriceOut.text = String.format("¥ %s", priceOut)
            } else {
                binding.tvPriceIn.text = "——"
                binding.tvPriceOut.text = "——"
            }

            if (pageIndex === 0) {
                adapter.setNewData(detailObject.list)
                // Load-more starts enabled only when the first page is full, with 20 rows.
                adapter.setEnableLoadMore(detailObject.list.size >= 20)
            } else {
                adapter.addData(detailObject.list)
            }

            if (detailObject.list.isNotEmpty()) {
                // An empty page leaves pageIndex unchanged, so the next request asks for the same
                // offset again.
                pageIndex++
            }

            if (detailObject.list.size < 20) {
                // A short page ends paging; the argument is true only when the page came back
                // empty.
                adapter.loadMoreEnd(detailObject.list.isEmpty())
            } else {
                adapter.loadMoreComplete()
            }
            val data = adapter.data
            // Checks the whole adapter list, so an empty later page still hides the empty view.
            if (data.isNotEmpty()) {
                adapter.emptyView.visibility = View.GONE
            } else {
                adapter.emptyView.visibility = View.VISIBLE
            }
        }
    } catch (e: Exception) {
        binding.refreshLayout.finishRefresh()
        dismissRefreshImage()
    }
}

/*
 * Queries the account tab counters with defaultCheckStatus and writes them onto the application's
 * account. It also updates the voucher badge, the collect badge and the coupon menu item, then
 * posts the check status and refreshes the user views. Order and shipping counts are bound even
 * when no account is present. A failure inside the inner block shows a system-error toast, while a
 * request failure is only logged. Either way, the finally block clears requestingUserInfo and ends
 * the refresh.
 */
package com.eldetra.app.jf.fragment

import android.text.TextUtils
import android.view.View
import app.event.EventBus
import app.util.CommonUtils
import com.eldetra.app.jf.JFApplication
import com.eldetra.app.jf.R
import com.eldetra.app.jf.event.RefreshIsCheckedEvent

/**
 * 查询个人中心各项数量并刷新界面，结束后停止刷新状态。
 */
suspend fun NewTabAccountFragment.queryAccountTabNum() {
    try {
        val body = accountService.queryTabNumSuspend(defaultCheckStatus)
        if (body.isSuccessResponse && body.data != null) {
            val accountTabNumBean = body.data!!
            try {
                val account = JFApplication.getInstance().account
                if (account != null) {
                    // checkStatus!! throws when the value is absent, which lands in the inner
                    // catch and skips every later update, the order counts included.
                    val checkStatus = accountTabNumBean.checkStatus!!
                    account.check_status = checkStatus

                    val voucherNum = accountTabNumBean.voucherNum
                    if (voucherNum != null && !TextUtils.isEmpty(accountTabNumBean.voucherNum)) {
                        binding!!.tabAccountDiscountTvNum.visibility = View.VISIBLE
                        // Counts above 99 read "99+". For example, "150" gives "99+" and "5" gives
                        // "5张". A non-numeric value throws NumberFormatException into the inner
                        // catch.
                        binding!!.tabAccountDiscountTvNum.text = if (accountTabNumBean.voucherNum.toInt() > 99) {
                            "99+"
                        } else {
                            "${accountTabNumBean.voucherNum}张"
                        }
                    } else {
                        binding!!.tabAccountDiscountTvNum.visibility = View.GONE
                    }
                    val collectChangeNum = accountTabNumBean.collect_change_num
                    if (!TextUtils.isEmpty(collectChangeNum)) {
                        // A zero or negative collect count hides the badge. Counts from 1 to 99
                        // show the raw string.
                        if (collectChangeNum.toInt() > 0) {
                            binding!!.tabAccountCollectNum.visibility = View.VISIBLE
                            binding!!.tabAccountCollectNum.text = if (collectChangeNum.toInt() > 99) {
                                "99+"
                            } else {
                                accountTabNumBean.collect_change_num
                            }
                        } else {
                            binding!!.tabAccountCollectNum.visibility = View.GONE
                        }
                    } else {
                        binding!!.tabAccountCollectNum.visibility = View.GONE
                    }

                    // Every menu item named "优惠券" receives the voucher count, or 0 when voucherNum
                    // is null, and is rebound.
                    menuAdapter?.let { adapter ->
                        for (i in 0 until adapter.data.size) {
                            if (adapter.data[i].name == "优惠券") {
                                adapter.data[i].voucherNum = accountTabNumBean.voucherNum?.toInt() ?: 0
                                adapter.notifyItemChanged(i)
                            }
                        }
                    }

                    // The counters are stored on the account only after the views were updated, so
                    // an exception above leaves the account with only check_status changed.
                    account.collect_change_num = collectChangeNum
                    account.voucher_num = accountTabNumBean.voucherNum
                    account.collect_num = accountTabNumBean.collectNum
                    account.follow_num = accountTabNumBean.followNum
                    account.trace_num = accountTabNumBean.traceNum

                    EventBus.getDefault().post(RefreshIsCheckedEvent(checkStatus))
                    refreshUserInfoViews()
                }
                NewTabAccountFragment.bindOrderCounts(this, accountTabNumBean)
                NewTabAccountFragment.bindShippingAbnormal(this, accountTabNumBean)
            } catch (e: Exception) {
                e.printStackTrace()
                CommonUtils.showStringResToast(R.string.system_error)
            }
        }
    } catch (e: Exception) {
        e.printStackTrace()
    } finally {
        // Runs on success, failure and cancellation alike, so the flag is always reset and the
        // refresh indicator always stopped.
        requestingUserInfo = false
        finishRefresh()
    }
}

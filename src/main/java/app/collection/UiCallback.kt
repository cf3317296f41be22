/*
 * Routes API results to UI updates for many screens. The constructor fixes a target object and an
 * integer kind. invoke casts both the payload e and the target to the types that kind expects,
 * then updates lists, refresh state, views or navigation. Most list kinds share one pattern: stop
 * the refresh layout's load-more and refresh animations, decide from the page size whether more
 * pages may load, then replace adapter data on the first page or append on later ones. Kinds 11,
 * 15 and 16 also group dated records under month header rows. Every branch returns Unit except
 * kind 0, which returns a string.
 */
package app.collection

import app.event.EventBus
import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import callback.ApiCallback
import app.util.CommonUtils
import com.eldetra.app.jf.R
import com.eldetra.app.jf.activity.MultiCountDownTimer
import com.eldetra.app.jf.activity.account.verify.VerifyFragmentInfo
import com.eldetra.app.jf.activity.account.verify.VerifyFragmentTwo
import com.eldetra.app.jf.activity.complain.JYComplaintListActivity
import com.eldetra.app.jf.activity.login.JYCountrySelectActivity
import com.eldetra.app.jf.activity.newConfirmOrder.NewExpressActivity
import com.eldetra.app.jf.activity.newConfirmOrder.OrderServiceActivity
import com.eldetra.app.jf.activity.newcomer.NewcomerChannelActivity
import com.eldetra.app.jf.activity.roughSketch.activity.RoughImageActivity
import com.eldetra.app.jf.activity.roughSketch.aicreate.AiHistoryActivity
import com.eldetra.app.jf.bean.ExpressBean
import com.eldetra.app.jf.bean.FollowStoreList
import com.eldetra.app.jf.bean.GoodsPlatformItem
import com.eldetra.app.jf.bean.Country
import com.eldetra.app.jf.bean.RechargeBean
import com.eldetra.app.jf.bean.ReconciliationLog
import com.eldetra.app.jf.bean.SuperBalance
import com.eldetra.app.jf.bean.SuperRecharge
import com.eldetra.app.jf.bean.SuperWithDraw
import com.eldetra.app.jf.bean.UserComplaintHistory
import com.eldetra.app.jf.bean.WithDrawalList
import com.eldetra.app.jf.deepsearch.DeepSearchHotWordsFragment
import com.eldetra.app.jf.event.ShopRefreshEvent
import com.eldetra.app.jf.fragment.BalanceDetailFragment
import com.eldetra.app.jf.fragment.DistributionListFragment
import com.eldetra.app.jf.fragment.FollowStoreClickListener
import com.eldetra.app.jf.fragment.MyFollowStoreListFragment
import com.eldetra.app.jf.fragment.RechargeFragment
import com.eldetra.app.jf.fragment.WithdrawFragment
import com.eldetra.app.jf.model.JYDraftModel
import com.eldetra.app.jf.bean.AiTaskBean
import com.eldetra.app.jf.model.WithDrawHistoryModel
import com.eldetra.app.jf.net.ApiResponse
import com.eldetra.app.jf.newhome.NewHomeFragment
import com.eldetra.app.jf.pay.dialog.ChooseGoodsSpecDialog
import com.alibaba.fastjson.JSONArray
import com.blankj.utilcode.util.TimeUtils
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.xiaomi.push.B0_2
import java.io.Serializable
import java.math.BigDecimal

/**
 * target is the object each branch casts to its screen type, and kind selects the branch in
 * invoke. Both are JvmField, so Java callers read them as plain fields. A kind paired with the
 * wrong target fails with ClassCastException at the branch's first cast.
 */
class UiCallback(@JvmField val target: Any, @JvmField val kind: Int) : ApiCallback {
    /**
     * e is the payload, and its type depends on kind. Kind 12 and any other unmatched kind fall to
     * else and do nothing.
     */
    override fun invoke(e: Any?): Any? = when (kind) {
        // An element identical to the target prints as a fixed marker instead of calling its own
        // toString, so a collection that holds itself does not recurse. A null element prints as
        // null, because Kotlin's toString on Any? handles null.
        0 -> if (e === target) "(this Collection)" else e.toString()
        1 -> {
            val results = e as List<UserComplaintHistory>
            val complaintListActivity = target as JYComplaintListActivity
            (complaintListActivity.binding.primary as SmartRefreshLayout).finishLoadMore()
            (complaintListActivity.binding.primary as SmartRefreshLayout).finishRefresh()
            // A page shorter than 20 is treated as the last page and turns load-more off. For
            // example, 13 results disable it, while exactly 20 keep it on.
            if (results.size < 20) {
                (complaintListActivity.binding.primary as SmartRefreshLayout).setEnableLoadMore(false)
            } else {
                (complaintListActivity.binding.primary as SmartRefreshLayout).setEnableLoadMore(true)
            }
            // Page 1 is a refresh and replaces the whole list. Any other page appends results one
            // row at a time.
            if (complaintListActivity.viewModel.userComplaintPage == 1) {
                complaintListActivity.adapter.setNewData(results)
            } else {
                for (result in results) {
                    complaintListActivity.adapter.addData(result)
                }
            }
            Unit
        }

        2 -> {
            // The cast needs an ArrayList specifically. Another List implementation fails here
            // before showCountries runs.
            val results = e as ArrayList<Country>
            val countrySelectActivity = target as JYCountrySelectActivity
            countrySelectActivity.showCountries(results)
            Unit
        }

        3 -> {
            // The payload e is ignored. This branch only starts a countdown timer tied to the
            // verify screen once the call has returned.
            MultiCountDownTimer(target as VerifyFragmentInfo, 1).start()
            Unit
        }

        4 -> {
            val results = e as List<GoodsPlatformItem>
            // The first platform is preselected. An empty list throws IndexOutOfBoundsException
            // here, before any adapter is set.
            results[0].isSelected = true
            // A new PlatformAdapter is built on each call over a mutable copy of the list and
            // replaces the recycler's previous adapter.
            val fragmentTwo = target as VerifyFragmentTwo
            (fragmentTwo.binding.recycler as RecyclerView).adapter =
                fragmentTwo.PlatformAdapter(results.toMutableList<Any>())
            Unit
        }

        5 -> {
            val response = e as ApiResponse<*>
            // data may be null. A null list skips the whole branch, so the screen stays as it was.
            val expressBeanList = response.`data` as List<ExpressBean>?
            if (expressBeanList != null) {
                val expressActivity = target as NewExpressActivity
                // When the caller passed an expressId extra, every entry whose id matches is
                // marked selected before display, so the earlier choice shows as checked.
                if (!TextUtils.isEmpty(expressActivity.intent.getStringExtra("expressId"))) {
                    for (expressBean in expressBeanList!!) {
                        if (expressBean.getId().equals(expressActivity.intent.getStringExtra("expressId")!!)) {
                            expressBean.setSelect(true)
                        }
                    }
                }
                expressActivity.dismissRefreshImage()
                expressActivity.mAdapter.replaceData(expressBeanList!!)
                // Only the first entry's price is checked, and an empty list throws here.
                // BigDecimal.compareTo ignores scale, so a price of 0.00 counts as zero, which
                // equals would not accept.
                val price = expressBeanList[0].getPrice()
                // A free first option is forced on, handed back to the caller as the data extra
                // with RESULT_OK, and the screen closes without waiting for the user to choose.
                if (BigDecimal(price).compareTo(BigDecimal.ZERO) == 0) {
                    expressBeanList[0].setMustChecked(true)
                    val resultIntent = Intent()
                    resultIntent.putExtra("data", expressBeanList[0] as Serializable)
                    expressActivity.setResult(Activity.RESULT_OK, resultIntent)
                    expressActivity.finish()
                }
            }
            Unit
        }

        6 -> {
            val orderServiceActivity = target as OrderServiceActivity
            // The payload is ignored. The adapter is refilled from the view model's data, so that
            // data must already be updated when this runs.
            orderServiceActivity.mAdapter.setNewData(orderServiceActivity.viewModel.data)
            Unit
        }

        7 -> {
            val timeStr = e as String
            val newcomerChannelActivity = target as NewcomerChannelActivity
            val listView = newcomerChannelActivity.mBinding.listView as RecyclerView
            // childCount counts only rows currently attached to the RecyclerView. Rows scrolled
            // off screen keep their old text until they are bound again.
            val count = listView.childCount
            for (i in 0 until count) {
                val child = listView.getChildAt(i)
                val textView =
                    child.findViewById<TextView>(R.id.tv_remain)
                // Rows without the tv_remain view are skipped, and no row updates once quotaFull
                // is set. The text is the fixed prefix, timeStr, a dot and decimalTick. For
                // example, timeStr 05:12 with decimalTick 3 shows the prefix followed by 05:12.3.
                if (textView != null && !newcomerChannelActivity.quotaFull) {
                    textView.setText("仅剩 " + timeStr + "." + newcomerChannelActivity.decimalTick)
                }
            }
            Unit
        }

        8 -> {
            val results = e as List<JYDraftModel>
            val imageActivity = target as RoughImageActivity
            // startIndex 1 marks the first page, so the data is replaced. Later values append.
            if (imageActivity.startIndex == 1) {
                imageActivity.adapter.setNewData(results)
            } else {
                for (draftModel in results) {
                    imageActivity.adapter.addData(draftModel)
                }
            }
            // The counter advances after every response, even an empty one, and currentPosition is
            // set to the new value.
            imageActivity.startIndex++
            imageActivity.currentPosition = imageActivity.startIndex
            Unit
        }

        9 -> {
            val data = e as List<AiTaskBean>
            val historyActivity = target as AiHistoryActivity
            (historyActivity.binding.c as SmartRefreshLayout).finishLoadMore()
            (historyActivity.binding.c as SmartRefreshLayout).finishRefresh()
            // Paging is judged on the view model's taskRawSize rather than on data.size. Only a
            // value of exactly 30 keeps load-more on.
            val isEnabled = historyActivity.viewModel.taskRawSize == 30
            (historyActivity.binding.c as SmartRefreshLayout).setEnableLoadMore(isEnabled)
            // A first page replaces the list and scrolls back to the top. Later pages append the
            // whole list in one call.
            if (historyActivity.page == 1) {
                historyActivity.adapter.setNewData(data)
                (historyActivity.binding.f as RecyclerView).scrollToPosition(0)
            } else {
                historyActivity.adapter.addData(data)
            }
            Unit
        }

        10 -> {
            val response = e as JSONArray
            val deepSearchHotWordsFragment = target as DeepSearchHotWordsFragment
            // hotWords is cleared before refilling, so each response replaces the previous words
            // instead of adding to them. The rebuilt list is then passed to the recycler's
            // adapter.
            deepSearchHotWordsFragment.hotWords.clear()
            for(i in 0..<response.size) {
                val jsonObject = response.getJSONObject(i)
                // Each array element must be a JSON object. Only its keywords field is kept.
                deepSearchHotWordsFragment.hotWords.add(jsonObject.getString("keywords"))
            }
            ((deepSearchHotWordsFragment.binding.recycler as RecyclerView).adapter as DeepSearchHotWordsFragment.DeepSearchHotWordsAdapter).setNewData(deepSearchHotWordsFragment.hotWords)
            Unit
        }

        11 -> {
            val results = e as List<ReconciliationLog>
            val balanceDetailFragment = target as BalanceDetailFragment
            (balanceDetailFragment.binding.f as SmartRefreshLayout).finishLoadMore()
            (balanceDetailFragment.binding.f as SmartRefreshLayout).finishRefresh()
            (balanceDetailFragment.binding.f as SmartRefreshLayout).setEnableLoadMore(results.size == 20)
            // Load-more was set just above to stay on only for a full page of exactly 20. Each log
            // gets two strings from its add time: a year-month key used for grouping and a
            // month-day-time label for its row.
            if (results.size > 0) {
                for (reconciliationLog in results) {
                    reconciliationLog.setTimeStr(
                        TimeUtils.date2String(
                            TimeUtils.string2Date(reconciliationLog.getLgAddTime()),
                            "yyyy年MM月"
                        )
                    )
                    reconciliationLog.setTimeStrUI(
                        TimeUtils.date2String(
                            TimeUtils.string2Date(reconciliationLog.getLgAddTime()),
                            "MM-dd HH:mm:ss"
                        )
                    )
                }
                // Balance pages count from 0 here, while the recharge and withdraw view models
                // count from 1. Page 0 is therefore the refresh: the adapter is told that every
                // old row is removed before items and pendingItems are cleared.
                if (balanceDetailFragment.viewModel.getBalancePage() == 0) {
                    balanceDetailFragment.adapter.notifyItemRangeRemoved(
                        0,
                        balanceDetailFragment.items.size
                    )
                    balanceDetailFragment.items.clear()
                    balanceDetailFragment.pendingItems.clear()
                }
                // groupBy keeps the order in which keys are first seen, so each month gets one
                // header row followed by its logs. For example, logs from March, March and
                // February become a March header, two rows, a February header and one row.
                // Grouping works per response, so a month continuing from the previous page gets
                // its own header again. The header view then shows the namePar of items[0].
                results.groupBy { it.getTimeStr() }.forEach { (timeStr, logsForThisGroup) ->
                    balanceDetailFragment.items.add(SuperBalance(timeStr))
                    for (log in logsForThisGroup) {
                        balanceDetailFragment.items.add(SuperBalance(log, timeStr))
                    }
                }
                ((balanceDetailFragment.binding.d as B0_2).b as LinearLayout).visibility =
                    View.VISIBLE
                ((balanceDetailFragment.binding.d as B0_2).c as TextView).text =
                    (balanceDetailFragment.items[0] as SuperBalance).namePar
            } else if (balanceDetailFragment.viewModel.getBalancePage() == 0) {
                // An empty first page clears all rows and pending items; later pages keep them.
                balanceDetailFragment.adapter.notifyItemRangeRemoved(
                    0,
                    balanceDetailFragment.items.size
                )
                balanceDetailFragment.items.clear()
                balanceDetailFragment.pendingItems.clear()
            }
            // The empty view shows only when no rows are loaded.
            if (balanceDetailFragment.items.size == 0) {
                balanceDetailFragment.adapter.emptyView.visibility = View.VISIBLE
            } else {
                balanceDetailFragment.adapter.emptyView.visibility = View.GONE
            }
            Unit
        }

        13 -> {
            val data = e as List<WithDrawalList>
            val distributionListFragment = target as DistributionListFragment
            distributionListFragment.smartRefresh.finishLoadMore()
            distributionListFragment.smartRefresh.finishRefresh()
            // This branch only ever turns load-more off and never turns it back on, so one short
            // page leaves it disabled here.
            if (data.size < 20) {
                distributionListFragment.smartRefresh.setEnableLoadMore(false)
            }
            // Page 1 replaces the adapter data. Later pages append each withdrawal row.
            if (distributionListFragment.page == 1) {
                distributionListFragment.list_adapter.setNewData(data)
            } else {
                for (withDrawalList in data) {
                    distributionListFragment.list_adapter.addData(withDrawalList)
                }
            }
            Unit
        }

        14 -> {
            val followStoreLists = e as List<FollowStoreList>
            val followStoreListFragment = target as MyFollowStoreListFragment
            (followStoreListFragment.binding.c as SmartRefreshLayout).finishLoadMore()
            (followStoreListFragment.binding.c as SmartRefreshLayout).finishRefresh()
            if (followStoreLists.size < 20) {
                (followStoreListFragment.binding.c as SmartRefreshLayout).setEnableLoadMore(false)
            } else {
                (followStoreListFragment.binding.c as SmartRefreshLayout).setEnableLoadMore(true)
            }
            // Page 1 replaces the followed-store list. Later pages append store by store.
            if (followStoreListFragment.page == 1) {
                followStoreListFragment.listAdapter.setNewData(followStoreLists)
            } else {
                for (followStoreList in followStoreLists) {
                    followStoreListFragment.listAdapter.addData(followStoreList)
                }
            }
            // A new FollowStoreClickListener is attached on every response, bound to the same
            // fragment.
            followStoreListFragment.listAdapter.setOnItemChildClickListener(
                FollowStoreClickListener(followStoreListFragment)
            )
            Unit
        }

        15 -> {
            val rechargeBeans = e as List<RechargeBean>
            val rechargeFragment = target as RechargeFragment
            (rechargeFragment.getBinding().f as SmartRefreshLayout).finishLoadMore()
            (rechargeFragment.getBinding().f as SmartRefreshLayout).finishRefresh()
            (rechargeFragment.getBinding().f as SmartRefreshLayout).setEnableLoadMore(rechargeBeans.size == 20)
            // This uses the same month grouping and header update as the balance branch, except
            // that the recharge view model treats page 1 as the refresh.
            if (rechargeBeans.size > 0) {
                for (rechargeBean in rechargeBeans) {
                    rechargeBean.timeStr =
                        TimeUtils.date2String(TimeUtils.string2Date(rechargeBean.add_time), "yyyy年MM月")
                    rechargeBean.timeStrUI =
                        TimeUtils.date2String(TimeUtils.string2Date(rechargeBean.add_time), "MM-dd HH:mm:ss")
                }
                // On the refresh page, the old rows are announced as removed, then itemList and
                // tipList are cleared before the new groups are added.
                if (rechargeFragment.viewModel.getRechargePage() == 1) {
                    rechargeFragment.getAdapter().notifyItemRangeRemoved(0, rechargeFragment.itemList.size)
                    rechargeFragment.itemList.clear()
                    rechargeFragment.tipList.clear()
                }
                rechargeBeans.groupBy { it.timeStr }.forEach { (timeStr, beansForThisGroup) ->
                    rechargeFragment.itemList.add(SuperRecharge(timeStr))
                    for (bean in beansForThisGroup) {
                        rechargeFragment.itemList.add(SuperRecharge(bean, timeStr))
                    }
                }
                ((rechargeFragment.getBinding().d as B0_2).b as LinearLayout).visibility = View.VISIBLE
                ((rechargeFragment.getBinding().d as B0_2).c as TextView).text =
                    (rechargeFragment.itemList[0] as SuperRecharge).namePar
            } else if (rechargeFragment.viewModel.getRechargePage() == 1) {
                // An empty first page clears all rows and tips; later pages keep them.
                rechargeFragment.getAdapter().notifyItemRangeRemoved(0, rechargeFragment.itemList.size)
                rechargeFragment.itemList.clear()
                rechargeFragment.tipList.clear()
            }
            // The empty view follows the accumulated itemList, not just this response, so an empty
            // later page keeps the earlier rows visible.
            if (rechargeFragment.itemList.size == 0) {
                rechargeFragment.getAdapter().emptyView.visibility = View.VISIBLE
            } else {
                rechargeFragment.getAdapter().emptyView.visibility = View.GONE
            }
            Unit
        }

        16 -> {
            val historyModels = e as List<WithDrawHistoryModel>
            val withdrawFragment = target as WithdrawFragment
            (withdrawFragment.binding.f as SmartRefreshLayout).finishLoadMore()
            (withdrawFragment.binding.f as SmartRefreshLayout).finishRefresh()
            (withdrawFragment.binding.f as SmartRefreshLayout).setEnableLoadMore(historyModels.size == 20)
            if (historyModels.size > 0) {
                for (withDrawHistoryModel in historyModels) {
                    withDrawHistoryModel.setTimeStr(
                            TimeUtils.date2String(
                                TimeUtils.string2Date(withDrawHistoryModel.getCreated_time()),
                            "yyyy年MM月"
                        )
                    )
                    withDrawHistoryModel.setTimeStrUI(
                            TimeUtils.date2String(
                                TimeUtils.string2Date(withDrawHistoryModel.getCreated_time()),
                            "MM-dd HH:mm:ss"
                        )
                    )
                }
                // The withdraw view model treats page 1 as the refresh. It clears adapterData and
                // historyList only after announcing that the old rows are removed.
                if (withdrawFragment.accountViewModel.getWithDrawPage() == 1) {
                    withdrawFragment.adapter.notifyItemRangeRemoved(
                        0,
                        withdrawFragment.adapterData.size
                    )
                    withdrawFragment.adapterData.clear()
                    withdrawFragment.historyList.clear()
                }
                historyModels.groupBy { it.getTimeStr() }.forEach { (timeStr, modelsForThisGroup) ->
                    withdrawFragment.adapterData.add(SuperWithDraw(timeStr))
                    for (historyModel in modelsForThisGroup) {
                        withdrawFragment.adapterData.add(SuperWithDraw(historyModel, timeStr))
                    }
                }
                ((withdrawFragment.binding.d as B0_2).b as LinearLayout).setVisibility(View.VISIBLE)
                ((withdrawFragment.binding.d as B0_2).c as TextView).setText(
                    (withdrawFragment.adapterData[0] as SuperWithDraw).namePar
                )
            } else {
                // Unlike the balance and recharge branches, an empty response clears all rows on
                // any page, not only on the first.
                withdrawFragment.adapter.notifyItemRangeRemoved(
                    0,
                    withdrawFragment.adapterData.size
                )
                withdrawFragment.adapterData.clear()
                withdrawFragment.historyList.clear()
            }
            // The empty view follows this response's size rather than adapterData. Because an
            // empty response also clears adapterData just above, the two agree.
            if (historyModels.size == 0) {
                withdrawFragment.adapter.emptyView.visibility = View.VISIBLE
            } else {
                withdrawFragment.adapter.emptyView.visibility = View.GONE
            }
            Unit
        }

        17 -> {
            // e must be a non-null Int used as a color. The background is set only when binding
            // and filterLayout are present; otherwise the call is skipped.
            val integer = e as Int
            val newHomeFragment = target as NewHomeFragment
            (newHomeFragment.binding?.filterLayout as ImageView?)?.setBackgroundColor(integer)
            Unit
        }

        18 -> {
            // The payload is unused. The branch shows a fixed confirmation toast, dismisses the
            // spec dialog and then posts ShopRefreshEvent through the default EventBus to its
            // subscribers.
            if (!TextUtils.isEmpty("加入采购车成功")) {
                CommonUtils.showFormattedToast("加入采购车成功")
            }
            (target as ChooseGoodsSpecDialog).dismiss()
            EventBus.getDefault().post(ShopRefreshEvent())
            Unit
        }

        else -> Unit
    }
}

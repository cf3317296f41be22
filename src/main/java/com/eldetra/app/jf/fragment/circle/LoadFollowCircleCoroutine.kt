/*
 * Loads one page of ten followed accounts, offset by the fragment's page counter, and appends them
 * to the adapter. After a full page the list allows pulling from both ends and page advances; a
 * shorter page leaves only pull-from-start. Both the success and the failure paths show the empty
 * view when nothing has been loaded yet.
 */
package com.eldetra.app.jf.fragment.circle

import android.view.View
import com.eldetra.app.jf.model.circle.VipAccount
import com.handmark.pulltorefresh.library.PullToRefreshListView
import app.util2.AppUtils
import app.util.CommonUtils

suspend fun FollowCircleFragment.loadFollowCircle() {
    try {
        val r = dataSource.value as com.eldetra.app.jf.net.OldApiService
        // Offset of the requested page; for example, page 2 requests from item 20.
        val start = page * 10
        val map = AppUtils.commonParams()
        val suspend = r.requestSuspend(map.apply {
            put("type", "user")
            put("part", "collect_daren")
            put("start", start.toString())
        })
        dismissLoadImg()
        val body = binding!!
        val lv = body.listView as PullToRefreshListView
        lv.k()
        if (suspend.isSuccessResponse) {
            val users: List<VipAccount>? = suspend.data?.run {
                com.blankj.utilcode.util.GsonUtils.getGson().fromJson(getAsJsonArray(), VipAccountListType().type)
            }
            try {
                // A null or empty result changes neither the page counter nor the pull mode.
                if (!users.isNullOrEmpty()) {
                    val adapter = adapter
                    adapter.addItems(users)
                    adapter.notifyDataSetChanged()
                    // a full page of 10 means more items may follow
                    if (users!!.size != 10) {
                        // For example, 7 items mean the end is reached, so loading more is turned
                        // off and page stays unchanged.
                        lv.setMode(com.handmark.pulltorefresh.library.PullToRefreshBase.Mode.PULL_FROM_START)
                    } else {
                        if (lv.getMode() != com.handmark.pulltorefresh.library.PullToRefreshBase.Mode.BOTH) {
                            lv.setMode(com.handmark.pulltorefresh.library.PullToRefreshBase.Mode.BOTH)
                        }
                        page++
                    }
                }
                // Only the first page with an empty adapter counts as no data; later empty pages
                // keep the existing rows.
                if (page == 0) {
                    if (adapter.items.size == 0) {
                        body.emptyView.visibility = View.VISIBLE
                    }
                }
            } catch (e: Exception) {
                CommonUtils.showFormattedToast("解析失败")
            }

        }
    } catch (e: Exception) {
        dismissLoadImg()
        binding?.run {
            (listView as PullToRefreshListView).k()
        }
        CommonUtils.showFormattedToast("网络状态不佳,请稍后再试")
        if (page == 0) {
            if (adapter.items.size == 0) {
                binding?.emptyView?.visibility = View.VISIBLE
            }
        }
    }
}

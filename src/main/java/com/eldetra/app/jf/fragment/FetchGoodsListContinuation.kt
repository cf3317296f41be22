/*
 * Builds a one-based page request for the fragment's store goods, 20 per page, calls GoodsService
 * as a suspend call and reports to onGoodsLoaded or onLoadFailed, so it must run inside a
 * coroutine.
 */
package com.eldetra.app.jf.fragment

import com.eldetra.app.jf.bean.GoodsListRequestBean
import app.util.CommonUtils
import com.eldetra.app.jf.net.GoodsService
import com.eldetra.app.jf.net.RetrofitHelper

suspend fun JYShopDetailAllGoodsFragment.fetchGoodsList() {
  try {
    // page 0 sends "1". scene_type is "17" when isPrivate, otherwise "12".
    val bean = GoodsListRequestBean(
      page = (page + 1).toString(),
      limit = "20",
      store_id = shopId,
      scene_type = if (isPrivate) "17" else "12",
    )

    if (!CommonUtils.isEmptyText(bean.order)) {
      bean.order = bean.order
    }
    if (!CommonUtils.isEmptyText(bean.sort)) {
      bean.sort = bean.sort
    }
    val apiResponse = RetrofitHelper.getService().create(GoodsService::class.java).getGoodsListSuspend(bean)
    // A response without data counts as a failure and passes the server's msg on.
    if (apiResponse.data != null) {
      onGoodsLoaded(apiResponse.data!!)
    } else {
      onLoadFailed(apiResponse.msg)
    }
  } catch (e: Exception) {
    // Any exception, network or parsing, is shown with one fixed message.
    onLoadFailed("网络状态不佳，请稍后再试")
  }

}

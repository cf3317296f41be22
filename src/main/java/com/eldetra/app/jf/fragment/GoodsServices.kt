package com.eldetra.app.jf.fragment

import com.eldetra.app.jf.bean.GoodsListRequestBean
import com.eldetra.app.jf.model.GoodModel
import com.eldetra.app.jf.net.GoodsService
import com.eldetra.app.jf.net.RetrofitHelper

/**
 * Outcome of a goods request: the page on success, the server's (or a network) message otherwise.
 */
sealed class TaskResult {
    class Success(val data: GoodModel) : TaskResult()
    class Failure(val message: String) : TaskResult()
}

/**
 * Goods list requests of the shop pages. The page parameters (page, per_page, sort, order, shop_id) go into the goods
 * list request; a reply without data is a failure carrying its message.
 */
class GoodsServices {
    private val service: GoodsService = RetrofitHelper.getService().create(GoodsService::class.java)

    suspend fun fetchGoods(params: Map<String, Any?>): TaskResult {
        return try {
            val request = GoodsListRequestBean(
                page = params["page"] as String?,
                limit = params["per_page"] as String?,
                order = params["order"] as String?,
                sort = params["sort"] as String?,
                store_id = params["shop_id"] as String?,
            )
            val response = service.getGoodsListSuspend(request)
            val data: GoodModel? = response.data
            if (data != null) TaskResult.Success(data) else TaskResult.Failure(response.msg)
        } catch (e: Exception) {
            // A cancelled load (refreshData, or the view going away) must not report a failure.
            if (e is kotlinx.coroutines.CancellationException) throw e
            TaskResult.Failure("网络状态不佳，请稍后再试")
        }
    }
}

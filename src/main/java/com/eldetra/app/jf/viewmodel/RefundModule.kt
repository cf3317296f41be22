/*
 * Drives the refund and complaint screens: each public request method launches a coroutine in
 * viewModelScope with the inherited exceptionHandler, calls the lazily built RefundService, and
 * passes a successful response to a companion-object handler. That handler casts response.data and
 * publishes it through the matching LiveData field. Returned goods are trimmed in place against
 * the comma-separated selection kept on JFApplication before observers see them. refreshList works
 * as a counter that is bumped after complaint posts and refund submissions so that screens can
 * reload. Complaint history paging lives in userComplaintPage and is rolled back when a load-more
 * request fails.
 */
package com.eldetra.app.jf.viewmodel

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.eldetra.app.jf.JFApplication
import com.eldetra.app.jf.activity.order.bean.OrderDetailInfo
import com.eldetra.app.jf.activity.order.bean.OrderGoodsBean
import com.eldetra.app.jf.activity.order.bean.Store
import com.eldetra.app.jf.bean.ComplainPush
import com.eldetra.app.jf.bean.OrderComplainDetailBean
import com.eldetra.app.jf.bean.Refund
import com.eldetra.app.jf.bean.SelectRefundGoods
import com.eldetra.app.jf.bean.UseComplainDetailBean
import com.eldetra.app.jf.net.ApiResponse
import com.eldetra.app.jf.net.RefundService
import com.eldetra.app.jf.net.RetrofitHelper
import com.blankj.utilcode.util.GsonUtils
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import kotlinx.coroutines.launch
import app.util.showFormattedToast

class RefundModule : BaseViewModel() {
    /**
     * 投诉主题
     */
    var subObjects: JsonObject? = null
    val orderStatus: ArrayList<String> = arrayListOf("取消", "待付款", "待发货", "待收货", "已完成", "待评价")

    /**
     * 历史投诉页码
     */
    var userComplaintPage = 1
    /**
     * Receives the raw history data, or an empty list when a successful response carries none, so
     * observers get a value for every successful request.
     */
    var historyList = MutableLiveData<Any>()

    var complainDetailBean = SingleLiveData<UseComplainDetailBean>()
    var orderComplainDetailBean = SingleLiveData<OrderComplainDetailBean>()

    var refund_Reasons = SingleLiveData<JsonArray>()

    //返回的rec_id
    var rec_id = SingleLiveData<String>()
    /**
     * Used as a counter: the first bump sets 1 and each later bump adds 1, so every successful
     * complaint post or refund submission emits a new, distinct value.
     */
    var refreshList = SingleLiveData<Int>()
    var refund_goods = SingleLiveData<SelectRefundGoods>()

    /**
     * 退货详情
     */
    var refund_detail = SingleLiveData<RefundDetail>()


    /**
     * 只保留已选中的商品
     */
    private fun removeIfRec(data: MutableList<OrderGoodsBean>) {
        // The selection is split on commas and matched exactly, so "12,15" keeps goods with recId
        // "12" or "15", while "12, 15" yields " 15", which matches nothing. The !! is safe here
        // only because filterRefundGoods checks for emptiness first.
        val gids = JFApplication.getInstance().selectGoods!!.split(",")
        // Removing through the iterator avoids the ConcurrentModificationException that list
        // removal inside a for-each loop would raise.
        val iterator = data.iterator()
        while (iterator.hasNext()) {
            if (!gids.contains(iterator.next().recId)) iterator.remove()
        }
    }

    /**
     * filterRefundGoods overwrites this value but getOrderGoodsSize adds to it, so calling
     * getOrderGoodsSize afterwards adds to the filtered-response total, and calling it earlier has
     * its sum discarded.
     */
    var goodsSize: Int = 0

    fun filterRefundGoods(data: SelectRefundGoods) {
        // The count is taken before filtering, so 3 sent plus 2 unsent goods give 5 even if the
        // selection keeps only one.
        goodsSize = data.send.size + data.unsend.size
        // A null or empty selection leaves both lists untouched, so every returned good stays
        // visible.
        if (!TextUtils.isEmpty(JFApplication.getInstance().selectGoods)) {
            if (!data.send.isNullOrEmpty()) removeIfRec(data.send)
            if (!data.unsend.isNullOrEmpty()) removeIfRec(data.unsend)
        }
    }

    var orderDetailInfo = SingleLiveData<OrderDetailInfo>()

    fun getOrderGoodsSize() {
        // tempOrder must be set on JFApplication before this is called, or the !! throws
        // NullPointerException.
        val temps = JFApplication.getInstance().tempOrder!!.storeInfo
        for (storeInfo in temps) {
            // Stores whose id is exactly "9041" are left out of the count.
            if (!storeInfo.storeId.equals("9041")) {
                goodsSize += storeInfo.goods.size
            }
        }
    }

    var refundFinish = SingleLiveData<Boolean>()
    var showUIList: MutableList<OrderGoodsBean> = ArrayList()
    var kefuList = MutableLiveData<List<Store>>()
    /**
     * Built through RetrofitHelper on first access and reused by every request method after that.
     */
    val service: RefundService by lazy { createRefundService() }
    var reasonList: MutableList<String> = arrayListOf<String>()
    var kefuListStr: List<String> = arrayListOf<String>()

    fun getKefuList() {
        // Responses that are not successful are dropped without feedback, and thrown exceptions go
        // to exceptionHandler. All request methods below follow this pattern except
        // getUserComplainDetail.
        viewModelScope.launch(exceptionHandler) {
            val response = service.getCustomServiceList()
            if (response.isSuccessResponse()) {
                handleKefuList(this@RefundModule, response)
            }
        }
    }

    fun getComplainSubject() {
        viewModelScope.launch(exceptionHandler) {
            val response = service.requestComplainSubject()
            if (response.isSuccessResponse()) {
                handleComplainSubject(this@RefundModule, response)
            }
        }
    }

    /**
     * 提交投诉
     */
    fun postComplain(refund: ComplainPush) {
        viewModelScope.launch(exceptionHandler) {
            val response = service.commitComplain(refund)
            if (response.isSuccessResponse()) {
                handlePostComplain(this@RefundModule, response)
            }
        }
    }

    fun cancelUserCenterComplain(id: String) {
        viewModelScope.launch(exceptionHandler) {
            val response = service.cancelComplain(id)
            if (response.isSuccessResponse()) {
                handleCancelUserCenterComplain(this@RefundModule, response)
            }
        }
    }

    fun cancelOrderComplain(id: String) {
        viewModelScope.launch(exceptionHandler) {
            val response = service.orderCancelComplain(id)
            if (response.isSuccessResponse()) {
                handleCancelOrderComplain(this@RefundModule, response)
            }
        }
    }

    fun getOrderComplainDetail(id: String, type: String) {
        viewModelScope.launch(exceptionHandler) {
            // At most one id is sent, depending on type: for example, "order_order_id" with id
            // "88" sends ("", "88"). Any other type sends two empty strings.
            val response = service.getOrderComplainDetail(
                    if (TextUtils.equals("order_complain_id", type)) id else "",
                    if (TextUtils.equals("order_order_id", type)) id else ""
            )
            if (response.isSuccessResponse()) {
                handleOrderComplainDetail(this@RefundModule, response)
            }
        }
    }

    fun getUserComplainDetail(id: String) {
        viewModelScope.launch(exceptionHandler) {
            val response = service.getComplainDetail(id)
            if (response.isSuccessResponse()) {
                handleUserComplainDetail(this@RefundModule, response)
            } else {
                handleUserComplainError(response)
            }
        }
    }

    fun getUserComplaintHistory(loadMore: Boolean = false, needRefresh: Boolean = false) {
        // When both flags are true, the increment is undone by the reset, so the request asks for
        // page 1.
        if (loadMore) userComplaintPage++
        if (needRefresh) userComplaintPage = 1
        // Only a pure load-more moves the page forward, so only that case needs to be rolled back.
        val advanced = loadMore && !needRefresh
        val page = userComplaintPage
        viewModelScope.launch(exceptionHandler) {
            var loaded = false
            try {
                val response = service.getComplaintHistory(userComplaintPage, 20)
                if (response.isSuccessResponse()) {
                    // Set before the handler runs, so an exception thrown inside the handler does
                    // not trigger the rollback.
                    loaded = true
                    handleUserComplaintHistory(this@RefundModule, response)
                }
            } finally {
                // For example, page 3 advanced to 4 goes back to 3 if the request fails or throws.
                // The page is left alone if another call has changed it in the meantime, so a
                // newer refresh or load-more is not overwritten.
                if (advanced && !loaded && userComplaintPage == page) userComplaintPage = page - 1
            }
        }
    }

    fun getRefundReasons(send_status: String) {
        viewModelScope.launch(exceptionHandler) {
            // toInt runs inside the coroutine, so a non-numeric status throws there and reaches
            // exceptionHandler. A status of "3" requests reasons "2", and "2" or lower requests
            // "1".
            val response = service.getRefundReasons(if (send_status.toInt() > 2) "2" else "1")
            if (response.isSuccessResponse()) {
                handleRefundReasons(this@RefundModule, response)
            }
        }
    }

    fun getRefundGoods(id: String, rec_id: String) {
        viewModelScope.launch(exceptionHandler) {
            val response = service.getRefundGoods(id, rec_id)
            if (response.isSuccessResponse()) {
                handleRefundGoods(this@RefundModule, response)
            }
        }
    }

    fun getRefundDetail(id: String) {
        viewModelScope.launch(exceptionHandler) {
            val response = service.geRefundDetailInfo(id)
            if (response.isSuccessResponse()) {
                handleRefundDetail(this@RefundModule, response)
            }
        }
    }

    fun getOrderInfo(id: String) {
        viewModelScope.launch(exceptionHandler) {
            val response = service.getOrderInfo(id)
            if (response.isSuccessResponse()) {
                handleOrderInfo(this@RefundModule, response)
            }
        }
    }

    fun refundGoods(refund: Refund) {
        viewModelScope.launch(exceptionHandler) {
            val response = service.RefundGoods(refund)
            if (response.isSuccessResponse()) {
                handleRefundGoodsResult(this@RefundModule, response)
            }
        }
    }


    companion object {
        private fun createRefundService(): RefundService {
            return RetrofitHelper.getService().create(RefundService::class.java) as RefundService
        }

        @JvmStatic fun handleComplainSubject(viewModel: RefundModule, response: ApiResponse<*>) {
            val data = response.data
            if (data != null) {
                // An `as` cast throws ClassCastException if the data has a different type, and
                // that exception propagates to the launching coroutine's exceptionHandler.
                viewModel.subObjects = data as JsonObject?
            }
        }

        @JvmStatic fun handleKefuList(viewModel: RefundModule, response: ApiResponse<*>) {
            val data = response.data
            if (data != null) {
                // Generic types are erased at runtime, so the element type is not checked here. A
                // mismatch only shows when observers read the items.
                viewModel.kefuList.setValue(data as List<Store>)
            }
        }

        @JvmStatic fun handlePostComplain(viewModel: RefundModule, response: ApiResponse<*>) {
            val data = response.data
            if (data != null) {
                viewModel.rec_id.setValue(data.toString())
            }
            // The counter is bumped even when the response has no data, so observers reload after
            // every successful post.
            val value = if ((viewModel.refreshList.value == null)) 1 else viewModel.refreshList.value!! + 1
            viewModel.refreshList.setValue(value)
        }

        @JvmStatic fun handleRefundGoods(viewModel: RefundModule, response: ApiResponse<*>) {
            var data = response.data
            if (data != null) {
                // Filtering mutates the same lists that are then published, so observers only ever
                // see the selected goods.
                viewModel.filterRefundGoods(data as SelectRefundGoods)
                viewModel.refund_goods.setValue(data)
            }
        }

        @JvmStatic fun handleRefundReasons(viewModel: RefundModule, response: ApiResponse<*>) {
            val data = response.data
            if (data != null) {
                viewModel.refund_Reasons.setValue(data as JsonArray)
            }
        }

        private fun handleUserComplainError(error: ApiResponse<*>) {
            showFormattedToast("网络请求出错：" + error.msg)
        }

        @JvmStatic fun handleUserComplainDetail(viewModel: RefundModule, response: ApiResponse<*>) {
            val data = response.data
            if (data != null) {
                viewModel.complainDetailBean.setValue(data as UseComplainDetailBean)
            } else {
                showFormattedToast("未获取到投诉详情，请稍后重试。")
            }
        }

        @JvmStatic fun handleUserComplaintHistory(viewModel: RefundModule, response: ApiResponse<*>) {
            val data = response.data
            viewModel.historyList.value = data ?: emptyList<Any>()
        }

        @JvmStatic fun handleOrderComplainDetail(viewModel: RefundModule, response: ApiResponse<*>) {
            val data = response.data
            if (data != null) {
                viewModel.orderComplainDetailBean.setValue(data as OrderComplainDetailBean)
            }
        }

        @JvmStatic fun handleCancelOrderComplain(viewModel: RefundModule, response: ApiResponse<*>) {
            val data = response.data
            if (data != null) {
                viewModel.rec_id.setValue(data.toString())
            }
        }

        @JvmStatic fun handleCancelUserCenterComplain(viewModel: RefundModule, response: ApiResponse<*>) {
            val data = response.data
            if (data != null) {
                viewModel.rec_id.setValue(data.toString())
            }
        }

        @JvmStatic fun handleRefundDetail(viewModel: RefundModule, response: ApiResponse<*>) {
            val data = response.data
            if (data != null) {
                viewModel.refund_detail.setValue(data as RefundDetail)
            }
        }

        @JvmStatic fun handleOrderInfo(viewModel: RefundModule, response: ApiResponse<*>) {
            var data = response.data
            if (data != null) {
                // Serialising to JSON and parsing it back converts whatever structure the data was
                // deserialised into, such as a map, into OrderDetailInfo.
                viewModel.orderDetailInfo.setValue(GsonUtils.fromJson(GsonUtils.toJson(data),
                        OrderDetailInfo::class.java))
            }
        }

        @JvmStatic fun handleRefundGoodsResult(viewModel: RefundModule, response: ApiResponse<*>) {
            // The counter is bumped before the data check, so a successful submission triggers a
            // reload even without result data.
            var value = if ((viewModel.refreshList.value == null)) 1 else viewModel.refreshList.value!! + 1
            viewModel.refreshList.setValue(value)

            var data = response.data

            if (data != null) {
                var list = data as List<RefundResponse>
                // Only the id of the first result is published, so the list must hold at least one
                // element.
                viewModel.rec_id.setValue(list[0].id)
            }
        }
    }

    /** Set to 0 when the complaint page's order card is tapped. */
    val parentPosition = MutableLiveData<Int>()
}

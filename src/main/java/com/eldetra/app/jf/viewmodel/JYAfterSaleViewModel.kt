/*
 * Backs an after-sales screen with two tabs, a refund list and a complaint list. `requestData`
 * picks the endpoint from `currentPos` and launches a coroutine in `viewModelScope`. The response
 * is routed through the companion callbacks to `handleRefundData`, `handleComplainData` or the
 * shared failure handler. Refund records are flattened into multi-type row models grouped by
 * store, with only the first three goods marked visible; `showMoreGoods` later reveals the rest by
 * tag. A page-1 load clears the accumulated list and later pages append to it, while each temp
 * LiveData holds only the latest batch.
 */
package com.eldetra.app.jf.viewmodel

import app.util.CommonUtils

import android.text.TextUtils

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.createService
import androidx.lifecycle.viewModelScope

import com.eldetra.app.jf.bean.AfterSaleRefundFilterBean
import com.eldetra.app.jf.bean.ComplainListBean
import com.eldetra.app.jf.bean.RefundListRequestBean
import com.eldetra.app.jf.model.JYAfterSalesMultiTypeModel
import com.eldetra.app.jf.model.JYRefundModel
import com.eldetra.app.jf.model.RefundInitModel
import com.eldetra.app.jf.net.AfterSaleService
import com.eldetra.app.jf.net.ApiResponse
import com.eldetra.app.jf.net.RetrofitHelper

import kotlinx.coroutines.launch

class JYAfterSaleViewModel : BaseViewModel() {
    private val service: AfterSaleService by lazy {
        RetrofitHelper.createService(AfterSaleService::class.java)
    }
    /**
     * Selects which list `requestData` loads: 0 loads refunds, and any other value loads
     * complaints.
     */
    var currentPos = 0
    var tabLayoutTitle = arrayListOf<String>("售后申请", "投诉列表")
    /**
     * Counter starting at 0 that goes up by one on each failed response, so observers get a new
     * value on every failure even when the message repeats.
     */
    var requestFailure = MutableLiveData<Any?>(0)

    //退款列表
    var requestRefundListBean =
        MutableLiveData<RefundListRequestBean?>(
            RefundListRequestBean(1, refund_type = "", refund_state = "", is_distribution = "", search = "")
        )
    /**
     * Holds every row shown so far across pages; `refundTempData` gets only the rows built from
     * the latest response.
     */
    var refundShowData = MutableLiveData<Any?>(arrayListOf<Any?>())
    var refundTempData = MutableLiveData<Any?>()
    var afterSaleRefundFilterData = MutableLiveData<Any?>()

    //投诉列表
    var complainPage = 1
    /**
     * Holds all complaint beans accumulated across pages, while `complainTempData` holds only the
     * last page received.
     */
    var complainShowData = MutableLiveData<Any?>(arrayListOf<Any?>())
    var complainTempData = MutableLiveData<Any?>()


    fun initFilterData() {
        afterSaleRefundFilterData.value = AfterSaleRefundFilterBean(
            arrayListOf<RefundInitModel>(
                RefundInitModel("0", "全部", true),
                RefundInitModel("2", "退货"),
                RefundInitModel("1", "退款")
            ),
            arrayListOf<RefundInitModel>(
                RefundInitModel("0", "全部", true),
                RefundInitModel("1", "退款中"),
                RefundInitModel("2", "退款成功"),
                RefundInitModel("3", "退款失败")
            )
        )
    }

    fun requestData() {
        when (currentPos) {
            0 -> {
                // These lambdas capture this view model and forward to the companion handlers,
                // which pick the success or failure path for the refund tab.
                val onFaile: (ApiResponse<*>) -> Unit = { onRefundFailure(this@JYAfterSaleViewModel, it) }
                val onSuccess: (ApiResponse<*>) -> Unit = { onRefundSuccess(this@JYAfterSaleViewModel, it) }
                viewModelScope.launch(exceptionHandler) {
                    val response =
                        service.getOrderRefundListData(requestRefundListBean.value as RefundListRequestBean)
                    if (response.isSuccessResponse()) {
                        onSuccess.invoke(response)
                    } else {
                        onFaile.invoke(response)
                    }
                }
            }

            else -> {
                val onFaile: (ApiResponse<*>) -> Unit = { onComplainFailure(this@JYAfterSaleViewModel, it) }
                val onSuccess: (ApiResponse<*>) -> Unit = { onComplainSuccess(this@JYAfterSaleViewModel, it) }
                viewModelScope.launch(exceptionHandler) {
                    // `complainPage` is sent as it stands; nothing in this class advances it.
                    val response = service.getOrderComplainListData(complainPage)
                    if (response.isSuccessResponse()) {
                        onSuccess.invoke(response)
                    } else {
                        onFaile.invoke(response)
                    }
                }
            }
        }
    }

    private fun handleRefundData(values: List<JYRefundModel>) {
        // On page 1 the existing list is cleared in place before it is copied below, so a refresh
        // replaces the rows instead of appending to them.
        if ((requestRefundListBean.value as RefundListRequestBean?)?.page == 1) {
            (refundShowData.value as ArrayList<*>?)?.clear()
        }
        // A new list is built instead of adding to the old one, so assigning it gives
        // `refundShowData` a different object.
        val viewList = arrayListOf<Any?>()
        viewList.addAll(refundShowData.value as ArrayList<Any?>)
        val itemModelList = arrayListOf<Any?>()
        values.forEach {
            //退款单号及类型
            itemModelList.add(JYAfterSalesMultiTypeModel(17, 0, it.refundSn, it.refundType))

            //第一次循环，用来设置前3件商品可显示
            var goodsNumbers2 = 0//实际可显示数量
            // `indexOuter` counts goods across all stores of one refund in order. Goods 1 to 3 get
            // marked visible, their stores are flagged, and their `goodsNum` is summed into
            // `goodsNumbers2`. For example, with store A holding 2 goods and store B holding 3,
            // both of A's goods and B's first good become visible.
            var indexOuter = 0
            for (i in it.stores.indices) {
                for (good in it.stores[i].goods) {
                    indexOuter += 1
                    if (indexOuter <= 3) {
                        good.setCanShow(true)
                        it.stores[i].isCanShow = true

                        goodsNumbers2 += good.goodsNum.toInt()
                    }
                }
                // A type 22 spacer goes before each store except the first, and only when that
                // store has a visible good.
                if (i != 0) {
                    //店铺之间的空隙
                    if (it.stores[i].isCanShow) {
                        itemModelList.add(JYAfterSalesMultiTypeModel(22))
                    }
                }
                //展示店铺
                if (TextUtils.equals("9041", it.stores[i].storeId)) {
                    // A store whose id equals "9041" gets the fixed label instead of its own store
                    // name.
                    itemModelList.add(
                        JYAfterSalesMultiTypeModel(
                            18,
                            0,
                            "包装/其他",
                            it.stores[i].isCanShow,
                            it.refundId
                        )
                    )
                } else itemModelList.add(
                    JYAfterSalesMultiTypeModel(
                        18,
                        0,
                        it.stores[i].storeName,
                        it.stores[i].isCanShow,
                        it.refundId
                    )
                )

                // Every good gets a type 19 row whatever its visibility, because hiding is carried
                // by the good's own flag.
                it.stores[i].goods.forEachIndexed { indexInner, good ->
                    itemModelList.add(
                        JYAfterSalesMultiTypeModel(
                            19,
                            0,
                            good,
                            it.refundId
                        )
                    )
                }
            }

            //总商品数量
            var goodsNumbers = 0
            //大于3才显示展开按钮
            if (indexOuter > 3) {
                // The expand row appears only when there are more than three goods, and it shows
                // the hidden quantity. For example, with goodsNum values 1, 2, 1 and 4, the
                // visible total is 4 and the overall total is 8, so it shows "4".
                for (i in it.stores.indices) {
                    for (good in it.stores[i].goods) {
                        goodsNumbers += good.goodsNum.toInt()
                    }
                }
                itemModelList.add(
                    JYAfterSalesMultiTypeModel(
                        23,
                        (goodsNumbers - goodsNumbers2).toString(),
                        true,
                        it.refundId
                    )
                )
            }
            // Each refund ends with a type 20 amounts row followed by a type 21 row carrying the
            // ids and state.
            itemModelList.add(
                JYAfterSalesMultiTypeModel(
                    20,
                    it.orderRefundState,
                    it.refundAmount,
                    it.refundPoint,
                    it.refundFreight
                )
            )
            itemModelList.add(
                JYAfterSalesMultiTypeModel(
                    21,
                    0,
                    it.refundId,
                    it.isTousu,
                    it.orderId,
                    it.orderRefundState
                )
            )
        }
        viewList.addAll(itemModelList)
        refundShowData.value = viewList
        refundTempData.value = itemModelList
    }

    /**
     * Copies the current bean field by field into a new instance, so assigning it notifies
     * observers with a fresh object built from the same filters.
     */
    fun resetRequestRefundListBean() {
        val old = requestRefundListBean.value as RefundListRequestBean?
        val newBean = RefundListRequestBean(
            old?.page,
            refund_type = old?.refund_type, refund_state = old?.refund_state,
            is_distribution = old?.is_distribution, search = old?.search
        )
        requestRefundListBean.value = newBean
    }

    private fun handleComplainData(value: ArrayList<ComplainListBean>) {
        // Same page-1 reset as the refund list, clearing the accumulated complaints in place
        // before the copy.
        if (complainPage == 1) {
            complainShowData.value?.let {
                (complainShowData.value as ArrayList<*>).clear()
            }
        }
        val viewList = arrayListOf<Any?>()
        viewList.addAll(complainShowData.value as ArrayList<Any?>)
        viewList.addAll(value)
        complainShowData.value = viewList
        //更新临时数据
        complainTempData.value = value
    }

    /**
     * Cast each shown row to `JYAfterSalesMultiTypeModel`. For rows whose tag matches, it opens
     * store headers and goods and hides the expand row. It changes the models in place and posts
     * no new value to `refundShowData`.
     */
    fun showMoreGoods(tag: String) {
        val list = refundShowData.value as ArrayList<Any?>
        list.forEach {
            val item = (it as JYAfterSalesMultiTypeModel)
            if (TextUtils.equals(tag, item.tag)) {
                when (item.itemType) {
                    18 -> {
                        //展示完整店铺信息
                        item.canshow = true
                    }

                    19 -> {
                        //展示后续商品
                        item.refundGoods.setCanShow(true)
                    }

                    23 -> {
                        //隐藏展开按钮
                        item.isVisible = false
                    }
                }
            }
        }
    }

    companion object {
        @JvmStatic
        fun onRefundSuccess(model: JYAfterSaleViewModel, it: ApiResponse<*>) {
            // A response with null data leaves the shown list and the temp data unchanged.
            if (it.data != null) {
                model.handleRefundData(it.data as List<JYRefundModel>)
            }
        }

        @JvmStatic
        fun onRefundFailure(model: JYAfterSaleViewModel, it: ApiResponse<*>) {
            CommonUtils.showFormattedToastAlt(it.msg)
            // If the counter's value is null, it stays null, because `plus` runs only on a
            // non-null Int.
            model.requestFailure.value = (model.requestFailure.value as Int?)?.plus(1)
        }

        @JvmStatic
        fun onComplainSuccess(model: JYAfterSaleViewModel, it: ApiResponse<*>) {
            if (it.data != null) {
                model.handleComplainData(it.data as ArrayList<ComplainListBean>)
            }
        }

        @JvmStatic
        fun onComplainFailure(model: JYAfterSaleViewModel, it: ApiResponse<*>) = onRefundFailure(model, it)
    }
}

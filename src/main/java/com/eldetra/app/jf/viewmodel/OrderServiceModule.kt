/*
 * Builds and edits the flat row list behind an order-service screen, then packs the user's choices
 * into an Intent. getIntentData must run first: it sets type and the preselected quality and
 * washing-tag entries, builds the rows from the cart in CommonUtils.orderBean, and then loads
 * washing tags in a coroutine that fills the tag rows. Each goods group adds rows in a fixed order
 * (2, 3, then 7 with its 4 rows after it, then 5 and 6), and the index arithmetic in the edit-size
 * methods depends on that order. The adapter is told about changes either through the setDataFlag
 * counter or through direct notify calls.
 */
package com.eldetra.app.jf.viewmodel

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.util.CommonUtils
import app.util.MoneyUtil
import com.eldetra.app.jf.activity.newConfirmOrder.NewChangeSpecActivity
import com.eldetra.app.jf.activity.webh5.JYWebH5Activity
import com.eldetra.app.jf.adapter.newConfirmOrder.OrderServiceAdapter
import com.eldetra.app.jf.bean.JYRequestEditSizeBean
import com.eldetra.app.jf.bean.JYRequestQualityBean
import com.eldetra.app.jf.bean.JYRequestSxbdpBean
import com.eldetra.app.jf.bean.WashingHangtag
import com.eldetra.app.jf.model.newConfirmOrder.ConfirmOrderGoodsFlowTag
import com.eldetra.app.jf.model.newConfirmOrder.OrderServiceMultiBean
import com.eldetra.app.jf.model.newConfirmOrder.bean.EditSizeBean
import com.eldetra.app.jf.model.newConfirmOrder.bean.GoodsDetailBean
import com.eldetra.app.jf.net.ApiResponse
import com.eldetra.app.jf.net.OrderServiceService
import com.eldetra.app.jf.net.RetrofitHelper
import com.alibaba.fastjson.JSON
import java.io.Serializable
import kotlinx.coroutines.launch

class OrderServiceModule() : BaseViewModel() {
    /**
     * Request code for the edit-size screen; the caller's onActivityResult must check it before
     * passing the result to handleEditSizeResult.
     */
    val REQUEST_CHANGE_SPEC_ACTIVITY = 611
    lateinit var quality: String
    lateinit var sxbdp: String
    /**
     * Set in getIntentData and used as the key for every getPrimary and getCartData call, so
     * nothing that reads it may run first.
     */
    lateinit var type: String
    private var intentQualityData: List<JYRequestQualityBean> = arrayListOf()
    private var intentSxbdpData: List<JYRequestSxbdpBean> = arrayListOf()
    /**
     * Flat list of rows, each tagged with a numeric type, in the same order the adapter shows
     * them; positions passed in by the adapter index straight into it.
     */
    var data: ArrayList<OrderServiceMultiBean> = arrayListOf()
    /**
     * Counter that goes up by one after each full rebuild (handleData, handleWashingData);
     * observers only need to see that it changed, not its value.
     */
    var setDataFlag = MutableLiveData(0)
    /**
     * The spec row and the adapter position from the last jumpToEditSize; handleEditSizeResult
     * reads both, so it must not run before a jump.
     */
    private lateinit var selectSpecBean: GoodsDetailBean
    private var clickPos: Int = 0

    val service: OrderServiceService by lazy { RetrofitHelper.getService().create(OrderServiceService::class.java) }

    private fun getWashingTagData() {
        // Network errors go to exceptionHandler; a reply that arrives but is not a success only
        // shows its msg as a toast.
        viewModelScope.launch(exceptionHandler) {
            val response = service.getWashingTagData()
            if (response.isSuccessResponse()) {
                onWashingTagLoaded(response)
            } else {
                onWashingTagError(response)
            }
        }
    }

    fun onWashingTagLoaded(response: ApiResponse<*>) {
        (response.data as List<WashingHangtag>?)?.let(this::handleWashingData)
    }

    private fun onWashingTagError(response: ApiResponse<*>) {
        CommonUtils.showFormattedToastAlt(response.msg)
    }

    /**
     * For every type 3 row, builds one tag per returned washing tag plus one last quality tag, and
     * marks as checked the entries that match the preselected intent data by the primary key of
     * the row's first spec.
     */
    private fun handleWashingData(tagData: List<WashingHangtag>) {
        for ((index, bean) in data.withIndex()) {
            if (bean.type == 3) {
                val datas: MutableList<ConfirmOrderGoodsFlowTag> = arrayListOf()
                //首先根据新接口的返回值动态的设置 已选中的水洗标与质检报告
                for (washing in tagData) {
                    val temp = ConfirmOrderGoodsFlowTag()
                    temp.washingHangtag=washing

                    for (sxBsp in intentSxbdpData) {
                        // A washing tag counts as preselected only when both the spec's primary
                        // key and the tag's sxbdp_id match one intent entry.
                        if (TextUtils.equals(
                                bean.specListData[0].getPrimary(
                                    type
                                ), sxBsp.primary
                            ) && TextUtils.equals(
                                washing.sxbdp_id, sxBsp.id
                            )
                        ) {
                            temp.isWashingHangtagChecked = true
                        }
                    }
                    datas.add(temp)
                }

                // The quality tag always comes last in the list, after every washing tag.
                val temp = ConfirmOrderGoodsFlowTag()
                temp.isQuality = true
                temp.goldQuality = bean.showGoldQuality
                temp.isQualityEnabled = true
                for (quality in intentQualityData) {
                    if (TextUtils.equals(
                            quality.primary, bean.specListData[0].getPrimary(
                                type
                            )
                        )
                    ) {
                        temp.isQualityChecked = true
                        // Also marks the first type 5 row after this group as quality-checked; the
                        // range stops before the last list element.
                        for (i in index+1 until data.size-1) {
                            if (data[i].type==5){
                                data[i].isQualityChecked=true
                                break
                            }
                        }
                    }
                }
                datas.add(temp)

                // The same tag list object goes to the group's type 6 row and to the type 3 row,
                // so a check change on one shows on the other.
                for (i in index+1 until data.size-1) {
                    if (data[i].type==6){
                        data[i].tagData=datas
                        break
                    }
                }
                bean.tagData = datas//修改外层的数据
            }
        }
        setDataFlag.value = setDataFlag.value?.plus(1)
    }

    fun getIntentData(intent: Intent) {
        // Missing extras become empty strings, so the lateinit fields are always set; an empty
        // string skips the JSON parsing below and leaves the lists empty.
        quality = intent.getStringExtra("quality") ?: ""
        sxbdp = intent.getStringExtra("sxbdp") ?: ""
        type = intent.getStringExtra("type") ?: ""
        if (!TextUtils.isEmpty(quality)) {
            intentQualityData = JSON.parseArray(quality, JYRequestQualityBean::class.java)
        }
        if (!TextUtils.isEmpty(sxbdp)) {
            intentSxbdpData = JSON.parseArray(sxbdp, JYRequestSxbdpBean::class.java)
        }
        // Rows are built synchronously before the tag request, so handleWashingData always has
        // type 3 rows to fill when its reply arrives.
        handleData()
        getWashingTagData()
    }

    /**
     * Appends to data without clearing it, so a second call duplicates every row. A null orderBean
     * throws at getCartData because of the non-null assertion.
     */
    fun handleData() {
        val orderBean = CommonUtils.orderBean
        // Row 0 appears only when the order has a quality title.
        if (!TextUtils.isEmpty(orderBean?.quality_title)) {
            data.add(
                OrderServiceMultiBean(
                    0,
                    orderBean!!.quality_title, orderBean.quality_url
                )
            )
        }
        val cartDataList = orderBean?.getCartData(type)!!
        // Each seller adds a type 1 header and a closing type 8 row, even when its goods list is
        // empty.
        for ((_, sellerName, goodsList) in cartDataList) {
            data.add(
                OrderServiceMultiBean(
                    1,
                    sellerName
                )
            )
            if (goodsList.isNotEmpty()) {
                for ((goodsId, goodsName, goodsPrice, _, specList) in goodsList) {
                    data.add(
                        OrderServiceMultiBean(
                            2,
                            goodsName
                        )
                    )
                    val details = ArrayList<GoodsDetailBean>()
                    var total = 0
                    // total adds up goodsNum over all specs of one goods item; for example, specs
                    // with 2 and 3 pieces give 5.
                    for ((goodsNameTemp, specSize, spec_id, cart_id, _, depotIds, goodsImageTemp, _, goodsPriceTemp, _, zhiFa, _, goodsNum, specChangeList) in specList) {

                        total += goodsNum
                        val details2 = GoodsDetailBean()
                        details2.goods_image = goodsImageTemp
                        details2.goods_price = goodsPriceTemp
                        details2.cart_id = cart_id
                        details2.spec_id = spec_id
                        details2.goodsName = goodsNameTemp
                        details2.goods_num = "$goodsNum"
                        details2.isZhiFa = "$zhiFa"
                        details2.spec_chicun = specSize
                        details2.depot_ids = depotIds
                        details2.specChangeList = specChangeList
                        details.add(details2)
                    }
                    // The type 3 row holds every spec of the goods item, starts with an empty tag
                    // list that handleWashingData fills later, and carries a flag that is true
                    // when the order has a quality note.
                    data.add(
                        OrderServiceMultiBean(
                            3,
                            ArrayList(), !TextUtils.isEmpty(orderBean!!.quality_note), details
                        )
                    )
                    for (detail in details) {
                        data.add(
                            OrderServiceMultiBean(
                                7,
                                detail, goodsId
                            )
                        )
                        // Each spec's edit-size entries come right after its type 7 row;
                        // handleEditSizeResult and removeEditSizeData rely on this adjacency.
                        if (detail.specChangeList != null && detail.specChangeList!!.size > 0) {
                            for (valueTemp in detail.specChangeList!!) {
                                // Each type 4 row keeps a reference to the spec's whole change
                                // list, and removeEditSizeData removes entries from it in place.
                                data.add(
                                    OrderServiceMultiBean(
                                        4,
                                        valueTemp!!, detail.goods_num, detail.specChangeList!!
                                    )
                                )
                            }
                        }
                    }
                    // The price row defaults to "0.00" when the goods price is empty; otherwise
                    // the summed quantity and the price go to MoneyUtil.multiplyMoney.
                    var total2 = "0.00"
                    if (!TextUtils.isEmpty(goodsPrice)) {
                        total2 = MoneyUtil.multiplyMoney(total.toString(), goodsPrice)
                    }
                    data.add(
                        OrderServiceMultiBean(
                            5,
                            total2, false
                        )
                    )
                    data.add(
                        OrderServiceMultiBean(
                            6,
                            total, false
                        )
                    )
                }
            }
            data.add(OrderServiceMultiBean(8))
        }
        setDataFlag.value = setDataFlag.value?.plus(1)
    }

    /**
     * The parameter named data hides the row list field, so the row list is reached as this.data
     * below.
     */
    fun handleEditSizeResult(data: Intent?, adapter: OrderServiceAdapter) {
        val isCancel = data!!.getBooleanExtra("isCancel", false)
        val goodsId = data.getStringExtra("goods_id")
        // The old number of type 4 rows under the clicked spec, taken before the list is replaced;
        // they are assumed to sit at clickPos+1 to clickPos+count.
        val count =
            if (selectSpecBean.specChangeList == null) 0 else selectSpecBean.specChangeList!!.size
        // Cancel clears the spec's changes both on the row and on the matching cart spec in
        // orderBean, found by goods id and then by primary key.
        if (isCancel) {
            selectSpecBean.specChangeList = null
            val orderBean = CommonUtils.orderBean!!
            for ((_, _, goodsList) in orderBean.getCartData(type)) {
                for ((goodsId1, _, _, _, specList) in goodsList) {
                    if (!TextUtils.equals(goodsId1, goodsId)) continue
                    for (detail in specList) {
                        if (!TextUtils.equals(
                                selectSpecBean.getPrimary(type),
                                detail.getPrimaryId(type)
                            )
                        ) continue

                        detail.spec_size_change = ArrayList()
                    }
                }
            }
            // With no old rows there is nothing to remove, so the clicked row is not refreshed
            // either.
            if (count > 0) {
                adapter.notifyItemChanged(clickPos)
                this.data.subList(clickPos + 1, clickPos + 1 + count).clear()
                adapter.notifyItemRangeRemoved(clickPos + 1, count)
            }
        } else {
            // A missing extra gives a null list; the non-null assertion on it below then throws if
            // a cart spec matches.
            val list = data.getSerializableExtra("spec_change") as List<EditSizeBean>?
            selectSpecBean.specChangeList = list
            val orderBean = CommonUtils.orderBean!!
            for ((_, _, goodsList) in orderBean.getCartData(type)) {
                for ((goodsId1, _, _, _, specList) in goodsList) {
                    if (!TextUtils.equals(goodsId1, goodsId)) continue
                    for (detail in specList) {
                        if (!TextUtils.equals(
                                selectSpecBean.getPrimary(type),
                                detail.getPrimaryId(type)
                            )
                        ) continue

                        detail.spec_size_change = list!!
                    }
                }
            }
            // Old rows are removed first and the new ones inserted at the same place, so the
            // adapter gets one range change for each step; for example, count 2 and 3 new entries
            // at clickPos 10 remove 11 to 12 and then insert 11 to 13.
            adapter.notifyItemChanged(clickPos)
            this.data.subList(clickPos + 1, clickPos + 1 + count).clear()
            adapter.notifyItemRangeRemoved(clickPos + 1, count)
            if (list != null && !list.isEmpty()) {
                val temp: MutableList<OrderServiceMultiBean> = arrayListOf()
                for (value in list) {
                    temp.add(
                        OrderServiceMultiBean(
                            4,
                            value,
                            selectSpecBean.goods_num,
                            selectSpecBean.specChangeList!!
                        )
                    )
                }
                this.data.addAll(clickPos + 1, temp)
                adapter.notifyItemRangeInserted(clickPos + 1, temp.size)
            }
        }
    }

    fun jumpToEditSize(goodsId: String, item: GoodsDetailBean, context: Context, clickPos: Int) {
        this.selectSpecBean = item
        this.clickPos = clickPos
        val intent = Intent(context, NewChangeSpecActivity::class.java)
        intent.putExtra("goods_id", goodsId)
        val list = item.specChangeList
        if (list != null && !list.isEmpty()) {
            intent.putExtra("selectedEditSizeList", list as Serializable)
        }
        // Only an Activity context can return a result; other contexts open the screen without
        // one, so handleEditSizeResult is not triggered that way.
        if (context is Activity) {
            // 如果是Activity context，使用startActivityForResult
            context.startActivityForResult(intent, REQUEST_CHANGE_SPEC_ACTIVITY)
        } else {
            // 如果不是，使用普通的startActivity
            context.startActivity(intent)
        }
    }

    fun jumpToWeb(context: Context) {
        val orderBean = CommonUtils.orderBean!!
        JYWebH5Activity.startPage(context, "质检费说明", orderBean.quality_note, 0, false)
    }

    fun removeEditSizeData(position: Int, adapter: OrderServiceAdapter) {
        // The row's editSizeDataList is the same list the type 7 spec holds, so removing the entry
        // here also shrinks the spec's change list.
        val list = data[position].editSizeDataList
        (list as ArrayList<EditSizeBean?>).remove(data[position].editSizeData)
        data.remove(data[position])
        adapter.notifyItemRemoved(position)

        // Walks from position down to index 0 and refreshes every type 7 row whose change list is
        // now empty, so a spec that lost its last entry is redrawn.
        for (i in position downTo -1 + 1) {
            if (data[i].type == 7 && data[i].specData.specChangeList?.size == 0) {
                adapter.notifyItemChanged(i)
            }
        }
    }

    /**
     * 该方法用来将最新的数据组装为intent。
     */
    fun transformDataToIntent(): Intent {
        val requestEditSizeBeans: ArrayList<JYRequestEditSizeBean> = arrayListOf()
        val requestSxbdpBeans: ArrayList<JYRequestSxbdpBean> = arrayListOf()
        val requestQualityBeans: ArrayList<JYRequestQualityBean> = arrayListOf()
        // Checks itemType here where other methods check type; the request entries are built from
        // the current row state, not from the intent data.
        for (temp in data) {
            if (temp.itemType == 3) {
                // Every spec of a type 3 row gets its own entry for each checked washing tag and
                // for a checked quality tag, so two specs with one checked tag give two sxbdp
                // entries.
                for (specTemp in temp.specListData) {
                    for (orderServiceTag in temp.tagData) {
                        if (orderServiceTag.washingHangtag != null && orderServiceTag.isWashingHangtagChecked) {
                            val requestSxbdpBean = JYRequestSxbdpBean()
                            requestSxbdpBean.type = type
                            requestSxbdpBean.primary = specTemp.getPrimary(type)
                            requestSxbdpBean.id = orderServiceTag.washingHangtag!!.sxbdp_id
                            requestSxbdpBeans.add(requestSxbdpBean)
                        }
                        if (orderServiceTag.isQualityChecked) {
                            val requestQualityBean = JYRequestQualityBean()
                            requestQualityBean.type = type
                            requestQualityBean.primary = specTemp.getPrimary(type)
                            requestQualityBeans.add(requestQualityBean)
                        }
                    }

                }
            }
            // Only type 7 rows with at least one change add an edit_size entry, listing es_id and
            // message for each change.
            if (temp.itemType == 7 && temp.specData.specChangeList != null && temp.specData.specChangeList!!.size > 0) {
                val requestEditSizeBean = JYRequestEditSizeBean()
                requestEditSizeBean.type = type
                requestEditSizeBean.primary = temp.specData.getPrimary(type)
                val requestEditSizes: MutableList<JYRequestEditSizeBean.RequestEditSize> =
                    arrayListOf()
                for (specChangeBean in temp.specData.specChangeList!!) {
                    requestEditSizes.add(
                        JYRequestEditSizeBean.RequestEditSize(
                            specChangeBean.es_id,
                            specChangeBean.message
                        )
                    )
                }
                requestEditSizeBean.list = requestEditSizes
                requestEditSizeBeans.add(requestEditSizeBean)
            }
        }
        // Each extra is added only when it has at least one entry, so the receiver must treat a
        // missing key as an empty list.
        val intent = Intent()
        if (requestEditSizeBeans.size > 0) {
            intent.putExtra("edit_size", JSON.toJSONString(requestEditSizeBeans))
        }
        if (requestSxbdpBeans.size > 0) {
            intent.putExtra("sxbdp", JSON.toJSONString(requestSxbdpBeans))
        }
        if (requestQualityBeans.size > 0) {
            intent.putExtra("quality", JSON.toJSONString(requestQualityBeans))
        }
        return intent
    }

}

/*
 * Loads a product and its spec rows from shared holders, narrows the rows by selected color and
 * size IDs, applies an added price and submits the chosen rows as a creation request. initData
 * must finish first: it sets goodsDetail, goodsDetailSpecList, colorIds and sizeIds, then posts
 * initSuccess, and filter, addPrice and create read that state. Results reach the screen through
 * LiveData: refreshData for filtered rows, disData for tags, and showLoading and createSuccess for
 * submission. onCleared resets sell_price on the application-held list that goodsDetailSpecList
 * points to.
 */
package com.eldetra.app.jf.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SharedHelpers
import androidx.lifecycle.viewModelScope
import com.eldetra.app.jf.JFApplication
import com.eldetra.app.jf.bean.DisCreateBean
import com.eldetra.app.jf.bean.DisData
import com.eldetra.app.jf.bean.GoodsDetailSpec
import com.eldetra.app.jf.bean.JYDistributionRequestSpecsBean
import com.eldetra.app.jf.model.GoodDetailModel
import com.eldetra.app.jf.net.DistributionService
import com.eldetra.app.jf.net.RetrofitHelper
import com.eldetra.app.jf.tools.checkbigimage.bean.DataManager
import com.blankj.utilcode.util.GsonUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.math.BigDecimal

class JYDistributionViewModel: BaseViewModel() {

    /**
     * Set in initData from DataManager, and reading it before then throws
     * UninitializedPropertyAccessException, as does goodsDetailSpecList.
     */
    lateinit var goodsDetail: GoodDetailModel

    lateinit var goodsDetailSpecList: MutableList<GoodsDetailSpec>

    var disData = MutableLiveData<DisData>()

    var refreshData = MutableLiveData<MutableList<GoodsDetailSpec>>()

    /**
     * Maps each first-group spec value's sp_id to its image, and is filled only in initData.
     */
    var imgMap = mutableMapOf<String, String>()

    var initSuccess = MutableLiveData<Boolean>()

    /**
     * Holds the sp_ids of the first spec group, while sizeIds holds those of the second; filter
     * keeps a row only when its spec JSON has a key from each.
     */
    var colorIds = mutableListOf<String>()

    var sizeIds = mutableListOf<String>()

    var showLoading = MutableLiveData<Boolean>()

    var createSuccess = MutableLiveData<String?>()

    private val valueMap = mutableMapOf<String, String>()

    var createList = mutableListOf<JYDistributionRequestSpecsBean>()

    var goodsId = ""

    var tagName = ""

    var posName = ""

    private val service: DistributionService by lazy {
        SharedHelpers.createService(RetrofitHelper, DistributionService::class.java)
    }

    /**
     * Sets disData only for a successful response with non-null data, and exceptions go to
     * exceptionHandler.
     */
    fun getDisTags(){
        viewModelScope.launch(exceptionHandler) {
            val response = service.getDisTags(goodsId)
            if (response.isSuccessResponse()) {
                val data = response.data
                if (data != null) {
                    disData.value = data
                }
            }
        }
    }

    /**
     * Clears both ID lists before refilling them, so repeated calls do not duplicate IDs.
     */
    private fun setSelectDisTrue() {
        colorIds.clear()
        sizeIds.clear()
        goodsDetail.goods_spec_value[0].spec_value.forEach {
            it.setSelectedDis(true)
            colorIds.add(it.sp_id)
        }
        if (goodsDetail.goods_spec_value.size == 2) {
            goodsDetail.goods_spec_value[1].spec_value.forEach {
                it.setSelectedDis(true)
                sizeIds.add(it.sp_id)
            }
        }
    }

    /**
     * Overwrites sell_price on every row, including rows that filter hides; create later adds it
     * to spec_goods_price.
     */
    fun addPrice(addPrice: String) {
        goodsDetailSpecList.forEach {
            it.sell_price = addPrice
        }
    }

    /**
     * Each row's price is spec_goods_price plus sell_price in BigDecimal, so "99.50" and "10" give
     * "109.50"; a non-numeric string throws NumberFormatException, which exceptionHandler
     * receives.
     */
    fun create(goodsName: String, list: List<GoodsDetailSpec>) {
        showLoading.value = true
        // Runs on IO, so LiveData is updated with postValue rather than value.
        viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
            createList.clear()
            list.forEach {
                val createBean = JYDistributionRequestSpecsBean(it.spec_id, BigDecimal(it.spec_goods_price).add(BigDecimal(it.sell_price)).toString())
                createList.add(createBean)
            }
            // The top-left position is sent as "left", every other position as "right"
            val pos = if (posName == "居左上角") "left" else "right"
            // The spec list is sent as a JSON string field inside DisCreateBean.
            val specs = GsonUtils.toJson(createList)
            val createBean = DisCreateBean(goodsId, goodsName, tagName, pos, specs)
            val response = service.disCreate(createBean)
            val data = response.data
            // Non-null data posts its string to createSuccess, while null data hides loading and
            // posts null.
            if (data != null) {
                createSuccess.postValue(data.toString())
            } else {
                showLoading.postValue(false)
                createSuccess.postValue(null)
            }
        }
    }

    fun disCreate(bean: DisCreateBean){
        viewModelScope.launch(exceptionHandler) {
            val response = service.disCreate(bean)
            if (response.isSuccessResponse()) {

            }
        }
    }

    /**
     * A spec is kept only if its spec JSON has a key among colorIds and one among sizeIds. With
     * only one spec group, the size check is skipped.
     */
    fun filter(isAll: Boolean = false){
        // Runs on the caller's thread before the coroutine starts, so the ID lists are rebuilt
        // before any row is read.
        if (isAll){
            setSelectDisTrue()
        }
        showLoading.value = true
        viewModelScope.launch(Dispatchers.IO) {
            val list = mutableListOf<GoodsDetailSpec>()
            if (isAll){
                list.addAll(goodsDetailSpecList)
            } else{
                // Keep the specs that contain one of the selected colors and one of the selected sizes
                goodsDetailSpecList.forEach {
                    // Only the keys of the parsed map are compared with the selected IDs.
                    val mutableMap = GsonUtils.fromJson(it.spec_goods_spec, Map::class.java)
                    if (filterInter(mutableMap)) {
                        val mutableMap = GsonUtils.fromJson(it.spec_goods_spec, Map::class.java)
                        if (goodsDetail.goods_spec_value.size < 2 || filterInterSize(mutableMap)) {
                            list.add(it)
                        }
                    }
                }
            }
            // Posts the list even when it is empty, and with isAll it posts every row.
            refreshData.postValue(list)
        }
    }

    /**
     * Returns true at the first colorIds entry that is a key of map, and with colorIds empty it
     * returns false.
     */
    suspend fun filterInter(map: Map<*, *>): Boolean {
        for (i in colorIds.indices) {
            if (map.containsKey(colorIds[i])) {
                return true
            }
        }
        return false
    }

    suspend fun filterInterSize(map: Map<*, *>): Boolean {
        for (i in sizeIds.indices) {
            if (map.containsKey(sizeIds[i])) {
                return true
            }
        }
        return false
    }

    val a: MutableMap<String, String>
        get() = valueMap

    fun initData() {
        viewModelScope.launch(Dispatchers.IO) {
            // The cast fails unless DataManager holds a GoodDetailModel under productInfo.
            goodsDetail = DataManager.getData("productInfo") as GoodDetailModel
            goodsDetail?.let {
                it.goods_spec_value[0].spec_value.forEach {
                    imgMap[it.sp_id] = it.img
                    it.setSelectedDis(true)
                    colorIds.add(it.sp_id)
                }
                if (it.goods_spec_value.size == 2) {
                    it.goods_spec_value[1].spec_value.forEach {
                        it.setSelectedDis(true)
                        sizeIds.add(it.sp_id)
                    }
                }
            }
            // Refers to the application's own list, so addPrice changes show there until onCleared
            // resets them.
            goodsDetailSpecList = JFApplication.getInstance().goodsDetailSpecList as MutableList<GoodsDetailSpec>
            // Posted last, so observers run only after every field above is set.
            initSuccess.postValue(true)
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Sets sell_price back to "0" on each shared row, undoing addPrice when this ViewModel is
        // destroyed.
        JFApplication.getInstance().goodsDetailSpecList?.forEach {
            it?.sell_price = "0"
        }
    }
}

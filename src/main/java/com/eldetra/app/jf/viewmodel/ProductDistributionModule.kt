/*
 * Holds the state for a goods distribution screen: paged goods lists, deletion, per-goods platform
 * lists and share text, all fetched through one lazily built Retrofit service in viewModelScope.
 * The phStore flag picks the source and page counter for getGoodsList. Results go out through
 * LiveData (goodsList, phSList, delSuccess) and flows. The companion handlers write LiveData
 * values. Each page counter moves before its request and moves back if a load-more request does
 * not succeed.
 */
package com.eldetra.app.jf.viewmodel

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.createService
import androidx.lifecycle.viewModelScope
import com.eldetra.app.jf.bean.GoodsPlatformList
import com.eldetra.app.jf.bean.PHRequestBean
import com.eldetra.app.jf.bean.SelectPdFilterBean
import com.eldetra.app.jf.net.ApiResponse
import com.eldetra.app.jf.net.ProductionDistributionService
import com.eldetra.app.jf.net.RetrofitHelper
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class ProductDistributionModule : BaseViewModel() {

    /**
     * When true, getGoodsList reads the shop endpoint with phStoreName and phPage; otherwise it
     * reads the filtered list using bean.
     */
    var phStore = false
    var goodsList = MutableLiveData<List<*>>()
    var phSList = MutableLiveData<List<*>>()
    var delSuccess = MutableLiveData<Boolean>()
    val shareMSFlow = MutableSharedFlow<String>()

    /**
     * Starts at null and keeps only the latest value, so a late collector still gets the initial
     * platform list.
     */
    val platformListInit = MutableStateFlow<GoodsPlatformList?>(null)
    /**
     * There is no replay and no buffer, so emit waits until current collectors take the value, and
     * a value emitted with no collector is lost.
     */
    val platformList = MutableSharedFlow<GoodsPlatformList>(0, 0, BufferOverflow.SUSPEND)


    val bean = PHRequestBean()

    val timeData = arrayListOf(
        SelectPdFilterBean("1个月内", "1"),
        SelectPdFilterBean("3个月内", "3"),
        SelectPdFilterBean("6个月内", "6")
    )

    val platFormData = arrayListOf<SelectPdFilterBean>()


    /**
     * 当前铺货店铺名
     */
    var phStoreName = ""

    /**
     * 铺货页码
     */
    var phPage = 1


    /**
     * Only viewPos 0 updates delSuccess. The handler runs only after a success check, so
     * delSuccess only ever receives true here.
     */
    fun delGoods(goods_ids: String, viewPos: Int = 0) {
        viewModelScope.launch(exceptionHandler) {
            val resp = service.delGoods(goods_ids)
            if (resp.isSuccessResponse()) {
                handleDelGoodsResult(viewPos, this@ProductDistributionModule, resp)
            }
        }
    }

    companion object {
        /**
         * Null data leaves the current value in place. Data that is not a List makes the cast
         * throw.
         */
        @JvmStatic fun handleGoodsList(vm: ProductDistributionModule, response: ApiResponse<*>) {
            response.data?.let {
                vm.goodsList.value = it as List<*>
            }
        }

        @JvmStatic fun handlePhStoreGoodsList(vm: ProductDistributionModule, response: ApiResponse<*>) {
            response.data?.let {
                vm.phSList.value = it as List<*>
            }
        }

        @JvmStatic fun handleDelGoodsResult(position: Int, vm: ProductDistributionModule, response: ApiResponse<*>) {
            when (position) {
                0 -> {
                    vm.delSuccess.value = response.isSuccessResponse()
                }
            }
        }
    }

    fun getGoodsPlatformInit(goods_ids: String) {
        viewModelScope.launch(exceptionHandler) {
            val resp = service.getGoodsPlatform(goods_ids)
            // The request is sent before this check. Empty ids send the result to the state flow,
            // even when it is null. Other ids emit only non-null data, on platformList.
            if (TextUtils.isEmpty(goods_ids)) {
                platformListInit.emit(resp.data as GoodsPlatformList?)
            } else {
                resp.data?.let {
                    platformList.emit(it as GoodsPlatformList)
                }
            }
        }
    }

    fun shareMS(goods_ids: String, platform: String) {
        viewModelScope.launch(exceptionHandler) {
            val res = service.shareMS(goods_ids, platform)
            res.data?.let {
                shareMSFlow.emit(it as String)
            }
        }
    }

    fun getGoodsList(loadMore: Boolean = false, needRefresh: Boolean = false) {
        if (phStore) {
            if (loadMore) {
                phPage += 1
            }
            if (needRefresh) {
                phPage = 1
            }
            // The page is captured so the finally block can tell whether another call changed the
            // counter meanwhile.
            val page = phPage
            viewModelScope.launch(exceptionHandler) {
                var loaded = false
                try {
                    val response = service.goodsPuhuoShop(phStoreName, page)
                    if (response.isSuccessResponse()) {
                        loaded = true
                        handlePhStoreGoodsList(this@ProductDistributionModule, response)
                    }
                } finally {
                    // This also runs when the request throws. Example: phPage is 3, load more
                    // raises it to 4, and the request fails. phPage is still 4, so it returns to
                    // 3. A refresh that set it to 1 in the meantime is left alone.
                    if (!loaded && loadMore && !needRefresh && phPage == page) {
                        phPage = page - 1
                    }
                }
            }
        } else {
            if (loadMore) {
                bean.page = bean.page + 1
            }
            if (needRefresh) {
                bean.page = 1
            }
            val page = bean.page
            viewModelScope.launch(exceptionHandler) {
                var loaded = false
                try {
                    // The whole bean is sent, so its page and any filters set on it go together.
                    val response = service.getGoodsList(bean)
                    if (response.isSuccessResponse()) {
                        loaded = true
                        handleGoodsList(this@ProductDistributionModule, response)
                    }
                } finally {
                    if (!loaded && loadMore && !needRefresh && bean.page == page) {
                        bean.page = page - 1
                    }
                }

            }
        }
    }

    private val service: ProductionDistributionService by lazy {
        RetrofitHelper.createService(ProductionDistributionService::class.java)
    }
}

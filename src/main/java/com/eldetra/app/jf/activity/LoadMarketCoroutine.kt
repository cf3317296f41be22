/*
 * Loads the market index for JYPhase3MarketActivity and fills its banner and list. The loading
 * dialog and the refresh indicator are closed on every path, so neither stays visible. A failed
 * response returns silently, while an exception shows a network toast.
 */
package com.eldetra.app.jf.activity

import com.eldetra.app.jf.R
import com.eldetra.app.jf.bean.JYPhase3MarketJsonBean
import com.eldetra.app.jf.model.ADModel
import com.eldetra.app.jf.net.ApiResponse
import com.eldetra.app.jf.net.ShoppingCartService
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import app.util.CommonUtils

object LoadMarketCoroutine {

    suspend fun loadMarketCoroutine(self: JYPhase3MarketActivity) {
        try {
            // The service is read from mainScope and cast. Any other type fails the cast and ends
            // in the catch block.
            val shopClient =
                self.mainScope.value as ShoppingCartService

            val indexObj = shopClient.bazaarIndexSuspend()
            val response = indexObj as ApiResponse<*>
            self.dismissLoadingDialog()
            (self.binding!!.e as SmartRefreshLayout).finishRefresh()
            if (!response.isSuccessResponse) {
                return
            }
            // A null body or an empty banner list yields one placeholder ADModel with the default
            // drawable, which Phase3MarketListener ignores when tapped. The list is rebuilt even
            // when indexBean is null.
            val indexBean = response.data as JYPhase3MarketJsonBean?
            if (indexBean?.getBanner().isNullOrEmpty()) {
                self.banner?.let {
                    val adModel = ADModel()
                    adModel.setDefaultImageRes(R.drawable.main_tab_main_banner_default_img)
                    adModel.setPlaceholderImage(true)
                    it.g(mutableListOf(adModel))
                }
            } else {
                self.banner?.g(indexBean!!.getBanner())
            }
            self.mAdapter.setNewData(JYPhase3MarketActivity.buildListItems(self, indexBean))
        } catch (e: Exception) {
            self.dismissLoadingDialog()
            (self.binding!!.e as SmartRefreshLayout).finishRefresh()
            CommonUtils.showFormattedToastAlt("网络状态不佳,请稍后再试")
        }
    }
}

/*
 * Declares the suspend Retrofit endpoints for sourcing goods: paging shops on connected platforms,
 * loading the selection list from a JSON body, adding, deleting and sharing selected goods, and
 * listing the platforms a selection targets. Goods ids always travel as one goods_ids string.
 * shareMS fills nickname from the current account when the caller omits it; that default is read
 * at call time, and the !! operators throw if the application or its account is null.
 */
package com.eldetra.app.jf.net

import com.eldetra.app.jf.JFApplication
import com.eldetra.app.jf.bean.GoodsListItem
import com.eldetra.app.jf.bean.GoodsPlatformList
import com.eldetra.app.jf.bean.PHRequestBean
import com.eldetra.app.jf.bean.PHShopItem

import io.reactivex.rxjava3.core.Observable

import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Query

/**
 *
 * 货源
 */
interface ProductionDistributionService {
  /**
   * 对接平台店铺
   *
   *
   */
  @POST("/goods/puhuo/shop")
  suspend fun goodsPuhuoShop(
    @Query("name") name: String,
    @Query("page") page: Int,
    @Query("limit") limit: Int = 20,
  ): ApiResponse<List<PHShopItem?>>


  /**
   * 选品列表
   *
   */
  @POST("/goods/puhuo/list")
  suspend fun getGoodsList(@Body phRequestBean: PHRequestBean): ApiResponse<List<GoodsListItem>>


  /**
   * 选品指定平台
   */
  @POST("/goods/puhuo/add")
  suspend fun addGoods(@Query("goods_ids") platform: String): ApiResponse<Any>

  /**
   * Observable form of addGoods on the same path, for callers that cannot suspend, such as Java
   * code.
   */
  @POST("/goods/puhuo/add")
  fun addGoodsJava(@Query("goods_ids") goods_ids: String): Observable<ApiResponse<Any>>

  /**
   * 选品指定平台
   * @param platform sharePlatform
   */
  @POST("/goods/share/miaoshou")
  suspend fun shareMS(
    @Query("goods_ids") platform: String,
    @Query("platform") sharePlatform: String,
    @Query("nickname") nickName: String = JFApplication.getInstance()!!.getAccount()!!
      .nickname,
  ): ApiResponse<String>

  /**
   * 选品删除接口
   */
  @POST("/goods/puhuo/del")
  suspend fun delGoods(@Query("goods_ids") platform: String): ApiResponse<Any>

  /**
   * 选品指定的平台列表
   */
  @POST("/goods/puhuo/platform")
  suspend fun getGoodsPlatform(@Query("goods_ids") goodsId: String): ApiResponse<GoodsPlatformList>
}

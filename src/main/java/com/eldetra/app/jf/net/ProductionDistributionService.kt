package com.eldetra.app.jf.net

import com.eldetra.app.jf.JFApplication
import com.eldetra.app.jf.bean.GoodsListItem
import com.eldetra.app.jf.bean.GoodsPlatformList
import com.eldetra.app.jf.bean.PHRequestBean
import com.eldetra.app.jf.bean.PHShopItem

import io.reactivex.rxjava3.core.Observable

import retrofit2.http.Body as a_2
import retrofit2.http.POST as o
import retrofit2.http.Query as t_2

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
  @o("/goods/puhuo/shop")
  suspend fun goodsPuhuoShop(
    @t_2("name") name: String,
    @t_2("page") page: Int,
    @t_2("limit") limit: Int = 20,
  ): ApiResponse<List<PHShopItem?>>


  /**
   * 选品列表
   *
   */
  @o("/goods/puhuo/list")
  suspend fun getGoodsList(@a_2 phRequestBean: PHRequestBean): ApiResponse<List<GoodsListItem>>


  /**
   * 选品指定平台
   */
  @o("/goods/puhuo/add")
  suspend fun addGoods(@t_2("goods_ids") platform: String): ApiResponse<Any>

  /**
   * Observable twin of addGoods on the same path and goods_ids field, for callers that cannot
   * suspend, such as Java code.
   */
  @o("/goods/puhuo/add")
  fun addGoodsJava(@t_2("goods_ids") goods_ids: String): Observable<ApiResponse<Any>>

  /**
   * 选品指定平台
   * @param platform sharePlatform
   */
  @o("/goods/share/miaoshou")
  suspend fun shareMS(
    @t_2("goods_ids") platform: String,
    @t_2("platform") sharePlatform: String,
    @t_2("nickname") nickName: String = JFApplication.getInstance()!!.getAccount()!!
      .nickname,
  ): ApiResponse<String>

  /**
   * 选品删除接口
   */
  @o("/goods/puhuo/del")
  suspend fun delGoods(@t_2("goods_ids") platform: String): ApiResponse<Any>

  /**
   * 选品指定的平台列表
   */
  @o("/goods/puhuo/platform")
  suspend fun getGoodsPlatform(@t_2("goods_ids") goodsId: String): ApiResponse<GoodsPlatformList>
}

/*
 * Declares one Retrofit POST call that fetches the buy-it module's ad images, returned in
 * ApiResponse as an RxJava Observable.
 */
package com.eldetra.app.jf.net

import com.eldetra.app.jf.model.ADModel
import io.reactivex.rxjava3.core.Observable
import retrofit2.http.POST

interface BuyItService {
    
    /**
     * 买它模块轮播等广告图
     * */
    @POST("/adv/maita")
    fun requestBuyItBannerAdv(): Observable<ApiResponse<ButItBannerAdvData>>
    
    /**
     * Only banner is typed nullable, so callers must null-check it; every other list is typed
     * non-null.
     */
    data class ButItBannerAdvData(
        var banner: List<ADModel>?,
        var adv: List<ADModel>,
        var banner_hf: List<ADModel>,
        var spjh: List<ADModel>,
        var spjh_hf: List<ADModel>,
        var cpjp: List<ADModel>,
        var lhcx: List<ADModel>,
        var share_img: String //分享图片
    )
}

/*
 * Declares news endpoints, each with an RxJava form and a suspend form on the same path: the
 * category list and the paged article list. Retrofit leaves out catid when it is null, page
 * defaults to 1 and limit goes as the string "20"; the suspend category call allows null data.
 */
package com.eldetra.app.jf.net

import com.eldetra.app.jf.bean.TouTiaoBean
import com.eldetra.app.jf.model.NewCateModel
import io.reactivex.rxjava3.core.Observable
import retrofit2.http.POST
import retrofit2.http.Query

interface NewsService {

    /**
     * 获取新闻分类列表
     */
    @POST("/news/class")
    fun requestNewsCategory(): Observable<ApiResponse<List<NewCateModel>>>

    /**
     * 获取新闻列表
     */
    @POST("/news/list")
    fun requestNewList(
        @Query("catid") catId: String? = null,
        @Query("page") page: Int = 1,
        @Query("limit") limit: String = "20",
    ): Observable<ApiResponse<List<TouTiaoBean>>>

    /**
     * 协程版本：获取新闻分类列表
     */
    @POST("/news/class")
    suspend fun requestNewsCategorySuspend(): ApiResponse<List<NewCateModel>?>

    /**
     * 协程版本：获取新闻列表
     */
    @POST("/news/list")
    suspend fun requestNewListSuspend(
        @Query("catid") catid: String? = null,
        @Query("page") page: Int = 1,
        @Query("limit") limit: String = "20",
    ): ApiResponse<List<TouTiaoBean>>
}

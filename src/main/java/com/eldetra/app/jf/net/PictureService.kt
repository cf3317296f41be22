/*
 * Declares the Retrofit endpoints for sketch materials: the paged list, VIP center and VIP type
 * info, the index ranking, collected and downloaded lists, item detail, and recording a download.
 * Each endpoint appears twice on the same path, as a suspend form returning ApiResponse and as an
 * Observable form for the RxJava3 adapter set up in RetrofitHelper. Every call is a POST whose
 * inputs travel as URL query values, and Retrofit leaves out any @Query whose value is null.
 */
package com.eldetra.app.jf.net

import com.eldetra.app.jf.bean.RoughSketchVipInfo
import com.eldetra.app.jf.bean.SketchDetailModel
import com.eldetra.app.jf.model.JYDraftChannelIndexModel
import com.eldetra.app.jf.model.JYDraftChannelVipModel
import com.eldetra.app.jf.model.JYDraftModel

import io.reactivex.rxjava3.core.Observable

import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap

/**
 *
 * @utils 轻素描
 */
interface PictureService {
  /**
   * 轻素描列表数据
   */
  @POST("/picture/list")
  suspend fun requestPictureList(
    @Query("page") page: Int,
    @Query("class_id") classId: String? = null,
    @Query("sort") sort: String? = null,
    @Query("is_collect") isCollect: String? = null,
    @Query("keywords") keywords: String? = null,
    @Query("limit") limit: Int = 20,
    @QueryMap extraMap: Map<String, String>? = null,
  ): ApiResponse<List<JYDraftModel>>

  /**
   * Rx twin of requestPictureList with the same query rules; for example, page 2 with only sort
   * set sends page=2, sort and limit=20, and any extraMap entries become further query parameters.
   */
  @POST("/picture/list")
  fun requestPictureListRx(
    @Query("page") page: Int,
    @Query("class_id") classId: String? = null,
    @Query("sort") sort: String? = null,
    @Query("is_collect") isCollect: String? = null,
    @Query("keywords") keywords: String? = null,
    @Query("limit") limit: Int = 20,
    @QueryMap extraMap: Map<String, String>? = null,
  ): Observable<ApiResponse<List<JYDraftModel>>>

  /**
   * 轻素描Vip中心
   */
  @POST("/picture/vip/info")
  fun requestPictureVipInfo(): Observable<ApiResponse<JYDraftChannelVipModel?>>

  /**
   * Suspend twin of requestPictureVipInfo; the data type is nullable, so callers must handle a
   * reply without a VIP model.
   */
  @POST("/picture/vip/info")
  suspend fun requestPictureVipInfoSuspend(): ApiResponse<JYDraftChannelVipModel?>

  /**
   * 轻素描素材置顶榜
   */
  @POST("/picture/index")
  fun requestPictureIndex(): Observable<ApiResponse<JYDraftChannelIndexModel>>

  /**
   * Suspend twin of requestPictureIndex on the same path.
   */
  @POST("/picture/index")
  suspend fun requestPictureIndexSuspend(): ApiResponse<JYDraftChannelIndexModel>

  /**
   * 轻素描素材收藏
   */
  @POST("/picture/collect/list")
  fun requestPictureCollectList(
    @Query("page") page: Int,
    @Query("limit") limit: Int = 20,
  ): Observable<ApiResponse<List<JYDraftModel>>>

  /**
   * Suspend twin of the collection list; each page holds limit items, 20 unless given.
   */
  @POST("/picture/collect/list")
  suspend fun requestPictureCollectListSuspend(
    @Query("page") page: Int,
    @Query("limit") limit: Int = 20,
  ): ApiResponse<List<JYDraftModel>>

  /**
   *轻素描素材下载
   */
  @POST("/picture/download/list")
  fun requestPictureDownloadList(
    @Query("page") page: Int,
    @Query("limit") limit: Int = 20,
  ): Observable<ApiResponse<List<JYDraftModel>>>

  /**
   * Suspend twin of the download list, paged the same way.
   */
  @POST("/picture/download/list")
  suspend fun requestPictureDownloadListSuspend(
    @Query("page") page: Int,
    @Query("limit") limit: Int = 20,
  ): ApiResponse<List<JYDraftModel>>

  /**
   * 轻素描vip权益
   */
  @POST("/picture/vip/type")
  fun getRoughSketchVipInfo(): Observable<ApiResponse<List<RoughSketchVipInfo>>>

  @POST("/picture/vip/type")
  suspend fun getRoughSketchVipInfoSuspend(): ApiResponse<List<RoughSketchVipInfo>>

  /**
   * 轻素描详情
   */
  @POST("/picture/info")
  fun getRoughSketchDetail(@Query("id") draftItemId: String? = null): Observable<ApiResponse<SketchDetailModel>>

  /**
   * With draftItemId left null the id query is omitted, so the request carries no id.
   */
  @POST("/picture/info")
  suspend fun getRoughSketchDetailSuspend(@Query("id") draftItemId: String? = null): ApiResponse<SketchDetailModel>

  /**
   * 增加下载记录
   */
  @POST("/picture/download")
  fun requestAddDownloadRecord(@Query("id") draftItemId: String): Observable<ApiResponse<Any>>

  /**
   * Suspend twin of requestAddDownloadRecord; the id is required and the body is read as untyped
   * Any.
   */
  @POST("/picture/download")
  suspend fun requestAddDownloadRecordSuspend(@Query("id") draftItemId: String): ApiResponse<Any>
}

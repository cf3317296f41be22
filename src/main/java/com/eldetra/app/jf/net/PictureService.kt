package com.eldetra.app.jf.net

import com.eldetra.app.jf.bean.RoughSketchVipInfo
import com.eldetra.app.jf.bean.SketchDetailModel
import com.eldetra.app.jf.model.JYDraftChannelIndexModel
import com.eldetra.app.jf.model.JYDraftChannelVipModel
import com.eldetra.app.jf.model.JYDraftModel

import io.reactivex.rxjava3.core.Observable

import retrofit2.http.POST as o
import retrofit2.http.Query as t_2
import retrofit2.http.QueryMap as u_2

/**
 *
 * @utils 轻素描
 */
interface PictureService {
  /**
   * 轻素描列表数据
   */
  @o("/picture/list")
  suspend fun requestPictureList(
    @t_2("page") page: Int,
    @t_2("class_id") classId: String? = null,
    @t_2("sort") sort: String? = null,
    @t_2("is_collect") isCollect: String? = null,
    @t_2("keywords") keywords: String? = null,
    @t_2("limit") limit: Int = 20,
    @u_2 extraMap: Map<String, String>? = null,
  ): ApiResponse<List<JYDraftModel>>

  /**
   * Rx twin of requestPictureList, with the same path, fields and 20-per-page default, for callers
   * outside coroutines.
   */
  @o("/picture/list")
  fun requestPictureListRx(
    @t_2("page") page: Int,
    @t_2("class_id") classId: String? = null,
    @t_2("sort") sort: String? = null,
    @t_2("is_collect") isCollect: String? = null,
    @t_2("keywords") keywords: String? = null,
    @t_2("limit") limit: Int = 20,
    @u_2 extraMap: Map<String, String>? = null,
  ): Observable<ApiResponse<List<JYDraftModel>>>

  /**
   * 轻素描Vip中心
   */
  @o("/picture/vip/info")
  fun requestPictureVipInfo(): Observable<ApiResponse<JYDraftChannelVipModel?>>

  /**
   * Suspend twin of requestPictureVipInfo; the body is nullable in both, so callers must handle a
   * missing VIP record.
   */
  @o("/picture/vip/info")
  suspend fun requestPictureVipInfoSuspend(): ApiResponse<JYDraftChannelVipModel?>

  /**
   * 轻素描素材置顶榜
   */
  @o("/picture/index")
  fun requestPictureIndex(): Observable<ApiResponse<JYDraftChannelIndexModel>>

  /**
   * Suspend twin of requestPictureIndex on the same path.
   */
  @o("/picture/index")
  suspend fun requestPictureIndexSuspend(): ApiResponse<JYDraftChannelIndexModel>

  /**
   * 轻素描素材收藏
   */
  @o("/picture/collect/list")
  fun requestPictureCollectList(
    @t_2("page") page: Int,
    @t_2("limit") limit: Int = 20,
  ): Observable<ApiResponse<List<JYDraftModel>>>

  /**
   * Suspend twin of requestPictureCollectList; page is required and limit defaults to 20.
   */
  @o("/picture/collect/list")
  suspend fun requestPictureCollectListSuspend(
    @t_2("page") page: Int,
    @t_2("limit") limit: Int = 20,
  ): ApiResponse<List<JYDraftModel>>

  /**
   *轻素描素材下载
   */
  @o("/picture/download/list")
  fun requestPictureDownloadList(
    @t_2("page") page: Int,
    @t_2("limit") limit: Int = 20,
  ): Observable<ApiResponse<List<JYDraftModel>>>

  /**
   * Suspend twin of requestPictureDownloadList, with the same paging defaults.
   */
  @o("/picture/download/list")
  suspend fun requestPictureDownloadListSuspend(
    @t_2("page") page: Int,
    @t_2("limit") limit: Int = 20,
  ): ApiResponse<List<JYDraftModel>>

  /**
   * 轻素描vip权益
   */
  @o("/picture/vip/type")
  fun getRoughSketchVipInfo(): Observable<ApiResponse<List<RoughSketchVipInfo>>>

  /**
   * Suspend twin of getRoughSketchVipInfo.
   */
  @o("/picture/vip/type")
  suspend fun getRoughSketchVipInfoSuspend(): ApiResponse<List<RoughSketchVipInfo>>

  /**
   * 轻素描详情
   */
  @o("/picture/info")
  fun getRoughSketchDetail(@t_2("id") draftItemId: String? = null): Observable<ApiResponse<SketchDetailModel>>

  /**
   * Suspend twin of getRoughSketchDetail; the id may be left null here too.
   */
  @o("/picture/info")
  suspend fun getRoughSketchDetailSuspend(@t_2("id") draftItemId: String? = null): ApiResponse<SketchDetailModel>

  /**
   * 增加下载记录
   */
  @o("/picture/download")
  fun requestAddDownloadRecord(@t_2("id") draftItemId: String): Observable<ApiResponse<Any>>

  /**
   * Suspend twin of requestAddDownloadRecord; unlike the detail call, the id is required.
   */
  @o("/picture/download")
  suspend fun requestAddDownloadRecordSuspend(@t_2("id") draftItemId: String): ApiResponse<Any>
}

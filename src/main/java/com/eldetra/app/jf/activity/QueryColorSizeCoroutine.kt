/*
 * Queries color and size specs for the activity's storeId, the keywords and the type, and shows
 * them in the activity's store popup anchored to nextBtnRl. Only the first successful response
 * with data fills matchList; later ones leave it as it is. An empty or null spec list returns
 * without touching the popup. Selection is wired through a JYProductFilterActionHandler built from
 * the activity, the spec list and the type. CancellationException is rethrown so the coroutine
 * still cancels; any other exception shows its message as a toast, if it has one.
 */
package com.eldetra.app.jf.activity

import android.view.View
import android.widget.PopupWindow
import android.widget.RelativeLayout
import com.eldetra.app.jf.bean.ColorSizeResponse
import com.eldetra.app.jf.bean.StoreAddressBean
import com.eldetra.app.jf.fragment.MultiTypeAdapter
import com.eldetra.app.jf.net.ApiResponse
import app.util.CommonUtils
import kotlin.coroutines.cancellation.CancellationException

/**
 * 查询颜色尺码的协程
 */
class QueryColorSizeCoroutine(
    private val activity: JYCustomGoodsActivity,
    private val keywords: String,
    private val type: String
) {
    /**
     * 获取数据
     */
    suspend operator fun invoke() {
        try {
            val shoppingCartService = activity.apiClient.value
            val res: ApiResponse<ColorSizeResponse> = shoppingCartService.queryColorSizeSuspend(
               activity.storeId, keywords, type
            )
            if (res.isSuccessResponse) {
                val data = res.data
                if (data != null) {
                    //首次请求加载match的匹配款号
                    if (activity.matchList == null) {
                        activity.matchList = data.match
                    }
                    //请求成功加载颜色尺码
                    val storeList: List<StoreAddressBean>? = data.spec
                    //未取到数据直接返回
                    if (storeList.isNullOrEmpty()) {
                        return
                    }
                    //弹窗正在显示时先关闭
                    if ((activity.storePopup!!.c as PopupWindow).isShowing) {
                        // A popup that is already showing is hidden first, so it is reopened with
                        // the new list and anchor.
                        activity.storePopup!!.showPopup(false)
                    }
                    //更新列表
                    activity.storePopup!!.setStores(storeList)
                    val anchor: View = activity.binding!!.nextBtnRl as RelativeLayout
                    activity.storePopup!!.d = anchor
                    (activity.storePopup!!.g as MultiTypeAdapter).cellSize = anchor.id
                    // The handler receives the same type, so a choice lands in the color field
                    // when type is "color" and in the other field otherwise.
                    activity.storePopup!!.i = JYProductFilterActionHandler(activity, storeList, type)
                    activity.storePopup!!.showPopup(true)
                } else {
                    // A successful response without data shows the server message, if there is
                    // one; a failed response shows nothing.
                    if (!res.msg.isNullOrEmpty())
                        CommonUtils.showFormattedToast(res.msg)
                }
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            val msg = e.message
            if (!msg.isNullOrEmpty())
                CommonUtils.showFormattedToast(msg)
        }
    }
}

/*
 * Sends a private-goods access request for a store. On success it shows a GoodsRequestDialog built
 * from the store's wx_qrcode, kept in activity.loadingDialog, wires the Button in binding.second
 * to a ClickActionHandler, and reloads the all-goods fragment. A thrown error or a refused request
 * is reported only as a toast.
 */
package com.eldetra.app.jf.activity

import android.widget.Button
import app.ui.handler.ClickActionHandler
import app.util.CommonUtils
import com.eldetra.app.jf.model.StoreModel
import com.eldetra.app.jf.net.RetrofitHelper
import com.eldetra.app.jf.net.StoreService
import app.goods.GoodsRequestDialog
import kotlin.coroutines.cancellation.CancellationException

/** Requests access to the store's private goods and shows the store's QR code dialog.
 */
class RequestPrivateGoodsVip(
    private val activity: JYShopDetailNewActivity,
    private val storeId: String,
    private val store: StoreModel?
) {
    suspend operator fun invoke() {
        val response = try {
            val service = RetrofitHelper.getService().create(StoreService::class.java)
            service.requestPrivateGoodsVipSuspend(storeId)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            CommonUtils.showFormattedToastAlt(e.message ?: "")
            null
        }
        // A failed request shows a toast: no dialog, no reload.
        if (response != null) try {
            if (response.isSuccessResponse()) {
                // A missing store or QR code passes an empty string to the dialog.
                activity.loadingDialog = GoodsRequestDialog(activity, store?.wx_qrcode ?: "")
                activity.loadingDialog?.show()
                activity.loadingDialog?.let { dialog ->
                    (dialog.binding.second as Button).setOnClickListener(ClickActionHandler(8, store, activity))
                }

                if (activity.allGoodsFragment != null) {
                    // Paging is reset to 0 and isLoading cleared before loadGoods, so the reload
                    // starts over from page 0.
                    activity.allGoodsFragment!!.page = 0
                    activity.allGoodsFragment!!.isLoading = false
                    activity.allGoodsFragment!!.loadGoods()
                }
            } else {
                CommonUtils.showFormattedToastAlt(response.msg)
            }
        } catch (e: Exception) {
        }
    }
}

/*
 * Fetches the change options for an order item through lazyHolder's OrderService and opens a
 * ChangePatternDialog with either the color list or the spec list. index picks the list: 1 for
 * colorList and 2 for specList. index 3 shows nothing when no dialog opens. The dialog gets the
 * order item, the option list and the activity's unitPrice, specName, orderId, paySn and num as
 * arguments. The new dialog is stored in changePatternDialog.
 */
package com.eldetra.app.jf.changeGoodsType.activity

import com.eldetra.app.jf.net.OrderService
import android.os.Bundle
import android.text.TextUtils
import com.eldetra.app.jf.activity.order.bean.OrderGoodsBean
import com.eldetra.app.jf.changeGoodsType.dialog.ChangePatternDialog
import app.util.CommonUtils
import kotlin.coroutines.cancellation.CancellationException

internal suspend fun JYChangePatternActivity.loadChangePattern(
    goodsId: String,
    specId: String,
    index: Int,
    orderGoods: OrderGoodsBean
) {
    try {
        val response = (lazyHolder.value as OrderService)
            .getOrderChangePatternInfoSuspend(goodsId, specId)

        val data = response.data
        // A null body shows the server message, if any, and stops. An empty list is handled
        // further down.
        if (data == null) {
            if (!TextUtils.isEmpty(response.msg)) {
                CommonUtils.showFormattedToastAlt(response.msg)
            }
            return
        }

        // Both the list and index must match. With index 1, an empty colorList falls through even
        // if specList has entries, because the second check needs index 2.
        if (data.colorList.isNotEmpty() && index == 1) {
            val dialog = ChangePatternDialog()
            val bundle = Bundle()
            bundle.putSerializable("model", orderGoods)
            // The list is copied into an ArrayList so the Bundle can store it as Serializable.
            bundle.putSerializable("data", ArrayList(data.colorList))
            bundle.putString("rawPrice", unitPrice)
            bundle.putString("rawDes", specName)
            bundle.putString("orderId", orderId)
            bundle.putString("type", "花型")
            bundle.putString("paySn", paySn)
            bundle.putString("realNum", num)
            dialog.arguments = bundle
            changePatternDialog = dialog
            changePatternDialog?.show(supportFragmentManager, null)
            return
        }
        if (data.specList.isNotEmpty() && index == 2) {
            val dialog = ChangePatternDialog()
            val bundle = Bundle()
            bundle.putSerializable("model", orderGoods)
            bundle.putSerializable("data", ArrayList(data.specList))
            bundle.putString("rawPrice", unitPrice)
            bundle.putString("rawDes", specName)
            bundle.putString("orderId", orderId)
            bundle.putString("type", "尺寸")
            bundle.putString("paySn", paySn)
            bundle.putString("realNum", num)
            dialog.arguments = bundle
            changePatternDialog = dialog
            changePatternDialog?.show(supportFragmentManager, null)
            return
        }
        // This is reached when no dialog opened, for example index 2 with an empty specList. That
        // case shows the toast, while index 3 stays silent.
        if (index != 3) {
            CommonUtils.showFormattedToast("暂无可更换的花型")
        }
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        // Request failures are reported with a toast
        CommonUtils.showFormattedToast(e.message ?: "请求失败")
    }
}

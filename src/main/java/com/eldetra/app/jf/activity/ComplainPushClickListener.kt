/*
 * Handles the taps on the complaint screen, with the action chosen by kind. Kind 0 checks the form
 * and posts a ComplainPush through refundViewModel. Kind 1 opens the complaint-reason picker, and
 * any other kind opens the customer-service picker. Each picker reports its choice back through a
 * ComplainPushObserver (1 for a reason, 0 for customer service), which reads and writes the same
 * activity fields used here: typeStr, titleText, rateText, extraList, refundDialog and
 * editingExtra. onClick only forwards to invoke, so the same object works as a view listener or as
 * a plain function.
 */
package com.eldetra.app.jf.activity

import android.text.TextUtils
import android.widget.EditText
import androidx.lifecycle.SharedHelpers
import com.eldetra.app.jf.JFApplication
import com.eldetra.app.jf.activity.order.bean.OrderGoodsBean
import com.eldetra.app.jf.bean.ComplainPush
import com.eldetra.app.jf.fragment.TsInfo
import com.eldetra.app.jf.pay.dialog.RefundReasonsDialog
import app.util.CommonUtils

class ComplainPushClickListener(val activity: ComplainPushActivity,
                            val kind: Int
) : Function0<Unit>, android.view.View.OnClickListener {
    override fun onClick(v: android.view.View) {
        invoke()
    }

    override fun invoke() {
        when(kind) {
            0 -> {
                val c = activity
                // The checks run in order and the first failure shows a toast and stops: empty
                // complaint text first, then a missing customer-service choice when typeStr is
                // that type; only when both pass is the request built.
                if (SharedHelpers.isTextEmpty(c.binding.bannerView as EditText)) {
                    if (!TextUtils.isEmpty("请填写投诉内容")) {
                        CommonUtils.showToast("请填写投诉内容")
                    }
                } else if (TextUtils.equals(c.typeStr, "客服") && TextUtils.isEmpty(c.rateText)) {
                    if (!TextUtils.isEmpty("请选择客服")) {
                        CommonUtils.showToast("请选择客服")
                    }
                } else {
                    // The loading image is shown only on this path, before the request is
                    // assembled and posted.
                    c.addRefreshImage()
                    // tempOrder must already be set, because the !! throws when it is null.
                    val orderId = JFApplication.getInstance().tempOrder!!.orderId
                    // recId stays empty when subObjects is null or no title in the array matches
                    // titleText.
                    var recId = ""
                    val supportFragmentManager = c.supportFragmentManager
                    val subObjects = c.refundViewModel.subObjects
                    if (subObjects != null) {
                        // Look up the id of the selected title within the current complaint type
                        val array = subObjects.getAsJsonArray(c.typeStr)
                        var index = 0
                        val count = array.size()
                        while (index < count) {
                            val item = array.get(index).asJsonObject
                            val title = item.get("title")
                            val TITLE = title.asString
                            if (TextUtils.equals(TITLE, c.titleText)) {
                                val id = item.get("id")
                                // Gson's toString gives the element's JSON text, so a numeric id
                                // of 12 becomes "12".
                                recId = id.toString()
                                break
                            }
                            index++
                        }
                    }
                    val reason = (c.binding.bannerView as EditText).text.toString()
                    val _extra = c.extraList.joinToString(",")
                    val fragments = supportFragmentManager.fragments
                    // The first fragment in the manager must be a TsInfo, or the cast throws.
                    val info = fragments.get(0) as TsInfo
                    val ids = mutableListOf<String>()
                    val goodsList = info.goodsList as ArrayList<OrderGoodsBean>
                    var i = 0
                    val size = goodsList.size
                    // Each goods item's recId is followed by its children's ids. Goods A with
                    // children A1 and A2, then goods B, gives "A,A1,A2,B".
                    while (i < size) {
                        val bean = goodsList[i]
                        ids.add(bean.recId)
                        val childList = bean.goodsChild.orEmpty()
                        val len = childList.size
                        var j = 0
                        while (j < len) {
                            val cBean = childList[j]
                            ids.add(cBean.recId)
                            j++
                        }
                        i++
                    }
                    val recIds = ids.joinToString(",")
                    val typeStr = c.typeStr
                    val rateText = c.rateText
                    val data = ComplainPush(orderId, recId, reason, _extra, recIds, typeStr, rateText)
                    c.refundViewModel.postComplain(data)
                }
            }
            1 -> {
                val c = activity
                c.editingExtra = false
                // The reason dialog is created once, stored on the activity and reused; its fields
                // are set again on every open.
                if (c.refundDialog == null) {
                    c.refundDialog = RefundReasonsDialog()
                }
                c.refundDialog?.reasons = c.refundViewModel.reasonList
                c.refundDialog?.callback = ComplainPushObserver(c, 1)
                c.refundDialog?.mode = 0
                c.refundDialog?.title = "选择投诉原因"
                c.refundDialog?.selectedReason = c.titleText
                c.refundDialog?.show(c.supportFragmentManager, "")
            }
            else -> {
                val c = activity
                // editingExtra is true after this branch and false after kind 1, so it records
                // which picker was opened last.
                c.editingExtra = true
                // The customer-service dialog is new on each tap, unlike the reused reason dialog.
                val dialog = RefundReasonsDialog()
                dialog.reasons = c.refundViewModel.kefuListStr
                dialog.mode = 0
                dialog.title = "请选择客服"
                dialog.callback = ComplainPushObserver(c, 0)
                dialog.selectedReason = c.rateText
                dialog.show(c.supportFragmentManager, "")
            }
        }
    }
}

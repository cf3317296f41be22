/*
 * Creates a recharge record through the dialog's AccountDetailService and opens a WeChat mini
 * program to pay it. The amount typed in binding.h goes to financeRecharge or financeRechargeONE,
 * depending on mFromWhereActivity. On a non-null response, the function dismisses the host's
 * loading dialog and sends a launch request whose path carries the recharge id and the access
 * token. The context must be a JYBaseActivity.
 */
package com.eldetra.app.jf.pay.dialog

import android.content.Context
import android.widget.EditText
import com.eldetra.app.jf.JFApplication
import com.eldetra.app.jf.base.JYBaseActivity
import com.eldetra.app.jf.net.AccountDetailService
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.openapi.WXAPIFactory

suspend fun launchMiniProgram(wechatRechargeDialog: WxpayRechargeDialog, context: Context){
        // Without arguments, it returns before any network call.
        val bundle = wechatRechargeDialog.arguments ?: return
        // entry 115 recharges without an order id
        val financeRecharge = if (bundle.getInt("mFromWhereActivity", -1) != 115) {
            (wechatRechargeDialog.orderService as AccountDetailService).financeRecharge((wechatRechargeDialog.binding.h as EditText).text.toString(),bundle.getString("orderId", ""))
        } else {
            (wechatRechargeDialog.orderService as AccountDetailService).financeRechargeONE((wechatRechargeDialog.binding.h as EditText).text.toString())
        }
        val data = financeRecharge.data
        // When data is null, nothing else happens here, and the loading dialog stays up.
        if (data != null) {
            (context as JYBaseActivity).dismissLoadingDialog()
            // The response must contain an "id" field that reads as a string.
            val rechargeId = data.get("id").asString
            val msgApi = WXAPIFactory.createWXAPI(wechatRechargeDialog.requireContext(), "YOUR_WECHAT_APP_ID")
            val req = WXLaunchMiniProgram.Req().apply {
                userName = wechatRechargeDialog.wxPayType!!.url_id
                // For example, a url of "pages/pay" and an id of 42 give
                // "pages/pay?type=recharge&ids=42&token=…"; wxPayType and the account must be
                // non-null.
                path = "${wechatRechargeDialog.wxPayType!!.url}?type=recharge&ids=$rechargeId&token=${JFApplication.getInstance().account!!.access_token}"
                miniprogramType = 0
            }
            msgApi.sendReq(req)
        }
}

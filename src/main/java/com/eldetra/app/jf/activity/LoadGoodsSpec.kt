/*
 * Requests the spec list for one goods item through the activity's goodsLazy service, stores the
 * parsed specs on the JFApplication instance and then opens ChooseGoodsSpecDialog. A thrown
 * request, a failed or empty response, or an empty parsed list opens no dialog and shows no
 * message.
 */
package com.eldetra.app.jf.activity

import com.eldetra.app.jf.JFApplication
import com.eldetra.app.jf.bean.GoodsDetailSpec
import com.eldetra.app.jf.net.GoodsDetailService
import com.eldetra.app.jf.pay.dialog.ChooseGoodsSpecDialog
import com.alibaba.fastjson.JSON

/** Loads the specs of a goods item and opens the spec chooser.
 */
class LoadGoodsSpec(
    private val activity: JYFootprintActivity,
    private val goodId: String
) {
    suspend operator fun invoke() {
        val response = try {
            val service = activity.goodsLazy.value as GoodsDetailService
            service.requestGoodsSpec(goodId, "")
        } catch (e: Exception) {
            null
        }
        if (response != null) try {
            if (response.isSuccessResponse()) {
            
                    val data = response.data
                    if (null != data && !data.isEmpty()) {
                        // The data is turned back into a JSON string so fastjson can parse it into
                        // typed GoodsDetailSpec objects.
                        val jsonString =data.toJSONString()
                        val goodsDetailSpecList = JSON.parseArray(jsonString, GoodsDetailSpec::class.java)
                        if (null != goodsDetailSpecList && goodsDetailSpecList.isNotEmpty()) {
                            // The dialog is given no specs as arguments; they are set on the
                            // application instance first, so this must come before showDialog.
                            JFApplication.getInstance().goodsDetailSpecList = goodsDetailSpecList
                            ChooseGoodsSpecDialog().showDialog("", activity.supportFragmentManager)
                        }
            
                    }
           
            
            }
        } catch (e: Exception) {
        }
    }
}

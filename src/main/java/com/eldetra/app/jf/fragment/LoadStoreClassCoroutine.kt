/*
 * Fetches the store's goods classes for shopId in a suspend extension on JYShopDetailCateFragment
 * and shows them in two sections: the riqi list and the goods-class list, each appended to its own
 * adapter with addData. A section is visible only when its list is non-empty. The no-data text
 * appears when both lists are empty, or when the response has no data, in which case response.msg
 * is also shown as a toast. Any exception, from the request or from a cast, is caught and dropped,
 * so the views stay as they were.
 */
package com.eldetra.app.jf.fragment

import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import app.util.CommonUtils
import com.eldetra.app.jf.R
import com.eldetra.app.jf.model.GoodsType
import com.eldetra.app.jf.model.GoodsTypeDate
import com.eldetra.app.jf.model.GoodsTypeResult
import com.eldetra.app.jf.net.StoreService

suspend fun JYShopDetailCateFragment.loadStoreClass() {
    try {
        // The local service shadows the fragment's property and narrows it to StoreService; a
        // failed cast ends up in the catch below.
        val service = service as StoreService
        val response = service.getStoreClassSuspend(shopId)

        val data: GoodsTypeResult? = response.data
        if (data != null) {
            val riqi: List<GoodsTypeDate>? = data.riqi
            if (riqi != null && riqi.isNotEmpty()) {
                (cateBinding!!.riqiLl as LinearLayout).setVisibility(View.VISIBLE)
                mRiqiAdapter.addData(riqi)
            } else {
                (cateBinding!!.riqiLl as LinearLayout).setVisibility(View.GONE)
            }

            val goodsType: List<GoodsType>? = data.goodsClass
            if (goodsType != null && goodsType.isNotEmpty()) {
                (cateBinding!!.allLl as LinearLayout).setVisibility(View.VISIBLE)
                mAllAdapter.addData(goodsType)
            } else {
                (cateBinding!!.allLl as LinearLayout).setVisibility(View.GONE)
            }

            // Null and empty count the same here, so an empty riqi list together with a null
            // goodsClass still shows the no-data text and hides both sections.
            if ((riqi == null || riqi.isEmpty()) && (goodsType == null || goodsType.isEmpty())) {
                // The no-data text is looked up inside the binding's root each time, and the code copes
                // with it being absent.
                val noData = cateBinding!!.root.findViewById<TextView>(R.id.noData)
                if (noData != null) {
                    noData.setVisibility(View.VISIBLE)
                }
                (cateBinding!!.riqiLl as LinearLayout).setVisibility(View.GONE)
                (cateBinding!!.allLl as LinearLayout).setVisibility(View.GONE)
            } else {
                val noData = cateBinding!!.root.findViewById<TextView>(R.id.noData)
                if (noData != null) {
                    noData.setVisibility(View.GONE)
                }
            }
        } else {
            val noData = cateBinding!!.root.findViewById<TextView>(R.id.noData)
            if (noData != null) {
                noData.setVisibility(View.VISIBLE)
            }
            (cateBinding!!.riqiLl as LinearLayout).setVisibility(View.GONE)
            (cateBinding!!.allLl as LinearLayout).setVisibility(View.GONE)
            CommonUtils.showFormattedToast(response.msg)
        }
    } catch (e: Exception) {
        // 加载失败时忽略异常
    }
}

/*
 * Handles taps on child views of logistics list rows and pull-to-refresh on the logistics detail
 * screen. A child tap looks up the row's LogisticsDetailModel and copies its shipping code, opens
 * another detail screen for that code, or toggles the row's express section. A refresh picks the
 * reload by the activity's fromType: 1 reloads by the pay_id extra, and 2 or 3 reload by the
 * shipping_code extra. Any other value ends the refresh at once and shows a toast.
 */
package com.eldetra.app.jf.activity

import android.content.Intent
import android.view.View
import com.eldetra.app.jf.R
import com.eldetra.app.jf.activity.webh5.JYWebH5Activity
import com.eldetra.app.jf.model.order.LogisticsDetailModel
import com.chad.library.adapter.base.BaseQuickAdapter
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import format.PriceFormatter
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import app.util.CommonUtils
import app.util.OrderFormatter

class LogisticsListListener(
    val activity: JYLogisticsDetailActivity,
) : BaseQuickAdapter.OnItemChildClickListener, OnRefreshListener {

    override fun onItemChildClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int,
    ) {
        JYLogisticsDetailActivity.TAG_UNUSED
        // A null item, or a row that is not a LogisticsDetailModel, ends the tap with no action.
        val item = adapter.getItem(position) as? LogisticsDetailModel
        item ?: return

        when (view.id) {
            R.id.tv_logistic_code -> {
                // The code is copied only when it is non-empty; otherwise a toast says that no
                // code is available yet.
                if (!item.getShippingCode().isNullOrEmpty()) {
                    OrderFormatter.copyToClipboard(activity, item.getShippingCode())
                    CommonUtils.showFormattedToastAlt("已复制到剪贴板")
                } else {
                    CommonUtils.showFormattedToastAlt("暂未获取到物流单号")
                }
            }
            R.id.tv_adapter_logistics_detail_detail_btn -> {
                if (!item.getShippingCode().isNullOrEmpty()) {
                    val intent = Intent(activity, JYLogisticsDetailActivity::class.java)
                    // from_type 3 makes the new screen's onRefresh reload by the shipping_code
                    // extra set on the next line.
                    intent.putExtra("from_type", 3)
                    intent.putExtra("shipping_code", item.getShippingCode())
                    // A null shipping name becomes "", so the extra is always a string.
                    intent.putExtra("shipping_company", item.getShippingName() ?: "")
                    activity.startActivity(intent)
                }
            }
            R.id.tv_check_logistic_card -> {
                if (!item.getShippingCode().isNullOrEmpty()) {
                    val intent = Intent(activity, JYLogisticsDetailActivity::class.java)
                    intent.putExtra("from_type", 3)
                    intent.putExtra("shipping_code", item.getShippingCode())
                    intent.putExtra("shipping_company", item.getShippingName() ?: "")
                    activity.startActivity(intent)
                    // This branch starts the detail screen and then a web page. The page URL is
                    // the fixed address joined with the shipping code by PriceFormatter.concat.
                    JYWebH5Activity.startPage(
                        activity,
                        "查看物流单",
                        PriceFormatter.concat(
                            "https://www.mall.example/newweb/index.php?tpl=wap&url=weixin&act=userviewmd&shipping_code=",
                            item.getShippingCode(),
                        ),
                        11,
                        false,
                    )
                }
            }
            R.id.tv_check_logistic -> {
                // Only the flag flips; notifyItemChanged redraws just this row.
                item.isShowExpress = !item.isShowExpress
                activity.mDetailAdapter.notifyItemChanged(position)
            }
        }
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        JYLogisticsDetailActivity.TAG_UNUSED
        when (activity.fromType) {
            1 -> {
                // addRefreshImage runs before each reload; the pay_id extra may be null and is
                // passed on as it is.
                activity.addRefreshImage()
                activity.loadByPayId(activity.intent?.getStringExtra("pay_id"))
            }
            2, 3 -> {
                activity.addRefreshImage()
                activity.loadByShippingCode(activity.intent?.getStringExtra("shipping_code"))
            }
            else -> {
                (activity.binding!!.refreshlayoutLogisticsDetail as SmartRefreshLayout).finishRefresh()
                CommonUtils.showFormattedToastAlt("请稍后查询物流信息!")
            }
        }
    }
}

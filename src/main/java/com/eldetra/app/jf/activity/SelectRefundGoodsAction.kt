/*
 * Runs the refund-goods screen's actions, chosen by the mode given at construction. Mode 0 toggles
 * select-all, modes 1 and 2 set currentTab and redraw, and any other mode submits. Submission
 * copies the selected goods into refundModel and stores a comma-joined recId string on the
 * application. It then opens either the complaint screen through resultLauncher or the refund info
 * screen.
 */
package com.eldetra.app.jf.activity

import android.content.Intent
import com.eldetra.app.jf.JFApplication

/** 选择退款商品页的操作: 全选、切换 tab、提交所选商品. */
class SelectRefundGoodsAction(
    private val activity: SelectRefundGoodsActivity,
    private val mode: Int,
) : () -> Unit {

    override operator fun invoke(): Unit {
        with(activity) {
            when (mode) {
                0 -> {
                    // Toggling happens only when the adapter holds at least one item.
                    if (goodsAdapter?.data?.size!! > 0) {
                        allChecked = !allChecked
                        // The selection is cleared first, so toggling off leaves it empty and
                        // toggling on refills it with the current tab's whole list.
                        selectedGoods.clear()
                        if (allChecked) {
                            val source = if (currentTab == 0) goodsList else refundGoodsList
                            selectedGoods.addAll(source!!)
                        }
                        // allChecked is passed as the change payload for every row the adapter
                        // holds.
                        goodsAdapter?.notifyItemRangeChanged(0, goodsAdapter!!.data.size, allChecked)
                        updateConfirmButton()
                    }
                }
                1 -> {
                    currentTab = 0
                    refreshList()
                }
                2 -> {
                    currentTab = 1
                    refreshList()
                }
                else -> {
                    val selectList = mutableListOf<String>()
                    selectedGoods.forEach {
                        selectList.add(it.recId)
                    }
                    refundModel.showUIList.clear()
                    refundModel.showUIList.addAll(selectedGoods)
                    // For recIds "a" and "b" the stored value is "a,b".
                    JFApplication.getInstance().selectGoods = selectList.joinToString(",")
                    // Either complaint flag takes the complaint path, carrying complainOrderId,
                    // which RefundGoodsCallback mode 2 sets from pay_id.
                    if (isComplain || isComplainFromOrder) {
                        val intent = Intent(this@SelectRefundGoodsAction.activity, ComplainPushActivity::class.java)
                        intent.putExtra("pay_id", complainOrderId)
                        resultLauncher.launch(intent)
                    } else {
                        val intent = Intent()
                        intent.putExtra("show_status", 0)
                        intent.putExtra("tips", "")
                        intent.setClass(this@SelectRefundGoodsAction.activity, RefundInfoActivity::class.java)
                        startActivity(intent)
                    }
                }
            }
        }
        return Unit
    }

}

package com.eldetra.app.jf.pay.dialog

import android.text.TextUtils
import app.adapter2.StringUtils
import app.util.CommonUtils
import com.eldetra.app.jf.R
import com.eldetra.app.jf.bean.GoodsDetailSpec
import com.eldetra.app.jf.model.GoodsSpecValueBean
import com.chad.library.adapter.base.BaseViewHolder

/**
 * Kind 0 lowers the quantity of one spec, and any other kind raises it.
 */
internal class ChooseGoodsSpecQuantityAction(
    private val dialog: ChooseGoodsSpecDialog,
    private val spec: GoodsDetailSpec,
    private val bean: GoodsSpecValueBean.SpecValueBean,
    private val holder: BaseViewHolder,
    private val kind: Int,
) : () -> Unit {

    override fun invoke() {
        when (kind) {
            0 -> { // 减少数量
                val newcomer = dialog.newcomerPrice
                // The change is allowed only for an eligible newcomer price or a real price. For
                // the "ask the merchant" placeholder price, the tap is ignored.
                if ((newcomer != null && newcomer.eligible) || !spec.spec_goods_price.equals("价格请咨询商家")) {
                    // For example, baseKey "12" and sp_id "5" give the key "12,5". With useRawKey,
                    // the key is baseKey alone.
                    val key = if (dialog.useRawKey) dialog.baseKey else StringUtils.concat(dialog.baseKey, ",", bean.sp_id)
                    var count = dialog.quantities[key]
                    if (count != null) {
                        ChooseGoodsSpecDialog.updateSelectedState(dialog, false)
                        if (count >= 1) {
                            count -= 1
                            // At zero the key is removed, so a missing key means zero. The
                            // increment path relies on this.
                            if (count == 0) {
                                dialog.quantities.remove(key)
                            } else {
                                dialog.quantities[key] = count
                            }
                            holder.setText(R.id.adapter_select_goods_param_etAmount, count.toString())
                            if (dialog.isHorizontalList) {
                                // The horizontal list refreshes from position 0 over specItemCount
                                // + 1 items. The vertical list starts at 1 and skips position 0.
                                // Payload 0 asks for a partial rebind.
                                dialog.horAdapter!!.notifyItemRangeChanged(0, dialog.specItemCount + 1, 0)
                            } else {
                                dialog.specAdapter().notifyItemRangeChanged(1, dialog.specItemCount, 0)
                            }
                            ChooseGoodsSpecDialog.refreshTotal(dialog)
                        }
                    }
                }
            }
            else -> { // 增加数量
                val newcomer = dialog.newcomerPrice
                val quantities = dialog.quantities
                if ((newcomer != null && newcomer.eligible) || !spec.spec_goods_price.equals("价格请咨询商家")) {
                    // A quota of 0 or less means no limit. The total covers every spec, so with
                    // quota 3, quantities 2 and 1 block any further increase.
                    if (newcomer != null && newcomer.eligible && newcomer.quota > 0) {
                        var total = 0
                        quantities.values.forEach { total += it }
                        if (total >= newcomer.quota) {
                            val toast = "已超出限制数量"
                            if (!TextUtils.isEmpty(toast)) {
                                CommonUtils.showFormattedToast(toast)
                            }
                            // Returns before any state changes, so the blocked tap leaves the
                            // selection untouched.
                            return
                        }
                    }
                    val key = if (dialog.useRawKey) dialog.baseKey else StringUtils.concat(dialog.baseKey, ",", bean.sp_id)
                    var count = quantities[key]
                    ChooseGoodsSpecDialog.updateSelectedState(dialog, true)
                    if (count == null) {
                        // A missing key counts as zero, so the first tap stores 1.
                        quantities[key] = 1
                        holder.setText(R.id.adapter_select_goods_param_etAmount, "1")
                        if (dialog.isHorizontalList) {
                            dialog.horAdapter!!.notifyItemRangeChanged(0, dialog.specItemCount + 1, 0)
                        } else {
                            dialog.specAdapter().notifyItemRangeChanged(1, dialog.specItemCount, 0)
                        }
                    } else {
                        count = count!! + 1
                        quantities[key] = count
                        holder.setText(R.id.adapter_select_goods_param_etAmount, count.toString())
                        if (dialog.isHorizontalList) {
                            dialog.horAdapter!!.notifyItemRangeChanged(0, dialog.specItemCount + 1, 0)
                        } else {
                            dialog.specAdapter().notifyItemRangeChanged(1, dialog.specItemCount, 0)
                        }
                    }
                    // Totals are recomputed after every successful change.
                    ChooseGoodsSpecDialog.refreshTotal(dialog)
                }
            }
        }
    }
}

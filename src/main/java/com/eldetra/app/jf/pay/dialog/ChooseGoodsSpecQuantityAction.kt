/*
 * Handles the minus and plus buttons on a spec row of the goods spec dialog. It keeps the dialog's
 * selectedCounts map in step with the amount shown in that row. The key is currentSpId alone for a
 * single-spec product; otherwise it is currentSpId and the row's sp_id joined by a comma, for
 * example "7,31". After a change it updates the row text, rebinds the spec rows and calls
 * updateTotal, so the total follows the map. Both buttons do nothing for a spec priced as
 * ask-the-merchant, unless an eligible newcomer price exists.
 */
package com.eldetra.app.jf.pay.dialog

import android.text.TextUtils
import app.adapter2.StringUtils
import app.util.CommonUtils
import com.eldetra.app.jf.R
import com.eldetra.app.jf.bean.GoodsDetailSpec
import com.eldetra.app.jf.model.GoodsSpecValueBean
import com.chad.library.adapter.base.BaseViewHolder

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
                if ((newcomer != null && newcomer.eligible) || !spec.spec_goods_price.equals("价格请咨询商家")) {
                    val key = if (dialog.isOnlyOneSpec) dialog.currentSpId else StringUtils.concat(dialog.currentSpId, ",", bean.sp_id)
                    var count = dialog.selectedCounts[key]
                    // A key with no entry means the row is at zero, so minus does nothing.
                    // changeCount(dialog, false) runs before the count is checked against 1.
                    if (count != null) {
                        ChooseGoodsSpecDialog.changeCount(dialog, false)
                        if (count >= 1) {
                            count -= 1
                            // Reaching zero removes the key instead of storing 0, so the map only
                            // holds positive quantities. For example, 1 becomes a removed key,
                            // while 3 becomes 2 stored.
                            if (count == 0) {
                                dialog.selectedCounts.remove(key)
                            } else {
                                dialog.selectedCounts[key] = count
                            }
                            holder.setText(R.id.adapter_select_goods_param_etAmount, count.toString())
                            if (dialog.isSingleGroup) {
                                // The single-group header list is rebound from position 0 over
                                // spec_value.size + 1 items. The multi-group adapter is rebound
                                // from 1 over spec_value.size items. With 4 values, that is
                                // positions 0 to 4 or 1 to 4. The payload 0 is passed on to the
                                // adapter's bind call.
                                dialog.horAdapter!!.notifyItemRangeChanged(0, dialog.goodsDetail.goods_spec_value[0].spec_value.size + 1, 0)
                            } else {
                                dialog.adapterMulti.notifyItemRangeChanged(1, dialog.goodsDetail.goods_spec_value[0].spec_value.size, 0)
                            }
                            ChooseGoodsSpecDialog.updateTotal(dialog)
                        }
                    }
                }
            }
            else -> { // 增加数量
                val newcomer = dialog.newcomerPrice
                val quantities = dialog.selectedCounts
                if ((newcomer != null && newcomer.eligible) || !spec.spec_goods_price.equals("价格请咨询商家")) {
                    // With an eligible newcomer price and a quota above 0, plus is refused once
                    // the sum of all keys' quantities reaches the quota. For example, counts 2 and
                    // 1 with quota 3 show the limit toast and return early. A quota of 0 or less
                    // sets no limit here.
                    if (newcomer != null && newcomer.eligible && newcomer.quota > 0) {
                        var total = 0
                        quantities.values.forEach { total += it }
                        if (total >= newcomer.quota) {
                            val toast = "已超出限制数量"
                            if (!TextUtils.isEmpty(toast)) {
                                CommonUtils.showFormattedToast(toast)
                            }
                            return
                        }
                    }
                    val key = if (dialog.isOnlyOneSpec) dialog.currentSpId else StringUtils.concat(dialog.currentSpId, ",", bean.sp_id)
                    var count = quantities[key]
                    // changeCount(dialog, true) runs before the map changes. A new key starts at 1
                    // and an existing one goes up by one.
                    ChooseGoodsSpecDialog.changeCount(dialog, true)
                    if (count == null) {
                        quantities[key] = 1
                        holder.setText(R.id.adapter_select_goods_param_etAmount, "1")
                        if (dialog.isSingleGroup) {
                            dialog.horAdapter!!.notifyItemRangeChanged(0, dialog.goodsDetail.goods_spec_value[0].spec_value.size + 1, 0)
                        } else {
                            dialog.adapterMulti.notifyItemRangeChanged(1, dialog.goodsDetail.goods_spec_value[0].spec_value.size, 0)
                        }
                    } else {
                        // The !! cannot fail here because this branch is only reached when count
                        // is non-null.
                        count = count!! + 1
                        quantities[key] = count
                        holder.setText(R.id.adapter_select_goods_param_etAmount, count.toString())
                        if (dialog.isSingleGroup) {
                            dialog.horAdapter!!.notifyItemRangeChanged(0, dialog.goodsDetail.goods_spec_value[0].spec_value.size + 1, 0)
                        } else {
                            dialog.adapterMulti.notifyItemRangeChanged(1, dialog.goodsDetail.goods_spec_value[0].spec_value.size, 0)
                        }
                    }
                    // updateTotal runs after either path, so the dialog's total also reflects a
                    // newly added key.
                    ChooseGoodsSpecDialog.updateTotal(dialog)
                }
            }
        }
    }
}

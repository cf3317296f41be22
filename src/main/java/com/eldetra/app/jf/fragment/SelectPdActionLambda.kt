/*
 * Handles three actions of a SelectPdFragment, chosen by kind. 0 toggles select-all, 1 opens the
 * distribution dialog for the selected goods, and any other value asks the user to confirm
 * deleting the selection. fragment.list holds the goods ids of selected items; on toggle it is
 * cleared and rebuilt from the adapter data, so it matches the items' selected flags.
 */
package com.eldetra.app.jf.fragment

import android.os.Bundle
import android.text.TextUtils
import android.widget.CheckBox
import com.eldetra.app.jf.JFApplication
import com.eldetra.app.jf.activity.newConfirmOrder.ConfirmOrderClickListener
import com.eldetra.app.jf.pay.dialog.ProductDistributionDialog
import app.dialog.AlertDialogBuilder
import app.util.CommonUtils

class SelectPdActionLambda(private val fragment: SelectPdFragment, private val kind:Int): (()-> Unit) {
    override fun invoke(){
        when (kind) {
            0 ->{
                // With no items the toggle does nothing, so isAll and the checkbox stay unchanged.
                if (fragment.adapter.data.size > 0) {
                    fragment.isAll = !fragment.isAll
                    (fragment.binding.g as CheckBox).isChecked = fragment.isAll
                    // Reads back the checkbox so every item gets the same value the box shows.
                    val data = (fragment.binding.g as CheckBox).isChecked
                    fragment.list.clear()
                    for (goodsInfoBean in fragment.adapter.data) {
                        goodsInfoBean.isSelected = data
                        if (goodsInfoBean.isSelected) {
                            fragment.list.add(goodsInfoBean.goods_id)
                        }
                    }
                    fragment.refreshSelectionState()
                    // The "reset" payload lets the adapter partially rebind every row instead of
                    // fully rebinding them.
                    fragment.adapter.notifyItemRangeChanged(0, fragment.adapter.data.size, "reset")
                }
            }
            1->{
                val productDistributionDialog =
                    ProductDistributionDialog()
                val bundle = Bundle()
                // Ids are joined with commas; for example, ids 7 and 9 give "7,9".
                bundle.putString("goodsId", fragment.list.joinToString(","))
                productDistributionDialog.setArguments(bundle)
                productDistributionDialog.showDialog(
                    "ProductDistributionDialog",
                    fragment.childFragmentManager
                )
            }
            else->{
                // With nothing selected, only a prompt is shown and no dialog opens.
                if (fragment.list.size == 0) {
                    if (!TextUtils.isEmpty("请选择铺货单")) {
                        CommonUtils.showFormattedToast("请选择铺货单")
                    }
                } else {
                    val build =
                        AlertDialogBuilder(JFApplication.getInstance().currentActivity)
                    build.type = 1
                    build.setMessage("是否确定删除铺货单？")
                    build.cancelable = false
                    // ConfirmOrderClickListener with kind 25 handles the confirm; with cancelable
                    // false the dialog needs an explicit choice.
                    build.positiveListener = ConfirmOrderClickListener(fragment, 25)
                    build.build().show()
                }
            }
        }
    }
}

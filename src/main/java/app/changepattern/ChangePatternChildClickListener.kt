/*
 * Handles taps on the decrease and increase buttons of quantity rows, using the type adapter when
 * flag is 0 and the size adapter for any other value. Each tap finds the row's amount field and
 * decrease button through the tapped view's parent and swaps a fresh ChangePatternTextWatcher onto
 * the field. It then steps the amount by one, keeping it between 0 and the item's stock. The new
 * amount goes into the field, onto the row's ChangeInfoBean through setSpecNum, and the whole
 * adapter is redrawn.
 */
package app.changepattern

import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import com.eldetra.app.jf.R
import com.eldetra.app.jf.bean.ChangePatternSizeModel
import com.eldetra.app.jf.changeGoodsType.adapter.ChangePatternSelectSizeAdapter
import com.eldetra.app.jf.changeGoodsType.adapter.ChangePatternSelectTypeAdapter
import com.eldetra.app.jf.changeGoodsType.dialog.ChangePatternDialog
import com.blankj.utilcode.util.KeyboardUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import app.util.CommonUtils

/**
 * The adapter must be a ChangePatternSelectTypeAdapter when flag is 0 and a
 * ChangePatternSelectSizeAdapter otherwise, and the dialog a ChangePatternDialog, or the casts in
 * onItemChildClick throw.
 */
class ChangePatternChildClickListener constructor(flag: Int, adapter: Any, dialog: Any) : BaseQuickAdapter.OnItemChildClickListener {
    @JvmField
    val adapter = adapter
    @JvmField
    val dialog = dialog
    @JvmField
    val flag = flag

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        when (this.flag) {
            0 -> {
                val adapter = this.adapter as ChangePatternSelectTypeAdapter
                val data = adapter.data[position] as ChangePatternSizeModel.ChangeInfoBean
                // The tapped button must sit directly in a LinearLayout that also holds the amount
                // field and the decrease button; the non-null assertions throw if either id is
                // missing.
                val layout = view.parent as LinearLayout
                val etAmount = layout.findViewById<EditText>(R.id.adapter_change_pattern_select_type_et)!!
                val btnDecrease = layout.findViewById<Button>(R.id.adapter_change_pattern_select_type_btnDecrease)!!
                (etAmount.getTag(R.id.adapter_change_pattern_select_type_et) as? TextWatcher)?.let { etAmount.removeTextChangedListener(it) }
                // The old watcher kept in the field's tag was removed just above, so repeated taps
                // on a recycled row leave one watcher instead of adding one per tap; type rows
                // pass watcher flag 1.
                val watcher = ChangePatternTextWatcher(btnDecrease, this.dialog as ChangePatternDialog, 1)
                etAmount.addTextChangedListener(watcher)
                // The tag is what lets the next tap find and remove this watcher.
                etAmount.setTag(R.id.adapter_change_pattern_select_type_et, watcher)
                when (view.id) {
                    R.id.adapter_change_pattern_select_type_btnDecrease -> {
                        // Empty or non-numeric text, such as a cleared field, counts as 0.
                        var amount = etAmount.text.toString().trim().toString().toIntOrNull() ?: 0
                        KeyboardUtils.hideSoftInput(etAmount)
                        // The amount stops at 0: text "1" becomes 0, while "0" or a cleared field
                        // changes nothing.
                        if (amount >= 1) {
                            amount--
                            etAmount.setText(amount.toString())
                            // setText has already fired the newly attached watcher, which redraws
                            // the decrease button, and the model then gets the same amount.
                            data.setSpecNum(amount)
                            adapter.notifyDataSetChanged()
                        }
                    }
                    R.id.adapter_change_pattern_select_type_btnIncrease -> {
                        var amount = etAmount.text.toString().trim().toString().toIntOrNull() ?: 0
                        KeyboardUtils.hideSoftInput(etAmount)
                        // The stock caps the amount: with a stock of 5, a field at 4 becomes 5,
                        // while a field at 5 shows the toast and stays.
                        if (amount < data.getSpStorage().toInt()) {
                            amount++
                            etAmount.setText(amount.toString())
                            data.setSpecNum(amount)
                            adapter.notifyDataSetChanged()
                        } else {
                            CommonUtils.showToast("库存不足")
                        }
                    }
                }
            }
            else -> {
                // This branch repeats the type-row steps with the size-row ids, and its watcher
                // gets flag 0.
                val adapter = this.adapter as ChangePatternSelectSizeAdapter
                val data = adapter.data[position] as ChangePatternSizeModel.ChangeInfoBean
                val layout = view.parent as LinearLayout
                val etAmount = layout.findViewById<EditText>(R.id.adapter_change_pattern_select_size_etAmount)!!
                val btnDecrease = layout.findViewById<Button>(R.id.adapter_change_pattern_select_size_btnDecrease)!!
                (etAmount.getTag(R.id.adapter_change_pattern_select_size_etAmount) as? TextWatcher)?.let { etAmount.removeTextChangedListener(it) }
                val watcher = ChangePatternTextWatcher(btnDecrease, this.dialog as ChangePatternDialog, 0)
                etAmount.addTextChangedListener(watcher)
                etAmount.setTag(R.id.adapter_change_pattern_select_size_etAmount, watcher)
                when (view.id) {
                    R.id.adapter_change_pattern_select_size_btnDecrease -> {
                        // This has the same parse rule as the type row: empty text counts as 0.
                        var amount = etAmount.text.toString().trim().toString().toIntOrNull() ?: 0
                        KeyboardUtils.hideSoftInput(etAmount)
                        if (amount >= 1) {
                            amount--
                            etAmount.setText(amount.toString())
                            data.setSpecNum(amount)
                            adapter.notifyDataSetChanged()
                        }
                    }
                    R.id.adapter_change_pattern_select_size_btnIncrease -> {
                        var amount = etAmount.text.toString().trim().toString().toIntOrNull() ?: 0
                        KeyboardUtils.hideSoftInput(etAmount)
                        if (amount < data.getSpStorage().toInt()) {
                            amount++
                            etAmount.setText(amount.toString())
                            data.setSpecNum(amount)
                            adapter.notifyDataSetChanged()
                        } else {
                            CommonUtils.showToast("库存不足")
                        }
                    }
                }
            }
        }
    }
}

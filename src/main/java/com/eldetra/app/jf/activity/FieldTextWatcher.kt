/*
 * Reacts to edits in three kinds of input chosen by type, casting the object and field arguments
 * differently for each type. Type 0 caps a refund amount at the activity's totalAmount. Type 1
 * mirrors trimmed text into the fragment's savedTexts, keyed by field. Any other type swaps a
 * reduce button's background depending on whether the quantity is zero. Only afterTextChanged
 * acts; the other two callbacks do nothing for every type.
 */
package com.eldetra.app.jf.activity

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.widget.Button
import android.widget.EditText
import app.util.CommonUtils
import com.eldetra.app.jf.R
import com.eldetra.app.jf.activity.roughSketch.aicreate.AiOneKeyPlanFragment
import com.eldetra.app.jf.changeGoodsType.activity.JYChangeOtherGoodsActivity
import com.eldetra.app.jf.widgets.ChooseColorSpecBinding

class FieldTextWatcher(
    private val type: Int,
    private val `object`: Any?,
    private val field: Any?
) :
    TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        when (type) {
            0, 1 -> {}
            else -> {}
        }
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        when (type) {
            0 -> {}
            1 -> {}
            else -> {}
        }
    }

    override fun afterTextChanged(s: Editable?) {
        when (type) {
            0 -> { // 退款输入框判断
                if (s != null) {
                    val activity = `object` as RefundInfoActivity
                    // Text that is not a number, such as "." or an empty string, gives null and is
                    // left as typed.
                    val input = s.toString().toBigDecimalOrNull()
                    // A negative compareTo means the input exceeds the total; e.g. a total of
                    // 50.00 and an input of 60 rewrite the field to 50.00 with the cursor at the
                    // end.
                    if (input != null && activity.totalAmount.compareTo(input) < 0) {
                        if (!TextUtils.isEmpty("不能超过最大金额")) {
                            CommonUtils.showFormattedToast("不能超过最大金额")
                        }
                        val priceText = field as ChooseColorSpecBinding
                        (priceText.priceText as EditText).setText(activity.totalAmount.toString())
                        (priceText.priceText as EditText).setSelection(activity.totalAmount.toString().length)
                    }
                }
            }

            1 -> { // AI一键方案输入文本
                val text = s?.toString()?.trim() ?: ""
                val name = field as String
                val fragment = `object` as AiOneKeyPlanFragment
                // Emptied or whitespace-only text removes the key instead of storing an empty
                // string.
                if (text.length == 0) {
                    fragment.savedTexts.remove(name)
                } else {
                    fragment.savedTexts[name] = text
                }
            }

            else -> { // 修改商品数量
                if (s.toString().isNotEmpty()) {
                    // Non-integer or overflowing text makes toInt throw NumberFormatException.
                    val amount = s.toString().toInt()
                    val activity = field as JYChangeOtherGoodsActivity
                    // Zero shows the cannot-reduce drawable, and any other amount shows the normal
                    // reduce drawable.
                    if (amount == 0) {
                        (`object` as Button).background = activity.resources.getDrawable(R.drawable.ic_goods_select_dialog_can_not_reduce)
                    } else {
                        (`object` as Button).background = activity.resources.getDrawable(R.drawable.ic_btn_dialog_goods_select_reduce)
                    }
                }
            }
        }
    }
}

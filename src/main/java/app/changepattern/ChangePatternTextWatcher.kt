/*
 * Keeps a decrease button's background in step with the quantity typed in its field. A value of 0
 * shows the can-not-reduce drawable and any other value the normal reduce drawable. Drawables are
 * loaded from the dialog's activity resources on every change, so the dialog must be attached to
 * an activity whenever the field changes.
 */
package app.changepattern

import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.TextWatcher
import android.widget.Button
import com.eldetra.app.jf.R
import com.eldetra.app.jf.changeGoodsType.dialog.ChangePatternDialog
import androidx.core.content.res.ResourcesCompat

class ChangePatternTextWatcher constructor(btn: Button, dialog: ChangePatternDialog, flag: Int) : TextWatcher {
    @JvmField
    val btnDecrease = btn
    @JvmField
    val dialog = dialog
    @JvmField
    val flag = flag

    override fun afterTextChanged(s: Editable) {
        when (this.flag) {
            // Empty text, such as a cleared field, leaves the background as it was; the other flag
            // branch below does the same.
            0 -> if (s.toString().isNotEmpty()) {
                val drawable: Drawable?
                drawable = if (s.toString().toInt() == 0) {
                    val resources = dialog.requireActivity().resources
                    ResourcesCompat.getDrawable(resources, R.drawable.ic_goods_select_dialog_can_not_reduce, null)
                } else {
                    val resources = dialog.requireActivity().resources
                    ResourcesCompat.getDrawable(resources, R.drawable.ic_btn_dialog_goods_select_reduce, null)
                }
                btnDecrease.background = drawable
            }
            else -> if (s.toString().isNotEmpty()) {
                val drawable: Drawable?
                drawable = if (s.toString().toInt() == 0) {
                    val resources = dialog.requireActivity().resources
                    ResourcesCompat.getDrawable(resources, R.drawable.ic_goods_select_dialog_can_not_reduce, null)
                } else {
                    val resources = dialog.requireActivity().resources
                    ResourcesCompat.getDrawable(resources, R.drawable.ic_btn_dialog_goods_select_reduce, null)
                }
                btnDecrease.background = drawable
            }
        }
    }

    /**
     * Only the final text matters, so the other two callbacks do nothing.
     */
    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
}

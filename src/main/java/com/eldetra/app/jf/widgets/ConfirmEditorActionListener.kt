/*
 * Handles the keyboard action key for two unrelated inputs, chosen by the constructor used. Mode 0
 * serves a pay-password field in a BottomDialog and starts a balance or prepay payment. Mode 1
 * serves a cart row's quantity field and passes the typed number to the adapter's view model. The
 * Any-typed fields hold different objects in each mode and are cast back in onEditorAction, so
 * they must match the mode.
 */
package com.eldetra.app.jf.widgets

import android.text.TextUtils
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import com.eldetra.app.jf.R
import com.eldetra.app.jf.adapter.ShoppingCartAdapterNew
import com.eldetra.app.jf.bean.SuperCart
import com.blankj.utilcode.util.KeyboardUtils
import com.chad.library.adapter.base.BaseViewHolder
import dialogs.BottomDialog
import app.util.CommonUtils

class ConfirmEditorActionListener : TextView.OnEditorActionListener {
    /**
     * This is 0 for the PayParams constructor and 1 for the cart constructor; onEditorAction
     * treats any non-zero mode as the cart case.
     */
    val mode: Int
    val view: Any
    val host: Any
    val source: Any

    constructor(d: PayParams, c: EditText, dialog: BottomDialog) {
        this.mode = 0

        this.source = d
        this.view = c
        this.host = dialog
    }

    constructor(holder: BaseViewHolder, adapter: ShoppingCartAdapterNew, cart: SuperCart) {
        this.mode = 1

        this.view = holder
        this.host = adapter
        this.source = cart
    }

    override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
        when (this.mode) {
            0 -> {
                // Mode 0 reacts only to the Done action or an Enter key event; anything else
                // returns false so the field handles it as usual.
                if (actionId != EditorInfo.IME_ACTION_DONE && (event == null || event.keyCode != KeyEvent.KEYCODE_ENTER)) {
                    return false
                }
                // If PayParams has no callback, no payment starts, but the BottomDialog is still
                // dismissed and the action consumed.
                val callback = (this.source as PayParams).payCallback
                if (callback != null) {
                    val payPassword = (this.view as EditText).text.toString().trim()
                    val page = callback.activity
                    // When fromWhere is 111, a membership package is paid from the balance with
                    // "plusVip"; a missing package or empty id only shows a toast. Any other
                    // fromWhere goes through dispatchPay with "prepay" and the page's order data.
                    if (page.fromWhere == 111) {
                        if (page.vipPriceInfo == null || TextUtils.isEmpty(page.vipPriceInfo!!.id)) {
                            CommonUtils.showToast("请选择你要支付 会员套餐!!!")
                        } else {
                            page.requestBalancePay("plusVip", page.vipPriceInfo!!.id, payPassword)
                        }
                    } else {
                        page.dispatchPay(
                            "prepay",
                            page.orderId,
                            payPassword,
                            page.fromSource,
                            page.balancePayAmount
                        )
                    }
                    // The page's own password dialog is closed separately from the BottomDialog
                    // passed in.
                    if (page.payPswdDialog != null && page.payPswdDialog!!.isShowing) {
                        page.payPswdDialog!!.dismiss()
                    }
                }
                (this.host as BottomDialog).dismiss()
                return true
            }
            else -> {
                // Unlike mode 0, every action id and key event is handled here. For example,
                // typing "3" sets the quantity to 3; specPar must not be null when the text is not
                // a number.
                val holder = this.view as BaseViewHolder
                // Empty or non-digit text keeps the row's quantity instead of a number typed.
                holder.getView<EditText>(R.id.item_typespec_num).clearFocus()

                (this.host as ShoppingCartAdapterNew).viewModule
                    .changeSpecNum(
                        this.source as SuperCart,
                        holder.bindingAdapterPosition,
                        true,
                        v.text.toString().toIntOrNull() ?: (this.source as SuperCart).specPar!!.num
                    )
                // Hides the keyboard from the edited view after the quantity is submitted.
                KeyboardUtils.hideSoftInput(v)
                return true
            }
        }
    }
}

/*
 * Changes the quantity of one cart spec when called as a function. actionType 0 decreases it; any
 * other value increases it. The row's count text and minus-button colour are then refreshed.
 */
package app.adapter2

import android.graphics.Color
import com.eldetra.app.jf.R
import com.eldetra.app.jf.adapter.ShoppingCartAdapterNew
import com.eldetra.app.jf.bean.Specs
import com.eldetra.app.jf.bean.SuperCart
import com.chad.library.adapter.base.BaseViewHolder

class SpecCountAction(
    val adapter: ShoppingCartAdapterNew,
    val cart: SuperCart,
    val holder: BaseViewHolder,
    val specs: Specs,
    val actionType: Int
) : Function0<Unit> {
    override fun invoke() {
        if (actionType == 0) {
            adapter.viewModule.changeSpecNum(cart, holder.getBindingAdapterPosition(), false)
            // specs.num is read after changeSpecNum. Reaching 1 greys the minus button, and
            // reaching 2 on an increase restores its darker colour.
            if (specs.num == 1) holder.setTextColor(R.id.item_typespec_reduce, Color.parseColor("#bebebe"))
            holder.setText(R.id.item_typespec_num, specs.num.toString())
        } else {
            adapter.viewModule.changeSpecNum(cart, holder.getBindingAdapterPosition(), true)
            if (specs.num == 2) holder.setTextColor(R.id.item_typespec_reduce, Color.parseColor("#4C4C4C"))
            holder.setText(R.id.item_typespec_num, specs.num.toString())
        }
    }
}

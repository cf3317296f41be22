package select

import android.widget.CheckBox
import com.chad.library.adapter.base.BaseViewHolder
import com.eldetra.app.jf.R
import com.eldetra.app.jf.activity.SelectRefundGoodsActivity
import com.eldetra.app.jf.activity.order.bean.OrderGoodsBean

/**
 * A goods row's check box on the refund-goods page: the row joins or leaves the selection, the
 * select-all box follows whether every row of the shown tab is selected, and the confirm button
 * is updated.
 */
class GoodsSelectAction(
    private val activity: SelectRefundGoodsActivity,
    private val item: OrderGoodsBean,
    private val helper: BaseViewHolder,
    private val mode: Int,
) : () -> Unit {

    override fun invoke() {
        if (helper.getView<CheckBox>(R.id.item_shop_checkbox).isChecked) {
            if (!activity.selectedGoods.contains(item)) activity.selectedGoods.add(item)
        } else {
            activity.selectedGoods.remove(item)
        }
        val shown = if (activity.currentTab == 0) activity.goodsList else activity.refundGoodsList
        activity.allChecked = shown != null && activity.selectedGoods.size == shown.size
        (activity.binding.selectedText as CheckBox).isChecked = activity.allChecked
        activity.updateConfirmButton()
    }
}

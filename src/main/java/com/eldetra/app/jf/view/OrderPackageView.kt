/*
 * Shows the packaging lines of the order being confirmed and opens the gift-wrapping chooser for
 * them. The host must be a NewConfirmOrderActivity, because the lazy view model lookup and both
 * companion helpers cast the view's context. The helpers pass packs (or a given list) together
 * with hasKB, cart_ids, depot_ids and goods from the shared OrderModule to
 * JYChooseGiftWrappingActivity.start, then set resumeState to R.id.packed. updateCoText turns
 * packs into one summary line on a CommonNextTextView.
 */
package com.eldetra.app.jf.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity

import com.eldetra.app.jf.R
import com.eldetra.app.jf.activity.newConfirmOrder.JYChooseGiftWrappingActivity
import com.eldetra.app.jf.activity.newConfirmOrder.NewConfirmOrderActivity
import com.eldetra.app.jf.bean.Packing
import com.eldetra.app.jf.viewmodel.OrderModule

import java.math.BigDecimal

class OrderPackageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    var nextTextView: CommonNextTextView? = null

    var packs: List<Packing>? = null

    companion object {

        @JvmStatic
        fun openPackedOrder(orderPackageView: OrderPackageView, activity: NewConfirmOrderActivity) {
            val context = orderPackageView.context as NewConfirmOrderActivity
            JYChooseGiftWrappingActivity.start(context,
                orderPackageView.packs,
                orderPackageView.viewModel.hasKB,
                orderPackageView.viewModel.cart_ids,
                orderPackageView.viewModel.depot_ids,
                orderPackageView.viewModel.goods)
            activity.resumeState = R.id.packed
        }

        @JvmStatic
        fun openPackedOrderForList(activity: NewConfirmOrderActivity,
                                   orderPackageView: OrderPackageView,
                                   list: List<Packing>?) {
            // Nothing opens when currentOrder is null or when the order's is_quality_store is
            // anything other than 0.
            activity.currentOrder?.apply {
                if (is_quality_store == 0) {
                    val context = orderPackageView.context as NewConfirmOrderActivity
                    JYChooseGiftWrappingActivity.start(context, list, orderPackageView.viewModel.hasKB, orderPackageView.viewModel.cart_ids, orderPackageView.viewModel.depot_ids, orderPackageView.viewModel.goods)
                    activity.resumeState = R.id.packed
                }
            }
        }

    }

    /**
     * Resolved lazily from the host activity's ViewModelStore, so other views of the same activity
     * that ask for OrderModule this way get this same instance; the first access throws
     * ClassCastException unless the context is an AppCompatActivity.
     */
    private val viewModel: OrderModule by (context as AppCompatActivity).viewModels()


    fun updateCoText(cText: CommonNextTextView) {
        val orderBean = (context as NewConfirmOrderActivity).currentOrder
        if (orderBean != null) {
            // For is_quality_store 1 only the first pack's goods_name is shown, so packs must then
            // hold at least one item.
            if (orderBean.is_quality_store == 1) {
                cText.setCoText(packs!![0].goods_name)
                return

            }
        }

        // 积分商品与现金商品分开累计
        var integral = BigDecimal("0")
        var amount = BigDecimal("0.00")
        // packs must be set before this runs. Each line adds goods_price times goods_num to
        // integral when is_point is "1", otherwise to amount; both strings must parse as
        // BigDecimal or the constructor throws.
        packs!!.forEach {
            if ("1" == it.is_point) {
                integral = integral.add(BigDecimal(it.goods_price).multiply(BigDecimal(it.goods_num)))
            } else {
                amount = amount.add(BigDecimal(it.goods_price).multiply(BigDecimal(it.goods_num)))
            }
        }
        // Each later call overwrites the earlier text: cash 2.5×2 and points 100×1 give amount
        // 5.00 (scale 2 from the 0.00 start) and integral 100, ending at "￥5.00, 100积分". When both
        // sums are zero the text is left unchanged.
        if (amount > BigDecimal.ZERO) {
            cText.setCoText("￥$amount")
        }
        if (integral > BigDecimal.ZERO) {
            cText.setCoText("${integral}积分")
        }
        if (amount > BigDecimal.ZERO && integral > BigDecimal.ZERO) {
            cText.setCoText("￥$amount, ${integral}积分")
        }

    }
}

package com.eldetra.app.jf.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import app.jf.dispatch.ActionDispatcher
import app.jf.dispatch.SwitchTask
import app.util.FunctionClickListener
import com.eldetra.app.jf.R
import com.eldetra.app.jf.activity.newConfirmOrder.ConfirmOrderClickListener
import com.eldetra.app.jf.activity.newConfirmOrder.NewConfirmOrderActivity
import com.eldetra.app.jf.bean.OrderPriceResponse
import com.eldetra.app.jf.bean.Packing
import com.eldetra.app.jf.view.OrderGoodsView
import com.eldetra.app.jf.view.OrderPackageView

/**
 * One delivery tab of the confirm-order screen (the "type" argument): the goods of the current
 * order, its bill services with the express choice, packing, price lines and the two voucher
 * pickers. The host must be NewConfirmOrderActivity.
 */
class OrderTabFragment : Fragment() {
    lateinit var binding: ConfirmOrderTabBinding

    fun requireBinding(): ConfirmOrderTabBinding = binding

    fun requireOrderActivity(): NewConfirmOrderActivity = requireActivity() as NewConfirmOrderActivity

    /** The host shows the voucher dialog and writes the choice back to the row. */
    fun getVoucherHandler(): NewConfirmOrderActivity = requireOrderActivity()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.fragment_confirm_order_tab, container, false) as LinearLayout
        binding = ConfirmOrderTabBinding(root)
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val activity = requireOrderActivity()
        binding.orderGoodsView.bindOrderView()
        binding.sheetsView.showBillServices(ConfirmOrderClickListener(this, 23))
        binding.packageView.setOnClickListener { OrderPackageView.openPackedOrder(binding.packageView, activity) }
        binding.modifyDimensText.setOnClickListener(FunctionClickListener(SwitchTask(this, 15), 0))
        val order = activity.currentOrder ?: return
        binding.nineOneVoucherText.setOnClickListener(
            FunctionClickListener(VoucherPayAction(this, order, binding.nineOneVoucherText, 0), 0)
        )
        binding.promotionVoucherText.setOnClickListener(
            FunctionClickListener(VoucherPayAction(this, order, binding.promotionVoucherText, 1), 0)
        )
    }

    /** Shows the goods, freight and packing prices; the packing price opens its explanation. */
    fun updatePrice(price: OrderPriceResponse) {
        if (!this::binding.isInitialized) return
        binding.firstActionText.setCoText("￥" + (price.goods_price ?: "0.00"))
        binding.fifthActionText.setCoText("￥" + (price.freight ?: "0.00"))
        binding.packingPriceText.setCoText("￥" + (price.packing_price ?: "0.00"))
        if (price.packing_price_name != null && price.packing_price_introduce != null) {
            binding.packingPriceText.setOnClickListener(FunctionClickListener(ActionDispatcher(27, this, price), 0))
        }
    }

    /** Keeps the chosen packing and shows its total. */
    fun updatePacking(list: List<Packing>) {
        if (!this::binding.isInitialized) return
        binding.packageView.packs = list
        if (list.isNotEmpty()) binding.packageView.updateCoText(binding.packingText)
    }

    /** Rebuilds the goods list (and its depot part) from the current order. */
    fun refreshList() {
        if (!this::binding.isInitialized) return
        val root = binding.root
        for (i in root.childCount - 1 downTo 0) {
            if (root.getChildAt(i) is OrderGoodsView) root.removeViewAt(i)
        }
        val goodsView = OrderGoodsView(requireContext())
        root.addView(goodsView, 0, LinearLayout.LayoutParams(-1, -2))
        binding.orderGoodsView = goodsView
        goodsView.bindOrderView()
    }
}

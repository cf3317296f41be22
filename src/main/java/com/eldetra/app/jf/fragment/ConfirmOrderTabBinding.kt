/*
 * Looks up the confirm-order tab's views once, when OrderTabFragment inflates
 * fragment_confirm_order_tab, and holds them for its price, packing, voucher and goods updates.
 * Each lookup is forced non-null with !!, so a layout that lacks any of these ids fails at
 * construction with a NullPointerException rather than later at first use.
 */
package com.eldetra.app.jf.fragment

import android.view.View
import android.widget.LinearLayout
import com.eldetra.app.jf.R
import com.eldetra.app.jf.view.CommonNextTextView
import com.eldetra.app.jf.view.OrderGoodsView
import com.eldetra.app.jf.view.OrderPackageView
import com.eldetra.app.jf.view.OrderSheetsView

/**
 * The views of fragment_confirm_order_tab. orderGoodsView is replaced when the goods list is
 * rebuilt.
 */
class ConfirmOrderTabBinding(val root: LinearLayout) {
    /**
     * A var because refreshList removes the goods view from root and stores the new OrderGoodsView
     * here; every other field keeps the view found at construction.
     */
    var orderGoodsView: OrderGoodsView = root.findViewById<OrderGoodsView>(R.id.confirm_order_tab_goods)!!
    val sheetsView: OrderSheetsView = root.findViewById<OrderSheetsView>(R.id.confirm_order_tab_sheets)!!
    val cardTwo: View = root.findViewById<View>(R.id.confirm_order_tab_card)!!
    val firstActionText: CommonNextTextView = root.findViewById<CommonNextTextView>(R.id.confirm_order_tab_goods_price)!!
    val fifthActionText: CommonNextTextView = root.findViewById<CommonNextTextView>(R.id.confirm_order_tab_freight)!!
    val packageView: OrderPackageView = root.findViewById<OrderPackageView>(R.id.packed)!!
    val packingText: CommonNextTextView = root.findViewById<CommonNextTextView>(R.id.confirm_order_tab_packing)!!
    val packingPriceText: CommonNextTextView = root.findViewById<CommonNextTextView>(R.id.confirm_order_tab_packing_price)!!
    val nineOneVoucherText: CommonNextTextView = root.findViewById<CommonNextTextView>(R.id.confirm_order_tab_voucher_91)!!
    val promotionVoucherText: CommonNextTextView = root.findViewById<CommonNextTextView>(R.id.confirm_order_tab_voucher_promotion)!!
    val modifyDimensText: CommonNextTextView = root.findViewById<CommonNextTextView>(R.id.modify_dimens)!!
}

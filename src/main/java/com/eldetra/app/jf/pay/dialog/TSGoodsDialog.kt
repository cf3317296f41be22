/*
 * Shows a bottom dialog listing the goods of JFApplication's tempOrder, grouped by store. On every
 * onStart it styles the window, sets a fixed heading, shows button e with a SwitchTask listener,
 * flattens the order's stores and goods into items, and installs a new adapter. The adapter has
 * two row types: itemTy 0 binds a store row from storePar and 1 binds a goods row from goodsPar.
 */
package com.eldetra.app.jf.pay.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.SharedHelpers
import androidx.recyclerview.widget.RecyclerView
import com.eldetra.app.jf.JFApplication
import com.eldetra.app.jf.R
import com.eldetra.app.jf.bean.SuperTsGoods
import com.eldetra.app.jf.fragment.circle.ClickActionListener
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.xiaomi.push.service.W_2
import app.util.FunctionClickListener
import app.util.CommonUtils
import app.jf.dispatch.SwitchTask
import image.ImageLoader

class TSGoodsDialog : DialogFragment() {

    lateinit var binding: W_2

    /**
     * The same list object is refilled on each onStart; it is cleared first so entries are not
     * duplicated.
     */
    val items: ArrayList<SuperTsGoods> = arrayListOf()
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        binding = W_2.w(inflater)
        return binding.c as ConstraintLayout


    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)

    }

    override fun onStart() {
        super.onStart()

        dialog?.window?.let { window ->
            window.setBackgroundDrawableResource(android.R.color.transparent)
            val attributes = window.attributes
            attributes.gravity = Gravity.BOTTOM
            attributes.width = ViewGroup.LayoutParams.MATCH_PARENT
            // The height is the screen height minus 900 pixels, the same rule RefundReasonsDialog
            // uses.
            attributes.height =
                CommonUtils.getScreenHeight(requireContext()) - 900
            window.attributes = attributes
        }
        (binding.d as ImageView).setOnClickListener(ClickActionListener(this, 10))
        (binding.e as Button).visibility = View.VISIBLE
        (binding.e as Button).setOnClickListener(FunctionClickListener(SwitchTask(this, 26), 0))

        (binding.g as TextView).text = "商品信息"

        // onStart runs again when the dialog returns to the foreground, so rebuild the list
        items.clear()
        // When tempOrder is null, items stays empty and the dialog shows an empty list.
        var order = JFApplication.getInstance().tempOrder
        if (null != order) {
            var storeList = order.storeInfo
            // Each store is added before its goods. For example, store A with two goods and store
            // B with one give five entries: A, a1, a2, B, b1.
            for (store in storeList) {
                items.add(SuperTsGoods(store))
                var goodsList = store.goods
                for (goods in goodsList) {
                    items.add(SuperTsGoods(store, goods))

                }

            }

        }

        (binding.f as RecyclerView).adapter = RefundReasonsAdapter(items)


    }

    /**
     * Registers one layout per item type; the itemTy of each SuperTsGoods picks which layout and
     * which branch of convert it uses.
     */
    private inner class RefundReasonsAdapter(items: ArrayList<SuperTsGoods>) :
        BaseMultiItemQuickAdapter<SuperTsGoods, BaseViewHolder>(items) {

        init {
            addItemType(0, R.layout.item_cart_shop);
            addItemType(1, R.layout.item_refund_goods_single);
        }

        override fun convert(helper: BaseViewHolder, item: SuperTsGoods) {
            val goods = item
            val itemTy = goods.itemTy
            when (itemTy) {
                0 -> {
                    val storePar = goods.storePar
                    if (null != storePar) {
                        helper.setGone(R.id.item_shop_checkbox, false)
                        helper.setText(R.id.item_shop_name, storePar.storeName)
                        var layoutParams =
                            helper.getView<View>(R.id.item_shop_name).layoutParams as ViewGroup.MarginLayoutParams
                        // 20 is a pixel value, written into the view's existing layout params
                        // object.
                        layoutParams.leftMargin = 20
                        var linear = helper.itemView as ViewGroup
                        // Expects the item_cart_shop root to be a ViewGroup with at least three
                        // children; it hides the third child.
                        linear.getChildAt(2).visibility = View.GONE
                    }
                }

                1 -> {
                    val goods1 = goods.goodsPar
                    if (null != goods1) {
                        ImageLoader.loadWithPlaceholder(
                            requireContext(),
                            goods1.goodsImage,
                            helper.getView<ImageView>(R.id.order_item_good_img)
                        )
                        helper.setText(R.id.name, goods1.goodsName)
                        helper.setText(R.id.spec_name, goods1.specName)
                        // The count falls back to goods_num when num is empty.
                        SharedHelpers.setLabelledText(
                            "x",

                            if (!TextUtils.isEmpty(goods1.num)) goods1.num else goods1.goods_num,
                            helper,
                            R.id.spec_num
                        )
                        // Points win when present and not "0"; otherwise the price uses unitPrice,
                        // or goods_price when unitPrice is empty.
                        helper.setText(
                            R.id.spec_price,
                            if (goods1.point != null && goods1.point != "0") String.format(
                                "%s 积分",
                                goods1.point
                            ) else String.format(
                                "¥ %s",
                                if (!TextUtils.isEmpty(goods1.unitPrice)) goods1.unitPrice else goods1.goods_price
                            )
                        )
                    }

                }
            }


        }

    }

    fun showDialog(tag: String?, manager: FragmentManager) {
        show(manager, tag)
    }
}

/*
 * Renders an order's goods rows, each holding a variable list of spec rows that are inflated into
 * a LinearLayout on every bind. In read-only mode a spec shows goods_price and its count, and the
 * ll_button container is removed. Otherwise it shows pay_price, reduce and add buttons wired to
 * SpecClickListener, and a voucher line wired to VerifyClickAction. updateSpecNum changes a spec's
 * count together with the total weight on the host's OrderGoodsInfoActivity and the host map
 * entry. convertPayloads refreshes only the voucher text after a VoucherUpdate.
 */
package com.eldetra.app.jf.adapter

import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.view.ViewStub
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.adapter2.SpecClickListener
import app.adapter2.StoreCartAdapter
import app.util.FunctionClickListener
import app.util.CommonUtils
import com.eldetra.app.jf.R
import com.eldetra.app.jf.activity.account.verify.VerifyClickAction
import com.eldetra.app.jf.activity.newConfirmOrder.OrderGoodsInfoActivity
import com.eldetra.app.jf.bean.OrderCart
import com.eldetra.app.jf.bean.OrderGoods
import com.eldetra.app.jf.bean.OrderSpec
import com.eldetra.app.jf.bean.VoucherBean
import com.eldetra.app.jf.bean.VoucherUpdate
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import java.math.BigDecimal

/**
 * host supplies the inflater for spec rows, the activity whose sumWeight is changed and the map
 * that records quantities.
 */
class GoodsAdapter(val host: StoreCartAdapter, datas: List<Any?>, val cart: OrderCart, val readOnly : Boolean) :
    BaseQuickAdapter<Any, BaseViewHolder>(R.layout.item_shop_cart_product_order, datas) {
    override fun convert(holder: BaseViewHolder, item: Any) {
        val order_goods = item as OrderGoods
        holder.setText(R.id.item_good_name, order_goods.goods_name)
        val specs = order_goods.specs
        var specLayout = holder.getView<LinearLayout>(R.id.spec_list)
        // Spec rows are rebuilt from scratch on every bind, since the holder may be reused for
        // other goods and old rows would otherwise stack up.
        specLayout.removeAllViews()
        var index = 0
        val gpos = holder.bindingAdapterPosition
        val readOnly = readOnly
        for (spec in specs) {
            val specItem = host.inflater.inflate(R.layout.item_shop_spec_order, specLayout, false) as ConstraintLayout
            specItem.setTag(spec.spec_id)
            if (!TextUtils.isEmpty(spec.goods_type)) {
                specItem.findViewById<View>(R.id.image_btn_enable)!!.visibility = View.VISIBLE
                // A non-empty goods_type shows the badge. "1", "2" and "3" pick
                // ic_group_buying_free_shipping_16, ic_group_buying_special_price_16 and
                // ic_group_buying_tail_goods_16, and any other code keeps the image the layout
                // defines.
                when (spec.goods_type) {
                    "1" -> {
                        specItem.findViewById<ImageView>(R.id.image_btn_enable)!!.setImageResource(R.drawable.ic_group_buying_free_shipping_16)
                    }
                    "2" -> {
                        specItem.findViewById<ImageView>(R.id.image_btn_enable)!!.setImageResource(R.drawable.ic_group_buying_special_price_16)
                    }
                    "3" -> {
                        specItem.findViewById<ImageView>(R.id.image_btn_enable)!!.setImageResource(R.drawable.ic_group_buying_tail_goods_16)
                    }
                    else -> {
                    }
                }
            }
            if (spec.is_zhifa == 1) {
                specItem.findViewById<View>(R.id.iv_send_by_yun_storage)!!.setVisibility(View.VISIBLE)
            }
            val img = specItem.findViewById<ImageView>(R.id.item_goods_img)!!
            val imgUrl = spec.goods_image
            if (!TextUtils.isEmpty(imgUrl)) {
                Glide.with(img).load(imgUrl)
                    .error(R.drawable.img_default_popular_products_type_2)
                    .placeholder(R.drawable.img_default_popular_products_type_2).into(img)
            }
            specItem.findViewById<TextView>(R.id.item_goods_spec_name)!!.setText(spec.spec_name)
            // Read-only rows show goods_price and the count as "*2" when num is 2. They drop
            // ll_button from the row entirely rather than hiding it.
            val pricae = if (readOnly) spec.goods_price else spec.pay_price
            specItem.findViewById<TextView>(R.id.item_goods_price_end)!!.setText("￥ " + pricae)
            if (readOnly) {
                specItem.removeView( specItem.findViewById<View>(R.id.ll_button)!!)
                specItem.findViewById<View>(R.id.cangNum)!!.visibility = View.VISIBLE
                specItem.findViewById<TextView>(R.id.cangNum)!!.setText("*${spec.num}")
            }

            // The ViewStub can be inflated here because specItem is freshly inflated on each bind.
            // The kunbang_goods name and its price times goods_num, for example ￥3×2, fill the
            // stub's two text views.
            if (spec.need_kunbang == "1") {
                val stub = specItem.findViewById<ViewStub>(R.id.view_mask)!!
                stub.inflate()
                var orderKb = spec.kunbang_goods
                specItem.findViewById<TextView>(R.id.item_kb_price)!!.setText(orderKb.goods_name)
                specItem.findViewById<TextView>(R.id.item_kb_name)!!
                    .setText("￥" + orderKb.goods_price + "×" + orderKb.goods_num)
                specItem.findViewById<TextView>(R.id.item_kb_name)!!.setCompoundDrawables(null,null,null,null)
            }
            if (!readOnly) {
                // The reduce button is greyed when num is 1, matching the guard in updateSpecNum
                // that refuses to go below one.
                specItem.findViewById<TextView>(R.id.item_typespec_reduce)!!.setTextColor(Color.parseColor(if ((spec.num == 1)) "#bebebe" else "#4C4C4C"))
                specItem.findViewById<TextView>(R.id.item_typespec_reduce)!!
                    .setOnClickListener(
                        SpecClickListener(
                            spec,
                            specItem,
                            this,
                            specItem,
                            0
                        )
                    )
                specItem.findViewById<TextView>(R.id.item_typespec_add)!!
                    .setOnClickListener(
                        SpecClickListener(
                            spec,
                            specItem,
                            this,
                            specItem,
                            1
                        )
                    )
                specItem.findViewById<TextView>(R.id.item_typespec_num)!!.setText(spec.num.toString())

            }

            specLayout.addView(specItem)
            index++
        }

        // The voucher line appears only in editable mode and only when voucher_goods is non-empty.
        // findSelectedVoucher chooses which voucher is described.
        if (!readOnly && order_goods.voucher_goods!!.size > 0) {
            val findSelectedVoucher: VoucherBean = StoreCartAdapter.findSelectedVoucher(order_goods.voucher_goods!!)
            holder.setVisible(R.id.spec_vouncher, true)
            holder.setText(
                R.id.spec_vouncher,
                if (TextUtils.isEmpty(findSelectedVoucher.voucher_desc)) "${findSelectedVoucher.voucher_title}￥${findSelectedVoucher.voucher_price}" else "不使用优惠劵"
            )
            holder.getView<View>(R.id.spec_vouncher).setOnClickListener(
                FunctionClickListener(
                    VerifyClickAction(host, order_goods, holder, this, 7),
                    0
                )
            )
       }
    }

    /**
     * Quantities have a floor of one: reducing at 1 shows a toast and changes nothing. Otherwise
     * sumWeight, held as a decimal string, is changed with BigDecimal so decimal digits stay
     * exact. For example, "1.5" plus a weight of "0.25" gives "1.75". When need_kunbang is "1",
     * the bundled goods weight is added or removed along with it.
     */
    fun updateSpecNum(spec: OrderSpec, add: Boolean) {
        if (!add && spec.num == 1) {
            val msg =
                ("最少购买" + 1 + "件哦! ")
            if (!TextUtils.isEmpty(msg)) {
                CommonUtils.showFormattedToast(msg)
            }
            return
        }
        // The host's activity must be an OrderGoodsInfoActivity, or this cast throws.
        val orderGoodsInfoActivity = host.activity as OrderGoodsInfoActivity
        if (add) {
            orderGoodsInfoActivity.sumWeight = (BigDecimal(orderGoodsInfoActivity.sumWeight).add(
                BigDecimal(
                    spec.weight
                )
            ).toString())
            if (spec.need_kunbang == "1") {
                orderGoodsInfoActivity.sumWeight = (BigDecimal(orderGoodsInfoActivity.sumWeight).add(
                    BigDecimal(spec.kunbang_goods.goods_weight)
                ).toString())
            }
        } else {
            orderGoodsInfoActivity.sumWeight = (BigDecimal(orderGoodsInfoActivity.sumWeight).subtract(
                BigDecimal(
                    spec.weight
                )
            ).toString())
            if (spec.need_kunbang == "1") {
                orderGoodsInfoActivity.sumWeight = (BigDecimal(orderGoodsInfoActivity.sumWeight).subtract(
                    BigDecimal(
                        spec.kunbang_goods.goods_weight
                    )
                ).toString())
            }
        }
        spec.num = (if (add) spec.num + 1 else spec.num - 1)
        // The new count is keyed by cart_id, falling back to spec_id when cart_id is empty. This
        // method updates no view itself.
        val id = if (TextUtils.isEmpty(spec.cart_id)) spec.spec_id else spec.cart_id
        host.map.put(id, spec.num)
    }

    /**
     * Only VoucherUpdate payloads are handled. A desc equal to 不使用优惠券 is shown as it is, and any
     * other voucher shows as its title followed by ￥ and its price. With no payloads the full bind
     * runs through super.
     */
    override fun convertPayloads(holder: BaseViewHolder, item: Any, payloads: List<Any>) {
        val order_goods = item as OrderGoods
        if (payloads.size > 0) {
            for (o in payloads) {
                if (o is VoucherUpdate) {
                    holder.getView<TextView>(R.id.spec_vouncher).setText(
                        if (TextUtils.equals(
                                o.bean.voucher_desc,
                                "不使用优惠券"
                            )
                        ) o.bean.voucher_desc else "${o.bean.voucher_title}￥${o.bean.voucher_price}"
                    )
                }
            }
        } else {
            super.convertPayloads(holder, order_goods, payloads)
        }
    }
}

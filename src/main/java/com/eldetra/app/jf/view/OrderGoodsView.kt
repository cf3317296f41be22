/*
 * A FrameLayout card on the order confirmation screen that lists the goods of one part of the
 * current order, either the cart part or the depot part. bindOrderView reads currentOrder from the
 * hosting NewConfirmOrderActivity, decides which part this card shows, flattens its goods and
 * specs, then fills a stub with a single-item layout or a list driven by OrderGoodsAdapter. When
 * both parts exist, the first card creates and binds a second card tagged "cang" at index 1 of the
 * same LinearLayout parent. The view must already sit in that LinearLayout when bound, and is
 * bound once.
 */
package com.eldetra.app.jf.view

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewStub
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.SharedHelpers
import androidx.recyclerview.widget.RecyclerView
import app.listener3.InputWatcher
import app.util.FunctionClickListener
import com.eldetra.app.jf.R
import com.eldetra.app.jf.activity.newConfirmOrder.NewConfirmOrderActivity
import com.eldetra.app.jf.bean.OrderCart
import com.eldetra.app.jf.bean.OrderGoods
import com.eldetra.app.jf.bean.OrderSpec
import com.eldetra.app.jf.pay.dialog.ChooseGoodsSpecMiscAction
import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class OrderGoodsView : FrameLayout {
    /**
     * Set only inside bindOrderView to the depot or cart list of the current order; reading it
     * before that throws.
     */
    private lateinit var sourceList: List<OrderCart>
    /**
     * Counts specs across all goods of sourceList and picks the single or multi layout; it is
     * never reset, so it only grows.
     */
    private var specTotal: Int = 0
    var cartSize: Int = 0
    var depotSize: Int = 0
    var isDepot: Boolean = false                    //是否是仓储
    var bypOrderId: String? = null                //包邮拼
    /**
     * goods and specs collect the flattened entries of sourceList in order; they are appended to
     * and never cleared.
     */
    var goods: MutableList<OrderGoods> = ArrayList()
    var specs: MutableList<OrderSpec> = ArrayList()
    var mMessageMap: MutableMap<String, String> = LinkedHashMap()
    /**
     * Taken from the first cart entry whenever the cart is non-empty, even when this card shows
     * the depot part.
     */
    var store_id = ""


    /**
     * JvmOverloads generates the one-, two- and three-argument forms; flag is passed to
     * FrameLayout as the default style attribute.
     */
    @JvmOverloads
    constructor(context: Context, attributeSet: AttributeSet? = null, flag: Int = defaultFlag) : super(
        context,
        attributeSet,
        flag
    )


    @SuppressLint("SetTextI18n")
    fun bindOrderView() {
        // Inflated unattached; it is added only after its title, remark field and click listener
        // are set, and the stub lookups further down depend on that addView.
        val inflate = (context.getSystemService("layout_inflater") as LayoutInflater).inflate(
            R.layout.item_order_goods,
            this,
            false
        )
        (context as NewConfirmOrderActivity).currentOrder?.run {
            cartSize = cart.size
            if (cartSize > 0) this@OrderGoodsView.store_id = cart[0].store_id
            depotSize = depot.size
            bypOrderId = byp_order_id
            // 已在此处加入仓储视图时为 true
            var flag = false
            // Only a card that finds no String-tagged sibling creates the depot card. For an order
            // with both parts, the first card sees no tag, inserts a card tagged "cang" at index 1
            // and binds it; that bind finds its own tag, adds nothing and shows the depot part,
            // while the first card keeps flag true and shows the cart.
            if (cartSize > 0 && depotSize > 0) {
                val container = parent as LinearLayout
                var tagged = false
                 for (i in 0..container.childCount-1){
                     // Any String tag counts, not only "cang".
                     if (container.getChildAt(i).tag != null && container.getChildAt(i).tag is String){
                         tagged = true
                         break
                     }
                 }
                // 加载仓储
                if (!tagged) {
                    // Created with isDepot already true, so its own bind selects the depot list.
                    val depotView = OrderGoodsView(context).apply {
                        tag = "cang"
                        isDepot = true
                    }
                    (parent as LinearLayout).addView(
                        depotView, 1,
                        LinearLayout.LayoutParams(-1, -2).apply {
                            topMargin = SizeUtils.dp2px(10.0f)
                        }
                    )
                    // Bound only after addView, because its bind casts and scans its own parent.
                    depotView.bindOrderView()
                    flag = true
                }
            }
            // Covers an order with only a depot part, and a card whose parent already held a
            // tagged sibling; with only a cart part isDepot keeps its value.
            if (!flag && depotSize > 0) {
                isDepot = true
            }
            sourceList = if (isDepot) depot else cart
            sourceList.forEach{
                it.goods.forEach{
                    goods.add(it)
                    specTotal += it.specs.size
                    it.specs.forEach{
                        specs.add(it)
                    }
                }
            }
        }
        //备注判断
        //备注判断
        if ((context as NewConfirmOrderActivity).currentOrder!!.is_quality_store == 0) {
            // When is_quality_store is 0 the remark block is hidden; otherwise its input gets an
            // InputWatcher built with this view.
            val message = inflate.findViewById<View>(R.id.message)!!
            message.visibility = View.GONE
        }else{
            val message = inflate.findViewById<TextView>(R.id.confrim_order_list_adapter_type_message_et_input)!!
            message.addTextChangedListener(InputWatcher(this, 23))
        }
        val refund_title = inflate.findViewById<TextView>(R.id.refund_title)!!
        refund_title.text = if (isDepot) "仓储商品" else "普通商品"
        // A non-empty byp_order_id replaces the label chosen above, whichever part this card
        // shows.
        if (bypOrderId != null && !TextUtils.isEmpty(bypOrderId)) {
            refund_title.text = "包邮拼商品"
        }
        // A click anywhere on the card goes to ChooseGoodsSpecMiscAction with this card and the
        // activity.
        inflate.setOnClickListener(FunctionClickListener(
            ChooseGoodsSpecMiscAction(4, this, context as NewConfirmOrderActivity), 0))
        addView(inflate)
        // Exactly one spec gets the detailed single layout; zero or several take the else branch,
        // so an empty part shows "0种商品" with an empty list.
        if (specTotal == 1) {
            // layoutResource must be set before inflate, and a ViewStub can inflate only once, so
            // a second bind fails here.
            findViewById<ViewStub>(R.id.view_mask)!!.layoutResource = R.layout.item_order_goods_single
            findViewById<ViewStub>(R.id.view_mask)!!.inflate()

            // specs[0] exists here because specTotal equals the size of specs.
            with(specs[0]) {
                if (!TextUtils.isEmpty(goods_type)) {
                    findViewById<View>(R.id.image_btn_enable)!!.visibility = View.VISIBLE
                    // Types "1", "2" and "3" each pick one group-buying icon; any other non-empty
                    // type shows the view with the layout's own image.
                    when (goods_type) {
                        "1" -> {
                            findViewById<ImageView>(R.id.image_btn_enable)!!.setImageResource(
                                R.drawable.ic_group_buying_free_shipping_16
                            )
                        }

                        "2" -> {
                            findViewById<ImageView>(R.id.image_btn_enable)!!.setImageResource(
                                R.drawable.ic_group_buying_special_price_16
                            )
                        }

                        "3" -> {
                            findViewById<ImageView>(R.id.image_btn_enable)!!.setImageResource(
                                R.drawable.ic_group_buying_tail_goods_16
                            )
                        }
                    }
                }
                Glide.with(context).load(goods_image).into(findViewById<ImageView>(R.id.order_item_good_img)!!)
                // The name comes from the first goods entry, while the image and spec name come
                // from the spec.
                val goods = this@OrderGoodsView.goods[0]
                findViewById<TextView>(R.id.name)!!.text = goods.goods_name
                findViewById<TextView>(R.id.spec_name)!!.text = spec_name
                // Only the exact string "1" shows the bundle row; its price line reads
                // ￥price*count, so price 5 and count 2 give "￥5*2".
                if (need_kunbang == "1") {
                    (findViewById<View>(R.id.confirm_order_tv_normal_goods_kun_bang_container))!!.visibility =
                        View.VISIBLE
                    val findViewById = findViewById<TextView>(R.id.confirm_order_tv_normal_goods_kun_bang_name)
                    SharedHelpers.setPrefixedText("[捆绑包装]", kunbang_goods.goods_name, findViewById)
                    val findViewByIdx = findViewById<TextView>(R.id.confirm_order_tv_normal_goods_kun_bang_price_and_num)!!
                    findViewByIdx.text = "￥${kunbang_goods.goods_price}*${kunbang_goods.goods_num}"
                }
            }


        } else {
            findViewById<ViewStub>(R.id.view_mask)!!.layoutResource = R.layout.item_order_goods_more
            findViewById<ViewStub>(R.id.view_mask)!!.inflate()
            // The adapter takes the specs list itself, one cell per spec.
            val adapter = OrderGoodsAdapter(specs)
            findViewById<RecyclerView>(R.id.recycler_gallery)!!.adapter = adapter
            // goods.size counts goods entries and specs.size counts specs, so two goods with three
            // specs in total read "2种商品" and "3个花型".
            findViewById<TextView>(R.id.goods_view_tv)!!.text = "${goods.size}种商品"
            findViewById<TextView>(R.id.info)!!.text = "${specs.size}个花型"
        }
    }

    /**
     * Binds one spec per cell: its image and, for types "1" to "3", a group-buying icon.
     */
    inner class OrderGoodsAdapter(list: List<OrderSpec>) :
        BaseQuickAdapter<OrderSpec , BaseViewHolder>(R.layout.item_goods_more_img, list) {
        override fun convert(baseViewHolder: BaseViewHolder, spec: OrderSpec) {
            spec.run {
                Glide.with(context).load(goods_image).into(baseViewHolder.getView<ImageView>(R.id.image))
                // An empty or unmatched type leaves image_btn_enable as it is in this cell.
                if (!TextUtils.isEmpty(goods_type)) {
                    when (goods_type) {
                        "1" -> {
                            baseViewHolder.getView<ImageView>(R.id.image_btn_enable)
                                .setImageResource(
                                    R.drawable.ic_group_buying_free_shipping_16
                                )
                        }

                        "2" -> {
                            baseViewHolder.getView<ImageView>(R.id.image_btn_enable)
                                .setImageResource(
                                    R.drawable.ic_group_buying_special_price_16
                                )
                        }

                        "3" -> {
                            baseViewHolder.getView<ImageView>(R.id.image_btn_enable)
                                .setImageResource(
                                    R.drawable.ic_group_buying_tail_goods_16
                                )
                        }
                    }
                }
            }
        }

    }

    companion object {
        const val defaultFlag = 0
    }
}

/*
 * Renders a shopping cart as a multi-type RecyclerView list whose rows are SuperCart entries from
 * the view model's superCartList, the same list object handed to the base adapter. Each row's
 * itemTy picks a layout registered in init. convert fills that layout and wires clicks to small
 * action objects built from the adapter, the row, often the holder, and an integer code.
 * convertPayloads handles Boolean payloads by refreshing only checkbox state instead of rebinding
 * the whole row. Companion helpers take the adapter as an argument and use its mContext to style
 * prices, open detail screens and show a confirm dialog.
 */
package com.eldetra.app.jf.adapter

import callbacks.SpecClickAction
import span.TextSpanStyle
import app.util.CommonUtils
import app.util.DeepLinkRouter
import app.util.FunctionClickListener
import androidx.appcompat.widget.SharedHolder
import androidx.lifecycle.SharedHelpers
import com.eldetra.app.jf.JFApplication
import com.eldetra.app.jf.R
import com.eldetra.app.jf.activity.JYShopDetailNewActivity
import com.eldetra.app.jf.bean.Cart
import com.eldetra.app.jf.bean.Goods
import com.eldetra.app.jf.bean.SuperCart
import com.eldetra.app.jf.fragment.circle.ClickActionListener
import com.eldetra.app.jf.model.GoodModel
import com.eldetra.app.jf.pay.dialog.ChooseGoodsSpecMiscAction
import com.eldetra.app.jf.product.GoodsDetailActivity
import com.eldetra.app.jf.product.view.PlusXufeiCallable
import com.eldetra.app.jf.viewmodel.ModuleSupplier
import com.eldetra.app.jf.viewmodel.ShoppingCartViewModule
import com.eldetra.app.jf.widgets.ConfirmEditorActionListener
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.Utils
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.google.android.flexbox.FlexboxLayoutManager
import com.umeng.analytics.MobclickAgent
import actions.SuperCartAction
import app.adapter2.CartItemAction
import actions.GoodsClickAction
import app.adapter2.SpecCountAction
import app.dialog.AlertDialogBuilder
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import java.math.BigDecimal

/**
 * The view model must exist before the adapter is built, since its list becomes the adapter data
 * and its getDisItem is called while binding discount rows.
 */
class ShoppingCartAdapterNew
    (val viewModule: ShoppingCartViewModule) : BaseMultiItemQuickAdapter<SuperCart, BaseViewHolder>(viewModule.superCartList) {

    // Pixel width of each type 14 card, computed once in init so every card in the flexbox grid
    // gets the same size.
    val itemWidth: Int
    val itemHeight: Int

    // Each itemTy that convert handles is registered here; types 1, 12 and 13 share item_cart_shop
    // and differ only in how convert treats the checkbox and the name margin.
    init {
        addItemType(0, R.layout.item_cart_title)
        addItemType(1, R.layout.item_cart_shop)
        addItemType(2, R.layout.item_cart_goods)
        addItemType(3, R.layout.item_cart_goods_cang)
        addItemType(4, R.layout.item_shop_cart_product_invalid)
        addItemType(8, R.layout.item_cart_more_imgg)
        addItemType(11, R.layout.item_cart_no_data)
        addItemType(12, R.layout.item_cart_shop)
        addItemType(13, R.layout.item_cart_shop)
        addItemType(14, R.layout.item_cart_more_goods)

        // Half the screen less 15dp leaves room for the 10dp start margin convert sets on each
        // card. Example: a 1080px screen at density 3 gives 540 - 45 = 495px wide cards, and 290dp
        // gives 870px tall.
        val totalWidth = ScreenUtils.getScreenWidth()
        val gapWidth = SizeUtils.dp2px(15f)
        itemWidth = totalWidth / 2 - gapWidth
        itemHeight = SizeUtils.dp2px(290f)
    }


    // Dispatches on itemTy. Holders are recycled between rows of the same type, so most branches
    // set a view's visibility for both outcomes rather than only showing it.
    override fun convert(holder: BaseViewHolder, superCart: SuperCart) {
        when (superCart.itemTy) {
            0 -> {
                // A non-zero invalidCount puts the count in text1, otherwise namePar is shown;
                // text2's visibility follows the same invalidCount > 0 test and its click runs
                // PlusXufeiCallable with code 1.
                if (superCart.invalidCount != 0) {
                    holder.setText(R.id.text1, "" + superCart.invalidCount + ")")
                } else {
                    holder.setText(R.id.text1, superCart.namePar)
                }
                holder.setGone(R.id.text2, superCart.invalidCount > 0)
                holder.getView<View>(R.id.text2).setOnClickListener(FunctionClickListener(PlusXufeiCallable(this, 1), 0))
            }
            // Shop header rows. The checkbox visibility is keyed on itemTy != 13, and type 13 rows
            // push the store name 43dp from the start edge instead of 4dp.
            1, 12, 13 -> {
                holder.setGone(R.id.item_shop_checkbox, superCart.itemTy != 13)
                if (superCart.itemTy == 13) {
                    (holder.getView<View>(R.id.item_shop_name).layoutParams as ViewGroup.MarginLayoutParams).marginStart = SizeUtils.dp2px(43f)
                } else {
                    (holder.getView<View>(R.id.item_shop_name).layoutParams as ViewGroup.MarginLayoutParams).marginStart = SizeUtils.dp2px(4f)
                }
                val cart = superCart.cartPar
                if (cart != null) {
                    //店铺
                    holder.setText(R.id.item_shop_name, cart.store_name)
                    // Tapping the store name runs ChooseGoodsSpecMiscAction code 12 with the cart;
                    // the checkbox mirrors cart.isChecked and its click runs CartItemAction code
                    // 0.
                    holder.getView<View>(R.id.item_shop_name).setOnClickListener(FunctionClickListener(ChooseGoodsSpecMiscAction(12, cart, this), 0))
                    (holder.getView<View>(R.id.item_shop_checkbox) as CheckBox).isChecked = cart.isChecked
                    holder.getView<View>(R.id.item_shop_checkbox).setOnClickListener(FunctionClickListener(CartItemAction(this, superCart, holder, 0), 0))
                }
            }
            // Goods rows: type 2 (item_cart_goods) gets the discount banner, search, collect and
            // delete buttons and quantity controls; type 3 (item_cart_goods_cang) shows the
            // type_cang marker and gets the back_cang button further down.
            2, 3//商品
            -> {
                val goods = superCart.goodsPar
                if (goods != null) {
                    // The image comes from the spec rather than the goods, so a row with goodsPar
                    // set must also carry specPar.
                    CommonUtils.loadImage(holder.getView<View>(R.id.item_goods_img) as ImageView, superCart.specPar!!.goods_image)
                    holder.setText(R.id.item_good_name, goods.goods_name)
                    holder.getView<View>(R.id.type_cang).visibility = if (superCart.itemTy == 3) View.VISIBLE else View.GONE
                    // The banner appears only for type 2 with a non-empty discount_list, labelled
                    // with the first entry as formatted by viewModule.getDisItem; a type 3 row
                    // never touches its discount view.
                    if (goods.discount_list != null && !goods.discount_list.isEmpty() && superCart.itemTy == 2) {
                        holder.getView<View>(R.id.discount).visibility = View.VISIBLE
                        CommonUtils.setOnClickAction(holder.getView<View>(R.id.discount), GoodsClickAction(this, goods, 0))
                        holder.setText(R.id.item_tips_name, viewModule.getDisItem(goods.discount_list[0], true).toString())
                    } else {
                        if (superCart.itemTy == 2) {
                            holder.getView<View>(R.id.discount).visibility = View.GONE
                        }
                    }
                    //checkbox
                    holder.getView<CompoundButton>(R.id.item_shop_checkbox).isChecked = superCart.specPar!!.isChecked
                    // Code 1 here; type 2 and type 3 rows bind this same checkbox again below with
                    // codes 5 and 6.
                    CommonUtils.setOnClickAction(holder.getView<View>(R.id.item_shop_checkbox), CartItemAction(this, superCart, holder, 1))
                    //点击图片 文字
                    CommonUtils.setOnClickAction(holder.getView<View>(R.id.item_goods_img), GoodsClickAction(this, goods, 1))
                    //点击图片 文字
                    CommonUtils.setOnClickAction(holder.getView<View>(R.id.item_good_name), GoodsClickAction(this, goods, 2))
                }
                // These three use the CartItemAction constructor that takes the holder first, with
                // codes 2, 3 and 4.
                if (superCart.itemTy == 2) {
                    holder.getView<View>(R.id.search).setOnClickListener(FunctionClickListener(CartItemAction(holder, this, superCart, 2), 0))
                    holder.getView<View>(R.id.collect).setOnClickListener(FunctionClickListener(CartItemAction(holder, this, superCart, 3), 0))
                    holder.getView<View>(R.id.delete).setOnClickListener(FunctionClickListener(CartItemAction(holder, this, superCart, 4), 0))
                }

                //规格
                val spec_item = superCart.specPar
                if (spec_item != null) {
                    //规格
                    holder.setText(R.id.item_goods_name, spec_item.spec_name)
                    // priceDiff is reset to price on every bind, so the discount subtraction below
                    // starts from the spec's price rather than from whatever priceDiff held
                    // before.
                    spec_item.priceDiff = spec_item.price
                    // Three cases: plus_price above zero with is_plus == 1 shows only the plus
                    // price; plus_price above zero otherwise shows the symbol-styled normal price
                    // beside the plus price; zero or less hides the plus price and shows price
                    // minus dis_price when dis_price is non-empty, else the plain price.
                    if (spec_item.plus_price.toDouble() > 0) {
                        if (spec_item.is_plus == 1) {
                            SharedHelpers.setVisibility(holder, R.id.item_goods_spec_name, "getView(...)", View.GONE)
                            SharedHelpers.setVisibility(holder, R.id.item_goods_vip_price, "getView(...)", View.VISIBLE)
                            SharedHelpers.setLabelledText("", spec_item.plus_price, holder, R.id.item_goods_vip_price)
                        } else {
                            SharedHelpers.setVisibility(holder, R.id.item_goods_spec_name, "getView(...)", View.VISIBLE)
                            SharedHelpers.setVisibility(holder, R.id.item_goods_vip_price, "getView(...)", View.VISIBLE)
                            SharedHelpers.setLabelledText("", spec_item.price, holder, R.id.item_goods_spec_name)
                            // Must run after the text is set, because styleSymbolPrice reads the
                            // view's current text and rebuilds it.
                            styleSymbolPrice(holder.getView<View>(R.id.item_goods_spec_name) as TextView)
                            holder.setText(R.id.item_goods_vip_price, spec_item.plus_price.toString())
                        }
                    } else {
                        SharedHelpers.setVisibility(holder, R.id.item_goods_spec_name, "getView(...)", View.VISIBLE)
                        holder.getView<View>(R.id.item_goods_vip_price).visibility = View.GONE
                        if (!TextUtils.isEmpty(superCart.specPar!!.dis_price)) {
                            // Example: a price of 20.00 and a dis_price of 3.50 show 16.50; a
                            // dis_price that is not a number makes the BigDecimal constructor
                            // throw.
                            val decimal = BigDecimal(spec_item.priceDiff).subtract(BigDecimal(superCart.specPar!!.dis_price))
                            holder.setText(R.id.item_goods_spec_name, "" + decimal)
                        } else {
                            SharedHelpers.setLabelledText("", spec_item.price, holder, R.id.item_goods_spec_name)
                        }
                        styleSymbolPrice(holder.getView<View>(R.id.item_goods_spec_name) as TextView)
                    }
                    //数量
                    if (superCart.itemTy == 2) {
                        // The reduce label is drawn in #bebebe when num is 1.
                        holder.setTextColor(R.id.item_typespec_reduce, Color.parseColor(if (spec_item.num == 1) "#bebebe" else ""))
                        holder.setText(R.id.item_typespec_num, spec_item.num.toString())
                        //checkbox
                        (holder.getView<View>(R.id.item_shop_checkbox) as CheckBox).isChecked = spec_item.isChecked
                        CommonUtils.setOnClickAction(holder.getView<View>(R.id.item_shop_checkbox), CartItemAction(this, superCart, holder, 5))

                        (holder.getView<View>(R.id.item_typespec_num) as EditText).setOnEditorActionListener(ConfirmEditorActionListener(holder, this, superCart))
                        CommonUtils.setOnClickAction(holder.getView<View>(R.id.item_goods_name), SpecClickAction(this, spec_item, superCart, 15))
                        CommonUtils.setOnClickAction(holder.getView<View>(R.id.item_typespec_reduce), SpecCountAction(this, superCart, holder, spec_item, 0))
                        //加
                        CommonUtils.setOnClickAction(holder.getView<View>(R.id.item_typespec_add), SpecCountAction(this, superCart, holder, spec_item, 1))

                    } else {
                        // Type 3 rows have no quantity controls; the count is only displayed in
                        // invalid_num.
                        holder.setText(R.id.invalid_num, "" + spec_item.num)
                    }
                    if (superCart.itemTy == 3) {
                        (holder.getView<View>(R.id.item_shop_checkbox) as CheckBox).isChecked = spec_item.isChecked
                        //点击事件
                        holder.getView<View>(R.id.item_shop_checkbox).setOnClickListener(FunctionClickListener(CartItemAction(this, superCart, holder, 6), 0))
                        //点击事件
                        holder.getView<View>(R.id.back_cang).setOnClickListener(FunctionClickListener(ChooseGoodsSpecMiscAction(14, this, spec_item), 0))
                    }
                }

                val specItem = superCart.specPar
                // kbGroup visibility follows whether the spec has a bind; when it does, its price
                // and name are shown and tapping the name runs SuperCartAction code 1.
                holder.setGone(R.id.kbGroup, specItem!!.bind != null)
                if (specItem != null) {
                    val bind = specItem.bind
                    if (bind != null) {
                        holder.setText(R.id.item_kb_price, "" + bind.price + "")
                        SharedHelpers.setLabelledText("", bind.name, holder, R.id.item_kb_name)
                        holder.getView<View>(R.id.item_kb_name).setOnClickListener(FunctionClickListener(SuperCartAction(this, superCart, 1), 0))
                    }
                }
            }
            // Unavailable product rows. The image loads from goods_image with a default
            // placeholder and error drawable, and no load starts when the URL is empty.
            4//失效
            -> {
                val goods_item = superCart.goodsPar
                if (goods_item != null) {
                    val goodsImageView = holder.getView<View>(R.id.item_goods_img) as ImageView
                    val goodsImage = goods_item.goods_image
                    if (!TextUtils.isEmpty(goodsImage)) {
                        Glide.with(goodsImageView).load(goodsImage).error(R.drawable.img_default_popular_products_type_2).placeholder(R.drawable.img_default_popular_products_type_2).into(goodsImageView)
                    }
                    holder.setText(R.id.item_good_name, goods_item.goods_name)
                }
                val spec_item = superCart.specPar
                if (spec_item != null) {
                    // The whole fingerDragHelper area runs SuperCartAction code 0.
                    CommonUtils.setOnClickAction(holder.getView<View>(R.id.fingerDragHelper), SuperCartAction(this, superCart, 0))

                    // Same price cases as the goods branch, using CommonUtils show and hide
                    // instead of SharedHelpers; invalid_des then goes into spec_null.
                    spec_item.priceDiff = spec_item.price
                    if (spec_item.plus_price.toDouble() > 0) {
                        if (spec_item.is_plus == 1) {
                            CommonUtils.hideView(holder.getView<View>(R.id.item_goods_spec_name))
                            CommonUtils.showView(holder.getView<View>(R.id.item_goods_vip_price))
                            SharedHelpers.setLabelledText("", spec_item.plus_price, holder, R.id.item_goods_vip_price)
                        } else {
                            CommonUtils.showView(holder.getView<View>(R.id.item_goods_spec_name))
                            CommonUtils.showView(holder.getView<View>(R.id.item_goods_vip_price))
                            SharedHelpers.setLabelledText("", spec_item.price, holder, R.id.item_goods_spec_name)
                            styleSymbolPrice(holder.getView<View>(R.id.item_goods_spec_name) as TextView)
                            holder.setText(R.id.item_goods_vip_price, spec_item.plus_price.toString())
                        }
                    } else {
                        CommonUtils.showView(holder.getView<View>(R.id.item_goods_spec_name))
                        CommonUtils.hideView(holder.getView<View>(R.id.item_goods_vip_price))
                        if (!TextUtils.isEmpty(superCart.specPar!!.dis_price)) {
                            val decimal = BigDecimal(spec_item.priceDiff).subtract(BigDecimal(superCart.specPar!!.dis_price))
                            holder.setText(R.id.item_goods_spec_name, "" + decimal)
                        } else {
                            SharedHelpers.setLabelledText("", spec_item.price, holder, R.id.item_goods_spec_name)
                        }
                        styleSymbolPrice(holder.getView<View>(R.id.item_goods_spec_name) as TextView)
                    }
                    SharedHelpers.setLabelledText("", spec_item.invalid_des, holder, R.id.spec_null)
                }
            }

            // namePar is loaded as an image URL here; an empty value starts no load.
            8 -> {
                val adView = holder.getView<View>(R.id.image) as ImageView
                val namePar = superCart.namePar!!
                if (!TextUtils.isEmpty(namePar)) {
                    Glide.with(adView).load(namePar).error(R.drawable.img_default_popular_products_type_2).placeholder(R.drawable.img_default_popular_products_type_2).into(adView)
                }
            }
            // Recommended-goods card. The cast requires this row to sit under a
            // FlexboxLayoutManager; width and height are forced to itemWidth and itemHeight with
            // 10dp start and top margins.
            14 -> {
                val dataBean = superCart.dataBeanPar
                if (null != dataBean) {
                    val layoutParams = holder.getView<View>(R.id.fl_goods_card_cotnainer).layoutParams as FlexboxLayoutManager.LayoutParams
                    layoutParams.width = itemWidth
                    layoutParams.height = itemHeight
                    layoutParams.setMargins(SizeUtils.dp2px(10f), SizeUtils.dp2px(10f), 0, 0)

                    // Discount badge visibility is keyed on is_pref == 1.
                    holder.setGone(R.id.goods_sign_img_discount, dataBean.is_pref == 1)

                    holder.setVisible(R.id.goods_sign_tip, !TextUtils.isEmpty(dataBean.tip))
                    if (!TextUtils.isEmpty(dataBean.tip)) {
                        val gradientDrawable = GradientDrawable()
                        // A null or unparseable tip_color falls back to #fd5902 instead of failing
                        // the bind. That color drives both the 1dp outline and the text, which is
                        // padded with two spaces on each side.
                        val tipColor = runCatching { Color.parseColor(dataBean.tip_color) }.getOrDefault(Color.parseColor("#fd5902"))
                        gradientDrawable.setStroke(SizeUtils.dp2px(1f), tipColor)
                        gradientDrawable.cornerRadius = 5f
                        (holder.getView<View>(R.id.goods_sign_tip) as TextView).setTextColor(tipColor)
                        (holder.getView<View>(R.id.goods_sign_tip) as TextView).background = gradientDrawable
                        (holder.getView<View>(R.id.goods_sign_tip) as TextView).text = "  " + dataBean.tip + "  "
                    }
                    //image
                    val image = holder.getView<View>(R.id.goods_img_photo) as ImageView
                    if (!TextUtils.isEmpty(dataBean.goods_image)) {
                        Glide.with(image).load(dataBean.goods_image).error(R.drawable.img_default_popular_products_type_2).placeholder(R.drawable.img_default_popular_products_type_2).into(image)
                    }
                    //播放
                    holder.setVisible(R.id.goods_img_start_play_video, !TextUtils.equals("0", dataBean.video_id))
                    //字
                    holder.setText(R.id.goods_tv_introduce, dataBean.goods_name)

                    // integer part and decimal part of the price are styled separately
                    val moneyLikeJDSplit = dataBean.goods_store_price.split(".")
                    // Example: "128.5" gives "128" drawn at 18 and ".5" at 15; "128" with no dot
                    // gets ".00". A 12-size piece is placed before both.
                    val moneyhtml: TextView = holder.getView(R.id.goods_common_money)
                    val spannableStringBuilder1 = SharedHolder(1)
                    spannableStringBuilder1.append(TextSpanStyle("", Color.parseColor(""), 12f))
                    spannableStringBuilder1.append(TextSpanStyle(moneyLikeJDSplit[0], Color.parseColor(""), 18f))
                    spannableStringBuilder1.append(TextSpanStyle("." + moneyLikeJDSplit.getOrElse(1) { "00" }, Color.parseColor(""), 15f))
                    moneyhtml.text = spannableStringBuilder1.build()

                    SharedHelpers.setLabelledText("", dataBean.hit, holder, R.id.tv_viewer_num)

                    // Tapping anywhere on the card runs ChooseGoodsSpecMiscAction code 13 with the
                    // data bean.
                    holder.itemView.setOnClickListener(FunctionClickListener(ChooseGoodsSpecMiscAction(13, dataBean, this), 0))
                }
            }
            11 -> {
                // Empty-cart row: the look-goods button's click goes to ModuleSupplier(12).
                holder.getView<View>(R.id.tab_shop_lookgoods).setOnClickListener(FunctionClickListener(ModuleSupplier(12), 0))
            }
        }
    }

    // Partial rebind path. In a non-empty payload list only Boolean payloads act, re-syncing
    // checkboxes; other payloads are ignored and the row keeps its other views as they were.
    override fun convertPayloads(helper: BaseViewHolder, superItem: SuperCart, payloads: List<Any>) {
        if (payloads.size > 0) {
            for (payload in payloads) {
                if (payload is Boolean) {
                    if (superItem.itemTy == 2 || superItem.itemTy == 3) {
                        //商品 只有选中状态
                        helper.getView<CompoundButton>(R.id.item_shop_checkbox).isChecked = superItem.specPar!!.isChecked
                        // Type 2 rows also rewrite the price text from price through
                        // setLabelledText, without the styleSymbolPrice or dis_price handling used
                        // in convert.
                        if (superItem.itemTy == 2) SharedHelpers.setLabelledText("", superItem.specPar!!.price, helper, R.id.item_goods_spec_name)
                    } else if (superItem.itemTy > 3 && superItem.itemTy != 12 || superItem.itemTy == 0) {
                        continue
                    } else {
                        //店铺
                        val checkBox: CompoundButton = helper.getView<CompoundButton>(R.id.item_shop_checkbox)
                        val isChecked = if (superItem.itemTy == 1 || superItem.itemTy == 12) superItem.cartPar!!.isChecked
                        else superItem.specPar!!.isChecked
                        checkBox.isChecked = isChecked
                    }
                }
            }
        } else {
            // An empty payload list hands the row to the base class.
            super.convertPayloads(helper, superItem, payloads)
        }
    }

    // Helpers are @JvmStatic so Java callers can use them on the class directly; each one that
    // needs a Context reaches it through the adapter's mContext.
    companion object {

        /**
         * Drops the first character of the trimmed text and rebuilds it as a 10-size leading piece
         * followed by the rest at 14. Example: "X9.90" ends as the small piece plus "9.90". The
         * text must hold at least one character after trimming.
         */
        @JvmStatic
        fun styleSymbolPrice(view: TextView) {
            val price = view.text.toString().trim().toString()

            val style = SharedHolder(1)
            style.append(TextSpanStyle("", Color.parseColor(""), 10f))
            style.append(TextSpanStyle(price.substring(1), Color.parseColor(""), 14f))
            view.text = style.build()
        }

        @JvmStatic
        fun openShopDetail(cart: Cart, scan: ShoppingCartAdapterNew) {
            val shopId = cart.store_id

            if (Utils.getApp().applicationContext != null && JFApplication.getInstance().account != null) {
                if (!SharedHelpers.isNotSignedIn() && !TextUtils.isEmpty(shopId)) {
                    val itemHashMap = HashMap<String?, Any?>()
                    itemHashMap["uid"] = JFApplication.getInstance().account!!.appid
                    itemHashMap["itemId"] = shopId
                    MobclickAgent.onEventObject(Utils.getApp().applicationContext, "ShoppingCart_shop", itemHashMap)
                }
            }

            val intent = Intent()
            intent.putExtra("", cart.store_id)

            intent.setClass(scan.mContext, JYShopDetailNewActivity::class.java)
            scan.mContext.startActivity(intent)
        }

        @JvmStatic
        fun openGoodsDetail(scan: ShoppingCartAdapterNew, goods: Goods) {
            GoodsDetailActivity.openGoodsDetailActivity(scan.mContext, goods.goods_id)
        }


        @JvmStatic
        fun openDiscountGoodsDetail(scan: ShoppingCartAdapterNew, goods: Goods) {
            GoodsDetailActivity.openGoodsDetailActivity(scan.mContext, goods.goods_id)
        }

        @JvmStatic
        fun openGoodsOrAd(item: GoodModel.DataBean, scan: ShoppingCartAdapterNew) {
            if (item.isExtramodel) {
                DeepLinkRouter.openLink(scan.mContext, item.advmodel.ams_id, "",
                    item.advmodel.type, item.advmodel.url_id, item.advmodel.url, item.advmodel.title)
            } else {
                GoodsDetailActivity.openGoodsDetailActivity(scan.mContext, item.goodsid)
            }
        }

        @JvmStatic
        fun showConfirmDialog(scan: ShoppingCartAdapterNew) {
            val builder = AlertDialogBuilder(scan.mContext)
            builder.type = 1
            builder.setTitle("")
            builder.setMessage("")
            builder.positiveListener = ClickActionListener(scan, 29)
            builder.build().show()
        }
    }
}

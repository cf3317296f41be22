/*
 * Binds a sectioned browsing-history list of goods: convertHead fills header rows and convert
 * fills goods rows, both from FootprintSection. Both read the shared hideIcons flag and the item's
 * isSelected() state for their selection icons. Each bind registers child click listeners on the
 * icons, the find-similar view, the cart and the collect view, so the host reacts through the
 * adapter's child click callback. Goods rows set the visibility of the cart and of the goods_miss
 * mark from the goodState and is_byp strings.
 */
package com.eldetra.app.jf.adapter

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.lifecycle.SharedHelpers

import com.eldetra.app.jf.R
import com.eldetra.app.jf.model.FootprintSection
import com.eldetra.app.jf.widgets.CustomRoundImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.chad.library.adapter.base.BaseSectionQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class FootprintAdapter : BaseSectionQuickAdapter<FootprintSection, BaseViewHolder>(R.layout.adapter_foot_print_item, R.layout.adapter_foot_print_item_header, null) {

    /**
     * Read on every bind by both convert and convertHead and passed as the visibility flag to
     * setGone, so a change reaches only rows bound afterwards, for example after
     * notifyDataSetChanged.
     */
    var hideIcons = false

    override fun convert(holder: BaseViewHolder, item: FootprintSection) {

        holder.setGone(R.id.iv_adapter_foot_print_history, hideIcons);
        holder.addOnClickListener(R.id.iv_adapter_foot_print_history)
        holder.addOnClickListener(R.id.tv_adapter_foot_print_history_find_similar)

        val cart = holder.getView<ImageView>(R.id.iv_adapter_foot_print_history)
        val missIV = holder.getView<ImageView>(R.id.iv_adapter_foot_print_goods_miss)

        Glide.with(holder.getView<View>(R.id.shop_cart)).load("https://img3.shop.example/qcloud/adv/20250206/20250206101050_4727705680.png").into(holder.getView<View>(R.id.shop_cart) as ImageView)

        Glide.with(holder.getView<View>(R.id.collect)).load(
                if (item?.t?.is_collect == 1)
                    "https://img3.shop.example/qcloud/adv/20250206/20250206101123_1233864556.png"   // 已收藏
                else
                    "https://img3.shop.example/qcloud/adv/20250206/20250206101109_5205589688.png"   // 未收藏
        ).into(holder.getView<View>(R.id.collect) as ImageView)

        Glide.with(holder.getView<View>(R.id.tv_adapter_foot_print_history_find_similar)).load("https://img3.shop.example/qcloud/adv/20250205/20250205165157_2309445765.png").into(holder.getView<View>(R.id.tv_adapter_foot_print_history_find_similar) as ImageView)

        // The cart shows only when goodState is not "0" and is_byp equals "0". For example,
        // goodState "1" with is_byp "0" shows it, goodState "0" hides it whatever is_byp holds,
        // and a null is_byp hides it.
        if (!TextUtils.isEmpty(item?.t?.goodState) && TextUtils.equals("0", item?.t?.goodState)) {
            holder.getView<View>(R.id.shop_cart).visibility = View.GONE
        } else if (TextUtils.equals("0", item?.t?.is_byp)) {
            holder.getView<View>(R.id.shop_cart).visibility = View.VISIBLE
        } else {
            holder.getView<View>(R.id.shop_cart).visibility = View.GONE
        }



        holder.addOnClickListener(R.id.shop_cart)
        holder.addOnClickListener(R.id.collect)

        // The history icon's selected state follows isSelected() and is re-applied on each bind,
        // so recycled rows match their item.
        cart.setSelected(item!!.isSelected())

        val customRoundImageView = holder.getView<CustomRoundImageView>(R.id.civ_adapter_foot_print_history)
        // The goods_miss mark is visible only when goodState is exactly "0"; null, empty or any
        // other value hides it.
        if (!TextUtils.isEmpty(item?.t?.goodState)) {
            if (TextUtils.equals("0", item?.t?.goodState)) {
                missIV.visibility = View.VISIBLE
            } else {
                missIV.visibility = View.GONE
            }
        } else {
            missIV.visibility = View.GONE
        }


        if (!TextUtils.isEmpty(item?.t?.goodsImage)) {
            Glide.with(customRoundImageView).load(item?.t?.goodsImage).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).into(customRoundImageView)
        }



        holder.setText(R.id.tv_adapter_foot_print_history_scan_num, item?.t?.hit)
        val priceTv = holder.getView<TextView>(R.id.tv_adapter_foot_print_history_goods_price)
        // Empty, null or "0.00" prices show the no-price placeholder. Any other string is prefixed
        // as given, so "12.5" becomes "¥12.5" with no rounding.
        if (!TextUtils.isEmpty(item?.t?.goodsPrice)) {
            if ("0.00" == (item?.t?.goodsPrice)) {
                priceTv.text = "¥ 暂无价格"
            } else {
                priceTv.text = String.format("¥%s", item?.t?.goodsPrice)
            }
        } else {
            priceTv.text = "¥ 暂无价格"
        }

        holder.setText(R.id.tv_adapter_foot_print_history_goods_title, item?.t?.goodsName)
        // This overwrites the plain hit text set above. A non-empty hit goes through
        // setLabelledText with the 浏览量 label; otherwise only the label is shown.
        if (!TextUtils.isEmpty(item?.t?.hit)) {
            SharedHelpers.setLabelledText("浏览量", item?.t?.hit, holder, R.id.tv_adapter_foot_print_history_scan_num)
        } else {
            holder.setText(R.id.tv_adapter_foot_print_history_scan_num, "浏览量")
        }
    }

    /**
     * Clears the header text when header is null or empty, so a recycled header does not keep the
     * previous section's text. Then it syncs the header icon's selected state, click listener and
     * hideIcons visibility flag.
     */
    override fun convertHead(holder: BaseViewHolder, item: FootprintSection) {
        val iv = holder?.getView<ImageView>(R.id.iv_adapter_foot_print_history_header)
        if (!TextUtils.isEmpty(item.header)) {
            holder?.setText(R.id.tv_adapter_foot_print_history_header, item.header)
        } else {
            holder?.setText(R.id.tv_adapter_foot_print_history_header, "")
        }
        iv!!.isSelected = item.isSelected()
        holder?.addOnClickListener(R.id.iv_adapter_foot_print_history_header)

        holder?.setGone(R.id.iv_adapter_foot_print_history_header, hideIcons);
    }
}

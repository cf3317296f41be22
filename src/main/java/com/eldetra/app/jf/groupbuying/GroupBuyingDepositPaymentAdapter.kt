/*
 * Binds BypGoods rows for the deposit payment list. For each row, convert sets the background from
 * the row's position, loads the goods image with rounded corners, and shows or hides a type tag.
 * It then fills the name, price, count and spec texts, using empty text for blank fields. The name
 * comes from the adapter-wide goodsName rather than from the item, so every row shows the same
 * name and it must be set before rows bind.
 */
package com.eldetra.app.jf.groupbuying

import app.util.MoneyUtil
import android.graphics.Color
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.eldetra.app.jf.R
import com.eldetra.app.jf.bean.BypGoods
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.blankj.utilcode.util.SizeUtils
import format.PriceFormatter

class GroupBuyingDepositPaymentAdapter :
    BaseQuickAdapter<BypGoods, BaseViewHolder>(R.layout.group_buying_deposit_payment_adapter) {

    /**
     * Shared by all rows; a blank value shows as empty text.
     */
    var goodsName: String = ""

    override fun convert(helper: BaseViewHolder, item: BypGoods?) {
        val position = helper.absoluteAdapterPosition
        val constraintLayout =
            helper.getView<ConstraintLayout>(R.id.gb_deposit_payment_adapter_cl_root)

        // Only the last row gets the bottom-rounded background. For example, with 3 items,
        // position 2 is rounded and positions 0 and 1 are plain white.
        if (position == data.size - 1) {
            constraintLayout.setBackgroundResource(R.drawable.bg_bottom_radius_10_solid_ffffff)
        } else {
            constraintLayout.setBackgroundColor(Color.WHITE)
        }

        // The background is set before this check, so even a null item row gets the right shape.
        if (item == null) return

        val imageView = helper.getView<ImageView>(R.id.gb_deposit_payment_adapter_iv_img)

        // A blank image url loads "", which ends in the error or fallback drawable; the thumbnail
        // shows the same placeholder with the same crop and corners while loading.
        Glide.with(imageView)
            .load(if (item.goods_image.isNullOrBlank()) "" else item.goods_image)
            .placeholder(R.drawable.img_placeholder_load_70)
            .error(R.drawable.img_placeholder_load_70)
            .fallback(R.drawable.img_placeholder_load_70)
            .transform(CenterCrop(), RoundedCorners(SizeUtils.dp2px(8.0F)))
            .thumbnail(
                Glide.with(imageView).load(R.drawable.img_placeholder_load_70)
                    .transform(CenterCrop(), RoundedCorners(SizeUtils.dp2px(8.0F)))
            )
            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
            .into(imageView)

        // Views are recycled, so the tag is made visible on every bind, and the else branch below
        // hides it for any other goods_type.
        helper.setGone(R.id.gb_deposit_payment_adapter_iv_tag, true)

//        商品类型
//        1-包邮
//        2-特价
//        3-尾货
        when (item.goods_type) {
            "1" -> helper.setImageResource(
                R.id.gb_deposit_payment_adapter_iv_tag,
                R.drawable.ic_group_buying_free_shipping_16
            )
            "2" -> helper.setImageResource(
                R.id.gb_deposit_payment_adapter_iv_tag,
                R.drawable.ic_group_buying_special_price_16
            )
            "3" -> helper.setImageResource(
                R.id.gb_deposit_payment_adapter_iv_tag,
                R.drawable.ic_group_buying_tail_goods_16
            )
            else -> helper.setGone(R.id.gb_deposit_payment_adapter_iv_tag, false)
        }

        helper.setText(
            R.id.gb_deposit_payment_adapter_tv_name,
            if (goodsName.isNullOrBlank()) "" else goodsName
        )
        // The price passes through MoneyUtil.formatPrice and then PriceFormatter.concat with an
        // empty prefix; a blank price gives empty text.
        helper.setText(
            R.id.gb_deposit_payment_adapter_tv_price,
            if (item.goods_price.isNullOrBlank()) "" else PriceFormatter.concat(
                "",
                MoneyUtil.formatPrice(
                    item.goods_price
                )
            )
        )
        // The count goes through PriceFormatter.concat with an empty prefix, unformatted; a blank
        // count gives empty text.
        helper.setText(
            R.id.gb_deposit_payment_adapter_tv_num,
            if (item.goods_num.isNullOrBlank()) "" else PriceFormatter.concat(
                "",
                item.goods_num
            )
        )
        helper.setText(
            R.id.gb_deposit_payment_adapter_tv_specifications,
            if (item.goods_spec_name.isNullOrBlank()) "" else item.goods_spec_name
        )
    }

}

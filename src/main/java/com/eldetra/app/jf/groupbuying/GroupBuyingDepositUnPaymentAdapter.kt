/*
 * Shows each GroupBuyingGoods as one row of the group_buying_deposit_payment_adapter layout. For
 * every row, convert first picks the background from the row's position. For a non-null item it
 * then loads the picture through Glide, picks or hides a type tag icon, and fills the name, price,
 * quantity and spec texts. Every view the non-null branch touches is written on every path, so a
 * recycled holder shows nothing left over from the row it bound before.
 */
package com.eldetra.app.jf.groupbuying

import android.graphics.Color
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import app.util.MoneyUtil
import format.PriceFormatter
import com.eldetra.app.jf.R
import com.eldetra.app.jf.bean.GroupBuyingGoods
import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class GroupBuyingDepositUnPaymentAdapter : BaseQuickAdapter<GroupBuyingGoods, BaseViewHolder>(R.layout.group_buying_deposit_payment_adapter) {

    override fun convert(helper: BaseViewHolder, item: GroupBuyingGoods?) {
        val position = helper.absoluteAdapterPosition
        val constrainLayout = helper.getView<ConstraintLayout>(R.id.gb_deposit_payment_adapter_cl_root)
        // Only the last row gets the rounded bottom background
        if (position == this.data.size - 1) {
            // With three items, only position 2 (size 3 minus 1) takes this branch.
            constrainLayout.setBackgroundResource(R.drawable.bg_bottom_radius_10_solid_ffffff)
        } else {
            // The white background has to be set explicitly: a holder that once bound the last row
            // can be reused for another position, and it would otherwise keep the rounded
            // drawable.
            constrainLayout.setBackgroundColor(Color.WHITE)
        }
        // For a null item only the background above is updated, and the other views keep whatever
        // the holder showed before.
        if (item != null) run {
            val imageView = helper.getView<ImageView>(R.id.gb_deposit_payment_adapter_iv_img)
            // Uses goodsImage first, then goodsSpecImage when the main image is null or blank, and
            // otherwise the empty string. A failed or null load then falls back to the placeholder
            // drawable.
            val pic = if (!item.goodsImage.isNullOrBlank()) item.goodsImage
            else if (!item.goodsSpecImage.isNullOrBlank()) item.goodsSpecImage
            else ""
            // CenterCrop runs before RoundedCorners, so the 8dp corners are cut on the cropped
            // bounds. The thumbnail request draws the placeholder with the same two transforms, so
            // the shape stays the same while the real image loads.
            Glide.with(imageView)
                .load(pic)
                .placeholder(R.drawable.img_placeholder_load_70)
                .error(R.drawable.img_placeholder_load_70)
                .fallback(R.drawable.img_placeholder_load_70)
                .transform(CenterCrop(), RoundedCorners(SizeUtils.dp2px(8f)))
                .thumbnail(Glide.with(imageView)
                    .load(R.drawable.img_placeholder_load_70)
                    .transform(CenterCrop(), RoundedCorners(SizeUtils.dp2px(8f))))
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .into(imageView)

            // The tag is made visible first because the else branch below hides it, and a reused
            // holder may still be hidden.
            helper.setGone(R.id.gb_deposit_payment_adapter_iv_tag, true)
            // Only the string codes "3", "1" and "2" choose a tag drawable. Any other value, null
            // included, hides the tag.
            when (item.goodsType) {
                "3" -> {
                    helper.setImageResource(R.id.gb_deposit_payment_adapter_iv_tag, R.drawable.ic_group_buying_tail_goods_16)
                }

                "1" -> {
                    helper.setImageResource(R.id.gb_deposit_payment_adapter_iv_tag, R.drawable.ic_group_buying_free_shipping_16)
                }

                "2" -> {
                    helper.setImageResource(R.id.gb_deposit_payment_adapter_iv_tag, R.drawable.ic_group_buying_special_price_16)
                }
                else -> {
                    helper.setGone(R.id.gb_deposit_payment_adapter_iv_tag, false)
                }
            }

            // Blank or null fields are written as the empty string so that text from an earlier
            // row is cleared.
            helper.setText(R.id.gb_deposit_payment_adapter_tv_name, if (!item.goodsName.isNullOrBlank()) item.goodsName else "")
            helper.setText(
                R.id.gb_deposit_payment_adapter_tv_price,
                if (!item.goodsPrice.isNullOrBlank()) PriceFormatter.concat("¥", MoneyUtil.formatPrice(item.goodsPrice)) else ""
            )
            // The quantity is joined to the "x" prefix through PriceFormatter.concat, and a blank
            // count leaves the view empty.
            helper.setText(
                R.id.gb_deposit_payment_adapter_tv_num,
                if (!item.goodsNum.isNullOrBlank()) PriceFormatter.concat("x", item.goodsNum) else ""
            )
            helper.setText(
                R.id.gb_deposit_payment_adapter_tv_specifications,
                if (!item.goodsSpecName.isNullOrBlank()) item.goodsSpecName else ""
            )
        }
    }
}

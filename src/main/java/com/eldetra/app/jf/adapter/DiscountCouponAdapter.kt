/*
 * Binds one coupon row in a list where every row shares the CouponState given to the constructor.
 * convert first sets the history mask, the state stamp and the use button from that fixed state.
 * It then turns the voucher type code into a VoucherType, which decides the product image and the
 * corner tag. Last it fills the title, applicable goods, threshold, validity period and price,
 * clearing text when a field is empty so that reused holders lose the previous coupon's values.
 */
package com.eldetra.app.jf.adapter

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import voucher.CouponState
import voucher.VoucherType
import app.util.CommonUtils
import app.util.MoneyUtil
import com.eldetra.app.jf.JFApplication
import com.eldetra.app.jf.R
import com.eldetra.app.jf.bean.CouponsBean
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.SpanUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

/**
 * 优惠券适配器
 */

class DiscountCouponAdapter(val mState: CouponState) : BaseQuickAdapter<Any, BaseViewHolder>(R.layout.discount_coupon_adapter) {
    /**
     * The list must hold only CouponsBean items, because the cast below fails for anything else.
     */
    override fun convert(helper: BaseViewHolder, item: Any?) {
        val bean = item as CouponsBean
        when (mState) {
            // Usable coupons hide the mask and stamp (setGone with false) and show the use button.
            // check_status must parse to the integer 2 for the button to be enabled, so a null
            // account, a null status or text such as "2a" leaves it disabled.
            CouponState.VALID -> {
                helper.setGone(R.id.discount_coupon_adapter_iv_mask_history, false)
                helper.setGone(R.id.discount_coupon_adapter_iv_coupon_state, false)
                //会员审核通过后才能点击使用
                helper.setEnabled(
                    R.id.discount_coupon_adapter_iv_to_use,
                    JFApplication.getInstance().account?.check_status?.toIntOrNull() == 2
                )
                helper.setVisible(R.id.discount_coupon_adapter_iv_to_use, true)
            }

            // Used and expired coupons show the mask and a stamp whose drawable differs between
            // the two branches. The use button is both hidden and disabled.
            CouponState.USED -> {
                helper.setGone(R.id.discount_coupon_adapter_iv_mask_history, true)
                helper.setGone(R.id.discount_coupon_adapter_iv_coupon_state, true)
                helper.setImageResource(R.id.discount_coupon_adapter_iv_coupon_state, R.drawable.ic_coupon_state_used)
                helper.setVisible(R.id.discount_coupon_adapter_iv_to_use, false)
                helper.setEnabled(R.id.discount_coupon_adapter_iv_to_use, false)
            }

            CouponState.EXPIRED -> {
                helper.setGone(R.id.discount_coupon_adapter_iv_mask_history, true)
                helper.setGone(R.id.discount_coupon_adapter_iv_coupon_state, true)
                helper.setImageResource(R.id.discount_coupon_adapter_iv_coupon_state, R.drawable.ic_coupon_state_has_expiration)
                helper.setVisible(R.id.discount_coupon_adapter_iv_to_use, false)
                helper.setEnabled(R.id.discount_coupon_adapter_iv_to_use, false)
            }

            else -> {}
        }
        // The type starts as UNKNOWN, so a code that fromCode rejects with NumberFormatException
        // is logged and then falls into the unmatched branches: no product image and no tag.
        var voucherType = VoucherType.UNKNOWN
        try {
            voucherType = VoucherType.fromCode(bean.type)
        } catch (e: NumberFormatException) {
            CommonUtils.logError("DiscountCouponAdapter", "Integer.parseInt(voucherBean.getVoucher_type()", e)
            e.printStackTrace()
        }
        //根据不同类型的优惠券设置不同的logo
        val image = helper.getView<ImageView>(R.id.discount_coupon_adapter_iv_image)
        val tagImage = helper.getView<ImageView>(R.id.discount_coupon_adapter_iv_voucher_type)
        // The tag is made visible on every bind because an earlier coupon in this reused holder
        // may have hidden it in the else branch below.
        tagImage.visibility = View.VISIBLE
        // Only GOODS coupons show a product image. It is center-cropped with 5dp corners, and the
        // logo drawable covers loading, failure and a null URL.
        if (voucherType == VoucherType.GOODS) {
            image.visibility = View.VISIBLE
            Glide.with(image.getContext())
                    .load(bean.image)
                    .placeholder(R.mipmap.image_logo_load)
                    .error(R.mipmap.image_logo_load)
                    .fallback(R.mipmap.image_logo_load)
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .transform(CenterCrop(), RoundedCorners(SizeUtils.dp2px(5F)))
                    .into(image)
            Glide.with(tagImage)
                    .load(R.drawable.ic_coupon_tag_goods)
                    //只设置右上和左下为圆角
                    .transform(GranularRoundedCorners(0F, SizeUtils.dp2px(10F).toFloat(), 0F, SizeUtils.dp2px(10F).toFloat()))
                    .into(tagImage)
        } else {
            // STORE, ACTIVITY and NINE_ONE each load their own tag drawable with the same corner
            // shape, and every other type hides the tag.
            image.visibility = View.GONE
            when (voucherType) {
                VoucherType.STORE -> Glide.with(tagImage)
                        .load(R.drawable.ic_coupon_tag_store)
                        .transform(GranularRoundedCorners(0F, SizeUtils.dp2px(10F).toFloat(), 0F, SizeUtils.dp2px(10F).toFloat()))
                        .into(tagImage)

                VoucherType.ACTIVITY -> Glide.with(tagImage)
                        .load(R.drawable.ic_coupon_tag_activity)
                        .transform(GranularRoundedCorners(0F, SizeUtils.dp2px(10F).toFloat(), 0F, SizeUtils.dp2px(10F).toFloat()))
                        .into(tagImage)

                VoucherType.NINE_ONE -> Glide.with(tagImage)
                        .load(R.drawable.ic_coupon_tag_nine_one)
                        .transform(GranularRoundedCorners(0F, SizeUtils.dp2px(10F).toFloat(), 0F, SizeUtils.dp2px(10F).toFloat()))
                        .into(tagImage)

                else -> tagImage.visibility = View.GONE
            }
        }
        //设置优惠券的标题
        if (voucherType == VoucherType.STORE) {
            // Store coupons are titled by store name and all others by coupon name. A null or
            // empty value becomes "".
            helper.setText(R.id.discount_coupon_adapter_tv_name, if (!TextUtils.isEmpty(bean.storeName)) bean.storeName else "")
        } else {
            helper.setText(R.id.discount_coupon_adapter_tv_name, if (!TextUtils.isEmpty(bean.name)) bean.name else "")
        }
        //设置适用商品
        if (!TextUtils.isEmpty(bean.goodsName)) {
            // The goods line is shown only when goodsName has text. When it is hidden its text is
            // also cleared.
            helper.setGone(R.id.discount_coupon_adapter_tv_goods_name, true)
            helper.setText(R.id.discount_coupon_adapter_tv_goods_name, bean.goodsName)
        } else {
            helper.setGone(R.id.discount_coupon_adapter_tv_goods_name, false)
            helper.setText(R.id.discount_coupon_adapter_tv_goods_name, "")
        }
        //设置满x元可用
        helper.setText(R.id.discount_coupon_adapter_tv_using_conditional, if (!TextUtils.isEmpty(bean.limit)) "满" + bean.limit + "可用" else "")
        //设置使用时间
        helper.setText(R.id.discount_coupon_adapter_tv_time, if (!TextUtils.isEmpty(bean.startTime) && !TextUtils.isEmpty(bean.endTime)) bean.startTime + "-" + bean.endTime else "")
        //设置优惠券的价格
        if (!TextUtils.isEmpty(bean.price)) {
            // SpanUtils applies setFontSize to the span appended just before it, so only "¥" is
            // set to size 14. The formatted amount keeps the TextView's own size, and create()
            // writes the result into that view.
            SpanUtils.with(helper.getView<TextView>(R.id.discount_coupon_adapter_tv_voucher_price))
                    .append("¥")
                    .setFontSize(14)
                    .append(MoneyUtil.formatPrice(bean.price))
                    .create()
        } else {
            helper.setText(R.id.discount_coupon_adapter_tv_voucher_price, "")
        }
    }
}

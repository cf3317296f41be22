/*
 * Binds one VIP plan to a list row: an optional per-month price label, selected or unselected
 * styling, the total price, the title and the description. convert runs for each bound row. It
 * sets the discount label's visibility on every branch and the colours on both selection branches,
 * so a recycled row keeps no visibility or colours from a previous plan. The select flag alone
 * chooses the highlighted background and the name and price text colours.
 */
package com.eldetra.app.jf.activity.roughSketch.adapter

import android.text.TextUtils
import format.PriceFormatter
import com.eldetra.app.jf.R
import com.eldetra.app.jf.bean.RoughSketchVipInfo
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import java.math.BigDecimal
import java.math.RoundingMode

class RoughSketchVipInfoAdapter : BaseQuickAdapter<RoughSketchVipInfo, BaseViewHolder>(R.layout.adapter_rough_sketch_vip_center) {

    override fun convert(holder: BaseViewHolder, item: RoughSketchVipInfo) {


        if(!TextUtils.isEmpty(item.month)){
            // month is parsed as a whole number here. Plans of one month or less show no per-month
            // label.
            if(item.month.toInt()>1){
                if(!TextUtils.isEmpty(item.price)){

                    holder.setVisible(R.id.adapter_rough_sketch_vip_center_tv_discount, true)


                    // The total is divided by the month count and rounded half-up to one decimal.
                    // For example, price 100 with month 3 gives 33.3, and 100 with 6 gives 16.7.
                    // price must parse as a decimal.
                    val price = BigDecimal(item.price).divide(BigDecimal(item.month),1,RoundingMode.HALF_UP)

                    holder.setText(R.id.adapter_rough_sketch_vip_center_tv_discount,
                        "${price}/月" )

                }else{
                    holder.setVisible(R.id.adapter_rough_sketch_vip_center_tv_discount, false)
                }


            }else{
                holder.setVisible(R.id.adapter_rough_sketch_vip_center_tv_discount, false)
            }
        }else{
            holder.setVisible(R.id.adapter_rough_sketch_vip_center_tv_discount, false)
        }



        // Comparing with true sends both null and false to the unselected styling.
        if (item.select == true) {
            holder.setBackgroundRes(
                R.id.adapter_rough_sketch_vip_center_root,
                R.drawable.bg_radius_12_stroke_ffbb89_solid_fef7f1
            )


            holder.setTextColor(
                R.id.adapter_rough_sketch_vip_center_tv_name,
                mContext.resources.getColor(R.color.color_932500)
            )


            holder.setTextColor(
                R.id.adapter_rough_sketch_vip_center_tv_price,
                mContext.resources.getColor(R.color.color_932500)
            )


        } else {

            holder.setBackgroundRes(
                R.id.adapter_rough_sketch_vip_center_root,
                R.drawable.bg_radius_12_stroke_f0f0f0_solid_fafafa
            )
            holder.setTextColor(
                R.id.adapter_rough_sketch_vip_center_tv_name,
                mContext.resources.getColor(R.color.color_333333)
            )

            holder.setTextColor(
                R.id.adapter_rough_sketch_vip_center_tv_price,
                mContext.resources.getColor(R.color.color_333333)
            )

        }

        // An empty or null price leaves the text blank instead of showing the currency sign alone.
        holder.setText(
            R.id.adapter_rough_sketch_vip_center_tv_price,
            if (!TextUtils.isEmpty(item.price))
                PriceFormatter.concat("￥", item.price)
            else
                ""
        )
        // A null title or description falls back to empty text, so a recycled row shows no stale
        // values.
        holder.setText(
            R.id.adapter_rough_sketch_vip_center_tv_name,
            item.title ?: ""
        )
        holder.setText(
            R.id.adapter_rough_sketch_vip_center_tv_des,
            item.des ?: ""
        )


    }

}

/*
 * Renders each PointDetailModel as one row of a BaseQuickAdapter list, which calls convert for
 * every row it binds or rebinds. Time, description and point value are shown with null turned into
 * empty text. The balance gets a label prefix only when present, and a row icon is loaded with
 * Glide or hidden.
 */
package com.eldetra.app.jf.adapter.newAccount

import android.view.View
import android.widget.ImageView

import format.PriceFormatter

import com.eldetra.app.jf.R
import com.eldetra.app.jf.model.PointDetailModel
import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class MyAccountPointAdapter : BaseQuickAdapter<PointDetailModel, BaseViewHolder>(R.layout.adapter_new_acount_reconciliation) {
    public override fun convert(holder: BaseViewHolder, item: PointDetailModel) {
        item.run {
            holder.setText(R.id.tv_new_reconciliation_create_time,item.time.orEmpty())
            holder.setText(R.id.tv_new_reconciliation_title,item.des.orEmpty())
            holder.setText(R.id.tv_new_reconciliation_value,item.point.orEmpty())
            // A null or empty balance yields empty text, so the label prefix never appears on its
            // own.
            holder.setText(R.id.tv_new_reconciliation_point_balance,if (item.balance.isNullOrEmpty()) "" else PriceFormatter.concat("积分：", item.balance))
            val imgView = holder.getView<ImageView>(R.id.img_new_reconciliation_img_state)
            // Visibility is set in both branches because holders are reused across rows; INVISIBLE
            // keeps the icon's space so the row text stays aligned.
            if (item.icon.isNullOrEmpty()) {
                imgView.visibility = View.INVISIBLE
            }else{
                imgView.visibility = View.VISIBLE
                // Load failures show image_load, corners are rounded by 4dp converted to pixels,
                // and dontAnimate skips the fade on rebinding.
                Glide.with(mContext)
                        .load(item.icon)
                        .error(R.mipmap.image_load)
                        .transform(RoundedCorners(SizeUtils.dp2px(4.0f)))
                        .dontAnimate()
                        .into(imgView)
            }
        }
    }
}

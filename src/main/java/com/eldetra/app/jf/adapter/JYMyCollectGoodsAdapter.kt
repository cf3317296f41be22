/*
 * Binds one favourite-goods row per FacGoodModel into fav_item, filling in the name, price, hit
 * text, image, a missing-goods tip and two change badges. The check view shows only while editMode
 * is true and reflects the model's isSelected. Clicks on the check, the find-similar image and
 * button1 are registered as child clicks for the caller's listener.
 */
package com.eldetra.app.jf.adapter

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.lifecycle.SharedHelpers
import com.eldetra.app.jf.R
import com.eldetra.app.jf.model.FacGoodModel
import com.eldetra.app.jf.widgets.CustomRoundImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

import image.ImageLoader

class JYMyCollectGoodsAdapter : BaseQuickAdapter<FacGoodModel, BaseViewHolder>(R.layout.fav_item) {
    /**
     * Changing this does not rebind any rows. The check views appear or hide only when rows are
     * bound again.
     */
    var editMode = false
    override fun convert(baseViewHolder: BaseViewHolder, facGoodModel: FacGoodModel) {
        // BaseViewHolder.setGone shows the view when its flag is true, so the check is visible
        // only in edit mode.
        baseViewHolder.setGone(R.id.foot_item_check, editMode)
        // Taps on the check, the find-similar image and button1 are delivered through the
        // adapter's item-child click listener, not the row click.
        baseViewHolder.addOnClickListener(R.id.foot_item_check)
        var ivCheck = baseViewHolder.getView<ImageView>(R.id.foot_item_check)
        baseViewHolder.addOnClickListener(R.id.tv_adapter_foot_print_history_find_similar)
        var tips = baseViewHolder.getView<ImageView>(R.id.img_goods_miss)
        ivCheck.isSelected = facGoodModel.isSelected
        val title = baseViewHolder.getView<TextView>(R.id.title)
        Glide.with(baseViewHolder.getView<View>(R.id.tv_adapter_foot_print_history_find_similar))
            .load("https://img.shop.example/adv/find_similar.png")
            .into(baseViewHolder.getView<ImageView>(R.id.tv_adapter_foot_print_history_find_similar))

        title.text = facGoodModel.goodsName
        val price = baseViewHolder.getView<TextView>(R.id.price)
        val subText = baseViewHolder.getView<TextView>(R.id.subText)
        // The change view is visible whenever sku_change_read is non-zero, while cr_red is visible
        // only when it equals exactly 1.
        baseViewHolder.setGone(R.id.change, facGoodModel.sku_change_read!=0)
        baseViewHolder.setGone(R.id.cr_red, facGoodModel.sku_change_read==1)
        val img = baseViewHolder.getView<CustomRoundImageView>(R.id.img)
        // The missing-goods tip shows only when goodsState is "0"; a null, empty or any other
        // state hides it.
        if (!TextUtils.isEmpty(facGoodModel.goodsState)){
            if (TextUtils.equals("0",facGoodModel.goodsState)){
                tips.visibility = View.VISIBLE
            }else{
                tips.visibility = View.GONE
            }
        }else{
            tips.visibility = View.GONE
        }
        if (!TextUtils.isEmpty(facGoodModel.goodsImage)) {
            img.let {
                ImageLoader.load(facGoodModel.goodsImage,it )
            }
        }
        // A null or empty price, or the literal text "null", clears the price text.
        if (TextUtils.isEmpty(facGoodModel.goodsPrice) || "null" == facGoodModel.goodsPrice)
            price.text = ""
        else
            price.text = if (facGoodModel.goodsPrice != "0.00") "" else ""
        ImageLoader.load(facGoodModel.goodsImage,img)
        SharedHelpers.setPrefixedText("", facGoodModel.hit, subText)
        baseViewHolder.addOnClickListener(R.id.button1)
    }
}

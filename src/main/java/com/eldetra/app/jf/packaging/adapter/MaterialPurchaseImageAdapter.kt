/*
 * Binds one image URL to each cell of the purchase adapter's nested image grid. It loads the URL
 * into the picture view and registers that view for child clicks, which the parent adapter sends
 * to its showBigPhoto check.
 */
package com.eldetra.app.jf.packaging.adapter

import android.widget.ImageView
import com.eldetra.app.jf.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import image.ImageLoader

/**
 * 求购图片适配器
 */
class MaterialPurchaseImageAdapter :
    BaseQuickAdapter<String, BaseViewHolder>(R.layout.adapter_material_purchase_img) {


    override fun convert(holder: BaseViewHolder, item: String) {
        ImageLoader.load(item, holder.getView<ImageView>(R.id.material_purchase_adapter_img_pic))
        holder.addOnClickListener(R.id.material_purchase_adapter_img_pic)
    }


}

/*
 * Binds a hot-goods entry to a tile. The image is sized in code from the screen width and loaded
 * with ImageLoader.loadWithStyle style 1, then the name and price are set.
 */
package com.eldetra.app.jf.adapter

import format.StringFormatter
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.lifecycle.SharedHelpers
import com.eldetra.app.jf.R
import com.eldetra.app.jf.bean.JYShopIndexBean
import com.blankj.utilcode.util.ScreenUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import image.ImageLoader

class JYShopMainHeadAdapter : BaseQuickAdapter<JYShopIndexBean.HotGoodsBean, BaseViewHolder>(R.layout.shop_main_head_item) {


    override fun convert(holder: BaseViewHolder, bean: JYShopIndexBean.HotGoodsBean) {

        val img = holder.getView<ImageView>(R.id.img)
        // Height is set in code on every bind from columnSize(8.0f, ScreenUtils.getScreenWidth(), 2), replacing any
        // height from the layout. Width fills the parent.
        img.layoutParams = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, StringFormatter.splitWidth(8.0f, ScreenUtils.getScreenWidth(), 2))

        ImageLoader.loadWithStyle(mContext, bean.goods_image, img, 1)

        holder.setText(R.id.name, bean.goodsname)

        // The price is passed unchecked, with a "¥" prefix and no space. Blank or "0.00" prices
        // are not replaced here as they are in JYShopIndexGoodsAdapter.
        SharedHelpers.setLabelledText("¥", bean.goods_store_price, holder, R.id.price)
    }
}

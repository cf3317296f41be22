/*
 * Shows member goods in a grid with four row kinds registered in init: a title image, ordinary
 * goods, baokuan goods and tejia goods. Ordinary and baokuan rows share bindGoodsItem, which
 * varies only the image height and price span sizes, while tejia rows are bound inline with
 * three-column margins. Each bean's gridPos picks horizontal margins of 12dp at the screen edge
 * and 4dp toward a neighbour, plus 8dp below. The rows must sit in a RecyclerView using
 * GridLayoutManager, since the root view's layout params are cast to its LayoutParams.
 */
package com.eldetra.app.jf.adapter

import format.StringFormatter
import app.util.CommonUtils
import image.ImageLoader
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.recyclerview.widget.GridLayoutManager
import com.eldetra.app.jf.R
import com.eldetra.app.jf.bean.JYMemberGoodsBean
import com.blankj.utilcode.util.ScreenUtils
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import app.util3.DeviceUtils

class JYMemberGoodsAdapter : BaseMultiItemQuickAdapter<JYMemberGoodsBean, BaseViewHolder>(null) {

    init {
        addItemType(JYMemberGoodsBean.ITEM_TITLE, R.layout.member_index_title_item)
        addItemType(JYMemberGoodsBean.ITEM_GOODS, R.layout.member_index_goods)
        addItemType(JYMemberGoodsBean.ITEM_TEJIA_GOODS, R.layout.member_index_tejia_goods)
        addItemType(JYMemberGoodsBean.ITEM_BAOKUAN_GOODS, R.layout.member_index_baokuan_goods)
    }

    /**
     * goodsBean and its goods field must be non-null, or the !! calls throw.
     */
    fun bindGoodsItem(helper: BaseViewHolder, goodsBean: JYMemberGoodsBean?, isBaokuan: Boolean) {
        val rootLayout = helper.getView<FrameLayout>(R.id.root_ll)
        val goodsImage = helper.getView<ImageView>(R.id.iv_goods_image)
        val rlp = rootLayout.layoutParams as GridLayoutManager.LayoutParams
        val ivLayoutParams = goodsImage.layoutParams
        ivLayoutParams.width = RelativeLayout.LayoutParams.MATCH_PARENT
        // Width fills the parent; StringFormatter.splitWidth computes the height from the screen
        // width with 40f and 3 for baokuan, or 32f and 2 for ordinary goods.
        ivLayoutParams.height = if (isBaokuan) StringFormatter.splitWidth(40f, ScreenUtils.getScreenWidth(), 3) else StringFormatter.splitWidth(32f, ScreenUtils.getScreenWidth(), 2)
        goodsImage.layoutParams = ivLayoutParams
        // In two columns gridPos 0 gets 12dp left and 4dp right, and gridPos 1 gets 4dp left and
        // 12dp right, leaving 8dp between them; any other value keeps the margins the recycled
        // view already had.
        when (goodsBean!!.gridPos) {
            0 -> rlp.setMargins(DeviceUtils.dpToPx(12, mContext), 0, DeviceUtils.dpToPx(4, mContext), DeviceUtils.dpToPx(8, mContext))
            1 -> rlp.setMargins(DeviceUtils.dpToPx(4, mContext), 0, DeviceUtils.dpToPx(12, mContext), DeviceUtils.dpToPx(8, mContext))
        }

        ImageLoader.load(goodsBean!!.goods!!.goods_image, goodsImage)
        helper.setText(R.id.tv_goods_name, goodsBean.goods!!.goodsname)

        // Baokuan prices pass equal sizes to buildPriceSpanWithSize, 12 for the old price and 18
        // for the member price; ordinary rows pass separate size arguments to buildPriceSpan.
        if (isBaokuan) {
            helper.setText(R.id.tv_price, CommonUtils.buildPriceSpanWithSize(12, 12, goodsBean.goods!!.min_old_price))
            helper.setText(R.id.tv_member_price, CommonUtils.buildPriceSpanWithSize(18, 18, goodsBean.goods!!.min_price))
        } else {
            helper.setText(R.id.tv_price, CommonUtils.buildPriceSpan(goodsBean.goods!!.min_old_price, 12, 18, 12))
            helper.setText(R.id.tv_member_price, CommonUtils.buildPriceSpan(goodsBean.goods!!.min_price, 9, 11, 9))
        }
    }

    public override fun convert(helper: BaseViewHolder?, item: JYMemberGoodsBean?) {
        // An item type other than the four registered ones binds nothing.
        when (item!!.getItemType()) {
            JYMemberGoodsBean.ITEM_TITLE -> helper!!.setImageResource(R.id.title, item!!.drawableID)
            JYMemberGoodsBean.ITEM_GOODS -> bindGoodsItem(helper!!, item, false)
            JYMemberGoodsBean.ITEM_BAOKUAN_GOODS -> bindGoodsItem(helper!!, item, true)
            JYMemberGoodsBean.ITEM_TEJIA_GOODS -> {
                val rootLayout = helper!!.getView<FrameLayout>(R.id.root_ll)
                val goodsImage = helper.getView<ImageView>(R.id.iv_goods_image)
                val rlp = rootLayout.layoutParams as GridLayoutManager.LayoutParams
                // Unlike bindGoodsItem, this replaces the image's layout params with new
                // RelativeLayout ones.
                val ivLayoutParams = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, StringFormatter.splitWidth(40f, ScreenUtils.getScreenWidth(), 3))
                goodsImage.layoutParams = ivLayoutParams
                // In three columns the left and right margins are 12/4, 4/4 and 4/12 dp, so each
                // gap between neighbours is 8dp.
                when (item.gridPos) {
                    0 -> rlp.setMargins(DeviceUtils.dpToPx(12, mContext), 0, DeviceUtils.dpToPx(4, mContext), DeviceUtils.dpToPx(8, mContext))
                    1 -> rlp.setMargins(DeviceUtils.dpToPx(4, mContext), 0, DeviceUtils.dpToPx(4, mContext), DeviceUtils.dpToPx(8, mContext))
                    2 -> rlp.setMargins(DeviceUtils.dpToPx(4, mContext), 0, DeviceUtils.dpToPx(12, mContext), DeviceUtils.dpToPx(8, mContext))
                }
                ImageLoader.load(item.goods!!.goods_image, goodsImage)
                helper.setText(R.id.tv_goods_name, item.goods!!.goodsname)
                helper.setText(R.id.tv_price, CommonUtils.buildPriceSpanWithSize(12, 12, item.goods!!.min_old_price))
                helper.setText(R.id.tv_member_price, CommonUtils.buildPriceSpanWithSize(16, 16, item.goods!!.min_price))
            }
        }
    }
}

/*
 * Binds a star-goods page of five item kinds: main and second titles, full-width invitation
 * banners, two-column store tiles and two-column goods cards, each chosen by itemType against the
 * layouts registered in init. Each image kind reads its own sub-bean (bannerData, gridStoreData or
 * gridStoreRecommendData) and loads it with Glide, and the banner and store images get 4dp rounded
 * corners. Cell sizes come from the screen width, and margins come from gridPosition, where 0 is
 * the left column and any other value the right column.
 */
package com.eldetra.app.jf.adapter

import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout

import com.eldetra.app.jf.R
import com.eldetra.app.jf.bean.JYMultiTypeStarGoodsBean
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

import app.util3.DeviceUtils

class JYMultiItemStarGoodsAdapter : BaseMultiItemQuickAdapter<JYMultiTypeStarGoodsBean, BaseViewHolder>(null) {

    init {
        addItemType(JYMultiTypeStarGoodsBean.ITEM_MAIN_TITLE, R.layout.star_main_title)
        addItemType(JYMultiTypeStarGoodsBean.ITEM_BANNERS, R.layout.star_invitation_item)
        addItemType(JYMultiTypeStarGoodsBean.ITEM_GRID_STORE, R.layout.star_chosen_item)
        addItemType(JYMultiTypeStarGoodsBean.ITEM_SECOND_TITLE, R.layout.star_second_title)
        addItemType(JYMultiTypeStarGoodsBean.ITEM_GRID_GOODS_RECOMMEND, R.layout.star_hot_item_item)
    }

    /**
     * Only the store tile and goods card branches read gridPosition. The title and banner branches
     * depend only on the bean's title or bannerData.
     */
    override fun convert(holder: BaseViewHolder, bean: JYMultiTypeStarGoodsBean) {
        when (bean.itemType) {
            // main title
            JYMultiTypeStarGoodsBean.ITEM_MAIN_TITLE -> {
                holder.setText(R.id.title, bean.title)
            }
            // invitation banner
            JYMultiTypeStarGoodsBean.ITEM_BANNERS -> {
                val ivSIV = holder.getView<ImageView>(R.id.star_invitation_iv)

                // The banner keeps a 355:140 ratio across the width left after 20dp. Example: a
                // 1080px screen at 3px per dp gives (1080 - 60) * 140 / 355 = 402px.
                val sIVLp = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (DeviceUtils.getScreenWidth(mContext) - DeviceUtils.dpToPx(20, mContext)) * 140 / 355)
                // The 10dp on each side matches the 20dp subtracted from the width above, so the
                // computed height fits the banner's actual width.
                sIVLp.setMargins(DeviceUtils.dpToPx(10, mContext), 0,
                        DeviceUtils.dpToPx(10, mContext), DeviceUtils.dpToPx(10, mContext))
                ivSIV.layoutParams = sIVLp
                // bannerData uses !!, so a banner bean without it throws NullPointerException
                // before Glide runs.
                Glide.with(mContext)
                        .load(bean.bannerData!!.img)
                        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                        .transform(RoundedCorners(SizeUtils.dp2px(4f)))
                        .into(ivSIV)
            }
            // chosen store
            JYMultiTypeStarGoodsBean.ITEM_GRID_STORE -> {
                val ivChosen = holder.getView<ImageView>(R.id.star_chosen_iv)

                val chosenLp = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        (DeviceUtils.getScreenWidth(mContext) - DeviceUtils.dpToPx(30, mContext)) / 2 * 109 / 172)
                // Column margins are 10/5 dp on the left and 5/10 dp on the right, adding up to
                // the 30dp subtracted above. Both columns also get 10dp on top.
                when (bean.gridPosition) {
                    0 -> chosenLp.setMargins(DeviceUtils.dpToPx(10, mContext),
                            DeviceUtils.dpToPx(10, mContext), DeviceUtils.dpToPx(5, mContext), 0)
                    else -> chosenLp.setMargins(DeviceUtils.dpToPx(5, mContext),
                            DeviceUtils.dpToPx(10, mContext), DeviceUtils.dpToPx(10, mContext), 0)
                }
                ivChosen.layoutParams = chosenLp

                Glide.with(mContext)
                        .load(bean.gridStoreData!!.img)
                        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                        .transform(RoundedCorners(SizeUtils.dp2px(4f)))
                        .into(ivChosen)
            }
            // hot item
            JYMultiTypeStarGoodsBean.ITEM_GRID_GOODS_RECOMMEND -> {
                val root = holder.getView<LinearLayout>(R.id.root_ll)
                val ivIV = holder.getView<ImageView>(R.id.iv)

                val hotItemLp = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                // This uses the same two-column scheme as the store tiles, but with a 10dp bottom
                // margin instead of a top margin.
                when (bean.gridPosition) {
                    0 -> {
                        hotItemLp.setMargins(DeviceUtils.dpToPx(10, mContext),
                                0, DeviceUtils.dpToPx(5, mContext), DeviceUtils.dpToPx(10, mContext))
                    }
                    else -> {
                        hotItemLp.setMargins(DeviceUtils.dpToPx(5, mContext),
                                0, DeviceUtils.dpToPx(10, mContext), DeviceUtils.dpToPx(10, mContext))
                    }
                }
                // The height is the column width left by the 30dp of margins, so the goods image
                // is square. On a 1080px screen it is 495px.
                val ivLP = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        (ScreenUtils.getScreenWidth() - DeviceUtils.dpToPx(30, mContext)) / 2)
                ivIV.layoutParams = ivLP
                root.layoutParams = hotItemLp
                Glide.with(mContext)
                        .load(bean.gridStoreRecommendData!!.goods_image)
                        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                        .into(ivIV)

                holder.setText(R.id.store_name, bean.gridStoreRecommendData!!.store_name)
            }
            // second title
            JYMultiTypeStarGoodsBean.ITEM_SECOND_TITLE -> {
                holder.setText(R.id.title, bean.title)
            }
        }
    }
}

/*
 * Builds a mixed-type market feed of title banners, full-width merchant images, two-column
 * merchant cards and news rows. Each item's itemType selects both its layout, registered in init,
 * and the matching branch of convert. Sizes and margins are written into the views' existing
 * layout params at bind time. Every click handler routes to DeepLinkRouter when the model has a
 * non-empty ams_id. Two-column cards without an ams_id instead open a store page or store detail.
 */
package com.eldetra.app.jf.adapter

import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.recyclerview.widget.GridLayoutManager
import com.eldetra.app.jf.R
import com.eldetra.app.jf.activity.threemarket.JYThreeMarketStoreDetailActivity
import com.eldetra.app.jf.activity.webh5.JYWebH5Activity
import com.eldetra.app.jf.bean.JYPhase3Bean
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.ScreenUtils
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import app.util3.DeviceUtils
import format.StringFormatter
import image.ImageLoader
import app.util.DeepLinkRouter

open class JYPhase3Adapter : BaseMultiItemQuickAdapter<JYPhase3Bean, BaseViewHolder>(null) {
    /**
     * Every itemType that appears in the data must be registered here, because the base adapter
     * inflates the layout by type.
     */
    init {
        addItemType(JYPhase3Bean.ITEM_TITLE, R.layout.phase_3_market_title_item)
        addItemType(JYPhase3Bean.ITEM_GRID_1_MERCHANTS, R.layout.phase_3_market_grid_1_merchants_item)
        addItemType(JYPhase3Bean.ITEM_GRID_2_MERCHANTS, R.layout.phase_3_market_grid_2_merchants_item)
        addItemType(JYPhase3Bean.ITEM_NEWS, R.layout.phase_3_market_news_item)
    }

    override fun convert(helper: BaseViewHolder, item: JYPhase3Bean) {
        when (item.itemType) {
            JYPhase3Bean.ITEM_TITLE -> {
                val ivTitle = helper.getView<ImageView>(R.id.title)
                ImageLoader.load(item.title, ivTitle)
            }
            JYPhase3Bean.ITEM_GRID_1_MERCHANTS -> {
                val ivImg = helper.getView<ImageView>(R.id.img)
                // The cast requires the image view to be the row's root inside a RecyclerView that
                // uses GridLayoutManager.
                val layoutParams = ivImg.layoutParams as GridLayoutManager.LayoutParams
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                // This keeps a 351:136 aspect over the width minus 24 dp. On a 1080 px screen at
                // density 3, (1080 − 72) * 136 / 351 = 390 px after integer division.
                layoutParams.height = (ScreenUtils.getScreenWidth() - SizeUtils.dp2px(24f)) * 136 / 351
                // The 12 dp side margins add up to the 24 dp subtracted from the width above.
                layoutParams.setMargins(
                    DeviceUtils.dpToPx(12, mContext),
                    0,
                    DeviceUtils.dpToPx(12, mContext),
                    DeviceUtils.dpToPx(8, mContext)
                )
                ImageLoader.loadRoundedWithPlaceholder(
                    4,
                    R.drawable.default_phase_3_market_grid_1,
                    mContext,
                    ivImg,
                    item.grid1MerchantsModel.img
                )
                // The listener is replaced on each bind, so it always refers to the item currently
                // in the row. An empty ams_id makes the tap do nothing.
                ivImg.setOnClickListener {
                    if (!TextUtils.isEmpty(item.grid1MerchantsModel.ams_id)) {
                        DeepLinkRouter.openLink(
                            mContext,
                            item.grid1MerchantsModel.ams_id,
                            "",
                            item.grid1MerchantsModel.type,
                            item.grid1MerchantsModel.url_id,
                            item.grid1MerchantsModel.url,
                            item.grid1MerchantsModel.title
                        )
                    }
                }
            }
            JYPhase3Bean.ITEM_GRID_2_MERCHANTS -> {
                val ivImg = helper.getView<ImageView>(R.id.phase_3_markrt_grid_2_img)
                val ivNoData = helper.getView<ImageView>(R.id.iv_no_data)
                val ivStoreLogo = helper.getView<ImageView>(R.id.iv_store_logo)
                val rootLl = helper.getView<RelativeLayout>(R.id.root_rl)
                val layoutParams = rootLl.layoutParams as GridLayoutManager.LayoutParams
                // The left card (gridPos 0) gets 12 dp outside and 4 dp inside, and the right card
                // (gridPos 1) gets the mirror, giving an 8 dp gap between the columns. Other
                // gridPos values keep whatever margins the params already held.
                if (item.gridPos == 0) {
                    layoutParams.setMargins(
                        DeviceUtils.dpToPx(12, mContext),
                        0,
                        DeviceUtils.dpToPx(4, mContext),
                        DeviceUtils.dpToPx(8, mContext)
                    )
                } else if (item.gridPos == 1) {
                    layoutParams.setMargins(
                        DeviceUtils.dpToPx(4, mContext),
                        0,
                        DeviceUtils.dpToPx(12, mContext),
                        DeviceUtils.dpToPx(8, mContext)
                    )
                }

                // A null title marks an empty slot, so the placeholder image is shown and sized to
                // the computed card height plus 82 dp.
                if (item.grid2MerchantsModel.title == null) {
                    ivNoData.visibility = View.VISIBLE
                    val noDataLayoutParams = ivNoData.layoutParams as RelativeLayout.LayoutParams
                    val grid2Height = StringFormatter.splitWidth(72f, ScreenUtils.getScreenWidth(), 2)
                    noDataLayoutParams.height = grid2Height + SizeUtils.dp2px(82f)
                    noDataLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                } else {
                    ivNoData.visibility = View.GONE
                    // The image gets the same splitWidth result as the placeholder branch, built
                    // from 72f, the screen width and 2, but without the extra 82 dp.
                    val grid2Height = StringFormatter.splitWidth(72f, ScreenUtils.getScreenWidth(), 2)
                    val imgLayoutParams = ivImg.layoutParams as RelativeLayout.LayoutParams
                    imgLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                    imgLayoutParams.height = grid2Height
                    ImageLoader.loadRoundedCorners(
                        mContext,
                        item.grid2MerchantsModel.img,
                        ivImg,
                        4
                    )
                    helper.setText(R.id.tv_store_name, item.grid2MerchantsModel.title)
                    helper.setText(R.id.tv_store_tag, item.grid2MerchantsModel.content)
                    ImageLoader.loadRoundedCorners(
                        mContext,
                        item.grid2MerchantsModel.logo,
                        ivStoreLogo,
                        3
                    )
                }
                // Without an ams_id, the fallback depends on is_ruzhu. If it is exactly empty, the
                // store page opens with the whole model. Otherwise a non-empty id opens store
                // detail, passed as the "storeId" extra. A null is_ruzhu is not equal to empty, so
                // it goes to the id check.
                rootLl.setOnClickListener { view ->
                    if (!TextUtils.isEmpty(item.grid2MerchantsModel.ams_id)) {
                        DeepLinkRouter.openLink(
                            mContext,
                            item.grid2MerchantsModel.ams_id,
                            "",
                            item.grid2MerchantsModel.type,
                            item.grid2MerchantsModel.url_id,
                            item.grid2MerchantsModel.url,
                            item.grid2MerchantsModel.title
                        )
                    } else {
                        if (TextUtils.equals("", item.grid2MerchantsModel.is_ruzhu)) {
                            JYWebH5Activity.startStorePage(
                                view.context,
                                false,
                                "",
                                "",
                                item.grid2MerchantsModel
                            )
                        } else if (!TextUtils.isEmpty(item.grid2MerchantsModel.id)) {
                            mContext!!.startActivity(
                                Intent(
                                    mContext,
                                    JYThreeMarketStoreDetailActivity::class.java
                                ).putExtra("storeId", item.grid2MerchantsModel.id)
                            )
                        }
                    }
                }
            }
            // News rows always load the image and set the title, and the click follows the same
            // ams_id rule as the other branches.
            JYPhase3Bean.ITEM_NEWS -> {
                val ivImg = helper.getView<ImageView>(R.id.iv_news_img)
                val rootLl = helper.getView<RelativeLayout>(R.id.root_rl)
                ImageLoader.loadRoundedCorners(mContext, item.newsModel.img, ivImg, 4)
                helper.setText(R.id.tv_news_title, item.newsModel.title)

                rootLl.setOnClickListener {
                    if (!TextUtils.isEmpty(item.newsModel.ams_id)) {
                        DeepLinkRouter.openLink(
                            mContext,
                            item.newsModel.ams_id,
                            "",
                            item.newsModel.type,
                            item.newsModel.url_id,
                            item.newsModel.url,
                            item.newsModel.title
                        )
                    }
                }
            }
        }
    }
}

/*
 * Binds one store row in a fabric search result list: the logo, the name, badges, an optional rank
 * line, up to three goods thumbnails with prices, and the main business line. convert casts each
 * item to StoreModel. For each goods slot it shows, it passes that slot's container, image and
 * price views to bindGoodsItem, which sizes the slot and fills it. Every optional view is shown or
 * hidden on every bind, because holders are reused between rows and would otherwise keep the
 * previous store's state. Clicks on the rank group and the three goods slots are registered here
 * and reach the adapter's item child click listener.
 */
package com.eldetra.app.jf.adapter.fabric

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.SharedHelpers
import app.adapter2.StringUtils
import app.util3.DeviceUtils
import format.PriceFormatter
import com.eldetra.app.jf.R
import com.eldetra.app.jf.bean.GoodsListBean
import com.eldetra.app.jf.model.StoreModel
import com.blankj.utilcode.util.ScreenUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import image.ImageLoader

class JYSearchFabricStoreListAdapter : BaseQuickAdapter<Any, BaseViewHolder>(R.layout.adapter_search_fabric_store_list_item) {
    override fun convert(holder: BaseViewHolder, item: Any) {
        // Every item must be a StoreModel, because this unchecked cast throws a ClassCastException
        // for any other type.
        val model = item as StoreModel
        // The logo is loaded with a corner radius of 5, the same call shape that bindGoodsItem
        // uses for goods images.
        ImageLoader.loadRoundedCorners(mContext,
                model.logo,
                holder.getView<View>(R.id.iv_adapter_search_fabric_store_list_logo) as ImageView,
                5)
        // A null or empty name becomes an empty string, so a reused row never keeps the previous
        // store's name.
        holder.setText(R.id.tv_adapter_search_fabric_store_list_name, if (!TextUtils.isEmpty(model.name)) model.name else "")
        // setGone makes the view VISIBLE only when the flag is exactly "1" and GONE otherwise, so
        // a null or any other value hides the icon.
        holder.setGone(R.id.iv_adapter_search_fabric_store_list_biaogan, TextUtils.equals("1", model.is_biaogang))
        //是否显示排名
        val storeRankInfo = model.store_rank
        // The rank group is shown only when rank info exists and has a non-empty name. The same
        // test guards the text below, so a hidden group's text is left unchanged.
        holder.setGone(R.id.rankGroup, storeRankInfo != null && !TextUtils.isEmpty(storeRankInfo.name))
        // The click is registered even when the group is hidden. A GONE view cannot be tapped, so
        // the click only fires on rows that show a rank.
        holder.addOnClickListener(R.id.rankGroup)
        if (storeRankInfo != null && !TextUtils.isEmpty(storeRankInfo.name)) {
            // The label is built from the rank name, then " · 第", then the sort value, then "名".
            holder.setText(R.id.text10, StringUtils.concat(storeRankInfo.name, " · 第", storeRankInfo.sort, "名"))
        }
        //是否免料店铺
        if (TextUtils.equals("1", model.is_mianliao)) {
            // Free-material stores take priority here: their badge comes from ml_level_id, and
            // level_img is ignored even when it is present.
            holder.setGone(R.id.iv_adapter_search_fabric_store_list_store_level, true)
            // Ids "1" to "5" pick badges with one to five A's. Any other value, including null,
            // falls back to the generic fabric provider icon.
            when (model.ml_level_id) {
                "1" -> holder.setImageResource(R.id.iv_adapter_search_fabric_store_list_store_level, R.drawable.ic_product_detail_ml_logo_a)
                "2" -> holder.setImageResource(R.id.iv_adapter_search_fabric_store_list_store_level, R.drawable.ic_product_detail_ml_logo_aa)
                "3" -> holder.setImageResource(R.id.iv_adapter_search_fabric_store_list_store_level, R.drawable.ic_product_detail_ml_logo_aaa)
                "4" -> holder.setImageResource(R.id.iv_adapter_search_fabric_store_list_store_level, R.drawable.ic_product_detail_ml_logo_aaaa)
                "5" -> holder.setImageResource(R.id.iv_adapter_search_fabric_store_list_store_level, R.drawable.ic_product_detail_ml_logo_aaaaa)
                else -> holder.setImageResource(R.id.iv_adapter_search_fabric_store_list_store_level, R.drawable.ic_fabric_provider)
            }
        } else if (!TextUtils.isEmpty(model.level_img)) {
            // level_img is used only for stores that are not free-material.
            holder.setGone(R.id.iv_adapter_search_fabric_store_list_store_level, true)
            ImageLoader.load(model.level_img, holder.getView<View>(R.id.iv_adapter_search_fabric_store_list_store_level) as ImageView)
        } else {
            // When neither source applies, the badge is removed so that a reused row does not show
            // the previous store's badge.
            holder.setGone(R.id.iv_adapter_search_fabric_store_list_store_level, false)
        }
        holder.setGone(R.id.tv_adapter_search_fabric_store_list_youxuan, TextUtils.equals("1", model.is_youxuan))
        // All three slots are registered on every bind. Only visible slots can be tapped, so the
        // visibility set below decides which slots respond.
        holder.addOnClickListener(R.id.ll_adapter_search_fabric_store_list_image_one_container)
        holder.addOnClickListener(R.id.ll_adapter_search_fabric_store_list_image_two_container)
        holder.addOnClickListener(R.id.ll_adapter_search_fabric_store_list_image_three_container)
        val goodsList = model.goods_list
        // A null or empty goods list takes the else branch below, which removes the whole
        // thumbnail strip.
        if (goodsList != null && goodsList.size > 0) {
            holder.setGone(R.id.ll_adapter_search_fabric_store_list_image_container, true)
            // A size of three or more takes the else branch, which binds only indices 0 to 2. For
            // example, with five goods, indices 3 and 4 are never shown.
            when (goodsList.size) {
                1 -> {
                    // setVisible hides with INVISIBLE rather than GONE, so the unused slots keep
                    // their place in the row.
                    holder.setVisible(R.id.ll_adapter_search_fabric_store_list_image_one_container, true)
                    holder.setVisible(R.id.ll_adapter_search_fabric_store_list_image_two_container, false)
                    holder.setVisible(R.id.ll_adapter_search_fabric_store_list_image_three_container, false)
                    bindGoodsItem(
                            holder.getView<View>(R.id.ll_adapter_search_fabric_store_list_image_one_container) as RelativeLayout,
                            holder.getView<View>(R.id.iv_adapter_search_fabric_store_list_image_one) as ImageView,
                            holder.getView<View>(R.id.tv_adapter_search_fabric_store_list_image_one_price) as TextView,
                            goodsList[0] as GoodsListBean)
                }
                2 -> {
                    holder.setVisible(R.id.ll_adapter_search_fabric_store_list_image_one_container, true)
                    holder.setVisible(R.id.ll_adapter_search_fabric_store_list_image_two_container, true)
                    holder.setVisible(R.id.ll_adapter_search_fabric_store_list_image_three_container, false)
                    bindGoodsItem(
                            holder.getView<View>(R.id.ll_adapter_search_fabric_store_list_image_one_container) as RelativeLayout,
                            holder.getView<View>(R.id.iv_adapter_search_fabric_store_list_image_one) as ImageView,
                            holder.getView<View>(R.id.tv_adapter_search_fabric_store_list_image_one_price) as TextView,
                            goodsList[0] as GoodsListBean)
                    bindGoodsItem(
                            holder.getView<View>(R.id.ll_adapter_search_fabric_store_list_image_two_container) as RelativeLayout,
                            holder.getView<View>(R.id.iv_adapter_search_fabric_store_list_image_two) as ImageView,
                            holder.getView<View>(R.id.tv_adapter_search_fabric_store_list_image_two_price) as TextView,
                            goodsList[1] as GoodsListBean)
                }
                else -> {
                    holder.setVisible(R.id.ll_adapter_search_fabric_store_list_image_one_container, true)
                    holder.setVisible(R.id.ll_adapter_search_fabric_store_list_image_two_container, true)
                    holder.setVisible(R.id.ll_adapter_search_fabric_store_list_image_three_container, true)
                    bindGoodsItem(
                            holder.getView<View>(R.id.ll_adapter_search_fabric_store_list_image_one_container) as RelativeLayout,
                            holder.getView<View>(R.id.iv_adapter_search_fabric_store_list_image_one) as ImageView,
                            holder.getView<View>(R.id.tv_adapter_search_fabric_store_list_image_one_price) as TextView,
                            goodsList[0] as GoodsListBean)
                    bindGoodsItem(
                            holder.getView<View>(R.id.ll_adapter_search_fabric_store_list_image_two_container) as RelativeLayout,
                            holder.getView<View>(R.id.iv_adapter_search_fabric_store_list_image_two) as ImageView,
                            holder.getView<View>(R.id.tv_adapter_search_fabric_store_list_image_two_price) as TextView,
                            goodsList[1] as GoodsListBean)
                    bindGoodsItem(
                            holder.getView<View>(R.id.ll_adapter_search_fabric_store_list_image_three_container) as RelativeLayout,
                            holder.getView<View>(R.id.iv_adapter_search_fabric_store_list_image_three) as ImageView,
                            holder.getView<View>(R.id.tv_adapter_search_fabric_store_list_image_three_price) as TextView,
                            goodsList[2] as GoodsListBean)
                }
            }
        } else {
            holder.setGone(R.id.ll_adapter_search_fabric_store_list_image_container, false)
        }
        // The main business text is bound through a shared helper, with "主营：" passed as the label
        // prefix.
        SharedHelpers.setLabelledText("主营：", model.corpname, holder, R.id.tv_adapter_search_fabric_store_list_corpname)

    }

    /**
     * Sizes one goods slot, then fills its image and price. The container must sit in a
     * LinearLayout, because the layout params cast throws otherwise.
     */
    fun bindGoodsItem(container: RelativeLayout, imageView: ImageView, priceTV: TextView, goods: GoodsListBean) {
        val width = ScreenUtils.getScreenWidth()
        val layoutParams = container.layoutParams as LinearLayout.LayoutParams
        // Height is a third of the ScreenUtils.getScreenWidth() value after taking off 60dp. For example, 1080px with
        // 60dp = 180px at density 3 gives (1080 - 180) / 3 = 300px. Integer division drops any
        // remainder.
        layoutParams.height = (width - DeviceUtils.dpToPx(60, imageView.context)) / 3
        // Assigning the params back is what makes the view request a new layout with the changed
        // height.
        container.layoutParams = layoutParams
        ImageLoader.loadRoundedCorners(mContext, goods.goods_image, imageView, 5)
        // An empty or null price shows a fixed prompt to ask the merchant instead of a formatted
        // amount.
        priceTV.text = if (!TextUtils.isEmpty(goods.goods_price)) PriceFormatter.concat("¥", goods.goods_price) else "¥ 价格请咨询商家"
    }
}

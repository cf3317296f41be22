/*
 * Binds each kind of home-page card to one shared RecyclerView view holder. Each bind method looks
 * up its own views by id inside itemView, sizes them from the screen width, fills images and text
 * from its HomeItem subtype and installs click listeners. The two- and three-column cards subtract
 * 30dp from the screen width and use 10dp outer margins and 5dp inner gaps, so the columns and
 * margins add back up to the full width. Because a holder is reused for many items, several binds
 * set visibility, text and listeners on both branches so nothing from an earlier item is left
 * behind. openAd records a floor click when it is given a key and then opens the advert's link,
 * and the companion's updateScrollIndicator maps a RecyclerView's horizontal scroll position onto
 * an indicator.
 */
package com.eldetra.app.jf.newhome.adapter

import app.util.CommonUtils
import app.util.OrderFormatter
import app.util.DeepLinkRouter
import app.collection.UiCallback
import app.ui.handler.ClickActionHandler
import contract.ItemClickListener
import image.ImageLoader
import app.shop.banner.BannerImageDelegate
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.lifecycle.SharedHelpers
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.GridLayoutManager
import app.ui.listener.ClickDispatcher
import app.util.ActionClickListener
import banner.BannerClickListener
import com.eldetra.app.jf.bean.TouTiaoBean
import com.eldetra.app.jf.main.widgets.JYHotShopView
import com.eldetra.app.jf.main.widgets.JYHotVideoView
import com.eldetra.app.jf.main.widgets.JYPopularityStoreView
import com.eldetra.app.jf.widgets.AutoTextView
import listener.PopularityStoreImageViewClickListener
import com.eldetra.app.jf.JFApplication
import com.eldetra.app.jf.R
import com.eldetra.app.jf.activity.JYProductFilterActionHandler
import com.eldetra.app.jf.activity.roughSketch.aicreate.AiCreateClickListener
import com.eldetra.app.jf.activity.roughSketch.aicreate.AiCreateHelper
import com.eldetra.app.jf.bean.HomeItem
import com.eldetra.app.jf.bean.JYShopIndexBean
import com.eldetra.app.jf.fragment.circle.ClickActionListener
import com.eldetra.app.jf.main.widgets.RecyclerViewScrollerIndicator
import com.eldetra.app.jf.model.ADModel
import com.eldetra.app.jf.newhome.NewHomeFragment
import com.eldetra.app.jf.widgets.RoundFrameLayout
import com.eldetra.app.jf.widgets.banner.NineOneCommonBanner
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners

/**
 * Feature: 新版本首页子item的集合
 */


class NewHomeItemViewHolder(
    view: View,
    val fragment: NewHomeFragment,
    val clickHandler: ItemClickListener,
    val statTracker: UiCallback,
) : RecyclerView.ViewHolder(view) {

    var itemPosition: Int = 0

    // 数据绑定方法：布匹场馆
    fun bindTextilesVenues(item: HomeItem.HomeTextilesVenuesCard) {
        val context = itemView.context
        // Two columns share the screen width less 30dp, which is 10dp + 5dp + 5dp + 10dp of
        // margins. At 1080px and density 3 this is (1080 - 90) / 2 = 495px per card.
        val itemWidthPx = (OrderFormatter.getScreenWidth(context) - dpToPx(30f)) / 2

        val root = itemView.findViewById<View>(R.id.main_tab_main_type_home_textiles_venues_rl_root_container)
        val params = root.layoutParams as ViewGroup.MarginLayoutParams
        params.width = itemWidthPx
        // The height keeps a 173:195 width-to-height ratio using integer math. For a 495px width
        // this gives 495 * 195 / 173 = 557px, and that value is also passed to the background
        // image load below.
        params.height = itemWidthPx * 195 / 173
        val itemHeight = params.height
        // Only items with position above 1 get the 10dp gap above them. Positions 0 and 1, the
        // first pair, sit 3dp from the content above.
        params.topMargin = if (item.position > 1) dpToPx(10f) else dpToPx(3f)
        // A left card has its wide 10dp margin on the screen edge and a 5dp margin toward its
        // neighbour. A right card mirrors this, so the gap between the two cards is 10dp.
        if (item.isLeft) {
            params.marginStart = dpToPx(10f)
            params.marginEnd = dpToPx(5f)
        } else {
            params.marginStart = dpToPx(5f)
            params.marginEnd = dpToPx(10f)
        }
        root.layoutParams = params

        val bg = itemView.findViewById<ImageView>(R.id.main_tab_main_type_home_textiles_venues_iv_bg)
        val storeLogo = itemView.findViewById<ImageView>(R.id.main_tab_main_type_home_textiles_venues_store_logo)
        val storeName = itemView.findViewById<TextView>(R.id.main_tab_main_type_home_textiles_venues_store_name)

        val bean = item.adModel

        ImageLoader.loadRounded(
            context,
            bean.img,
            bg,
            4,
            itemWidthPx,
            itemHeight
        )

        ImageLoader.load(context, bean.logo, storeLogo)
        // A null store name shows as empty text, so text from a previously bound item does not
        // stay on the recycled view.
        storeName.text = bean.store_name ?: ""

        // The whole card forwards clicks to AiCreateClickListener with this holder, the advert,
        // the item and the value 3.
        root.setOnClickListener(AiCreateClickListener(this, bean, item, 3))
    }

    // 数据绑定方法：直播新品
    fun bindLiveInspect(item: HomeItem.LiveInspectCard) {
        val context = itemView.context
        val root = itemView.findViewById<View>(R.id.main_tab_main_type_hot_brand_rl_container)
        val bg = itemView.findViewById<ImageView>(R.id.main_tab_main_type_hot_brand_iv_bg)

        val itemWidthPx = (OrderFormatter.getScreenWidth(context) - dpToPx(30f)) / 2

        // The safe cast skips resizing entirely when the root view is missing or its params are
        // not margin params.
        var params = root?.layoutParams as? ViewGroup.MarginLayoutParams
        if (params != null) {
            params.width = itemWidthPx
            // Unlike the other cards, the height adds 50 raw pixels, not dp, to the width. For a
            // 495px width the height is 545px.
            params.height = itemWidthPx + 50
            if (item.isLeft) {
                params.marginStart = dpToPx(10f)
                params.marginEnd = dpToPx(5f)
            } else {
                params.marginStart = dpToPx(5f)
                params.marginEnd = dpToPx(10f)
            }
            root.layoutParams = params
        }

        // The image is centre-cropped and then given 4dp rounded corners. If the load fails, the
        // placeholder drawable is shown instead.
        Glide.with(bg)
            .load(item.adModel.img)
            .transform(CenterCrop(), RoundedCorners(dpToPx(4.0f)))
            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
            .error(R.drawable.img_placeholder_load_170)
            .dontAnimate()
            .into(bg)


        // The click forwards 28, this holder and the item to ClickActionHandler.
        root?.setOnClickListener(ClickActionHandler(28, this, item))
    }

    // 数据绑定方法：店铺直供
    fun bindStoreDirectSupply(item: HomeItem.StoreDirectSupplyCard) {
        val context = itemView.context

        val itemWidthPx = (OrderFormatter.getScreenWidth(context) - dpToPx(30f)) / 2

        val root = itemView.findViewById<FrameLayout>(R.id.main_tab_main_type_store_direct_supply_fl_container)

        val params = root.layoutParams as ViewGroup.MarginLayoutParams

        params.width = itemWidthPx
        // The height keeps a 173:216 ratio. For 495px this is 495 * 216 / 173 = 618px. rootHeight
        // is kept so the empty-slot image can use the same size.
        params.height = itemWidthPx * 216 / 173

        val rootHeight = params.height


        if (item.isLeft) {
            params.marginStart = dpToPx(10f)
            params.marginEnd = dpToPx(5f)
        } else {
            params.marginStart = dpToPx(5f)
            params.marginEnd = dpToPx(10f)
        }

        root.layoutParams = params


        val mcardView: CardView? = itemView.findViewById(R.id.toDetail)
        // Alpha 102 out of 255 gives the detail card a black background at about 40% opacity.
        mcardView?.setCardBackgroundColor(Color.argb(102, 0, 0, 0))

        val storeLogo =
            itemView.findViewById<ImageView>(R.id.main_tab_main_type_store_direct_supply_supply_store_logo)
        val storeName =
            itemView.findViewById<TextView>(R.id.main_tab_main_type_store_direct_supply_supply_store_name)
        val imageLeft =
            itemView.findViewById<ImageView>(R.id.main_tab_main_type_store_direct_supply_supply_leftimg)
        var mp_first = itemView.findViewById<RelativeLayout>(R.id.main_tab_main_type_store_direct_supply_rl_leftimg)
        var params_mp_first = mp_first.layoutParams as LinearLayout.LayoutParams

        // The left-image container is forced to fill its parent in both directions, whatever the
        // layout file declares.
        params_mp_first.width = ViewGroup.LayoutParams.MATCH_PARENT
        params_mp_first.height = ViewGroup.LayoutParams.MATCH_PARENT

        mp_first.layoutParams = params_mp_first

        val supplyDefault =
            itemView.findViewById<ImageView>(R.id.main_tab_main_type_store_direct_supply_item_supply_iv_default)

        val params_supplyDefault = supplyDefault.layoutParams as FrameLayout.LayoutParams

        // The empty-slot image is sized to exactly the card's computed width and height, so it
        // covers the whole card.
        params_supplyDefault.width = itemWidthPx
        params_supplyDefault.height = rootHeight

        supplyDefault.layoutParams = params_supplyDefault

        val model = item.adModel

        // Placeholder items show the empty-slot drawable in place of the content and remove the
        // card's click listener. The method then returns before any logo, title or goods are
        // loaded.
        if (item.isPlaceholder) {
            itemView.findViewById<View>(R.id.main_tab_main_type_store_direct_supply_item_supply_ll)
                ?.visibility = View.GONE
            supplyDefault.visibility = View.VISIBLE
            supplyDefault.setImageResource(R.drawable.store_supply_noseat)
            root.setOnClickListener(null)
            return
        }

        // On the non-placeholder path the content is shown again and the empty-slot image hidden,
        // because this holder may last have shown a placeholder.
        var find_ll = itemView.findViewById<View>(R.id.main_tab_main_type_store_direct_supply_item_supply_ll)
        find_ll?.visibility = View.VISIBLE
        supplyDefault.visibility = View.GONE

        ImageLoader.load(context, model.logo, storeLogo)

        // 店仓名称
        if (model.title == null || model.title.isEmpty()) {
            storeName.text = ""
        } else {
            storeName.text = model.title
        }

        // 商城图片：优先 goods_list，为空时取 goods_lists
        var store: List<JYShopIndexBean.HotGoodsBean>? = model.goods_list
        if (store == null) {
            store = model.goods_lists
        }

        // Only the first goods entry is shown. Its image gets its own click listener, while the
        // detail card and the root get store-level listeners.
        if (store != null && store.isNotEmpty()) {
            imageLeft.visibility = View.VISIBLE
            val bean = store[0]

            val goodsImage = bean.goods_image
            // With no image URL, no load is issued and imageLeft is cleared.
            if (goodsImage != null && goodsImage.length != 0) {
                ImageLoader.load(goodsImage, imageLeft)
            } else {
                // Clearing the view through Glide cancels any request still pending for it, so an
                // image requested for an earlier item cannot arrive later and replace the cleared
                // view.
                Glide.with(imageLeft).clear(imageLeft)
                imageLeft.setImageDrawable(null)
            }

            // The goods image forwards the goods bean, the advert model, the item and 4 to
            // AiCreateClickListener.
            imageLeft.setOnClickListener(
                AiCreateClickListener(
                    bean,
                    model,
                    item,
                    4,
                )
            )

            var find_toDetail_click =
                itemView.findViewById<View>(R.id.toDetail)
            // The detail card passes 0 and the root passes 1 to HomeStoreSupplyClickListener. The
            // same pair is installed again in the no-goods branch, so only the left image differs
            // between the two branches.
            find_toDetail_click?.setOnClickListener(
                HomeStoreSupplyClickListener(
                    this,
                    model,
                    item,
                    0,
                )
            )

            root.setOnClickListener(
                HomeStoreSupplyClickListener(
                    this,
                    model,
                    item,
                    1,
                )
            )

        } else {
            // With no goods list, the left image is hidden but the store-level clicks stay active.
            imageLeft.visibility = View.GONE
            var find_view_toDetail = itemView.findViewById<View>(R.id.toDetail)
            find_view_toDetail?.setOnClickListener(
                HomeStoreSupplyClickListener(
                    this,
                    model,
                    item,
                    0,
                )
            )

            root.setOnClickListener(
                HomeStoreSupplyClickListener(
                    this,
                    model,
                    item,
                    1,
                )
            )
        }

    }

    // 广告点击：埋点后跳转
    fun openAd(model: ADModel?, keyId: String) {
        // A null model does nothing at all: no analytics are recorded and no link is opened.
        if (model == null) {
            return
        }

        // The floor click is recorded only when a key is given. An empty key still opens the link
        // below.
        if (keyId.isNotEmpty()) {
            android.support.v4.media.session.ClickAnalytics.homeFloorClick(
                keyId,
                model.ams_id,
                "",
                ""
            )
        }
        // Routing relies on the advert's ams_id, type, url_id, url and title together with the
        // caller's key.
        DeepLinkRouter.openLink(
            itemView.context,
            model.ams_id,
            keyId,
            model.type,
            model.url_id,
            model.url,
            model.title
        )
    }

    // 数据绑定方法：云仓直发商品
    fun bindCloudWarehouseGoods(item: HomeItem.CloudWarehouseGoodsCard) {
        val context = itemView.context

        var root =
            itemView.findViewById<RoundFrameLayout>(R.id.main_tab_main_adapter_type_cloud_warehouse_zhi_fa_rl_goods_container)
        var imageView2 =
            itemView.findViewById<ImageView>(R.id.main_tab_main_adapter_type_cloud_warehouse_zhi_fa_iv_image)
        var icon_imageView =
            itemView.findViewById<ImageView>(R.id.main_tab_main_adapter_type_cloud_warehouse_zhi_fa_iv_flag)

        if (icon_imageView != null) {
            // The flag icon follows isGoods alone, and is toggled on both branches so a recycled
            // view resets it.
            icon_imageView.visibility = if (item.isGoods) View.VISIBLE else View.GONE
        }

        // Three columns share the screen width less 30dp. At 1080px and density 3 this is (1080 -
        // 90) / 3 = 330px, and the cell is square.
        val itemWidthPx = (OrderFormatter.getScreenWidth(context) - dpToPx(30f)) / 3

        val params = root?.layoutParams as? ViewGroup.MarginLayoutParams
        if (params != null) {
            params.width = itemWidthPx
            params.height = itemWidthPx
            params.topMargin = dpToPx(item.topMarginDp.toFloat())
            // The margins are left 10 and 0, middle 5 and 5, and right 0 and 10. Together they add
            // up to the 30dp taken off the width. Any item that is neither left nor middle is
            // treated as the right one.
            when {
                item.isLeft -> {
                    params.marginStart = dpToPx(10f)
                    params.marginEnd = 0
                }

                item.isMiddle -> {
                    params.marginStart = dpToPx(5f)
                    params.marginEnd = dpToPx(5f)
                }

                else -> {
                    params.marginStart = 0
                    params.marginEnd = dpToPx(10f)
                }
            }
            root?.layoutParams = params
        }

        // The goods branch needs both isGoods and a non-null goodsBean. If goodsBean is null, the
        // advert image and advert click handler are used even when isGoods is true.
        if (item.isGoods && item.goodsBean != null) {
            ImageLoader.loadRounded(
                context,
                item.goodsBean.goods_image,
                imageView2,
                5,
                itemWidthPx,
                itemWidthPx
            )

            //跳商品
            root?.setOnClickListener(ClickActionListener(item, 5))
        } else {
            ImageLoader.loadRounded(
                context,
                item.adModel.img,
                imageView2,
                5,
                itemWidthPx,
                itemWidthPx
            )

            // Advert cells forward 27, the item and the context to ClickActionHandler.
            root?.setOnClickListener(
                ClickActionHandler(
                    27,
                    item,
                    context
                )
            )
        }
    }

    // 数据绑定方法：Feed流商品
    fun bindLikeProduct(item: HomeItem.LikeProduct) {
        val context = itemView.context
        // The card is one of two columns of the screen width less 30dp. Its image below is made
        // square at this same width.
        val itemWidthPx = (OrderFormatter.getScreenWidth(context) - dpToPx(30f)) / 2

        var rlGoodsContainer =
            itemView.findViewById<View>(R.id.main_tab_main_type_goods_adapter_rl_goods_container)

        var params = rlGoodsContainer.layoutParams as ViewGroup.MarginLayoutParams
        params.width = itemWidthPx

        if (item.isLeft) {
            //左边
            params.marginStart = dpToPx(10f)
            params.marginEnd = dpToPx(5f)
        } else {
            //右边
            params.marginStart = dpToPx(5f)
            params.marginEnd = dpToPx(10f)
        }

        rlGoodsContainer.layoutParams = params

        var productData = item.goods

        //曝光埋点事件
        if (productData.goodsid != null && com.blankj.utilcode.util.Utils.getApp().applicationContext != null) {
            val goodsId = productData.goodsid
            if (!TextUtils.isEmpty(goodsId)) {
                SharedHelpers.reportEvent("homepage_guessLike_view", AiCreateHelper.singletonMap("itemId", goodsId))
            }
        }

        val iv_goods_img =
            itemView.findViewById<ImageView>(R.id.main_tab_main_type_goods_adapter_iv_goods_img)
        var iv_goods_img_params =
            iv_goods_img.layoutParams as RelativeLayout.LayoutParams

        iv_goods_img_params.width = itemWidthPx
        iv_goods_img_params.height = itemWidthPx

        iv_goods_img.layoutParams = iv_goods_img_params

        Glide.with(iv_goods_img)
            .load(productData.goods_image)
            .placeholder(R.drawable.img_placeholder_load_170)
            .error(R.drawable.img_placeholder_load_170)
            .centerCrop()
            .into(iv_goods_img)

        // 标杆
        var iv_biao_gan =
            itemView.findViewById<ImageView>(R.id.main_tab_main_type_goods_adapter_iv_biaoGan)
        // The badge shows only for the exact string "1". Null or any other value hides it.
        iv_biao_gan.visibility = if (productData.is_biaogang == "1") {
            View.VISIBLE
        } else {
            View.GONE
        }

        //播放视频
        var iv_paly_video =
            itemView.findViewById<ImageView>(R.id.main_tab_main_type_iv_start_play_video)

        val video_id = productData.video_id
        // The play icon is hidden when video_id is null, empty or the string "0". Any other id
        // shows it.
        if (video_id.isNullOrEmpty() || productData.video_id == "0") {
            iv_paly_video.visibility = View.GONE
        } else {
            iv_paly_video.visibility = View.VISIBLE
        }

        //商品名称
        var tv_goods_name =
            itemView.findViewById<TextView>(R.id.main_tab_main_type_goods_adapter_tv_name)
        if (productData.goodsname.isNullOrEmpty()) {
            tv_goods_name.text = ""
        } else {
            tv_goods_name.text = productData.goodsname
        }

        // 标签
        var rl_label_container =
            itemView.findViewById<View>(R.id.main_tab_main_type_goods_adapter_rl_label_container)

        // When a tip or the preferential flag is present, the label row appears. The name then
        // drops to one line with no bottom margin to make room. Otherwise the name may use two
        // lines and gets a 6dp bottom margin.
        if (!productData.tip.isNullOrEmpty() || productData.is_pref == 1) {
            rl_label_container.visibility = View.VISIBLE
            tv_goods_name.maxLines = 1
            var params_name =
                tv_goods_name.layoutParams as RelativeLayout.LayoutParams
            params_name.bottomMargin = 0
            tv_goods_name.layoutParams = params_name
        } else {
            tv_goods_name.maxLines = 2
            //隐藏布局
            rl_label_container.visibility = View.GONE
            var params_name =
                tv_goods_name.layoutParams as RelativeLayout.LayoutParams
            params_name.bottomMargin = dpToPx(6f)
            tv_goods_name.layoutParams = params_name
        }

        // 特惠
        var is_pref =
            itemView.findViewById<ImageView>(R.id.main_tab_main_type_goods_iv_tehui)


        val shouldShowTeHui: Boolean = productData.is_pref == 1
        // The preferential badge depends only on is_pref being exactly 1, not on the tip.
        is_pref.visibility = if (shouldShowTeHui) View.VISIBLE else View.GONE


        var tv_goods_tip =
            itemView.findViewById<TextView>(R.id.main_tab_main_type_goods_iv_goods_tip)

        if (productData.tip.isNullOrEmpty()) {
            tv_goods_tip.visibility = View.GONE
        } else {
            tv_goods_tip.visibility = View.VISIBLE

            //边框处理
            var drawable = GradientDrawable()
            // The border and text colour both come from tip_color only when it starts with "#" and
            // parses. An empty value, a value without "#", or a value that Color.parseColor
            // rejects all fall back to the fixed default colour.
            if (productData.tip_color.isNullOrEmpty()) {
                drawable
                    .setStroke(
                        dpToPx(1f),
                        Color.parseColor("#fd5902")
                    )

                tv_goods_tip.setTextColor(Color.parseColor("#fd5902"))
            } else {
                if (productData.tip_color.startsWith("#", false)) {
                    // runCatching catches the IllegalArgumentException that parseColor throws on a
                    // malformed string such as "#zz", so a bad server value cannot crash the bind.
                    val tipColor = runCatching { Color.parseColor(productData.tip_color) }
                        .getOrDefault(Color.parseColor("#fd5902"))
                    drawable
                        .setStroke(
                            dpToPx(1f),
                            tipColor
                        )
                    tv_goods_tip.setTextColor(tipColor)
                } else {
                    drawable
                        .setStroke(
                            dpToPx(1f),
                            Color.parseColor("#fd5902")
                        )
                    tv_goods_tip.setTextColor(Color.parseColor("#fd5902"))
                }
            }
            drawable.cornerRadius = 5.0f
            tv_goods_tip.background = drawable

            // The tip is padded with one space on each side, so "new" is shown as " new ".
            tv_goods_tip.text = ("" + " %s ").format(productData.tip)
        }

        // 商品价格
        val goods_tv_money =
            itemView.findViewById<TextView>(R.id.goods_tv_money)
        // This second money field is always hidden. The price is shown only in tv_price.
        goods_tv_money.visibility = View.GONE

        var tv_price =
            itemView.findViewById<TextView>(R.id.main_tab_main_type_goods_tv_price)
        if (productData.goods_store_price.isNullOrEmpty()) {
            tv_price.setText("")
        } else {
            // CommonUtils.buildPriceSpanWithSize receives the sizes 18 and 12 with the store
            // price. An empty or null price clears the text instead.
            tv_price.text = CommonUtils.buildPriceSpanWithSize(
                18,
                12,
                productData.goods_store_price
            )
        }

        // 浏览量
        var tv_scan =
            itemView.findViewById<TextView>(R.id.main_tab_main_type_goods_tv_page_view)
        if (productData.hit.isNullOrEmpty()) {
            tv_scan.text = ""
        } else {
            // The view count is appended directly after the label, so a hit value of "120" shows
            // as the label followed by 120.
            tv_scan.text = ("浏览量" + "%s").format(productData.hit)
        }

        // The click forwards 26, the goods data and the context to ClickActionHandler.
        rlGoodsContainer.setOnClickListener(
            ClickActionHandler(
                26,
                productData,
                context
            )
        )
    }

    // 数据绑定方法：优质商品
    fun bindQualityGoods(floor: HomeItem.QualityGoodsFloor) {
        val context = itemView.context
        val bigImageView =
            itemView.findViewById<ImageView>(R.id.main_tab_main_type_quality_goods_adapter_iv_big_img)
        val container =
            itemView.findViewById<LinearLayout>(R.id.main_tab_main_type_quality_goods_adapter_ll_all_goods_container)


        // The big image spans the screen width less 20dp and keeps a 355:126 ratio. At 1080px and
        // density 3 this is 1020 * 126 / 355 = 362px.
        val itemWidthFullPx = OrderFormatter.getScreenWidth(context) - dpToPx(20f)

        var params = bigImageView?.layoutParams as? LinearLayout.LayoutParams
        if (params != null) {
            params.height = itemWidthFullPx * 126 / 355
            params.topMargin = dpToPx(floor.topMarginDp.toFloat())
            bigImageView.layoutParams = params
        }

        Glide.with(bigImageView)
            .load(floor.adModel.img)
            .placeholder(R.drawable.default_head_subject)
            .fallback(R.drawable.default_head_subject)
            .error(R.drawable.default_head_subject)
            .transform(CenterCrop(), RoundedCorners(dpToPx(4.0f)))
            .dontAnimate()
            .into(bigImageView)

        // 点击大图
        bigImageView.setOnClickListener(
            ClickActionHandler(
                25,
                this@NewHomeItemViewHolder,
                floor
            )
        )

        // ②构建商品列表
        container?.removeAllViews()
        // The container is emptied before the check, so a rebind never stacks rows. An empty goods
        // list hides the container but keeps the big image and its click listener.
        if (floor.goodsList.isEmpty()) {
            container?.visibility = View.GONE
            return
        }

        container?.visibility = View.VISIBLE

        val goodsPerRow = 4
        val screenW = OrderFormatter.getScreenWidth(context) - dpToPx(35f)
        // The small-item width assumes four per row: (1080 - 105) / 4 = 243px at density 3. Every
        // entry in goodsList is still added to this one container, whatever its size.
        val itemWidthSmallPx = screenW / goodsPerRow

        val layoutParamsItem = LinearLayout.LayoutParams(
            itemWidthSmallPx,
            itemWidthSmallPx,
        )

        for (index in 0 until floor.goodsList.size) {
            val goods = floor.goodsList[index]
            // This local itemView is the inflated small item, not the holder's view. Lookups
            // inside the loop therefore find the child's views.
            val itemView = LayoutInflater.from(context).inflate(
                R.layout.main_tab_main_adapter_type_quality_goods_small_item,
                container,
                false,
            )
            itemView.layoutParams = layoutParamsItem

            // 商品图
            val goodsImage = itemView.findViewById<ImageView>(
                R.id.main_tab_main_type_quality_goods_adapter_iv_goods,
            )

            val tvPrice = itemView.findViewById<TextView>(
                R.id.main_tab_main_type_quality_goods_adapter_tv_goods_price,
            )


            val minus = (OrderFormatter.getScreenWidth(context) - dpToPx(30f)) / 2
            // The small image is loaded with 4dp rounding and the two-column card width as its
            // target size.
            ImageLoader.loadRounded(
                goodsImage.context,
                goods.goods_image,
                goodsImage,
                4,
                minus,
                minus
            )

            // 价格
            if (goods.goodsPrice.isNullOrEmpty()) {
                tvPrice?.text = ""
            } else {
                // A fixed sign is placed in front of the price. A null or empty price clears the
                // text.
                tvPrice?.text = "\uffe5%s".format(goods.goodsPrice)
            }

            // 商品点击
            goodsImage.setOnClickListener(
                ClickActionListener(
                    goods,
                    4,
                )
            )

            // 添加进容器
            container?.addView(itemView)

            // 如果不是最后一个，加一个分隔空视图
            if (index < floor.goodsList.size - 1) {
                val divider = View(context)
                val dividerParams =
                    LinearLayout.LayoutParams(dpToPx(5f), ViewGroup.LayoutParams.MATCH_PARENT)
                divider.layoutParams = dividerParams
                container?.addView(divider)
            }
        }
    }

    // 数据绑定方法：云仓直发 Banner
    fun bindCloudWarehouseBanner(item: HomeItem.CloudWarehouseBannerFloor) {
        val context = itemView.context
        // If the layout has no banner view, the method returns before anything is sized or bound.
        val banner = itemView.findViewById<NineOneCommonBanner>(
            R.id.main_tab_main_adapter_type_cloud_warehouse_zhi_fa_banner,
        ) ?: return

        // 按比例调整 banner 高度（126:354）
        val params = banner.layoutParams as? ViewGroup.MarginLayoutParams
        if (params != null) {
            val bannerWidth = OrderFormatter.getScreenWidth(context) - dpToPx(20f)
            // The banner spans the screen width less 20dp at a 354:126 ratio. At 1080px and
            // density 3 this is 1020 * 126 / 354 = 363px.
            params.height = bannerWidth * 126 / 354
            params.topMargin = dpToPx(item.topMarginDp.toFloat())
            banner.layoutParams = params
        }

        if (item.banners.isNotEmpty()) {
            banner.visibility = View.VISIBLE

            // The floor's ams_id is captured once and handed to the click handler together with
            // the item.
            val amsId = item.adModel.ams_id

            banner.setBannerType(0)
            banner.setBannerStyle(0)
            banner.setIndicatorGravity(0)

            // 指示器颜色：30% 白 + 白色
            banner.setIndicatorColors(
                JFApplication.getInstance()
                    .getBaseContext()
                    .getResources()
                    .getColor(R.color.transparent_white_30),
                JFApplication.getInstance()
                    .getBaseContext()
                    .getResources()
                    .getColor(com.evvevik.app.framework.R.color.white),
            )

            banner.hideTitle()

            // 指示器尺寸与间距
            banner.setIndicatorSize(dpToPx(5f))
            banner.setIndicatorSelectedSize(dpToPx(5f), dpToPx(5f))
            banner.setIndicatorSpace(dpToPx(5f))
            banner.setIndicatorRadius(dpToPx(3f))

            banner.showIndicator()
            banner.enableRoundCorner()


            // 圆角
            val cornerRadius = dpToPx(5f)

            // The 5dp corner radius is applied to the pager helper's image view, in addition to
            // enableRoundCorner on the banner.
            val imageView = banner.pagerHelper.getImageView()
            imageView.cornerRadius = cornerRadius

            // 图片加载与占位图
            var imageConfig = BannerImageDelegate(5, R.drawable.main_tab_main_banner_default_img)
            // BannerImageDelegate receives 5 and the default banner drawable for loading the
            // slides.
            banner.imageLoader = imageConfig

            // 轮播图点击事件
            banner.setOnBannerClickListener(
                JYProductFilterActionHandler(
                    item,
                    amsId,
                    context,
                )
            )

            // 轮播图赋值
            banner.setData(item.banners)

        } else {
            // 数据为空隐藏整个Banner显示
            banner.visibility = View.GONE
            // A hidden banner also has auto play stopped, so it does not keep cycling while it is
            // gone.
            banner.stopAutoPlay()
        }
    }

    // 首页轮播：轮播图，翻页时 BannerPageChangeListener 跟随当前图的颜色，点击打开广告
    fun bindBanner(item: HomeItem.BannerSection) {
        val banner = itemView.findViewById<NineOneCommonBanner>(R.id.banner_view)
        banner.k = BannerPageChangeListener(banner, this)
        // BannerImageDelegate receives 5 and the default banner drawable for loading the slides.
        banner.imageLoader = BannerImageDelegate(5, R.drawable.main_tab_main_banner_default_img)
        // The default banner (no adverts) carries only a picture and opens nothing.
        banner.setOnBannerClickListener(BannerClickListener { position, _ ->
            openAd(item.banners.getOrNull(position)?.takeIf { it.defaultImageRes == 0 }, "")
        })
        banner.setData(item.banners)
    }

    // 金刚区：频道菜单横向两行，滚动指示器跟随
    fun bindMenu(item: HomeItem.MenuSection) {
        val menuList = itemView.findViewById<RecyclerView>(R.id.rv_home_menu)
        val indicator = itemView.findViewById<RecyclerViewScrollerIndicator>(R.id.indicator_menu)
        // The layout manager, adapter and scroll listener are created only on the first bind.
        // Later binds reuse them, so the scroll listener is never added twice to the same list.
        if (menuList.adapter == null) {
            // The grid uses two rows that scroll horizontally, so menu entries fill column by
            // column.
            menuList.layoutManager = GridLayoutManager(itemView.context, 2, RecyclerView.HORIZONTAL, false)
            menuList.adapter = NewHomeMenuAdapter()
            menuList.addOnScrollListener(MenuIndicatorScrollListener(this))
        }
        (menuList.adapter as NewHomeMenuAdapter).setNewData(item.menus)
        // CommonUtils.setGrayscale is applied to the menu list based on the item's memorialDay
        // flag.
        CommonUtils.setGrayscale(item.memorialDay, menuList)
        // The indicator update is posted to run after this bind returns. It receives the
        // indicator's layout width and height as they stand at bind time.
        menuList.post(HomeScrollIndicatorRunnable(this, menuList, indicator, indicator.layoutParams.width, indicator.layoutParams.height))
    }

    // 头版头条：滚动标题，点击打开新闻；更多打开头条频道
    fun bindHeadline(item: HomeItem.HeadlineSection) {
        val autoText = itemView.findViewById<AutoTextView>(R.id.auto_text)
        autoText.setOnClickListener(HomeTouTiaoClickListener(autoText))
        // Each headline advert becomes a TouTiaoBean carrying its url_id as id, its title and its
        // icon. The rest of the advert is not passed to the scrolling view.
        autoText.setTouTiaoData(item.headlines.map { ad ->
            TouTiaoBean().apply {
                id = ad.url_id
                title = ad.title
                icon = ad.icon
            }
        })
        // The "more" button forwards 11 to ActionClickListener.
        itemView.findViewById<View>(R.id.iv_headline_more).setOnClickListener(ActionClickListener(11))
    }

    // 双图广告：左右两张，缺图的一侧显示占位图
    fun bindDoubleAd(item: HomeItem.DoubleAdFloor) {
        val width = (OrderFormatter.getScreenWidth(itemView.context) - dpToPx(30f)) / 2
        // Each image is a two-column width wide and heightRatio times as tall, truncated. For
        // example, 495px at a ratio of 0.6 gives 297px.
        val height = (width * item.heightRatio).toInt()
        // The top padding comes from the item's topMarginDp and the side padding is fixed at 10dp.
        itemView.setPadding(dpToPx(10f), dpToPx(item.topMarginDp.toFloat()), dpToPx(10f), 0)
        // side is 0 for the left image and 1 for the right one, and it is passed to the click
        // listener.
        listOf(R.id.iv_double_left to item.left, R.id.iv_double_right to item.right).forEachIndexed { side, (id, ad) ->
            val image = itemView.findViewById<ImageView>(id)
            image.layoutParams = image.layoutParams.apply { this.height = height }
            if (ad != null) {
                // store_img is used only when useStoreImg is set and store_img is non-empty.
                // Otherwise the regular img is loaded.
                ImageLoader.load(if (item.useStoreImg && !ad.store_img.isNullOrEmpty()) ad.store_img else ad.img, image)
                image.setOnClickListener(HomeDoubleAdFloorClickListener(this, ad, item, side))
            } else {
                image.setImageResource(item.placeholderRes)
                // A missing side clears its listener, so a recycled image cannot open the previous
                // item's advert.
                image.setOnClickListener(null)
            }
        }
    }

    // 火热店铺：一行四家店
    fun bindHotShop(item: HomeItem.HotShopFloor) {
        val shops = itemView.findViewById<JYHotShopView>(R.id.hot_shop_view)
        shops.setImageViewData(item.items)
        shops.setOnHotShopImageViewClickListener(ClickDispatcher(0, item, shops))
    }

    // 人气商家：一行四家店
    fun bindPopularityStore(item: HomeItem.PopularityStoreRowFloor) {
        val stores = itemView.findViewById<JYPopularityStoreView>(R.id.popularity_store_view)
        stores.setImageViewData(item.rowItems, item.allItems)
        // A store click opens its advert with the floor title as the analytics key. An empty title
        // skips the floor click but still opens the link.
        stores.setOnPopularityStoreImageViewClickListener(PopularityStoreImageViewClickListener { openAd(it, item.floorTitle) })
    }

    // 热门视频货源：一行两个视频，点开播放页
    fun bindHotVideo(item: HomeItem.HotVideoFloor) {
        val videos = itemView.findViewById<JYHotVideoView>(R.id.hot_video_view)
        itemView.setPadding(0, dpToPx(item.topMarginDp.toFloat()), 0, 0)
        videos.setImageViewData(item.items)
        // Video clicks forward 0, the item and this holder to ClickDispatcher.
        videos.setOnHotVideoImageViewClickListener(ClickDispatcher(0, item, this))
    }

    fun dpToPx(dp: Float): Int {
        val density = itemView.context.resources.displayMetrics.density
        // The result is truncated, not rounded. At density 2.75, 5dp gives 13.75, which becomes
        // 13px.
        return (dp * density).toInt()
    }

    companion object {

        const val defaultIndex = 0

        // 滑动指示器更新
        @JvmStatic
        fun updateScrollIndicator(
            rg: RecyclerView,
            indicator: RecyclerViewScrollerIndicator,
            colorId: Int,
            indicatorWidthDp: Int
        ) {
            val totalRange = rg.computeHorizontalScrollRange()
            val extent = rg.computeHorizontalScrollExtent()
            val offset = rg.computeHorizontalScrollOffset()

            // Nothing is updated while the list has no measured range or extent.
            if (totalRange > 0 && extent > 0) {
                val maxScroll = totalRange - extent
                // The position is the fraction of scrollable distance already scrolled, and the
                // size is the visible fraction of the content. With range 2000, extent 1000 and
                // offset 500 both are 0.5. When everything fits, maxScroll is 0, so the position
                // is 0.0 and the size is 1.0.
                val position = if (maxScroll > 0) {
                    offset.toDouble() / maxScroll
                } else 0.0
                val size = extent.toDouble() / totalRange
                indicator.updateProgress(
                    position,
                    size,
                    colorId,
                    indicatorWidthDp
                )
            }
        }
    }

    /** The banner page last selected; BannerPageChangeListener blends colours toward it. */
    var selectedPosition: Int = 0
}

/*
 * Binds search-result goods to RecyclerView rows through BaseQuickAdapter, drawing each item
 * either as a full-width list row or as a half-width card in a two-column grid. The choice is made
 * at bind time from listMode. convert first hides both ad image views and then takes one of two
 * parallel paths. On each path an item flagged as an extra model shows only an ad image, and any
 * other item fills its image, name, badges, sold-out overlay, price and membership block. The
 * caller sets the public fields listMode, showFindSimilar and warehouseMode, and every bind
 * re-reads app config from MMKV and parses it with Gson.
 */
package com.eldetra.app.jf.main.search;

import app.util.CommonUtils;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eldetra.app.jf.R;
import com.eldetra.app.jf.model.AppConfigModel;
import com.eldetra.app.jf.model.GoodModel;
import com.eldetra.app.jf.widgets.RoundFrameLayout;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tencent.mmkv.MMKV;
import app.util3.DeviceUtils;

/**
 * Each row is a GoodModel.DataBean shown through a BaseViewHolder; mContext comes from the base
 * adapter and is used here only for dp-to-pixel and screen-width lookups.
 */
public class JYSearchResultGoodsAdapter extends BaseQuickAdapter<GoodModel.DataBean, BaseViewHolder> {

    /**
     * Only the value 1 selects list rows in convert; any other value, including the constructor's
     * -1, renders cards.
     */
    public int listMode; // 0： 卡片模式 1： 列表模式
    /**
     * Toggles the find-similar icon in both modes; its click is registered on every bind whether
     * or not the icon is shown.
     */
    public boolean showFindSimilar;
    /**
     * Read only in the sold-out branches, together with the item's is_zhifa flag.
     */
    public int warehouseMode; // 0: 关闭云仓 1：开启云仓

    /**
     * The default layout holds both the list root container and the card container, and convert
     * hides one of them on each bind; listMode -1 makes rows render as cards until the caller sets
     * 1.
     */
    public JYSearchResultGoodsAdapter() {
        super(R.layout.search_result_goods_adapter);
        listMode = -1;
        showFindSimilar = false;
        warehouseMode = 0;
    }

    /**
     * Rows are recycled, so every view this method toggles is set explicitly on each path rather
     * than left at its inflated state.
     */
    @Override
    public final void convert(BaseViewHolder helper, GoodModel.DataBean item) {

        // Both ad image views are hidden first so a recycled row that last held an ad does not
        // keep it; the mode branch below then shows only the one it needs.
        helper.setGone(R.id.goods_card_iv_adv, false);
        helper.setGone(R.id.search_result_goods_adapter_list_rl_iv_adv, false);
        // 列表模式
        if (listMode == 1) {
            // Only listMode 1 reaches here: the card container is hidden and the list root shown,
            // while the else branch handles every other value.
            helper.setGone(R.id.fl_goods_card_cotnainer, false);
            helper.setGone(R.id.search_result_goods_adapter_list_ll_root_container, true);
            // 广告
            if (item.isExtramodel()) {
                // Ad rows hide the goods container and show only the ad image, so none of the
                // goods fields below are bound for them.
                helper.setGone(R.id.search_result_goods_adapter_list_rl_goods_container, false);
                helper.setGone(R.id.search_result_goods_adapter_list_rl_iv_adv, true);
                ImageView goodsCardIvAdvView = helper.getView(R.id.search_result_goods_adapter_list_rl_iv_adv);
                // List ads load img_cover, while card ads load img; with no advmodel or an empty
                // URL the placeholder drawable itself is loaded so the recycled view does not keep
                // an earlier ad.
                if (item.getAdvmodel() != null && !TextUtils.isEmpty(item.getAdvmodel().getImg_cover()))
                    Glide.with(goodsCardIvAdvView.getContext())
                            .load(item.getAdvmodel().getImg_cover())
                            .placeholder(R.drawable.img_placeholder_load_170)
                            .error(R.drawable.img_placeholder_load_170)
                            .centerCrop()
                            .transition(DrawableTransitionOptions.withCrossFade(new DrawableCrossFadeFactory.Builder().setCrossFadeEnabled(true).build()))
                            .into(goodsCardIvAdvView);
                else {
                    Glide.with(goodsCardIvAdvView.getContext())
                            .load(R.drawable.img_placeholder_load_170)
                            .centerCrop()
                            .into(goodsCardIvAdvView);
                }
            } else {
                // The sold-out overlay is hidden here up front and is shown again further down
                // only when isEmpty is 1.
                helper.setGone(R.id.search_result_goods_adapter_list_rl_goods_container, true);
                helper.setGone(R.id.search_result_goods_adapter_list_rl_iv_adv, false);
                helper.setGone(R.id.search_result_goods_adapter_list_rl_empty, false);
                // The same placeholder is used while loading and on error, and the image is
                // center-cropped with a cross-fade when the load finishes.
                ImageView productList_iv_goodsImage = (ImageView) helper.getView(R.id.search_result_goods_adapter_list_iv_goods_image);
                Glide.with(productList_iv_goodsImage.getContext())
                        .load(item.getGoods_image())
                        .placeholder(R.drawable.img_placeholder_load_170)
                        .error(R.drawable.img_placeholder_load_170)
                        .centerCrop()
                        .transition(DrawableTransitionOptions.withCrossFade(new DrawableCrossFadeFactory.Builder().setCrossFadeEnabled(true).build()))
                        .into(productList_iv_goodsImage);
                // The name falls back from goods_name to goodsname; when both are empty, setting
                // "" clears the text a recycled row may still show.
                if (!TextUtils.isEmpty(item.getGoods_name())) {
                    helper.setText(R.id.search_result_goods_adapter_list_tv_goods_name, item.getGoods_name());
                } else if (!TextUtils.isEmpty(item.getGoodsname())) {
                    helper.setText(R.id.search_result_goods_adapter_list_tv_goods_name, item.getGoodsname());
                } else {
                    helper.setText(R.id.search_result_goods_adapter_list_tv_goods_name, "");
                }
                // The video tag is hidden first and shown only when video_id is non-empty and not
                // "0"; for example, "0" or null leaves it hidden.
                helper.setGone(R.id.search_result_goods_adapter_list_iv_video, false);
                if (!TextUtils.isEmpty(item.getVideo_id()) && !TextUtils.equals("0", item.getVideo_id())) {
                    helper.setGone(R.id.search_result_goods_adapter_list_iv_video, true);       // 视频标签
                }
                // setGone(id, true) makes the view VISIBLE and false makes it GONE; the packet
                // badge needs is_hongbao to be exactly "1", and null compares unequal, so it
                // hides.
                helper.setGone(R.id.search_result_goods_adapter_list_iv_packet, TextUtils.equals(item.getIs_hongbao(), "1"));       // 红包标签
                // 活动时间优先于标杆
                if (!TextUtils.isEmpty(item.getIs_activity()) && TextUtils.equals("1", item.getIs_activity())) {
                    // When both is_activity and is_biaogang are "1", only the time badge ends up
                    // visible, because this branch is tested first.
                    helper.setGone(R.id.search_result_goods_adapter_list_e_day_iv, true);       // 时间
                    helper.setGone(R.id.search_result_goods_adapter_list_product_biaogan, false);// 标杆
                } else if (!TextUtils.isEmpty(item.getIs_biaogang()) && TextUtils.equals("1", item.getIs_biaogang())) {
                    helper.setGone(R.id.search_result_goods_adapter_list_product_biaogan, true);    // 标杆
                    helper.setGone(R.id.search_result_goods_adapter_list_e_day_iv, false);       // 时间
                } else {
                    helper.setGone(R.id.search_result_goods_adapter_list_product_biaogan, false);// 标杆
                    helper.setGone(R.id.search_result_goods_adapter_list_e_day_iv, false);       // 时间
                }

                // 初始化是否云仓标志
                ImageView productList_signImg_sendByYunStorage = (ImageView) helper.getView(R.id.search_result_goods_adapter_list_iv_send_by_yun_storage);
                // The cloud-warehouse badge is shown only for is_zhifa equal to "1"; null or any
                // other value makes it GONE.
                if (!TextUtils.isEmpty(item.getIs_zhifa()) && TextUtils.equals(item.getIs_zhifa(), "1"))
                    productList_signImg_sendByYunStorage.setVisibility(View.VISIBLE);
                else {
                    productList_signImg_sendByYunStorage.setVisibility(View.GONE);
                }

                // 推荐
                try {
                    // One ImageView serves three flags, tested in the order tuijian, isBid, is_hb;
                    // the first one equal to "1" picks the image. For example, isBid "1" with
                    // is_hb "1" shows the one-point image.
                    ImageView productList_signImg_recommend = (ImageView) helper.getView(R.id.search_result_goods_adapter_list_img_recommend);
                    if (!TextUtils.isEmpty(item.getIs_tuijian()) && TextUtils.equals(item.getIs_tuijian(), "1")) {
                        // 推荐
                        productList_signImg_recommend.setVisibility(View.VISIBLE);
                        productList_signImg_recommend.setImageResource(R.mipmap.goods_list_ic_sign_recommend);
                    } else if (!TextUtils.isEmpty(item.getIsBid()) && TextUtils.equals(item.getIsBid(), "1")) {
                        // 1分拍
                        productList_signImg_recommend.setVisibility(View.VISIBLE);
                        productList_signImg_recommend.setImageResource(R.mipmap.goods_list_ic_sign_one_point);
                    } else if (!TextUtils.isEmpty(item.getIs_hb()) && TextUtils.equals(item.getIs_hb(), "1")) {
                        // 红包
                        productList_signImg_recommend.setVisibility(View.VISIBLE);
                        productList_signImg_recommend.setImageResource(R.mipmap.goods_list_ic_sign_red_packet);
                    } else {
                        productList_signImg_recommend.setVisibility(View.GONE);
                    }

                    // 特价
                    ImageView productList_signImg_discount = (ImageView) helper.getView(R.id.search_result_goods_adapter_list_img_discount);
                    // is_pref is compared as an int, unlike the string flags above; only 1 shows
                    // the special-price badge.
                    if (item.getIs_pref() == 1) {
                        productList_signImg_discount.setVisibility(View.VISIBLE);
                        productList_signImg_discount.setImageResource(R.mipmap.goods_list_ic_sign_cheap);
                    } else {
                        productList_signImg_discount.setVisibility(View.GONE);
                    }


                    TextView productList_sign_tip = helper.getView(R.id.search_result_goods_adapter_list_tv_sign_tip);
                    // The tip's border and text share one colour. tip_color is used only when it
                    // starts with "#", and otherwise the fixed "#fd5902" is used. Color.parseColor
                    // throws IllegalArgumentException on text it cannot read, which the catch
                    // below absorbs, so the rest of this try block is not run for that bind.
                    if (!TextUtils.isEmpty(item.getTip())) {
                        productList_sign_tip.setVisibility(View.VISIBLE);
                        GradientDrawable drawable = new GradientDrawable();
                        if (!TextUtils.isEmpty(item.getTip_color()) && item.getTip_color().startsWith("#")) {
                            drawable.setStroke(DeviceUtils.dpToPx(1, mContext), Color.parseColor(item.getTip_color()));
                            productList_sign_tip.setTextColor(Color.parseColor(item.getTip_color()));
                        } else {
                            drawable.setStroke(DeviceUtils.dpToPx(1, mContext), Color.parseColor("#fd5902"));
                            productList_sign_tip.setTextColor(Color.parseColor("#fd5902"));
                        }

                        // GradientDrawable.setCornerRadius takes pixels, so this radius is 5 px,
                        // while the stroke width is converted from 1 dp.
                        drawable.setCornerRadius(5);
                        productList_sign_tip.setBackground(drawable);
                        // The tip text gets one space on each side; for example "new" becomes "
                        // new ".
                        productList_sign_tip.setText(" " + item.getTip() + " ");
                    } else {
                        productList_sign_tip.setVisibility(View.GONE);
                    }
                    // 售罄
                    if (item.getIsEmpty() == 1) {
                        if (warehouseMode == 1 && TextUtils.equals(item.getIs_zhifa(), "1")) {
                            // 开启云仓且为云仓商品
                            helper.setImageResource(R.id.search_result_goods_adapter_list_iv_empty_img, R.drawable.ic_goods_empty_cloud_warehouse);
                        } else {
                            helper.setImageResource(R.id.search_result_goods_adapter_list_iv_empty_img, R.drawable.ic_goods_empty_cloud_warehouse);
                        }
                        // The overlay image is set before the overlay container is shown, and any
                        // isEmpty value other than 1 keeps the overlay GONE.
                        helper.setGone(R.id.search_result_goods_adapter_list_rl_empty, true);
                    } else {
                        helper.setGone(R.id.search_result_goods_adapter_list_rl_empty, false);
                    }
                } catch (Exception e) {
                    // A failure anywhere in the badge and overlay block is only logged; binding
                    // continues with the price.
                    e.printStackTrace();
                }

                TextView productList_tv_price = helper.getView(R.id.tv_adapter_product_list_list_goods_price);
                // An empty price, or one equal to the literal consult-the-merchant text, shows
                // that literal at 14 sp. Any other price is passed to CommonUtils.buildPriceSpan
                // with 12, 18, 12 and shown at 18 sp, the unit that setTextSize(float) uses.
                if (TextUtils.equals("价格请咨询商家", item.getGoods_store_price()) || TextUtils.isEmpty(item.getGoods_store_price())) {
                    productList_tv_price.setText("价格请咨询商家");
                    productList_tv_price.setTextSize(14);
                } else {
                    // 普通价格
                    productList_tv_price.setText(CommonUtils.buildPriceSpan(item.getGoods_store_price(), 12, 18, 12));
                    productList_tv_price.setTextSize(18);
                }
                /*
                展现处理
                 */
                AppConfigModel appConfigModel = null;
                try {
                    // Config is re-read from the MMKV instance "app_preference" under key
                    // "sp_main_config" on every bind. An empty stored string or a Gson failure
                    // leaves appConfigModel null, which hides the membership views below.
                    MMKV kv = MMKV.mmkvWithID("app_preference");
                    String strConfig = kv.decodeString("sp_main_config", "");
                    if (!TextUtils.isEmpty(strConfig)) {
                        appConfigModel = GsonUtils.fromJson(strConfig, AppConfigModel.class);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The membership views show only when all of these hold: config is non-null,
                // isShowPlus is "1", plus_back is non-null, and is_plus_goods is "1".
                // Short-circuit order keeps plus_back from being dereferenced when it is null.
                if (appConfigModel == null || TextUtils.isEmpty(appConfigModel.getIsShowPlus())
                        || !TextUtils.equals("1", appConfigModel.getIsShowPlus())
                        || item.getPlus_back() == null
                        || TextUtils.isEmpty(item.getPlus_back().getIs_plus_goods())
                        || !TextUtils.equals("1", item.getPlus_back().getIs_plus_goods())) {
                    helper.setGone(R.id.adapter_product_list_ll_tv_vip_goods_price, false);
                    helper.setGone(R.id.adapter_product_list_iv_vip_goods_service, false);
                } else {
                    // 会员商品,显示价格以及售后服务
                    if (!TextUtils.isEmpty(item.getPlus_back().getIs_plus_price())
                            && TextUtils.equals("1", item.getPlus_back().getIs_plus_price())
                            && !TextUtils.isEmpty(item.getPlus_back().getVip_price())) {
                        // 会员价
                        helper.setVisible(R.id.adapter_product_list_ll_tv_vip_goods_price, true);
                        // The member price gets a "￥" prefix; for example, vip_price "59.90" shows
                        // as "￥59.90".
                        helper.setText(R.id.adapter_product_list_ll_tv_vip_goods_price, "￥" + item.getPlus_back().getVip_price());
                        helper.setGone(R.id.adapter_product_list_iv_vip_goods_service, false);
                    } else if (!TextUtils.isEmpty(item.getPlus_back().getIs_plus_service())
                            && TextUtils.equals("1", item.getPlus_back().getIs_plus_service())) {
                        // The service icon is reached only when no member price applies, so a row
                        // shows at most one of the member price and the service icon.
                        helper.setVisible(R.id.adapter_product_list_iv_vip_goods_service, true);
                        helper.setGone(R.id.adapter_product_list_ll_tv_vip_goods_price, false);
                    } else {
                        helper.setGone(R.id.adapter_product_list_ll_tv_vip_goods_price, false);
                        helper.setGone(R.id.adapter_product_list_iv_vip_goods_service, false);
                    }
                }

                // The view count is prefixed with "浏览量", so a hit of "120" shows as "浏览量120"; when
                // CommonUtils.isEmptyText reports the hit as empty, the label is cleared instead.
                if (!CommonUtils.isEmptyText(item.getHit())) {
                    helper.setText(R.id.tv_adapter_product_list_list_goods_pageViews, "浏览量" + item.getHit());
                } else {
                    helper.setText(R.id.tv_adapter_product_list_list_goods_pageViews, "");
                }
            }
            // 查找同款
            if (showFindSimilar) {
                // In list mode the icon is GONE when off and takes no space; card mode below uses
                // INVISIBLE instead.
                helper.setVisible(R.id.search_result_goods_adapter_list_iv_find_similar, true);
            } else {
                helper.setGone(R.id.search_result_goods_adapter_list_iv_find_similar, false);
            }
            // The click goes to the adapter's item-child click listener; it is registered on every
            // bind, including rows where the icon is hidden.
            helper.addOnClickListener(R.id.search_result_goods_adapter_list_iv_find_similar);

        }

        // 卡片模式
        else {
            // The card container is shown and the list root hidden.
            helper.setGone(R.id.fl_goods_card_cotnainer, true);
            helper.setGone(R.id.search_result_goods_adapter_list_ll_root_container, false);
            // 商品图片的宽高
            int imgWidth = (DeviceUtils.getScreenWidth(mContext) - DeviceUtils.dpToPx(34, mContext)) / 2;
            int imgHei = imgWidth;

            // getAdapterPosition counts header views, so subtracting the header count gives the
            // data index, and the first data item lands in the left column. The -1 no-position
            // value is left as it is.
            int itemPosition = helper.getAdapterPosition();
            // -1: 无有效位置
            if (itemPosition != -1) {
                itemPosition -= getHeaderLayoutCount();
            }
            RoundFrameLayout roundFrameLayout = (RoundFrameLayout) helper.getView(R.id.fl_goods_card_cotnainer);
            ViewGroup.LayoutParams layoutParams1 = roundFrameLayout.getLayoutParams();
            // Margins are changed only when the container's LayoutParams support them; other
            // params are left untouched.
            if (layoutParams1 instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) layoutParams1;
                // Even indexes are the left column, with 12 dp on the outer left and 5 dp inside,
                // and odd indexes mirror this. A position of -1 gives -1 % 2 == -1 in Java, so it
                // takes the odd, right-column margins.
                if (itemPosition % 2 == 0) {
                    marginLayoutParams.setMargins(SizeUtils.dp2px(12), SizeUtils.dp2px(5), SizeUtils.dp2px(5), SizeUtils.dp2px(5));
                } else {
                    marginLayoutParams.setMargins(SizeUtils.dp2px(5), SizeUtils.dp2px(5), SizeUtils.dp2px(12), SizeUtils.dp2px(5));
                }
                roundFrameLayout.setLayoutParams(marginLayoutParams);
            }
            // 广告
            if (item.isExtramodel()) {
                // A card ad hides the whole goods body (rl_main) and shows only the ad image.
                helper.setGone(R.id.goods_card_iv_adv, true);
                helper.setGone(R.id.rl_main, false);
                ImageView goodsCardIvAdvView = helper.getView(R.id.goods_card_iv_adv);
                ViewGroup.LayoutParams layoutParams = goodsCardIvAdvView.getLayoutParams();
                // Multiplying before dividing keeps integer precision: 276 * 489 / 171 = 789 px,
                // whereas 276 / 171 alone would truncate to 1.
                layoutParams.height = 276 * imgWidth / 171;
                goodsCardIvAdvView.setLayoutParams(layoutParams);
                if (item.getAdvmodel() != null && !TextUtils.isEmpty(item.getAdvmodel().getImg()))
                    Glide.with(goodsCardIvAdvView.getContext())
                            .load(item.getAdvmodel().getImg())
                            .placeholder(R.drawable.img_placeholder_load_170)
                            .error(R.drawable.img_placeholder_load_170)
                            .centerCrop()
                            .transition(DrawableTransitionOptions.withCrossFade(new DrawableCrossFadeFactory.Builder().setCrossFadeEnabled(true).build()))
                            .into(goodsCardIvAdvView);
                else {
                    Glide.with(goodsCardIvAdvView.getContext())
                            .load(R.drawable.img_placeholder_load_170)
                            .centerCrop()
                            .into(goodsCardIvAdvView);
                }
            }
            // 非广告
            else {
                // The sold-out container rl_item is hidden here and shown again only when isEmpty
                // is 1.
                helper.setGone(R.id.goods_card_iv_adv, false);
                helper.setGone(R.id.rl_main, true);
                helper.setGone(R.id.rl_item, false);
                // The sold-out image gets the same square size as the goods image so the overlay
                // covers it exactly.
                ImageView emptyImgView = (ImageView) helper.getView(R.id.adapter_new_goods_iv_empty);
                RelativeLayout.LayoutParams emptyImgParams = (RelativeLayout.LayoutParams) emptyImgView.getLayoutParams();
                emptyImgParams.width = imgWidth;
                emptyImgParams.height = imgHei;
                emptyImgView.setLayoutParams(emptyImgParams);


                ImageView goodsImageView = (ImageView) helper.getView(R.id.goods_img_photo);
                // 设置商品图片宽高
                RelativeLayout.LayoutParams imgContainerParams = (RelativeLayout.LayoutParams) goodsImageView.getLayoutParams();
                imgContainerParams.width = imgWidth;
                imgContainerParams.height = imgHei;
                goodsImageView.setLayoutParams(imgContainerParams);

                // Loaded the same way as the list image, with a shared placeholder and error
                // drawable, center crop and a cross-fade.
                Glide.with(goodsImageView.getContext())
                        .load(item.getGoods_image())
                        .placeholder(R.drawable.img_placeholder_load_170)
                        .error(R.drawable.img_placeholder_load_170)
                        .centerCrop()
                        .transition(DrawableTransitionOptions.withCrossFade(new DrawableCrossFadeFactory.Builder().setCrossFadeEnabled(true).build()))
                        .into(goodsImageView);
                // The same name fallback as list mode: goods_name, then goodsname, then an empty
                // string to clear a recycled row.
                if (!TextUtils.isEmpty(item.getGoods_name())) {
                    helper.setText(R.id.goods_tv_introduce, item.getGoods_name());
                } else if (!TextUtils.isEmpty(item.getGoodsname())) {
                    helper.setText(R.id.goods_tv_introduce, item.getGoodsname());

                } else {
                    helper.setText(R.id.goods_tv_introduce, "");
                }

                helper.setGone(R.id.goods_img_start_play_video, false);
                // The play icon shows only for a non-empty video_id other than "0".
                if (!TextUtils.isEmpty(item.getVideo_id()) && !TextUtils.equals("0", item.getVideo_id())) {
                    helper.setGone(R.id.goods_img_start_play_video, true);       // 视频标签
                }


                // The packet badge is VISIBLE only when is_hongbao is exactly "1", and GONE
                // otherwise.
                helper.setGone(R.id.iv_packet, TextUtils.equals(item.getIs_hongbao(), "1"));       // 红包标签
                // 活动时间优先于标杆
                if (!TextUtils.isEmpty(item.getIs_activity()) && TextUtils.equals("1", item.getIs_activity())) {
                    helper.setGone(R.id.e_day_iv, true);       // 时间
                    helper.setGone(R.id.product_biaogan, false);// 标杆
                } else if (!TextUtils.isEmpty(item.getIs_biaogang()) && TextUtils.equals("1", item.getIs_biaogang())) {
                    helper.setGone(R.id.product_biaogan, true);    // 标杆
                    helper.setGone(R.id.e_day_iv, false);       // 时间
                } else {
                    helper.setGone(R.id.e_day_iv, false);       // 时间
                    helper.setGone(R.id.product_biaogan, false);// 标杆
                }

                // 初始化是否云仓标志
                ImageView signImgSendByYunStorage = (ImageView) helper.getView(R.id.iv_send_by_yun_storage);
                if (!TextUtils.isEmpty(item.getIs_zhifa()) && TextUtils.equals(item.getIs_zhifa(), "1"))
                    signImgSendByYunStorage.setVisibility(View.VISIBLE);
                else {
                    signImgSendByYunStorage.setVisibility(View.GONE);
                }

                // 推荐
                try {
                    // The same single-slot priority as list mode applies: tuijian, then isBid,
                    // then is_hb.
                    ImageView signImgRecommend = (ImageView) helper.getView(R.id.goods_sign_img_recommend);
                    if (!TextUtils.isEmpty(item.getIs_tuijian()) && TextUtils.equals(item.getIs_tuijian(), "1")) {
                        // 推荐
                        signImgRecommend.setVisibility(View.VISIBLE);
                        signImgRecommend.setImageResource(R.mipmap.goods_list_ic_sign_recommend);
                    } else if (!TextUtils.isEmpty(item.getIsBid()) && TextUtils.equals(item.getIsBid(), "1")) {
                        // 1分拍
                        signImgRecommend.setVisibility(View.VISIBLE);
                        signImgRecommend.setImageResource(R.mipmap.goods_list_ic_sign_one_point);
                    } else if (!TextUtils.isEmpty(item.getIs_hb()) && TextUtils.equals(item.getIs_hb(), "1")) {
                        // 红包
                        signImgRecommend.setVisibility(View.VISIBLE);
                        signImgRecommend.setImageResource(R.mipmap.goods_list_ic_sign_red_packet);
                    } else {
                        signImgRecommend.setVisibility(View.GONE);
                    }

                    // 特价
                    ImageView signImgDiscount = (ImageView) helper.getView(R.id.goods_sign_img_discount);
                    // is_pref must be the int 1 for the special-price badge to show.
                    if (item.getIs_pref() == 1) {
                        signImgDiscount.setVisibility(View.VISIBLE);
                        signImgDiscount.setImageResource(R.mipmap.goods_list_ic_sign_cheap);
                    } else {
                        signImgDiscount.setVisibility(View.GONE);
                    }


                    // The tip colour follows the same rule as list mode, with "#fd5902" used
                    // whenever tip_color does not start with "#".
                    TextView goodsSignTip = helper.getView(R.id.goods_sign_tip);
                    if (!TextUtils.isEmpty(item.getTip())) {
                        goodsSignTip.setVisibility(View.VISIBLE);
                        GradientDrawable drawable = new GradientDrawable();
                        if (!TextUtils.isEmpty(item.getTip_color()) && item.getTip_color().startsWith("#")) {
                            drawable.setStroke(DeviceUtils.dpToPx(1, mContext), Color.parseColor(item.getTip_color()));
                            goodsSignTip.setTextColor(Color.parseColor(item.getTip_color()));
                        } else {
                            drawable.setStroke(DeviceUtils.dpToPx(1, mContext), Color.parseColor("#fd5902"));
                            goodsSignTip.setTextColor(Color.parseColor("#fd5902"));
                        }

                        drawable.setCornerRadius(5);
                        goodsSignTip.setBackground(drawable);
                        goodsSignTip.setText(" " + item.getTip() + " ");
                    } else {
                        goodsSignTip.setVisibility(View.GONE);
                    }
                    // 售罄
                    if (item.getIsEmpty() == 1) {
                        if (warehouseMode == 1 && TextUtils.equals(item.getIs_zhifa(), "1")) {
                            // 开启云仓且为云仓商品
                            helper.setImageResource(R.id.adapter_new_goods_iv_empty, R.drawable.ic_goods_empty_cloud_warehouse);
                        } else {
                            helper.setImageResource(R.id.adapter_new_goods_iv_empty, R.drawable.ic_goods_empty_cloud_warehouse);
                        }
                        // rl_item is the sold-out container; it is shown only after its image has
                        // been set.
                        helper.setGone(R.id.rl_item, true);
                    } else {
                        helper.setGone(R.id.rl_item, false);
                    }
                } catch (Exception e) {
                    // An exception here is only logged, and price binding still runs.
                    e.printStackTrace();
                }
                // 初始化价格样式
                helper.setGone(R.id.goods_common_money, false);
                // The common and member money views are hidden on every bind before the branches
                // below decide which bottom row to show.
                helper.setGone(R.id.goods_tv_vip_money, false);
                TextView tvCommonPrice = (TextView) helper.getView(R.id.tv_common_goods_price);
                // An empty filter array removes any InputFilter left on the recycled TextView, so
                // the price text set below is not altered by one.
                tvCommonPrice.setFilters(new InputFilter[0]);
                TextView productList_tv_commonPrice = helper.getView(R.id.tv_common_goods_price);

                TextView tvVipPrice = (TextView) helper.getView(R.id.tv_special_goods_price);
                tvVipPrice.setFilters(new InputFilter[0]);
                TextView productList_tv_vipPrice = helper.getView(R.id.tv_special_goods_price);
                // Both price views receive the same text and size, so whichever bottom row is
                // visible shows the same store price.
                if (TextUtils.equals("价格请咨询商家", item.getGoods_store_price()) || TextUtils.isEmpty(item.getGoods_store_price())) {
                    productList_tv_commonPrice.setText("价格请咨询商家");
                    productList_tv_commonPrice.setTextSize(14);
                    productList_tv_vipPrice.setText("价格请咨询商家");
                    productList_tv_vipPrice.setTextSize(14);
                } else {
                    // 普通价格
                    productList_tv_commonPrice.setText(CommonUtils.buildPriceSpan(item.getGoods_store_price(), 12, 18, 12));
                    productList_tv_commonPrice.setTextSize(18);
                    productList_tv_vipPrice.setText(CommonUtils.buildPriceSpan(item.getGoods_store_price(), 12, 18, 12));
                    productList_tv_vipPrice.setTextSize(18);
                }
                /*
                展现处理
                 */
                AppConfigModel appConfigModel = null;
                try {
                    // The same per-bind MMKV read and Gson parse as list mode; a failure leaves
                    // the config null and routes the row to the non-member layout.
                    MMKV kv = MMKV.mmkvWithID("app_preference");
                    String strConfig = kv.decodeString("sp_main_config", "");
                    if (!TextUtils.isEmpty(strConfig)) {
                        appConfigModel = GsonUtils.fromJson(strConfig, AppConfigModel.class);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // For non-member goods, the common bottom row and view count are shown and every
                // member view is removed.
                if (appConfigModel == null || TextUtils.isEmpty(appConfigModel.getIsShowPlus())
                        || !TextUtils.equals("1", appConfigModel.getIsShowPlus())
                        || item.getPlus_back() == null
                        || TextUtils.isEmpty(item.getPlus_back().getIs_plus_goods())
                        || !TextUtils.equals("1", item.getPlus_back().getIs_plus_goods())) {
                    // 非会员商品
                    helper.setGone(R.id.goods_list_bottom_ll_vip, false);
                    // setVisible(id, true) makes the view VISIBLE, while setVisible with false
                    // would leave it INVISIBLE and still taking space.
                    helper.setVisible(R.id.goods_list_bottom_ll_common, true);
                    helper.setVisible(R.id.tv_viewer_num, true);
                    helper.setGone(R.id.iv_vip_goods_service, false);
                    helper.setGone(R.id.ll_vip_goods_price, false);
                    if (!CommonUtils.isEmptyText(item.getHit())) {
                        helper.setText(R.id.tv_viewer_num, "浏览量" + item.getHit());
                    } else {
                        helper.setText(R.id.tv_viewer_num, "");
                    }
                } else {
                    // 会员商品,显示价格以及售后服务
                    helper.setVisible(R.id.goods_list_bottom_ll_vip, true);
                    // For member goods, the member bottom row replaces the common one; the
                    // branches below pick price, service or neither.
                    helper.setGone(R.id.goods_list_bottom_ll_common, false);
                    if (!TextUtils.isEmpty(item.getPlus_back().getIs_plus_price())
                            && TextUtils.equals("1", item.getPlus_back().getIs_plus_price())
                            && !TextUtils.isEmpty(item.getPlus_back().getVip_price())) {
                        // 会员价
                        helper.setVisible(R.id.ll_vip_goods_price, true);
                        helper.setVisible(R.id.tv_vip_goods_price, true);
                        helper.setGone(R.id.iv_vip_goods_service, false);
                        // The member price gets a "￥" prefix, the same as in list mode.
                        helper.setText(R.id.tv_vip_goods_price, "￥" + item.getPlus_back().getVip_price());
                    } else if (!TextUtils.isEmpty(item.getPlus_back().getIs_plus_service())
                            && TextUtils.equals("1", item.getPlus_back().getIs_plus_service())) {
                        // The service icon is shown only when no member price applies, and both
                        // price views are removed.
                        helper.setVisible(R.id.iv_vip_goods_service, true);
                        helper.setGone(R.id.ll_vip_goods_price, false);
                        helper.setGone(R.id.tv_vip_goods_price, false);
                    } else {
                        // A member item with neither the price flag nor the service flag falls
                        // back to exactly the non-member layout, including the view count label.
                        helper.setGone(R.id.goods_list_bottom_ll_vip, false);
                        helper.setVisible(R.id.goods_list_bottom_ll_common, true);
                        helper.setVisible(R.id.tv_viewer_num, true);
                        helper.setGone(R.id.iv_vip_goods_service, false);
                        helper.setGone(R.id.ll_vip_goods_price, false);
                        if (!CommonUtils.isEmptyText(item.getHit())) {
                            helper.setText(R.id.tv_viewer_num, "浏览量" + item.getHit());
                        } else {
                            helper.setText(R.id.tv_viewer_num, "");
                        }
                    }
                }

            }
            // 查找同款
            if (showFindSimilar) {
                // In card mode a disabled icon becomes INVISIBLE and keeps its space, unlike the
                // GONE used in list mode.
                helper.setVisible(R.id.goods_img_find_similar, true);
            } else {
                helper.setVisible(R.id.goods_img_find_similar, false);
            }
            // The click is registered on every bind and is delivered through the adapter's
            // item-child click listener.
            helper.addOnClickListener(R.id.goods_img_find_similar);
        }

    }

    /**
     * This constructor leaves the fields at Java defaults: listMode 0, which renders cards,
     * showFindSimilar false and warehouseMode 0. convert looks up the same view ids in whatever
     * layout is passed.
     */
    public JYSearchResultGoodsAdapter(int layoutResId) {
        super(layoutResId);
    }
}

/*
 * Binds each product record in a list to one cell of a two-column grid built on BaseQuickAdapter,
 * where convert runs again every time a recycled cell view is shown for another item. Each bind
 * sizes the square image from the screen width, then sets the image, video, badge and label views
 * from the record's string flags, such as is_hongbao compared with "1". The price row switches
 * between a plus-member layout and a common layout, depending on both the record and an app config
 * read as JSON from MMKV on every bind. Prices are shown with the digits after the dot shrunk to
 * 80%. The public storageMode field is set from outside and read during binding.
 */
package com.eldetra.app.jf.adapter;

import app.util.CommonUtils;

import image.ImageLoader;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eldetra.app.jf.R;
import com.eldetra.app.jf.model.AppConfigModel;
import com.eldetra.app.jf.model.GoodModel;
import com.blankj.utilcode.util.GsonUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tencent.mmkv.MMKV;

import app.util3.DeviceUtils;

public class NewGoodsListAdapter extends BaseQuickAdapter<GoodModel.DataBean, BaseViewHolder> {
    /**
     * Compared with 1, together with the item's is_zhifa being "1", when choosing the picture for
     * an empty cell; nothing else here reads it.
     */
    public int storageMode = 0;


    /**
     * Gives the base adapter the layout resource it inflates for every cell; convert then fetches
     * the views from it by id.
     */
    public NewGoodsListAdapter() {
        super(R.layout.adapter_new_goods_info);
    }

    /**
     * A cell view is reused for other items, so any view a branch leaves untouched keeps what an
     * earlier item gave it; this is why many steps below set both the shown and the hidden case.
     */
    @Override
    public final void convert(BaseViewHolder helper, final GoodModel.DataBean item) {
        if (helper.getAdapterPosition() != -1) {
            int i = getHeaderLayoutCount();
        }
        final ImageView goodsImg = helper.getView(R.id.goods_img_photo);
        final TextView privateGoodsIcon = helper.getView(R.id.tv_vip_goods_price);
        final TextView commonGoodsIcon = helper.getView(R.id.tv_special_goods_price);
        // 渲染图片
        int padding = DeviceUtils.dpToPx(10, mContext);
        // Ten dp of gap on the left, in the middle and on the right leaves two equal columns; if
        // dpToPx returns 30 on a 1080 px screen, itemWidth is (1080 - 90) / 2 = 495 px, used for
        // both sides of the square image.
        int itemWidth = (DeviceUtils.getScreenWidth(mContext) - padding * 3) / 2;
        RelativeLayout.LayoutParams headViewparams = new RelativeLayout.LayoutParams(itemWidth, itemWidth);
        goodsImg.setLayoutParams(headViewparams);
        // A non-empty vip_auth other than "1" gets a fixed locked picture instead of the remote
        // image; null, empty or "1" loads goods_image.
        if (!TextUtils.isEmpty(item.getVip_auth()) && !TextUtils.equals("1", item.getVip_auth())) {
            goodsImg.setImageResource(R.drawable.ic_private_vip_goods_no_auth);
        } else {
            ImageLoader.loadWithStyle(mContext, item.getGoods_image(), goodsImg, 1);
        }
        // The play icon is hidden only when video_id is exactly "0"; null, empty or any other id
        // shows it.
        if (!TextUtils.isEmpty(item.getVideo_id()) && TextUtils.equals("0", item.getVideo_id())) {
            helper.setVisible(R.id.goods_img_start_play_video, false);
        } else {
            helper.setVisible(R.id.goods_img_start_play_video, true);
        }

        //是否是e天折扣
        if (!TextUtils.isEmpty(item.getIs_activity()) && TextUtils.equals("1", item.getIs_activity())) {
            // The e-day badge wins over the benchmark badge: with is_activity "1" the latter is
            // always hidden, otherwise it shows only for is_biaogang "1".
            helper.setVisible(R.id.e_day_iv,true);
            helper.setVisible(R.id.product_biaogan,false);
        } else {
            helper.setVisible(R.id.e_day_iv,false);
            //是否是标杆号
            helper.setVisible(R.id.product_biaogan, TextUtils.equals("1", item.getIs_biaogang()));
        }


        //设置空item图片样式
        ImageView imageGoodsIMG = helper.getView(R.id.adapter_new_goods_iv_empty);
        // The cast needs the empty-state image's parent in the layout to be a RelativeLayout; the
        // image is sized to the same square as the product image.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) imageGoodsIMG.getLayoutParams();
        layoutParams.width = itemWidth;
        layoutParams.height = itemWidth;
        imageGoodsIMG.setLayoutParams(layoutParams);
        // isEmpty 1 shows the rl_item overlay and 0 hides it; any other value changes neither, so
        // the overlay stays as the recycled view last had it.
        if (item.getIsEmpty() == 1) {

            if (storageMode == 1 && TextUtils.equals(item.getIs_zhifa(), "1")) {
                imageGoodsIMG.setImageResource(R.drawable.ic_goods_empty_cloud_warehouse);
            } else {
                imageGoodsIMG.setImageResource(R.drawable.ic_goods_empty_cloud_warehouse);
            }
            helper.setVisible(R.id.rl_item, true);

        } else if (item.getIsEmpty() == 0) {
            helper.setVisible(R.id.rl_item, false);
        }

        //设置商品描述
        if (!CommonUtils.isEmptyText(item.getGoods_name()))
            helper.setText(R.id.goods_tv_introduce, item.getGoods_name());
        else
            helper.setText(R.id.goods_tv_introduce, "");

        //是否显示红包
        if (TextUtils.equals(item.getIs_hongbao(), "1")) {
            helper.setVisible(R.id.iv_packet, true);
        } else {
            helper.setVisible(R.id.iv_packet, false);
        }
        // Both currency-mark views are reset on every bind, because only the vip-only branches
        // below change them, by passing false, and a reused cell would otherwise keep that state.
        helper.setGone(R.id.goods_common_money, true);
        helper.setGone(R.id.goods_tv_vip_money, true);
        //是否是plus会员商品
        String configModel = "";
        AppConfigModel appConfigModel = null;

        try {
            configModel = MMKV.mmkvWithID("app_preference").decodeString("sp_main_config", "");
            if (!TextUtils.isEmpty(configModel)) {
                appConfigModel = GsonUtils.fromJson(configModel, AppConfigModel.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The plus layout needs all three: config isShowPlus equal to "1", a non-null plus_back,
        // and its is_plus_goods equal to "1"; if any is missing the common layout is shown.
        if (appConfigModel != null  && !TextUtils.isEmpty(appConfigModel.getIsShowPlus()) && TextUtils.equals("1",appConfigModel.getIsShowPlus()) && item.getPlus_back() != null && !TextUtils.isEmpty(item.getPlus_back().getIs_plus_goods()) && TextUtils.equals("1",item.getPlus_back().getIs_plus_goods())) {
            helper.setVisible(R.id.goods_list_bottom_ll_vip,true);
            helper.setGone(R.id.goods_list_bottom_ll_common, false);

            //是plus会员商品
            if (!TextUtils.isEmpty(item.getPlus_back().getIs_plus_price()) && TextUtils.equals("1", item.getPlus_back().getIs_plus_price())  && !TextUtils.isEmpty(item.getPlus_back().getVip_price())) {
                //设置vip-plus价格
                helper.setVisible(R.id.ll_vip_goods_price,true);
                // Reached when is_plus_price is "1" and vip_price is non-empty; the service icon
                // is hidden so only the plus price shows.
                helper.setVisible(R.id.tv_vip_goods_price,true);
                helper.setGone(R.id.iv_vip_goods_service, false);
                // An empty vip_auth or "1" shows "￥" plus vip_price at 18 sp; any other value
                // shows the fixed vip-only text at 15 sp and hides goods_tv_vip_money.
                if (!TextUtils.isEmpty(item.getVip_auth())) {
                    if (TextUtils.equals("1", item.getVip_auth())) {
                        //显示特价
                        privateGoodsIcon.setTextSize(18);
                        commonGoodsIcon.setTextSize(18);
                        helper.setText(R.id.tv_vip_goods_price, "￥" +  item.getPlus_back().getVip_price());
                    } else {
                        privateGoodsIcon.setTextSize(15);
                        commonGoodsIcon.setTextSize(15);
                        helper.setGone(R.id.goods_tv_vip_money, false);
                        helper.setText(R.id.tv_vip_goods_price, "vip专供商品");
                    }
                } else {
                    commonGoodsIcon.setTextSize(18);
                    privateGoodsIcon.setTextSize(18);

                    helper.setText(R.id.tv_vip_goods_price, "￥" + item.getPlus_back().getVip_price());
                }

            } else if (!TextUtils.isEmpty(item.getPlus_back().getIs_plus_service()) && TextUtils.equals("1", item.getPlus_back().getIs_plus_service())) {
                //是plus会员服务，显示plus会员服务，其他隐藏
                helper.setVisible(R.id.iv_vip_goods_service,true);
                // The plus-service case hides both price views, so only the service icon remains
                // in the plus row.
                helper.setGone(R.id.ll_vip_goods_price,false);
                helper.setGone(R.id.tv_vip_goods_price,false);

            } else {
                // Plus goods with neither a plus price nor the service flag show none of the three
                // plus views.
                helper.setGone(R.id.iv_vip_goods_service,false);
                helper.setGone(R.id.tv_vip_goods_price,false);
                helper.setGone(R.id.ll_vip_goods_price,false);
            }

        } else {
            //非plus会员
            helper.setGone(R.id.goods_list_bottom_ll_vip, false);
            helper.setVisible(R.id.goods_list_bottom_ll_common, true);

            // A non-empty hit is shown after the fixed view-count prefix; otherwise the text is
            // cleared so the reused cell shows no old count.
            if (!CommonUtils.isEmptyText(item.getHit())) {
                helper.setText(R.id.tv_viewer_num, "浏览量" + item.getHit());
            } else {
                helper.setText(R.id.tv_viewer_num, "");
            }

        }

        //设置商品价格
        if (TextUtils.isEmpty(item.getGoods_store_price())) {
            // A null or empty store price writes the fixed no-price text into both price views and
            // skips all span handling.
            helper.setText(R.id.tv_common_goods_price, "暂无价格");
            helper.setText(R.id.tv_special_goods_price, "暂无价格");

        } else {
            //小数点不放大
            SpannableStringBuilder sp = new SpannableStringBuilder();
            SpannableString ss = new SpannableString(item.getGoods_store_price());


            // 设置小数点后的字体大小
            int firstIndex = ss.toString().indexOf(".");
            // sFirst is 0 when the price has no dot and 1 when it starts with one; sLast stops two
            // characters after the first dot or at the string end. For "12.50", firstIndex is 2,
            // so sFirst is 3 and sLast is min(5, 5) = 5, covering "50".
            int sFirst = firstIndex + 1;
            int sLast = Math.min(firstIndex + 3, ss.length());
            // With no dot or a leading dot, as in "12" or ".5", the price goes into sp without a
            // size span and is shown as is; sp is then non-empty, so both later blocks are
            // skipped.
            if (sFirst == 0 || sFirst == 1) {
                sp.append(ss);
                // An empty vip_auth or "1" shows the price at 18 sp in both views; any other value
                // shows the fixed vip-only text at 15 sp in both and hides both currency marks.
                if (!TextUtils.isEmpty(item.getVip_auth())) {
                    if (TextUtils.equals("1", item.getVip_auth())) {
                        //显示特价
                        commonGoodsIcon.setTextSize(18);
                        privateGoodsIcon.setTextSize(18);
                        helper.setText(R.id.tv_common_goods_price, sp);
                        helper.setText(R.id.tv_special_goods_price, sp);
                    } else {
                        commonGoodsIcon.setTextSize(15);
                        privateGoodsIcon.setTextSize(15);
                        helper.setGone(R.id.goods_common_money, false);
                        helper.setGone(R.id.goods_tv_vip_money, false);
                        helper.setText(R.id.tv_common_goods_price, "vip专供商品");
                        helper.setText(R.id.tv_special_goods_price, "vip专供商品");
                    }
                } else {
                    commonGoodsIcon.setTextSize(18);
                    privateGoodsIcon.setTextSize(18);
                    helper.setText(R.id.tv_common_goods_price, sp);
                    helper.setText(R.id.tv_special_goods_price, sp);

                }
            }
            RelativeSizeSpan firstRSS = new RelativeSizeSpan(0.8f);
            // In the plain case above, sp copied ss before this span was added, so the span does
            // not reach the text already shown.
            ss.setSpan(firstRSS, sFirst, sLast, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            int lastIndex = ss.toString().lastIndexOf(".");
            // lastIndex equals firstIndex unless the price has more than one dot; with "1.2.3" the
            // first span covers "2." and the span added below covers "3".
            int lFirst = lastIndex + 1;
            int lLast = lastIndex + 3;
            if (sp.length() == 0 && (lFirst == 0 || lFirst == 1)) {
                sp.append(ss);
                if (!TextUtils.isEmpty(item.getVip_auth())) {
                    if (TextUtils.equals("1", item.getVip_auth())) {
                        //显示特价
                        commonGoodsIcon.setTextSize(18);
                        privateGoodsIcon.setTextSize(18);
                        helper.setText(R.id.tv_common_goods_price, sp);
                        helper.setText(R.id.tv_special_goods_price, sp);
                    } else {
                        commonGoodsIcon.setTextSize(15);
                        privateGoodsIcon.setTextSize(15);
                        helper.setGone(R.id.goods_common_money, false);
                        helper.setGone(R.id.goods_tv_vip_money, false);
                        helper.setText(R.id.tv_common_goods_price, "vip专供商品");
                        helper.setText(R.id.tv_special_goods_price, "vip专供商品");
                    }
                } else {
                    commonGoodsIcon.setTextSize(18);
                    privateGoodsIcon.setTextSize(18);
                    helper.setText(R.id.tv_common_goods_price, sp);
                    helper.setText(R.id.tv_special_goods_price, sp);

                }

            }

            // This branch runs when no earlier branch has set the text, that is when the price has
            // a dot after its first character. For example, "12.50".
            if (sp.length() == 0){
                RelativeSizeSpan lastRss = new RelativeSizeSpan(0.8f);
                // Math.min keeps the span end inside the string when fewer than two characters
                // follow the dot: for "1.5", lFirst is 2 and the end is min(3, 3) = 3, shrinking
                // only "5". The append copies every span on ss, so "12.50" shows "12." at full
                // size and "50" at 80%.
                ss.setSpan(lastRss, lFirst, Math.min(lLast, ss.length()), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                sp.append(ss);
                if (!TextUtils.isEmpty(item.getVip_auth())) {
                    if (TextUtils.equals("1", item.getVip_auth())) {
                        //显示特价
                        commonGoodsIcon.setTextSize(18);
                        privateGoodsIcon.setTextSize(18);
                        helper.setText(R.id.tv_common_goods_price, sp);
                        helper.setText(R.id.tv_special_goods_price, sp);
                    } else {
                        commonGoodsIcon.setTextSize(15);
                        privateGoodsIcon.setTextSize(15);
                        helper.setGone(R.id.goods_common_money, false);
                        helper.setGone(R.id.goods_tv_vip_money, false);
                        helper.setText(R.id.tv_common_goods_price, "vip专供商品");
                        helper.setText(R.id.tv_special_goods_price, "vip专供商品");
                    }
                } else {
                    commonGoodsIcon.setTextSize(18);
                    privateGoodsIcon.setTextSize(18);
                    helper.setText(R.id.tv_common_goods_price, sp);
                    helper.setText(R.id.tv_special_goods_price, sp);

                }
            }
        }


        //渲染图标的显示逻辑

        ImageView iv_send_by_yun_storage = helper.getView(R.id.iv_send_by_yun_storage);
        // The cloud-warehouse icon shows only for is_zhifa "1" and otherwise uses GONE, so it
        // takes no space.
        if (!TextUtils.isEmpty(item.getIs_zhifa()) && TextUtils.equals(item.getIs_zhifa(), "1")) {
            iv_send_by_yun_storage.setVisibility(View.VISIBLE);
        } else {
            iv_send_by_yun_storage.setVisibility(View.GONE);
        }

        //推荐标签
        ImageView recommendImageView = helper.getView(R.id.goods_sign_img_recommend);
        try {
            // At most one badge shows here, chosen in the order is_tuijian, isBid, is_hb; if none
            // equals "1" the view is hidden.
            if (!TextUtils.isEmpty(item.getIs_tuijian()) && TextUtils.equals(item.getIs_tuijian(), "1")) {
                recommendImageView.setVisibility(View.VISIBLE);
                recommendImageView.setImageResource(R.mipmap.goods_list_ic_sign_recommend);
            } else if (!TextUtils.isEmpty(item.getIsBid()) && TextUtils.equals(item.getIsBid(), "1")) {
                recommendImageView.setVisibility(View.VISIBLE);
                recommendImageView.setImageResource(R.mipmap.goods_list_ic_sign_one_point);
            } else if (!TextUtils.isEmpty(item.getIs_hb()) && TextUtils.equals(item.getIs_hb(), "1")) {
                recommendImageView.setVisibility(View.VISIBLE);
                recommendImageView.setImageResource(R.mipmap.goods_list_ic_sign_red_packet);
            } else {
                recommendImageView.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        //特价标签
        ImageView discountImageView = helper.getView(R.id.goods_sign_img_discount);
        // The discount badge depends on the int is_pref and shows only when it equals 1.
        if (item.getIs_pref() == 1) {
            discountImageView.setVisibility(View.VISIBLE);
            discountImageView.setImageResource(R.mipmap.goods_list_ic_sign_cheap);
        } else {
            discountImageView.setVisibility(View.GONE);
        }

        //显示标签
        TextView tip = helper.getView(R.id.goods_sign_tip);
        if (!TextUtils.isEmpty(item.getTip())) {
            tip.setVisibility(View.VISIBLE);
            final GradientDrawable gradientDrawable1 = new GradientDrawable();
            // The tip color starts from the fixed default and is replaced only by a tip_color that
            // starts with "#" and that Color.parseColor accepts; an invalid value prints the
            // exception and keeps the default.
            int tipColor = Color.parseColor("#fd5902");
            if (!TextUtils.isEmpty(item.getTip_color()) && item.getTip_color().startsWith("#")) {
                try {
                    tipColor = Color.parseColor(item.getTip_color());
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                }
            }
            // A new drawable per bind draws a 1 dp border in the tip color with 5 px corners; the
            // text is padded with a space on each side so it does not touch the border.
            gradientDrawable1.setStroke(DeviceUtils.dpToPx(1, mContext), tipColor);
            tip.setTextColor(tipColor);
            gradientDrawable1.setCornerRadius(5f);

            tip.setBackground(gradientDrawable1);
            tip.setText(" " + item.getTip() + " ");
        } else {
            tip.setVisibility(View.GONE);
        }

        // Registers the find-similar button as a child click target, so taps on it go to the
        // adapter's item-child click listener rather than its item click listener.
        helper.addOnClickListener(R.id.goods_img_find_similar);

    }



}

/*
 * Binds each TouTiaoBean into one shared row layout for a BaseQuickAdapter list. It fills a
 * circular logo, a title, a tag label, a view count and a relative age text, then a middle block
 * whose look depends on the public layoutType field. convert is the single entry point. On every
 * bind it computes a width-based height for the middle container and reuses it to size the images.
 * Because rows are recycled, most branches reset the visibility, text or background that an
 * earlier bind may have changed. layoutType is read on each bind, so it must be set before items
 * are bound, or the list refreshed afterwards.
 */
package com.eldetra.app.jf.adapter;

import app.util.DateUtil;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eldetra.app.jf.R;
import com.eldetra.app.jf.bean.TouTiaoBean;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.Date;

import app.util3.DeviceUtils;

/**
 * The base adapter takes one row layout for all items; headers counted by getHeaderLayoutCount sit
 * before these rows.
 */
public class JYTouTiaoCommonAdapter extends BaseQuickAdapter<TouTiaoBean, BaseViewHolder> {

    /**
     * 布局类型：2 微信商务，3 个人
     */
    public int layoutType = -1;

    /**
     * Every item inflates the same layout; the type-specific blocks inside it are shown or hidden
     * in convert.
     */
    public JYTouTiaoCommonAdapter() {
        super(R.layout.adapter_tou_tiao_common);
    }

    /**
     * Called by the base adapter for each bound row; being final, subclasses cannot override the
     * binding order.
     */
    @Override
    public final void convert(BaseViewHolder helper, TouTiaoBean item) {
        //先设置userItemViewLayoutType通用常量
        int userItemViewLayoutType = (DeviceUtils.getScreenWidth(mContext) - DeviceUtils.dpToPx(40, mContext)) * 163 / 335;
        //设置通用item位置（以header数量判断的位置）
        int currentItemPosition = helper.getLayoutPosition() - getHeaderLayoutCount();

        //通用item父容器:
        LinearLayout llContainer = (LinearLayout) helper.getView(R.id.ll_adapter_toutiao_common_container);

        //item中间通用container
        FrameLayout flCommonContainer = (FrameLayout) helper.getView(R.id.fl_adapter_toutiao_common_conter_container);
        // The middle container takes full width and the computed height. For example, 1080px
        // screen width minus 40dp at density 3 (120px) gives 960 * 163 / 335 = 467px after integer
        // truncation. Multiplying before dividing keeps precision in int arithmetic.
        LinearLayout.LayoutParams llCandesigParams = (LinearLayout.LayoutParams) flCommonContainer.getLayoutParams();
        llCandesigParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
        llCandesigParams.height = userItemViewLayoutType;
        flCommonContainer.setLayoutParams(llCandesigParams);
        //通用店铺logo
        ImageView ivStoreLogo = (ImageView) helper.getView(R.id.iv_adapter_toutiao_common_store_logo);
        //通用店铺标题
        TextView tvStoreName = (TextView) helper.getView(R.id.tv_adapter_toutiao_common_store_name);
        //通用店铺简介
        TextView tvSubHead = (TextView) helper.getView(R.id.tv_adapter_toutiao_common_subhead);
        // An empty or null URL hides the logo entirely. Otherwise Glide center-crops it into a
        // circle and shows R.mipmap.image_load if loading fails.
        if (!TextUtils.isEmpty(item.getHeadimg())) {
            ivStoreLogo.setVisibility(View.VISIBLE);
            Glide.with(ivStoreLogo.getContext())
                    .load(item.getHeadimg())
                    .error(R.mipmap.image_load)
                    .transform(new CenterCrop(), new CircleCrop())
                    .dontAnimate()
                    .into(ivStoreLogo);

        } else {
            ivStoreLogo.setVisibility(View.GONE);
        }

        //这是logo后面的标题
        if (!TextUtils.isEmpty(item.getTitle())) {
            tvStoreName.setVisibility(View.VISIBLE);
            tvStoreName.setText(item.getTitle());
        }else{
            tvStoreName.setVisibility(View.GONE);
            // Clearing the text as well as hiding it keeps a recycled row from holding the
            // previous item's title.
            tvStoreName.setText("");
        }

        //这是logo后面的简介  默认是隐藏
        tvSubHead.setVisibility(View.GONE);
        tvSubHead.setText("");

        //动态改变标题和简介的布局
        if (tvStoreName.getVisibility() == View.VISIBLE && tvSubHead.getVisibility() == View.VISIBLE) {
            RelativeLayout.LayoutParams rlTitleParams = (RelativeLayout.LayoutParams) tvStoreName.getLayoutParams();
            rlTitleParams.removeRule(RelativeLayout.CENTER_VERTICAL);

            rlTitleParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            rlTitleParams.addRule(RelativeLayout.ALIGN_PARENT_START);
            tvStoreName.setLayoutParams(rlTitleParams);

            RelativeLayout.LayoutParams rlSubHeadParams = (RelativeLayout.LayoutParams) tvSubHead.getLayoutParams();
            rlSubHeadParams.removeRule(RelativeLayout.CENTER_VERTICAL);

            rlSubHeadParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            rlSubHeadParams.addRule(RelativeLayout.ALIGN_PARENT_START);
            tvSubHead.setLayoutParams(rlSubHeadParams);
        } else if (tvStoreName.getVisibility() == View.VISIBLE) {
            // Title only: any top alignment left over from a previous binding of this recycled
            // view is removed, and the title is centered vertically against the start edge.
            RelativeLayout.LayoutParams rlTitleParams = (RelativeLayout.LayoutParams) tvStoreName.getLayoutParams();
            rlTitleParams.removeRule(RelativeLayout.ALIGN_PARENT_TOP);
            rlTitleParams.addRule(RelativeLayout.CENTER_VERTICAL);
            rlTitleParams.addRule(RelativeLayout.ALIGN_PARENT_START);
            tvStoreName.setLayoutParams(rlTitleParams);
        } else if (tvSubHead.getVisibility() == View.VISIBLE) {
            RelativeLayout.LayoutParams rlSubHeadParams = (RelativeLayout.LayoutParams) tvSubHead.getLayoutParams();
            rlSubHeadParams.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            rlSubHeadParams.addRule(RelativeLayout.CENTER_VERTICAL);
            rlSubHeadParams.addRule(RelativeLayout.ALIGN_PARENT_START);
            tvSubHead.setLayoutParams(rlSubHeadParams);
        } else {
            // Neither text visible: the title's rules are reset to the centered form, so a later
            // bind starts from a known state.
            RelativeLayout.LayoutParams rlTitleParams = (RelativeLayout.LayoutParams) tvStoreName.getLayoutParams();
            rlTitleParams.removeRule(RelativeLayout.ALIGN_PARENT_TOP);
            rlTitleParams.addRule(RelativeLayout.CENTER_VERTICAL);
            rlTitleParams.addRule(RelativeLayout.ALIGN_PARENT_START);
            tvStoreName.setLayoutParams(rlTitleParams);
        }

        //通用分类标签
        TextView tvLabel = (TextView) helper.getView(R.id.tv_adapter_toutiao_common_label);
        // The label is made visible first because the fallback branch below hides it, and the view
        // may come back hidden from an earlier item.
        tvLabel.setVisibility(View.VISIBLE);
        // isTop "1" takes precedence over icon. Otherwise icon "1", "3" and "4" each map to a text
        // and background. Any other value, including null since TextUtils.equals accepts nulls,
        // hides the label.
        if (TextUtils.equals(item.getIsTop(), "1")) {
            //说明是置顶
            tvLabel.setText("置顶");
            tvLabel.setBackgroundResource(R.drawable.bg_toutiao_item_top);
        } else {
            //根据icon显示标签类型
            if (TextUtils.equals(item.getIcon(), "1")) {
                //推荐
                tvLabel.setText("推荐");
                tvLabel.setBackgroundResource(R.drawable.bg_toutiao_item_recommend);
            } else if (TextUtils.equals(item.getIcon(), "3")) {
                //热门
                tvLabel.setText("热门");
                tvLabel.setBackgroundResource(R.drawable.bg_toutiao_item_hot);
            } else if (TextUtils.equals(item.getIcon(), "4")) {
                //精华
                tvLabel.setText("精华");
                tvLabel.setBackgroundResource(R.drawable.bg_toutiao_item_cream);
            } else {
                tvLabel.setVisibility(View.GONE);
                tvLabel.setText("");
                // A transparent background replaces whichever tag drawable a previous item left on
                // the reused view.
                tvLabel.setBackgroundColor(Color.TRANSPARENT);
            }
        }
        //标签结束

        //通用hit
        if(!TextUtils.isEmpty(item.getHit())){
            // The raw hit string gets the 浏览 suffix appended, so "120" shows as "120浏览". An empty
            // or null value shows nothing.
            helper.setText(R.id.tv_adapter_toutiao_common_page_view, item.getHit() + "浏览");
        }else{
            helper.setText(R.id.tv_adapter_toutiao_common_page_view,"");
        }
        //通用瀑布流item距当前时间天数
        if (!TextUtils.isEmpty(item.getAddtime())) {
            // Long.parseLong throws NumberFormatException for non-numeric text, and nothing here
            // catches it, so such input fails the whole bind.
            String addtime = item.getAddtime();
            //addtime为秒级时间戳，计算距当前的秒数
            long diffSeconds = (new Date().getTime() - new Date(Long.parseLong(addtime) * 1000L).getTime()) / 1000L;
            String timeText;
            // A zero or negative difference (a timestamp at or after the device clock) falls back
            // to an absolute "yyyy-MM-dd HH:mm" date instead of a relative phrase.
            if (diffSeconds <= 0L) {
                timeText = DateUtil.formatEpochSeconds(addtime, "yyyy-MM-dd HH:mm");
            } else {
                // Buckets are tried from largest to smallest using fixed lengths: 365-day years,
                // 30-day months, 7-day weeks, days, hours and minutes. The first non-zero quotient
                // wins. For example, 200000 seconds gives 0 years, 0 months and 0 weeks, then 2
                // days, so the text is "2天前". Under 60 seconds, the text is "刚刚".
                long years = diffSeconds / 31536000L;
                if (years > 0L) {
                    timeText = years + "年前";
                } else {
                    long months = diffSeconds / 2592000L;
                    if (months > 0L) {
                        timeText = months + "个月前";
                    } else {
                        long weeks = diffSeconds / 604800L;
                        if (weeks > 0L) {
                            timeText = weeks + "周前";
                        } else {
                            long days = diffSeconds / 86400L;
                            if (days > 0L) {
                                timeText = days + "天前";
                            } else {
                                long hours = diffSeconds / 3600L;
                                if (hours > 0L) {
                                    timeText = hours + "小时前";
                                } else {
                                    long minutes = diffSeconds / 60L;
                                    timeText = minutes > 0L ? minutes + "分钟前" : "刚刚";
                                }
                            }
                        }
                    }
                }
            }
            // The computed phrase goes into the time view; the else branch clears it so a recycled
            // row shows no stale age.
            helper.setText(R.id.tv_adapter_toutiao_common_time, timeText);
        } else {
            helper.setText(R.id.tv_adapter_toutiao_common_time, "");
        }
        //结束通用item距当前时间天数
        //中间通用container可能出现微信商务类型或个人布局
        //微信商务类型
        RelativeLayout rlWeChatBusinessContainer = (RelativeLayout) helper.getView(R.id.rl_adapter_toutiao_common_wechat_business_type_container);
        //个人布局
        FrameLayout flPersonContainer = (FrameLayout) helper.getView(R.id.fl_adapter_toutiao_common_person_type_container);
        // Value 2 selects the business block and value 3 the personal block. Any other value,
        // including the initial -1, leaves background, button drawable and block visibility
        // exactly as the layout or an earlier bind left them.
        if (layoutType == 2) {
            //微信商务
            //设置背景
            llContainer.setBackgroundResource(R.drawable.img_tou_tiao_wechat_business_bg);
            //通用check按钮
            helper.setBackgroundRes(R.id.btn_adapter_toutiao_common_check, R.drawable.shape_tou_tiao_check_orange_bg);
            //显示微信商务 隐藏个人布局
            rlWeChatBusinessContainer.setVisibility(View.VISIBLE);
            flPersonContainer.setVisibility(View.GONE);
            //动态设定两张图片的宽高
            ImageView ivOne = (ImageView) helper.getView(R.id.iv_adapter_toutiao_wechat_business_image_one);
            // Both images become squares whose side equals the container height computed above, so
            // they fill its height.
            RelativeLayout.LayoutParams ivOneParams = (RelativeLayout.LayoutParams) ivOne.getLayoutParams();
            ivOneParams.width = userItemViewLayoutType;
            ivOneParams.height = userItemViewLayoutType;
            ivOne.setLayoutParams(ivOneParams);
            //第二张图片类似
            ImageView ivTwo = (ImageView) helper.getView(R.id.iv_adapter_toutiao_wechat_business_image_two);
            RelativeLayout.LayoutParams ivTwoParams = (RelativeLayout.LayoutParams) ivTwo.getLayoutParams();
            ivTwoParams.width = userItemViewLayoutType;
            ivTwoParams.height = userItemViewLayoutType;
            ivTwo.setLayoutParams(ivTwoParams);
            //根据图片数量设置
            if (item.getImgArr() != null && item.getImgArr().size() > 0) {
                // With two or more URLs, only the first two are loaded; extra entries are ignored.
                // With exactly one, only the first image is filled. With none or a null list, both
                // are hidden. INVISIBLE rather than GONE keeps their space, so the block keeps its
                // size.
                if (item.getImgArr().size() >= 2) {
                    //图片数量2张或2张以上  显示两张
                    if (item.getImgArr().size() >= 1) {
                        //图片数量至少1张
                        ivOne.setVisibility(View.VISIBLE);
                        Glide.with(ivOne.getContext())
                                .load(item.getImgArr().get(0))
                                .error(R.mipmap.image_load)
                                .transform(new CenterCrop(), new RoundedCorners(SizeUtils.dp2px(4)))
                                .dontAnimate()
                                .into(ivOne);
                    }

                    if (item.getImgArr().size() >= 2) {
                        //图片数量至少2张
                        ivTwo.setVisibility(View.VISIBLE);
                        Glide.with(ivTwo.getContext())
                                .load(item.getImgArr().get(1))
                                .error(R.mipmap.image_load)
                                .transform(new CenterCrop(), new RoundedCorners(SizeUtils.dp2px(4)))
                                .dontAnimate()
                                .into(ivTwo);
                    } else {
                        ivTwo.setVisibility(View.INVISIBLE);
                    }

                } else {
                    //显示一张图片
                    if (item.getImgArr().size() >= 1) {
                        //图片数量至少1张
                        ivOne.setVisibility(View.VISIBLE);
                        Glide.with(ivOne.getContext())
                                .load(item.getImgArr().get(0))
                                .error(R.mipmap.image_load)
                                .transform(new CenterCrop(), new RoundedCorners(SizeUtils.dp2px(4)))
                                .dontAnimate()
                                .into(ivOne);
                    }
                    // A single image leaves the second slot empty but still occupying its square.
                    ivTwo.setVisibility(View.INVISIBLE);
                }
            } else {
                //不加载任何图片
                ivOne.setVisibility(View.INVISIBLE);
                ivTwo.setVisibility(View.INVISIBLE);
            }
        } else if (layoutType == 3) {
            //个人
            rlWeChatBusinessContainer.setVisibility(View.GONE);
            flPersonContainer.setVisibility(View.VISIBLE);
            llContainer.setBackgroundResource(R.drawable.img_tou_tiao_person_bg);
            helper.setBackgroundRes(R.id.btn_adapter_toutiao_common_check, R.drawable.shape_tou_tiao_check_pink_bg);
            //动态设定个人布局中间图片高度
            ImageView ivCommonPersonImage = (ImageView) helper.getView(R.id.iv_adapter_toutiao_person_image);
            // The cast assumes the image's parent in the layout is a FrameLayout; a different
            // parent would throw ClassCastException here.
            FrameLayout.LayoutParams ivCommonPersonImageParams = (FrameLayout.LayoutParams) ivCommonPersonImage.getLayoutParams();
            // Same 163/335 proportion as the container height, applied to ScreenUtils.getScreenWidth() minus 40dp.
            ivCommonPersonImageParams.height = (ScreenUtils.getScreenWidth() - DeviceUtils.dpToPx(40, ivCommonPersonImage.getContext())) * 163 / 335;
            ivCommonPersonImage.setLayoutParams(ivCommonPersonImageParams);

            // Only the first URL is used. The default cover serves both as the placeholder while
            // loading and as the error fallback.
            if (item.getImgArr() != null && item.getImgArr().size() >= 1) {
                //图片数量至少1张
                Glide.with(ivCommonPersonImage.getContext())
                        .load((item.getImgArr().get(0)))
                        .placeholder(R.drawable.img_tou_tiao_default_video_cover)
                        .error(R.drawable.img_tou_tiao_default_video_cover)
                        .transform(new CenterCrop(), new RoundedCorners(SizeUtils.dp2px(4)))
                        .dontAnimate()
                        .into(ivCommonPersonImage);
            } else {
                //无图片
                Glide.with(ivCommonPersonImage.getContext()).clear(ivCommonPersonImage);
                // Clearing cancels any pending Glide request tied to this recycled view, so a late
                // result from a previous item cannot replace the default cover set here.
                ivCommonPersonImage.setImageResource(R.drawable.img_tou_tiao_default_video_cover);
            }
        }

        // These child ids are registered on every bind whatever layoutType is. Their taps reach
        // the base adapter's item-child click listener, where the handler tells them apart by view
        // id.
        helper.addOnClickListener(R.id.ll_adapter_toutiao_common_title_container);
        //通用check按钮
        helper.addOnClickListener(R.id.btn_adapter_toutiao_common_check);
        //微信商务两张图片
        helper.addOnClickListener(R.id.iv_adapter_toutiao_wechat_business_image_one);
        helper.addOnClickListener(R.id.iv_adapter_toutiao_wechat_business_image_two);
        //个人
        helper.addOnClickListener(R.id.fl_adapter_toutiao_common_person_type_container);

    }

}

/*
 * Binds the pavilion list rows for three item types: type 1 title images, type 3 ad cards and type
 * 2 product cards. Each bind measures against the screen width minus 32dp and a column width from
 * StringFormatter.splitWidth, picks the left or right column by the parity of the item's
 * multi-item position, and sets top and bottom margins from the row's index in the data. Images
 * load through Glide, and empty data falls back to placeholder drawables and blank text so
 * recycled holders don't keep old content.
 */
package com.eldetra.app.jf.boutique;

import format.StringFormatter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.eldetra.app.jf.R;
import com.eldetra.app.jf.bean.JYBoutiquePavilionMultiItem;
import com.eldetra.app.jf.widgets.RoundFrameLayout;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class JYBoutiquePavilionAdapter extends BaseMultiItemQuickAdapter<JYBoutiquePavilionMultiItem, BaseViewHolder> {

    public JYBoutiquePavilionAdapter() {
        // Starts with no data; items are supplied later by the screen that owns the adapter.
        super(null);
        // These type numbers must match those set on the items, for example 1 and 2 in the
        // activity's addClassItems.
        addItemType(1, R.layout.boutique_pavilion_adapter_type_title);
        addItemType(3, R.layout.boutique_pavilion_adapter_type_adv);
        addItemType(2, R.layout.boutique_pavilion_adapter_type_product);
    }

    @Override
    public final void convert(BaseViewHolder helper, JYBoutiquePavilionMultiItem item) {
        // At 1080 px wide and density 3 this is 1080 - 96 = 984 px.
        int mainContentWidth = ScreenUtils.getScreenWidth() - SizeUtils.dp2px(32);
        int wrapWidth = StringFormatter.splitWidth(10, mainContentWidth, 2);
        int margin16 = SizeUtils.dp2px(16);
        int margin5 = SizeUtils.dp2px(5);
        int margin10 = SizeUtils.dp2px(10);
        int margin30 = SizeUtils.dp2px(30);
        int margin20 = SizeUtils.dp2px(20);
        // pos is the index into the data list, with the header rows subtracted from the adapter
        // position.
        int pos = helper.getAdapterPosition() - getHeaderLayoutCount();//不包括headview的位置

        if (item.getItemType() == 1) {
            ImageView mImgContent = helper.getView(R.id.boutique_pavilion_adapter_type_title_iv_title);
            ViewGroup.LayoutParams layoutParams = mImgContent.getLayoutParams();
            if (layoutParams != null) {
                ((ViewGroup.MarginLayoutParams) layoutParams).setMargins(0, margin30, 0, 0);
                // Title images keep a 343:36 ratio, for example 984 * 36 / 343 = 103 px, and sit
                // 30dp below the previous row.
                layoutParams.height = mainContentWidth * 36 / 343;
                mImgContent.setLayoutParams(layoutParams);
            }
            if (item.getBoutiquePavilionClass() != null) {
                mImgContent.setVisibility(View.VISIBLE);
                Glide.with(mImgContent.getContext())
                        .load(item.getBoutiquePavilionClass().getImg())
                        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                        .into(mImgContent);
            } else {
                // INVISIBLE keeps the title's space in the layout when the class is absent.
                mImgContent.setVisibility(View.INVISIBLE);
            }
        } else if (item.getItemType() == 3) {
            RoundFrameLayout roundFrameLayout = helper.getView(R.id.boutique_pavilion_adapter_type_adv_rfl_container);
            ViewGroup.LayoutParams layoutParams = roundFrameLayout.getLayoutParams();
            if (layoutParams != null) {
                ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) layoutParams;
                marginLayoutParams.width = wrapWidth;
                marginLayoutParams.height = wrapWidth * 220 / 166;//宽高比:166:220
                // Even positions are the left column, with a 16dp outer and 5dp inner margin; odd
                // positions mirror this, so the gutter totals 10dp.
                if (item.getMultiItemPosition() % 2 == 0) {
                    marginLayoutParams.setMarginStart(margin16);
                    marginLayoutParams.setMarginEnd(margin5);
                } else {
                    marginLayoutParams.setMarginStart(margin5);
                    marginLayoutParams.setMarginEnd(margin16);
                }
                roundFrameLayout.setLayoutParams(marginLayoutParams);
            }
            //加载图片
            ImageView imageView = helper.getView(R.id.boutique_pavilion_adapter_type_adv_iv_image);
            // Without an ad model the placeholder is set directly, so a recycled holder does not
            // keep the previous image.
            if (item.getAdvModel() != null) {
                Glide.with(imageView.getContext())
                        .load(item.getAdvModel().getImg())
                        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                        .placeholder(R.drawable.img_placeholder_boutique_adv)
                        .error(R.drawable.img_placeholder_boutique_adv)
                        .transform(new CenterCrop(), new RoundedCorners(SizeUtils.dp2px(2)))
                        .into(imageView);
            } else {
                imageView.setImageResource(R.drawable.img_placeholder_boutique_adv);
            }
        } else if (item.getItemType() == 2) {
            LinearLayout linearLayout = helper.getView(R.id.boutique_pavilion_adapter_type_product_ll_container);
            ViewGroup.LayoutParams layoutParams = linearLayout.getLayoutParams();
            if (layoutParams != null) {
                ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) layoutParams;
                marginLayoutParams.width = wrapWidth;
                if (item.getMultiItemPosition() % 2 == 0) {
                    marginLayoutParams.setMarginStart(margin16);
                    marginLayoutParams.setMarginEnd(margin5);
                } else {
                    marginLayoutParams.setMarginStart(margin5);
                    marginLayoutParams.setMarginEnd(margin16);
                }
                if (pos != -1) {
                    // Top margin trace: an item in the first two data rows whose class position is
                    // 0 or 1 gets 20dp, any other item at class position 0 or 1 gets 0, and later
                    // rows get 10dp. With a title at index 0, the first product (pos 1, position
                    // 0) gets 20dp and the second (pos 2, position 1) gets 0.
                    if (pos <= 1 && item.getMultiItemPosition() <= 1) {
                        marginLayoutParams.topMargin = margin20;
                    } else {
                        if (item.getMultiItemPosition() <= 1) {
                            marginLayoutParams.topMargin = 0;
                        } else {
                            marginLayoutParams.topMargin = margin10;
                        }
                    }
                    try {
                        // The last item and the second-to-last item in the left column get 20dp
                        // below. With five items, pos 3 at an even position and pos 4 both get
                        // 20dp; if this lookup throws, the margin falls back to 0.
                        if (getData().size() - 2 == pos && item.getMultiItemPosition() % 2 == 0) {
                            marginLayoutParams.bottomMargin = margin20;
                        } else if (getData().size() - 1 == pos) {//收尾
                            marginLayoutParams.bottomMargin = margin20;
                        } else {
                            marginLayoutParams.bottomMargin = 0;
                        }
                    } catch (Exception exception) {
                        exception.printStackTrace();
                        marginLayoutParams.bottomMargin = 0;
                    }
                }
                linearLayout.setLayoutParams(marginLayoutParams);
            }

            FrameLayout flProductContainer = helper.getView(R.id.boutique_pavilion_adapter_type_product_fl_product_container);
            // This cast needs the product frame's parent to be a LinearLayout.
            LinearLayout.LayoutParams marginLayoutParams = (LinearLayout.LayoutParams) flProductContainer.getLayoutParams();
            marginLayoutParams.height = wrapWidth * 124 / 166;//宽高比:166:124
            flProductContainer.setLayoutParams(marginLayoutParams);

            //加载图片
            ImageView imageView = helper.getView(R.id.boutique_pavilion_adapter_type_product_iv_image);
            if (item.getBoutiquePavilion() != null) {
                Glide.with(imageView.getContext())
                        .load(item.getBoutiquePavilion().getImg())
                        .placeholder(R.drawable.img_placeholder_boutique_product)
                        .fallback(R.drawable.img_placeholder_boutique_product)
                        .error(R.drawable.img_placeholder_boutique_product)
                        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                        .transform(new CenterCrop(), new GranularRoundedCorners(SizeUtils.dp2px(2), SizeUtils.dp2px(2), 0, 0))
                        .into(imageView);
                helper.setText(R.id.boutique_pavilion_adapter_type_product_tv_name, item.getBoutiquePavilion().getTitle());
                helper.setText(R.id.boutique_pavilion_adapter_type_product_tv_type_name, item.getBoutiquePavilion().getTips());
                // In this library's holder the boolean means visible, so the video flag shows only
                // when the product has a non-empty video value and is GONE otherwise.
                helper.setGone(R.id.boutique_pavilion_adapter_type_product_iv_video_flag, !TextUtils.isEmpty(item.getBoutiquePavilion().getVideo()));
            } else {
                // Clears every field so a recycled product row shows no stale image, text or video
                // flag.
                imageView.setImageResource(R.drawable.img_placeholder_boutique_product);
                helper.setText(R.id.boutique_pavilion_adapter_type_product_tv_name, "");
                helper.setText(R.id.boutique_pavilion_adapter_type_product_tv_type_name, "");
                helper.setGone(R.id.boutique_pavilion_adapter_type_product_iv_video_flag, false);
            }
        }
    }
}

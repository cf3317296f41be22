/*
 * Shows a row of four equal-width, fixed-height images, each of which hands its ADModel to a click
 * listener. The constructor inflates the layout, throws if any of the four image views is missing,
 * wraps them in FourViewBinding, sizes them and leaves them disabled. setImageViewData then sets
 * each of the four slots from the list in order. A present model is tagged on its view and loaded
 * with Glide, while a null model or an absent position shows a placeholder. onClick reads the tag
 * back and passes the model to the listener set through setOnHotShopImageViewClickListener.
 */
package com.eldetra.app.jf.main.widgets;

import app.ui.listener.ClickDispatcher;

import views.ViewFinder;

import callbacks.HotShopClickListener;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.binding2.FourViewBinding;

import app.util3.DeviceUtils;

import com.eldetra.app.jf.R;
import com.eldetra.app.jf.model.ADModel;
import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import java.util.List;

public class JYHotShopView extends LinearLayout implements View.OnClickListener {
    /**
     * Null until the setter is called, and while null taps do nothing; onClick casts it to
     * ClickDispatcher before calling it.
     */
    public HotShopClickListener onHotShopImageViewClickListener;

    /**
     * A pixel length used both as each image's height and as Glide's square decode size.
     */
    public int imageSize = 0;

    public final FourViewBinding binding;

    public JYHotShopView(Context context) {
        this(context, null);
    }

    public JYHotShopView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public JYHotShopView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutInflater.from(context).inflate(R.layout.main_tab_main_custom_hot_shop_layout, this);

        // the id that is looked up last names the missing view in the error
        int viewId = R.id.hot_shop_image_four;
        // The lookups nest in the order four, one, three, two, and each runs only when the
        // previous one found its view. Image two being non-null below therefore proves that all
        // four views were found.
        ImageView hotShopIvImageFour = (ImageView) ViewFinder.findChildView(viewId, this);
        ImageView hotShopIvImageOne = null;
        ImageView hotShopIvImageThree = null;
        ImageView hotShopIvImageTwo = null;
        if (hotShopIvImageFour != null) {
            viewId = R.id.hot_shop_image_one;
            hotShopIvImageOne = (ImageView) ViewFinder.findChildView(viewId, this);
            if (hotShopIvImageOne != null) {
                viewId = R.id.hot_shop_image_three;
                hotShopIvImageThree = (ImageView) ViewFinder.findChildView(viewId, this);
                if (hotShopIvImageThree != null) {
                    viewId = R.id.hot_shop_image_two;
                    hotShopIvImageTwo = (ImageView) ViewFinder.findChildView(viewId, this);
                }
            }
        }
        if (hotShopIvImageTwo == null) {
            String resourceName = getResources().getResourceName(viewId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        // The views are passed in lookup order: four, one, three, two. Keep this order matched to
        // FourViewBinding's parameters whenever either side is edited.
        binding = new FourViewBinding(this, hotShopIvImageFour, hotShopIvImageOne, hotShopIvImageThree, hotShopIvImageTwo);

        this.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        this.setOrientation(HORIZONTAL);
        this.setGravity(Gravity.CENTER_VERTICAL);

        // 计算图片的宽和高
        int imageSize = (DeviceUtils.getScreenWidth(getContext()) - DeviceUtils.dpToPx(35, context)) / 4;
        this.imageSize = imageSize;
        // A zero width with weight 1 lets the row split its width evenly among the four images,
        // while the height is fixed to imageSize. All four images share this one params object, so
        // changing it changes every image.
        LayoutParams imageLayoutParam = new LayoutParams(new ViewGroup.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT));
        imageLayoutParam.weight = 1;
        imageLayoutParam.height = imageSize;
        hotShopIvImageOne.setOnClickListener(this);
        // Each image stays disabled until setImageViewData gives it a model, so early taps are not
        // dispatched.
        hotShopIvImageOne.setEnabled(false);
        hotShopIvImageOne.setLayoutParams(imageLayoutParam);

        hotShopIvImageTwo.setOnClickListener(this);
        hotShopIvImageTwo.setEnabled(false);
        hotShopIvImageTwo.setLayoutParams(imageLayoutParam);

        hotShopIvImageThree.setOnClickListener(this);
        hotShopIvImageThree.setEnabled(false);
        hotShopIvImageThree.setLayoutParams(imageLayoutParam);

        hotShopIvImageFour.setOnClickListener(this);
        hotShopIvImageFour.setEnabled(false);
        hotShopIvImageFour.setLayoutParams(imageLayoutParam);

    }

    public HotShopClickListener getOnHotShopImageViewClickListener() {
        return onHotShopImageViewClickListener;
    }

    @Override
    public void onClick(View view) {
        // Views with no model tag are ignored, which covers slots that were never filled.
        if(view.getTag() == null){
            return;
        }
        try {
            if (view.getId() == R.id.hot_shop_image_one
                    || view.getId() == R.id.hot_shop_image_two
                    || view.getId() == R.id.hot_shop_image_three
                    || view.getId() == R.id.hot_shop_image_four) {
                // The cast to ClickDispatcher and the callback both run inside the try, so any
                // exception is printed and dropped rather than thrown from the click.
                if (this.onHotShopImageViewClickListener != null && view.getTag() != null && view.getTag() instanceof ADModel) {
                    ADModel model = (ADModel) view.getTag();
                    ((ClickDispatcher) this.onHotShopImageViewClickListener).onHotShopClick(model);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Position i of the list goes to the i-th slot, and elements past the fourth are never read.
     * For example, a two-element list fills slots one and two, while slots three and four get the
     * placeholder and are disabled. A null list returns without touching any slot.
     */
    public void setImageViewData(List<ADModel> list) {
        if (list == null) {
            return;
        }
        try {
            // If the list has fewer elements than this slot's position, the else branch keeps the
            // slot visible but disabled and shows the placeholder. Its tag from an earlier call is
            // not cleared, but being disabled keeps taps from reaching onClick.
            if (list.size() >= 1) {
                ADModel model = list.get(0);

                ((ImageView) binding.firstView).setVisibility(VISIBLE);
                ((ImageView) binding.firstView).setEnabled(true);
                ((ImageView) binding.firstView).setTag(model);

                // With a null model the slot is enabled, but its tag is null, so the placeholder
                // is shown and clicks return early.
                if (model != null) {
                    // The image gets 4dp rounded corners and is decoded at imageSize square with
                    // high priority; a failed load shows a separate error drawable instead of the
                    // placeholder.
                    Glide.with(((ImageView) binding.firstView).getContext())
                            .load(model.getImg())
                            .error(R.drawable.img_placeholder_load_170)
                            .transform(new RoundedCorners(SizeUtils.dp2px(4f)))
                            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                            .override(imageSize, imageSize)
                            .priority(Priority.HIGH)
                            .dontAnimate()
                            .into((ImageView) binding.firstView);
                } else {
                    // Clearing first cancels any pending Glide request for this view, so an
                    // earlier load can't replace the placeholder when it finishes.
                    Glide.with(((ImageView) binding.firstView).getContext()).clear((ImageView) binding.firstView);
                    ((ImageView) binding.firstView).setImageResource(R.drawable.img_placeholder_hot_shop_84);
                }

            } else {
                ((ImageView) binding.firstView).setVisibility(VISIBLE);
                ((ImageView) binding.firstView).setEnabled(false);
                ((ImageView) binding.firstView).setImageResource(R.drawable.img_placeholder_hot_shop_84);
            }


            // This slot is handled the same way as the first, for list element 1.
            if (list.size() >= 2) {
                ADModel model = list.get(1);

                ((ImageView) binding.secondView).setVisibility(VISIBLE);
                ((ImageView) binding.secondView).setEnabled(true);
                ((ImageView) binding.secondView).setTag(model);

                if (model != null) {
                    Glide.with(((ImageView) binding.secondView).getContext())
                            .load(model.getImg())
                            .error(R.drawable.img_placeholder_load_170)
                            .transform(new RoundedCorners(SizeUtils.dp2px(4f)))
                            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                            .override(imageSize, imageSize)
                            .priority(Priority.HIGH)
                            .dontAnimate()
                            .into((ImageView) binding.secondView);
                } else {
                    Glide.with(((ImageView) binding.secondView).getContext()).clear((ImageView) binding.secondView);
                    ((ImageView) binding.secondView).setImageResource(R.drawable.img_placeholder_hot_shop_84);
                }
            } else {
                ((ImageView) binding.secondView).setVisibility(VISIBLE);
                ((ImageView) binding.secondView).setEnabled(false);
                ((ImageView) binding.secondView).setImageResource(R.drawable.img_placeholder_hot_shop_84);
            }

            // This slot is handled the same way, for list element 2.
            if (list.size() >= 3) {
                ADModel model = list.get(2);

                ((ImageView) binding.thirdView).setVisibility(VISIBLE);
                ((ImageView) binding.thirdView).setEnabled(true);
                ((ImageView) binding.thirdView).setTag(model);

                if (model != null) {
                    Glide.with(((ImageView) binding.thirdView).getContext())
                            .load(model.getImg())
                            .error(R.drawable.img_placeholder_load_170)
                            .transform(new RoundedCorners(SizeUtils.dp2px(4f)))
                            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                            .override(imageSize, imageSize)
                            .priority(Priority.HIGH)
                            .dontAnimate()
                            .into((ImageView) binding.thirdView);
                } else {
                    Glide.with(((ImageView) binding.thirdView).getContext()).clear((ImageView) binding.thirdView);
                    ((ImageView) binding.thirdView).setImageResource(R.drawable.img_placeholder_hot_shop_84);
                }
            } else {
                ((ImageView) binding.thirdView).setVisibility(VISIBLE);
                ((ImageView) binding.thirdView).setEnabled(false);
                ((ImageView) binding.thirdView).setImageResource(R.drawable.img_placeholder_hot_shop_84);
            }

            // This is the last slot, for list element 3; a fifth or later element is never read.
            if (list.size() >= 4) {
                ADModel model = list.get(3);

                ((ImageView) binding.fourthView).setVisibility(VISIBLE);
                ((ImageView) binding.fourthView).setEnabled(true);
                ((ImageView) binding.fourthView).setTag(model);

                if (model != null) {
                    Glide.with(((ImageView) binding.fourthView).getContext())
                            .load(model.getImg())
                            .error(R.drawable.img_placeholder_load_170)
                            .transform(new RoundedCorners(SizeUtils.dp2px(4f)))
                            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                            .override(imageSize, imageSize)
                            .priority(Priority.HIGH)
                            .dontAnimate()
                            .into((ImageView) binding.fourthView);
                } else {
                    Glide.with(((ImageView) binding.fourthView).getContext()).clear((ImageView) binding.fourthView);
                    ((ImageView) binding.fourthView).setImageResource(R.drawable.img_placeholder_hot_shop_84);
                }
            } else {
                ((ImageView) binding.fourthView).setVisibility(VISIBLE);
                ((ImageView) binding.fourthView).setEnabled(false);
                ((ImageView) binding.fourthView).setImageResource(R.drawable.img_placeholder_hot_shop_84);
            }
        } catch (Exception e) {
            // An exception stops the remaining slots from being updated, so slots before the
            // failure keep their new state and slots after it keep their old state.
            e.printStackTrace();
        }


    }

    /**
     * Replaces any earlier listener; passing null turns click dispatch off.
     */
    public void setOnHotShopImageViewClickListener(HotShopClickListener onHomeHotShopImageViewClickListener) {
        this.onHotShopImageViewClickListener = onHomeHotShopImageViewClickListener;
    }

}

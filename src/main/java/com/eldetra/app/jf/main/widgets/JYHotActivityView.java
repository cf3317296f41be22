/*
 * Shows two side-by-side banner images in a horizontal row, each of which hands its ADModel to a
 * click listener. The constructor inflates the layout, throws if either image view is missing,
 * wraps both in i0_2, sizes them from the screen width and leaves them disabled. setImageViewData
 * later fills the slots from a list: it tags each view with its model, enables it and loads the
 * picture with Glide. onClick reads that tag back and passes the model to the listener set through
 * setOnHotActivityImageViewClickListener, so taps do nothing until data and a listener are both in
 * place.
 */
package com.eldetra.app.jf.main.widgets;

import views.ViewFinder;

import callbacks.HotActivityClickListener;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.ui.listener.ClickDispatcher;

import app.util3.DeviceUtils;

import com.eldetra.app.jf.R;
import com.eldetra.app.jf.model.ADModel;
import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.xiaomi.push.service.i0_2;

import java.util.List;

public class JYHotActivityView extends LinearLayout implements View.OnClickListener {
    /**
     * Null until the setter is called, and while null onClick does nothing; onClick casts it to
     * ClickDispatcher before calling it.
     */
    public HotActivityClickListener onHotActivityImageViewClickListener;

    /**
     * Set once in the constructor and reused as Glide's override size, so each decoded bitmap
     * matches its slot.
     */
    public int imageWidth = 0;
    public int imageHeight = 0;

    public final i0_2 binding;

    public JYHotActivityView(Context context) {
        this(context, null);
    }

    public JYHotActivityView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public JYHotActivityView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Inflating with this view as root attaches the layout's children directly to it, which is
        // what lets the lookups below search this view's own children.
        LayoutInflater.from(context).inflate(R.layout.main_tab_main_custom_hot_activity_layout, this);

        // the id that is looked up last names the missing view in the error
        int viewId = R.id.hot_activity_iv_image_one;
        ImageView hotActivityIvImageOne = (ImageView) ViewFinder.findChildView(viewId, this);
        ImageView hotActivityIvImageTwo = null;
        // Image two is searched only after image one is found, so a missing image one leaves image
        // two null and still reaches the throw below.
        if (hotActivityIvImageOne != null) {
            viewId = R.id.hot_activity_iv_image_two;
            hotActivityIvImageTwo = (ImageView) ViewFinder.findChildView(viewId, this);
        }
        if (hotActivityIvImageTwo == null) {
            String resourceName = getResources().getResourceName(viewId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        binding = new i0_2(this, hotActivityIvImageOne, hotActivityIvImageTwo, 17);

        this.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        this.setOrientation(HORIZONTAL);
        this.setGravity(Gravity.CENTER_VERTICAL);

        // 计算图片的宽和高
        int imageWidth = (DeviceUtils.getScreenWidth(getContext()) - DeviceUtils.dpToPx(25, context)) / 2;
        int imageHeight = imageWidth * 94 / 175;
        this.imageWidth = imageWidth;
        this.imageHeight = imageHeight;

        // Only the height changes here; the width stays as the inflated layout set it.
        LinearLayout.LayoutParams imageLayoutParam1 = (LinearLayout.LayoutParams) hotActivityIvImageOne.getLayoutParams();
        imageLayoutParam1.height = imageHeight;
        hotActivityIvImageOne.setLayoutParams(imageLayoutParam1);
        hotActivityIvImageOne.setOnClickListener(this);
        // Stays disabled until setImageViewData gives the view a model, so taps that come before
        // the data arrives are not dispatched.
        hotActivityIvImageOne.setEnabled(false);

        // These params are read from image two, so each image keeps its own params object.
        LinearLayout.LayoutParams imageLayoutParam2 = (LinearLayout.LayoutParams) hotActivityIvImageTwo.getLayoutParams();
        imageLayoutParam2.height = imageHeight;
        hotActivityIvImageTwo.setLayoutParams(imageLayoutParam2);
        hotActivityIvImageTwo.setOnClickListener(this);
        hotActivityIvImageTwo.setEnabled(false);


    }

    public HotActivityClickListener getOnHotActivityImageViewClickListener() {
        return onHotActivityImageViewClickListener;
    }

    @Override
    public void onClick(View view) {
        // Views without a model tag are ignored, which covers any slot that was never filled.
        if (view.getTag() == null) {
            return;
        }
        try {
            if (view.getId() == R.id.hot_activity_iv_image_one
                    || view.getId() == R.id.hot_activity_iv_image_two) {
                // The cast to ClickDispatcher and the callback both run inside the try, so any
                // exception they raise is printed and dropped rather than thrown from the click.
                if (this.onHotActivityImageViewClickListener != null && view.getTag() instanceof ADModel) {
                    ADModel model = (ADModel) view.getTag();
                    ((ClickDispatcher) this.onHotActivityImageViewClickListener).onHotActivityClick(model);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Fills at most the first two slots, in list order, and never reads extra elements. A slot
     * with no matching element keeps whatever tag, enabled state and image it already had. A null
     * list returns at once, and an empty list changes nothing.
     */
    public void setImageViewData(List<ADModel> list) {
        if (list == null) {
            return;
        }
        try {
            if (list.size() >= 1) {
                ADModel model = list.get(0);

                ((ImageView) binding.c_4).setVisibility(VISIBLE);
                ((ImageView) binding.c_4).setEnabled(true);
                ((ImageView) binding.c_4).setTag(model);

                // A null element still enables the slot, but its null tag makes onClick return
                // early, and no image is loaded.
                if (model != null) {
                    Glide.with(((ImageView) binding.c_4).getContext())
                            .load(model.getImg())
                            .error(R.mipmap.image_load)
                            .transform(new CenterCrop(), new RoundedCorners(SizeUtils.dp2px(4f)))
                            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                            .override(imageWidth, imageHeight)
                            .dontAnimate()
                            .into((ImageView) binding.c_4);
                }
            }

            if (list.size() >= 2) {
                ADModel model = list.get(1);

                ((ImageView) binding.d).setVisibility(VISIBLE);
                ((ImageView) binding.d).setEnabled(true);
                ((ImageView) binding.d).setTag(model);

                if (model != null) {
                    // Only this slot swaps an image value equal to "default" for a fixed remote
                    // image; any other value goes to Glide unchanged. The image is center-cropped,
                    // given 4dp rounded corners and decoded at the computed slot size.
                    Glide.with(((ImageView) binding.d).getContext())
                            .load(TextUtils.equals(model.getImg(), "default") ? "https://img3.cdn.example/qcloud/adv/20241014/20241014145343_6000796655.png" : model.getImg())
                            .error(R.mipmap.image_load)
                            .transform(new CenterCrop(), new RoundedCorners(SizeUtils.dp2px(4f)))
                            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                            .override(imageWidth, imageHeight)
                            .dontAnimate()
                            .into((ImageView) binding.d);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Replaces any earlier listener; passing null turns click dispatch off.
     */
    public void setOnHotActivityImageViewClickListener(HotActivityClickListener onHomeHotActivityImageViewClickListener) {
        this.onHotActivityImageViewClickListener = onHomeHotActivityImageViewClickListener;
    }

}

package com.eldetra.app.jf.main.widgets.tablayout;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;

import app.binding2.MyCircleBinding;
import app.ui.tabs.TabConfig;
import app.ui.tabs.TabImageTarget;

/**
 * One tab of a JYTabLayout: an icon (image, or the Lottie animation of its config when selected),
 * a red dot and the tab name; the server's settings (refreshTab) may replace name, colours, icons
 * and animation. Selection is shown through the selected state of the icon and the
 * text colour list.
 */
public class JYTabChildrenView extends LinearLayout {
    public final MyCircleBinding binding;
    private final int index;
    private final TabConfig config;
    /**
     * Set from the server's tab settings and shown by refreshTab: name, "#rrggbb" colours of the
     * name, icon URLs and the URL of the selected tab's Lottie JSON.
     */
    public String tabName;
    public String tabTitleNormalColor;
    public String tabTitleSelectColor;
    public String normalIcon;
    public String focusIcon;
    private String lottieJsonUrl;

    public JYTabChildrenView(Context context, TabConfig config, int index) {
        super(context);
        this.index = index;
        this.config = config;
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        float density = getResources().getDisplayMetrics().density;
        int iconSize = (int) (24 * density);

        FrameLayout iconFrame = new FrameLayout(context);
        ImageView imageView = new ImageView(context);
        imageView.setImageResource(config.getDefaultImageRes());
        iconFrame.addView(imageView, new FrameLayout.LayoutParams(iconSize, iconSize));
        LottieAnimationView animationView = new LottieAnimationView(context);
        animationView.setVisibility(GONE);
        // A missing animation file leaves the plain icon in place.
        animationView.setFailureListener(result -> {
            animationView.setVisibility(GONE);
            imageView.setVisibility(VISIBLE);
        });
        iconFrame.addView(animationView, new FrameLayout.LayoutParams(iconSize, iconSize));
        View dot = new View(context);
        dot.setBackgroundColor(0xFFFF4240);
        dot.setVisibility(GONE);
        FrameLayout.LayoutParams dotLp = new FrameLayout.LayoutParams((int) (6 * density), (int) (6 * density), Gravity.END | Gravity.TOP);
        iconFrame.addView(dot, dotLp);
        addView(iconFrame, new LayoutParams(iconSize, iconSize));

        TextView textView = new TextView(context);
        textView.setText(config.getTabName());
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        if (config.getDefaultTextColor() != 0) {
            textView.setTextColor(ContextCompat.getColorStateList(context, config.getDefaultTextColor()));
        }
        addView(textView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        binding = new MyCircleBinding(this, imageView, animationView, dot, textView);
    }

    public int getIndex() {
        return index;
    }

    public void setThisLottieJson(String url) {
        this.lottieJsonUrl = url;
    }

    /**
     * Shows the server's tab settings that are set.
     */
    public void refreshTab() {
        TextView textView = (TextView) binding.listView;
        if (!TextUtils.isEmpty(tabName)) {
            textView.setText(tabName);
        }
        if (!TextUtils.isEmpty(tabTitleNormalColor) && !TextUtils.isEmpty(tabTitleSelectColor)) {
            textView.setTextColor(new ColorStateList(new int[][]{{android.R.attr.state_selected}, {}},
                    new int[]{Color.parseColor(tabTitleSelectColor), Color.parseColor(tabTitleNormalColor)}));
        }
        setSelected(isSelected());
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        LottieAnimationView animationView = (LottieAnimationView) binding.layoutView;
        String icon = selected ? focusIcon : normalIcon;
        if (!TextUtils.isEmpty(icon)) {
            Glide.with(this).asBitmap().load(icon).into(new TabImageTarget(this, index));
        }
        if (selected && (!TextUtils.isEmpty(lottieJsonUrl) || !TextUtils.isEmpty(config.getLottieFileName()))) {
            binding.loadView.setVisibility(INVISIBLE);
            animationView.setVisibility(VISIBLE);
            if (!TextUtils.isEmpty(lottieJsonUrl)) {
                animationView.setAnimationFromUrl(lottieJsonUrl);
            } else {
                animationView.setAnimation(config.getLottieFileName());
            }
            animationView.playAnimation();
        } else {
            animationView.cancelAnimation();
            animationView.setVisibility(GONE);
            binding.loadView.setVisibility(VISIBLE);
        }
    }
}

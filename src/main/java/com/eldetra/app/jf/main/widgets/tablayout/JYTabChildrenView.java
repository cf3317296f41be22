package com.eldetra.app.jf.main.widgets.tablayout;

import android.content.Context;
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

import app.binding2.MyCircleBinding;
import app.ui.tabs.TabConfig;

/**
 * One tab of a JYTabLayout: an icon (image, or the Lottie animation of its config when selected),
 * a red dot and the tab name. Selection is shown through the selected state of the icon and the
 * text colour list.
 */
public class JYTabChildrenView extends LinearLayout {
    public final MyCircleBinding binding;
    private final int index;
    private final TabConfig config;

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

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        LottieAnimationView animationView = (LottieAnimationView) binding.layoutView;
        if (selected && !TextUtils.isEmpty(config.getLottieFileName())) {
            binding.loadView.setVisibility(INVISIBLE);
            animationView.setVisibility(VISIBLE);
            animationView.setAnimation(config.getLottieFileName());
            animationView.playAnimation();
        } else {
            animationView.cancelAnimation();
            animationView.setVisibility(GONE);
            binding.loadView.setVisibility(VISIBLE);
        }
    }
}

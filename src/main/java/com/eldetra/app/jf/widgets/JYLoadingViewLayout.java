/*
 * Overlay that switches between a centred spinning loading icon and an empty-data message
 * according to a LoadingState. The spinner is added in the constructor. The empty message's image
 * and text are built and added on the first EMPTY state and reused afterwards. LOADING shows the
 * spinner and starts its rotation, EMPTY stops the rotation and shows the message, and any other
 * state hides the whole layout, which stays GONE until setShowState is first called.
 */
package com.eldetra.app.jf.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eldetra.app.jf.R;
import com.blankj.utilcode.util.SizeUtils;

public class JYLoadingViewLayout extends RelativeLayout {
    public final ImageView loadingSpinner;
    public final LinearLayout errorLayout;
    public final LinearLayout emptyLayout;
    public ImageView emptyImageView;
    public TextView emptyTextView;

    public JYLoadingViewLayout(Context context) {
        this(context, null);
    }

    public JYLoadingViewLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public JYLoadingViewLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        loadingSpinner = new ImageView(context);
        loadingSpinner.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // The icon and the rotate animation come from the framework module's resources, while the
        // empty-state image, text and colour come from the app's resources.
        loadingSpinner.setImageResource(com.evvevik.app.framework.R.drawable.loading_icon);
        // The spinner is square, SizeUtils.dp2px(30) on each side, and centred in this layout.
        RelativeLayout.LayoutParams imageLayoutParams =
                new RelativeLayout.LayoutParams(SizeUtils.dp2px(30),
                        SizeUtils.dp2px(30));
        imageLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        addView(loadingSpinner, imageLayoutParams);
        errorLayout = new LinearLayout(context);
        // 设置竖直排列
        errorLayout.setOrientation(LinearLayout.VERTICAL);
        // 子控件居中
        errorLayout.setGravity(Gravity.CENTER);
        errorLayout.setVisibility(View.GONE);
        emptyLayout = new LinearLayout(context);
        // 设置竖直排列（图片上，文字在图片正下方）
        emptyLayout.setOrientation(LinearLayout.VERTICAL);
        // 子控件居中
        emptyLayout.setGravity(Gravity.CENTER);
        emptyLayout.setVisibility(View.GONE);
        // Hidden until setShowState is called with LOADING or EMPTY.
        setVisibility(GONE);
    }

    @Override
    public final ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return super.generateDefaultLayoutParams();
    }

    public void setOnRetryListener(ViewMarker retryListener) {
    }

    /**
     * States are compared with ==, so a null state does not throw; it falls through to the last
     * branch and hides the layout.
     */
    public void setShowState(LoadingState loadingState) {
        if (loadingState == LoadingState.LOADING) {
            loadingSpinner.setVisibility(VISIBLE);
            // The first LOADING call loads the rotate animation and attaches it. Later calls reset
            // and restart the animation that is already attached.
            if (loadingSpinner.getAnimation() != null) {
                loadingSpinner.getAnimation().reset();
                loadingSpinner.getAnimation().start();
            } else {
                Animation animationSpinner = AnimationUtils.loadAnimation(loadingSpinner.getContext(), com.evvevik.app.framework.R.anim.rotate_spinner);
                loadingSpinner.setAnimation(animationSpinner);
            }
            errorLayout.setVisibility(View.GONE);
            emptyLayout.setVisibility(GONE);
            setVisibility(VISIBLE);
        } else if (loadingState == LoadingState.EMPTY) {
            if (loadingSpinner.getAnimation() != null) {
                // Cancelling leaves the animation attached, so a later LOADING call reuses it
                // instead of loading it again.
                loadingSpinner.getAnimation().cancel();
            }
            loadingSpinner.setVisibility(GONE);
            errorLayout.setVisibility(View.GONE);
            // A child count of zero means the content has not been built yet. Later EMPTY calls
            // skip this block and only change visibility.
            if (emptyLayout.getChildCount() == 0) {
                if (emptyLayout != null) {
                    emptyLayout.removeAllViews();
                    emptyImageView = new ImageView(getContext());
                    emptyImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    emptyImageView.setImageResource(R.drawable.no_data_new);
                    // The image is a 200 dp square.
                    LinearLayout.LayoutParams emptyIVLayoutParams = new LinearLayout.LayoutParams((SizeUtils.dp2px(200)), (SizeUtils.dp2px(200)));
                    int highValue = SizeUtils.dp2px(100);
                    // The margin starts at zero, so this gives a negative top margin that pulls
                    // the image up by SizeUtils.dp2px(100).
                    emptyIVLayoutParams.topMargin -= highValue;
                    emptyLayout.addView(emptyImageView, emptyIVLayoutParams);
                    emptyTextView = new TextView(getContext());
                    emptyTextView.setText(R.string.no_data);
                    emptyTextView.setTextSize(16f);
                    emptyTextView.setGravity(Gravity.CENTER_HORIZONTAL);
                    emptyTextView.setTextColor(getResources().getColor(R.color.color_666));
                    LinearLayout.LayoutParams emptyTVLayoutParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                    int tvValue = SizeUtils.dp2px(30);
                    // Likewise pulls the text up by SizeUtils.dp2px(30), toward the image above it.
                    emptyTVLayoutParams.topMargin -= tvValue;
                    emptyLayout.addView(emptyTextView, emptyTVLayoutParams);
                    // The empty layout fills this view and centres its children, so the image and
                    // text sit in the middle before the negative margins shift them up: the image
                    // by 100 dp, and the text by 30 dp toward the image.
                    RelativeLayout.LayoutParams emptyLayoutParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
                    emptyLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                    addView(emptyLayout, emptyLayoutParams);
                }
            }
            emptyLayout.setVisibility(VISIBLE);
            setVisibility(VISIBLE);
        } else {
            if (loadingSpinner.getAnimation() != null) {
                loadingSpinner.getAnimation().cancel();
            }
            loadingSpinner.setVisibility(GONE);
            errorLayout.setVisibility(View.GONE);
            emptyLayout.setVisibility(GONE);
            setVisibility(GONE);
        }
    }

}

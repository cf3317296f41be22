/*
 * Pull-to-refresh header for SmartRefreshLayout that plays a Lottie animation and shows a title,
 * switching to a plain text layout if the animation fails to load. The constructor inflates the
 * layout, reads the XML attributes, registers itself as Lottie's load and failure listener, and
 * then picks an animation source. The refresh layout then drives it: onStateChanged sets the
 * title, onReleased and onStartAnimator start playback, and onFinish stops and rewinds it and
 * returns the spring-back delay. The two containers' visibility is set by the load callbacks and
 * setNewStyle, and whichever runs last wins.
 */
package com.eldetra.app.jf.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;


import com.eldetra.app.jf.R;
import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieListener;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.simple.SimpleComponent;

import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;
import com.scwang.smart.refresh.layout.util.SmartUtil;

/**
 * 用户过渡动画下拉刷新头部
 */
public class JYRefreshHeader extends SimpleComponent implements RefreshHeader, com.airbnb.lottie.LottieOnCompositionLoadedListener, LottieListener<Throwable> {

    /**
     * Milliseconds to wait before the header springs back. onFinish returns this on every finish. The
     * default 500 can be overridden by the srlFinishDuration attribute.
     */
    public int finishDuration = 500;

    /**
     * Fallback vertical padding in pixels, used only when the view's own top or bottom padding is
     * zero. Otherwise onMeasure overwrites it with the view's padding.
     */
    public int paddingTop = 20;
    public int paddingBottom = 20;
    /**
     * Tallest child's measured height, cached by onMeasure. Zero means no measure pass has
     * produced a nonzero child height yet.
     */
    public int headerHeight = 0;

    /**
     * All four views come from the inflated layout. Most uses null-check them, so a layout without
     * one of the ids still works.
     */
    public final TextView titleView;
    public final LottieAnimationView lottieView;
    public final FrameLayout lottieContainer;
    public final RelativeLayout normalContainer;

    public JYRefreshHeader(Context context) {
        this(context, null);
    }

    public JYRefreshHeader(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public JYRefreshHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Translate is only the default. A srlClassicsSpinnerStyle attribute read below replaces
        // it.
        this.mSpinnerStyle = SpinnerStyle.Translate;
        View.inflate(context, R.layout.layout_jy_refresh_header_vertical, this);
        this.lottieContainer = findViewById(R.id.jy_refresh_header_fl_lottie_container);
        this.lottieView = findViewById(R.id.jy_refresh_header_refresh_lottie_view);
        this.normalContainer = findViewById(R.id.jy_refresh_header_rl_normal_container);
        this.titleView = findViewById(R.id.jy_refresh_header_classics_title);

        if (normalContainer != null) {
            normalContainer.setVisibility(GONE);
        }
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.JYRefreshHeader);
        finishDuration = typedArray.getInt(R.styleable.JYRefreshHeader_srlFinishDuration, finishDuration);
        // The attribute value is used directly as an index into SpinnerStyle.values, so it must
        // lie between 0 and the number of styles minus 1.
        mSpinnerStyle = SpinnerStyle.values[typedArray.getInt(R.styleable.JYRefreshHeader_srlClassicsSpinnerStyle, mSpinnerStyle.ordinal)];
        if (typedArray.hasValue(R.styleable.JYRefreshHeader_srlTextSizeTitle)) {
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, typedArray.getDimensionPixelSize(R.styleable.JYRefreshHeader_srlTextSizeTitle, SmartUtil.dp2px(16.0F)));
        }
        String jsonAssets = "";

        if (typedArray.hasValue(R.styleable.JYRefreshHeader_srlJsonFromAssets)) {
            jsonAssets = typedArray.getString(R.styleable.JYRefreshHeader_srlJsonFromAssets);
        }

        // Zero means no raw resource was given, which makes the later jsonRawResId > 0 test fail.
        int jsonRawResId = 0;
        if (typedArray.hasValue(R.styleable.JYRefreshHeader_srlJsonFromRaw)) {
            jsonRawResId = typedArray.getResourceId(R.styleable.JYRefreshHeader_srlJsonFromRaw, 0);
        }
        typedArray.recycle();

        //动画已加载时直接显示动画容器，并注册加载回调
        try {
            // The listeners are attached before any animation source is set below, so the load or
            // failure callback for that source reaches this header.
            if (lottieView.getComposition() != null) {
                onCompositionLoaded(lottieView.getComposition());
            }
            lottieView.addLottieOnCompositionLoadedListener(this);
            lottieView.setFailureListener(this);
            lottieView.enableMergePathsForKitKatAndAbove(true);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Source priority: an assets name wins, then a raw resource id, then the built-in assets
        // file. For example, with both attributes set, only srlJsonFromAssets is loaded.
        if (!TextUtils.isEmpty(jsonAssets)) {
            setAnimationFromAssets(jsonAssets);
        } else if (jsonRawResId > 0) {
            setAnimationFromRaw(jsonRawResId);
        } else {
            String assetsAnim = "pull_to_refresh_lottie/refresh_jy.json";
            if (!TextUtils.isEmpty(assetsAnim)) {
                setAnimationFromAssets(assetsAnim);
            }
        }
    }

    private void setAnimationFromUrl(String url) {
        if (lottieView != null && !TextUtils.isEmpty(url)) {
            lottieView.setAnimationFromUrl(url);
        }
    }

    /**
     * A null or empty JSON string is ignored and the current animation stays. cacheKey is passed
     * through to Lottie unchanged.
     */
    public void setAnimationFromJson(String lottieJson, String cacheKey) {
        if (lottieView != null && !TextUtils.isEmpty(lottieJson)) {
            lottieView.setAnimationFromJson(lottieJson, cacheKey);
        }
    }

    public void setAnimationFromAssets(String assetsName) {
        if (lottieView != null && !TextUtils.isEmpty(assetsName)) {
            lottieView.setAnimation(assetsName);
        }
    }

    public void setAnimationFromRaw(int rawResId) {
        if (lottieView != null) {
            lottieView.setAnimation(rawResId);
        }
    }

    /**
     * 动画加载完毕后显示UI
     */
    @Override
    public final void onCompositionLoaded(com.airbnb.lottie.LottieComposition composition) {
        if (lottieContainer != null) {
            lottieContainer.setVisibility(VISIBLE);
        }
        if (normalContainer != null) {
            normalContainer.setVisibility(GONE);
        }
    }

    /**
     * 动画加载失败时显示普通样式
     */
    @Override
    public final void onResult(Throwable result) {
        if (lottieContainer != null) {
            lottieContainer.setVisibility(GONE);
        }
        if (normalContainer != null) {
            normalContainer.setVisibility(VISIBLE);
        }
    }

    /**
     * Releasing the finger starts playback exactly as onStartAnimator does, with the same header
     * and drag heights.
     */
    @Override
    public final void onReleased(RefreshLayout animator, int headHeight, int maxDragHeight) {
        onStartAnimator(animator, headHeight, maxDragHeight);
    }

    @Override
    public final void onInitialized(com.scwang.smart.refresh.layout.api.RefreshKernel multiRoleHandler, int multiRoleId, int f) {

    }

    /**
     * 执行动画
     */
    @Override
    public final void onStartAnimator(RefreshLayout refreshLayout, int height, int maxDragHeight) {
        if (lottieView == null)
            return;
        // An animation already playing is left alone. Only a stopped one is rewound to frame 0 and
        // started, so repeated calls never restart it mid-loop.
        if (lottieView.isAnimating()) {
        } else {
            lottieView.setProgress(0f);
            lottieView.playAnimation();
        }
    }

    /**
     * 刷新状态改变的接口回调，按新状态的序号更新标题
     */
    @Override
    public final void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        try {
            // The branches match on the numeric position of the state in RefreshState, not on a
            // named constant. Reordering that enum would change which title each state gets.
            switch (newState.ordinal()) {
                case 1:
                    if (titleView != null) {
                        titleView.setText("下拉可以刷新");
                    }
                    // Only this branch also starts the animation, using the same
                    // rewind-and-play-if-idle rule as onStartAnimator.
                    if (lottieView != null) {
                        if (lottieView.isAnimating()) {
                        } else {
                            lottieView.setProgress(0f);
                            lottieView.playAnimation();
                        }
                    }
                    break;
                case 5:
                    if (titleView != null) {
                        titleView.setText("释放立即刷新");
                    }
                    break;
                case 7:
                    if (titleView != null) {
                        titleView.setText("继续下拉得惊喜");
                    }
                    break;
                case 9:
                case 11:
                    if (titleView != null) {
                        titleView.setText("正在刷新...");
                    }
                    break;
                case 12:
                    if (titleView != null) {
                        titleView.setText("正在加载...");
                    }
                    break;
                case 14:
                    if (titleView != null) {
                        titleView.setText("刷新结束");
                    }
                    break;
                default:
                    break;
            }
            // super is called after the title update on the normal path and again in the catch
            // block. The base class therefore still gets the state change when setting a title
            // throws.
            super.onStateChanged(refreshLayout, oldState, newState);
        } catch (Exception e) {
            e.printStackTrace();
            super.onStateChanged(refreshLayout, oldState, newState);
        }
    }

    /**
     * 刷新结束，返回回弹前的延迟时间
     */
    @Override
    public final int onFinish(RefreshLayout refreshLayout, boolean success) {
        if (titleView != null) {
            titleView.setText("刷新结束");
        }
        if (lottieView != null) {
            // Cancelling and rewinding to progress 0 leaves the next pull starting from the first
            // frame, because onStartAnimator only rewinds animations that are stopped.
            lottieView.cancelAnimation();
            lottieView.setProgress(0f);
        }
        return finishDuration;
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The padding setup runs on every pass until headerHeight becomes nonzero. A zero top or
        // bottom padding is replaced by the 20-pixel field default, while a nonzero one is kept
        // and stored in the field.
        if (headerHeight == 0) {
            int top = getPaddingTop();
            int bottom = getPaddingBottom();
            paddingTop = top == 0 ? paddingTop : top;
            paddingBottom = bottom == 0 ? paddingBottom : bottom;
            if (top == 0 || bottom == 0) {
                int paddingLeft = getPaddingLeft();
                int paddingRight = getPaddingRight();
                setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
            }
            setClipToPadding(false);
        }
        int mode = MeasureSpec.getMode(heightMeasureSpec);
        // With an exact height smaller than the tallest child, both paddings become half the
        // difference, which is negative. For example, spec 80 and headerHeight 120 give (80 - 120)
        // / 2 = -20 on top and bottom, centring the content. On the first pass headerHeight is 0,
        // so this test fails and the padding becomes 0.
        if (mode == MeasureSpec.EXACTLY) {
            int specHeight = MeasureSpec.getSize(heightMeasureSpec);
            if (specHeight < headerHeight) {
                int offsetY = (specHeight - this.headerHeight) / 2;
                setPadding(getPaddingLeft(), offsetY, getPaddingRight(), offsetY);
            } else {
                setPadding(getPaddingLeft(), 0, getPaddingRight(), 0);
            }
        } else {
            // For non-exact specs the stored paddings are restored, undoing any zero or negative
            // padding left by an earlier exact pass.
            setPadding(getPaddingLeft(), paddingTop, getPaddingRight(), paddingBottom);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The height is cached only after super.onMeasure, so children already have measured
        // heights. It stays at the tallest child's height from the first pass that yields a
        // nonzero value.
        if (headerHeight == 0) {
            for (int i = 0; i < getChildCount(); i++) {
                int height = getChildAt(i).getMeasuredHeight();
                if (headerHeight < height) {
                    headerHeight = height;
                }
            }
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        // The same reset as onFinish, so a header detached during a refresh starts from frame 0
        // with the finished title if it is attached again.
        super.onDetachedFromWindow();
        if (titleView != null) {
            titleView.setText("刷新结束");
        }
        if (lottieView != null) {
            lottieView.cancelAnimation();
            lottieView.setProgress(0f);
        }
    }

    /**
     * The call only changes visibility. A later onCompositionLoaded or onResult callback can
     * overwrite it.
     */
    public void setNewStyle(boolean newStyle) {
        View normalContainer = this.normalContainer;
        View lottieContainer = this.lottieContainer;
        // true gives the same visibility as the load-failure path in onResult. false gives the
        // same visibility as onCompositionLoaded.
        if (newStyle) {
            if (lottieContainer != null) {
                lottieContainer.setVisibility(View.GONE);
            }
            if (normalContainer != null) {
                normalContainer.setVisibility(View.VISIBLE);
            }
        } else {
            if (lottieContainer != null) {
                lottieContainer.setVisibility(View.VISIBLE);
            }
            if (normalContainer != null) {
                normalContainer.setVisibility(View.GONE);
            }
        }

    }
}

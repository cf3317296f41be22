/*
 * Draws a horizontal rounded progress bar with an optional solid track behind it, a three-stop
 * gradient fill, and a percent label that can follow the fill's edge. The constructor reads styled
 * XML attributes once, replacing the field defaults. Setters change fields and mostly call
 * invalidate, so onDraw rebuilds both rectangles from the current size, padding and progress. The
 * gradient shader is built in onSizeChanged and rebuilt by each colour setter, because it depends
 * on both the view width and the shared gradientColors array. Progress values are percentages, and
 * the start and end setters reject anything outside 0 to 100.
 */
package com.eldetra.app.jf.activity.postalPackageGroup.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.BaseInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.OvershootInterpolator;

import app.animation3.ProgressViewUpdateListener;

import com.eldetra.app.jf.R;
import com.blankj.utilcode.util.SizeUtils;

public class HorizontalProgressView extends View {

    public final Paint paint;
    /**
     * Current fill percentage; it begins at startProgress and changes only through the setters.
     */
    public float progress;
    /**
     * Gradient for the fill. It stays null until the first size change or colour setter, and
     * onDraw installs it on the shared paint.
     */
    public LinearGradient shader;
    /**
     * Both rectangles are recreated on every onDraw call, so any value stored in them is replaced
     * at the next draw.
     */
    public RectF trackRect;
    public RectF progressRect;
    public ObjectAnimator animator;
    /**
     * Easing curve chosen by setObjectAnimatorType from animateType.
     */
    public BaseInterpolator interpolator;
    public ProgressViewUpdateListener updateListener;

    /**
     * Stores the type and swaps the interpolator to match; a type outside 0 to 4 keeps the
     * previous interpolator.
     */
    public void setAnimateType(int animateType) {
        this.animateType = animateType;
        setObjectAnimatorType(animateType);
    }

    /**
     * Maps 0 to accelerate-decelerate, 1 to linear, 2 to accelerate, 3 to decelerate and 4 to
     * overshoot easing, each time with a new instance; other values leave the field untouched.
     */
    private void setObjectAnimatorType(int type) {
        switch (type) {
            case 0:
                if (interpolator != null) {
                    interpolator = null;
                }
                interpolator = new AccelerateDecelerateInterpolator();
                break;
            case 1:
                if (interpolator != null) {
                    interpolator = null;
                }
                interpolator = new LinearInterpolator();
                break;
            case 2:
                if (interpolator != null) {
                    interpolator = null;
                }
                interpolator = new AccelerateInterpolator();
                break;
            case 3:
                if (interpolator != null) {
                    interpolator = null;
                }
                interpolator = new DecelerateInterpolator();
                break;
            case 4:
                if (interpolator != null) {
                    interpolator = null;
                }
                interpolator = new OvershootInterpolator();
        }
    }

    /**
     * 动画类型
     */
    public int animateType = 0;
    /**
     * 开始进度值
     */
    public float startProgress = 0;
    /**
     * 结束进度值
     */
    public float endProgress = 60;
    /**
     * 开始颜色
     */
    public int startColor = getResources().getColor(R.color.xui_config_color_light_orange);
    /**
     * 中间值颜色
     */
    public int centerColor = getResources().getColor(R.color.xui_config_color_center_orange);
    /**
     * 颜色值
     */
    public final int[] gradientColors = new int[]{startColor, centerColor,
            getResources().getColor(R.color.xui_config_color_dark_orange)};
    /**
     * 颜色值结束位置
     */
    public final float[] gradientPositions = new float[]{0f, 0.4f, 1f};
    /**
     * 背景实心
     */
    public boolean trackEnabled = false;
    /**
     * 背景的宽度
     */
    public int trackWidth = 6;
    /**
     * 进度文字的大小
     */
    public int progressTextSize = 48;
    /**
     * 进度文字的颜色
     */
    public int progressTextColor;
    /**
     * 背景实心部分的颜色
     */
    public int trackColor = getResources().getColor(R.color.default_pv_track_color);
    /**
     * 动画持续时间
     */
    public int progressDuration = 1200;
    /**
     * 文字可显示
     */
    public boolean progressTextVisible = true;
    /**
     * 圆角
     */
    public int cornerRadius = 30;
    /**
     * 文字上下间距
     */
    public int textPaddingBottom = 5;
    /**
     * 文字移动动画
     */
    public boolean textMoveEnabled = true;

    public HorizontalProgressView(Context context) {
        this(context, null);
    }

    public HorizontalProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.HorizontalProgressViewStyle);
    }

    /**
     * Field initialisers run before this body, so their resource defaults are already set and the
     * styled values below overwrite them.
     */
    public HorizontalProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attributes missing from both the XML and the theme style fall back to the default given
        // in each call.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.HorizontalProgressView,
                defStyleAttr, 0);

        startProgress = ta.getInt(R.styleable.HorizontalProgressView_hpv_start_progress, 0);
        endProgress = ta.getInt(R.styleable.HorizontalProgressView_hpv_end_progress, 60);

        startColor = ta.getColor(R.styleable.HorizontalProgressView_hpv_start_color,
                getResources().getColor(R.color.xui_config_color_light_orange));
        centerColor = ta.getColor(R.styleable.HorizontalProgressView_hpv_center_color,
                getResources().getColor(R.color.xui_config_color_center_orange));
        // The colour array is final and its initialiser already holds the resource defaults, so
        // its slots are overwritten in place to carry the styled colours.
        gradientColors[2] = ta.getColor(R.styleable.HorizontalProgressView_hpv_end_color,
                getResources().getColor(R.color.xui_config_color_dark_orange));
        gradientColors[0] = startColor;
        gradientColors[1] = centerColor;

        trackEnabled = ta.getBoolean(R.styleable.HorizontalProgressView_hpv_isTracked, false);
        progressTextColor = ta.getColor(R.styleable.HorizontalProgressView_hpv_progress_textColor,
                getResources().getColor(com.evvevik.app.framework.R.color.main_orange));
        progressTextSize = ta.getDimensionPixelSize(R.styleable.HorizontalProgressView_hpv_progress_textSize,
                getResources().getDimensionPixelSize(com.evvevik.app.framework.R.dimen.sp12));
        trackWidth = ta.getDimensionPixelSize(R.styleable.HorizontalProgressView_hpv_track_width,
                getResources().getDimensionPixelSize(com.evvevik.app.framework.R.dimen.dp2));
        animateType = ta.getInt(R.styleable.HorizontalProgressView_hpv_animate_type, 0);
        trackColor = ta.getColor(R.styleable.HorizontalProgressView_hpv_track_color,
                getResources().getColor(R.color.default_pv_track_color));
        progressTextVisible = ta.getBoolean(R.styleable.HorizontalProgressView_hpv_progress_textVisibility, true);
        progressDuration = ta.getInt(R.styleable.HorizontalProgressView_hpv_progress_duration, 1200);
        cornerRadius = ta.getDimensionPixelSize(R.styleable.HorizontalProgressView_hpv_corner_radius,
                getResources().getDimensionPixelSize(R.dimen.dp9));
        textPaddingBottom = ta.getDimensionPixelSize(R.styleable.HorizontalProgressView_hpv_text_padding_bottom,
                getResources().getDimensionPixelSize(R.dimen.dp5));
        textMoveEnabled = ta.getBoolean(R.styleable.HorizontalProgressView_hpv_text_movedEnable, true);

        // Recycling has to follow the last read, because the TypedArray cannot be used afterwards.
        ta.recycle();

        // The fill starts at the start value: with no padding, a start of 20 gives equal left and
        // right edges, an empty bar, until progress grows.
        progress = startProgress;

        // Builds the interpolator for the styled animation type.
        setAnimateType(animateType);

        // The final paint is assigned here and reused for both track and fill on every draw.
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
    }

    /**
     * Each colour setter writes one gradient slot and rebuilds the shader at the current size.
     * Before layout getWidth is 0, and onSizeChanged later rebuilds the shader from the same
     * array.
     */
    public void setCenterColor(int groupJoinedTextColor) {
        this.centerColor = groupJoinedTextColor;
        gradientColors[1] = groupJoinedTextColor;
        shader = new LinearGradient(0, 0, getWidth() - getPaddingLeft(), getHeight(),
                gradientColors, gradientPositions, Shader.TileMode.CLAMP);
        invalidate();
    }

    public float getProgress() {
        return progress;
    }

    public void setEndColor(int endColor) {
        gradientColors[2] = endColor;
        shader = new LinearGradient(0, 0, getWidth() - getPaddingLeft(), getHeight(),
                gradientColors, gradientPositions, Shader.TileMode.CLAMP);
        invalidate();
    }

    /**
     * Accepts 0 to 100 inclusive; a value such as -1 or 100.5 throws IllegalArgumentException and
     * keeps the old value.
     */
    public void setEndProgress(float endProgress) {
        if (endProgress < 0 || endProgress > 100) {
            throw new IllegalArgumentException("Illegal progress value, please change it!");
        }
        this.endProgress = endProgress;
        invalidate();
    }

    /**
     * Repaints with the new fill; the value is stored as given, with no range check.
     */
    public void setProgress(float progress) {
        this.progress = progress;
        invalidate();
    }

    public void setProgressDuration(int progressDuration) {
        this.progressDuration = progressDuration;
    }

    /**
     * No invalidate is issued here, so the new colour shows on the next redraw.
     */
    public void setProgressTextColor(int progressTextColor) {
        this.progressTextColor = progressTextColor;
    }

    /**
     * Takes effect on the next redraw, since no invalidate is issued.
     */
    public void setProgressTextMoved(boolean textMoved) {
        this.textMoveEnabled = textMoved;
    }

    public void setProgressTextVisibility(boolean progressTextVisibility) {
        this.progressTextVisible = progressTextVisibility;
        invalidate();
    }

    public void setProgressViewUpdateListener(ProgressViewUpdateListener progressViewUpdateListener) {
        this.updateListener = progressViewUpdateListener;
    }

    public void setStartColor(int placeholderColor) {
        this.startColor = placeholderColor;
        gradientColors[0] = placeholderColor;
        shader = new LinearGradient(0, 0, getWidth() - getPaddingLeft(), getHeight(),
                gradientColors, gradientPositions, Shader.TileMode.CLAMP);
        invalidate();
    }

    /**
     * Same range check as setEndProgress. It also resets the current progress, so the fill
     * restarts from this point.
     */
    public void setStartProgress(float startProgress) {
        if (startProgress < 0 || startProgress > 100) {
            throw new IllegalArgumentException("Illegal progress value, please change it!");
        }
        this.startProgress = startProgress;
        this.progress = startProgress;
        invalidate();
    }

    public void setTrackColor(int unfinishedStrokeColor) {
        this.trackColor = unfinishedStrokeColor;
        invalidate();
    }

    public void setTrackEnabled(boolean trackEnabled) {
        this.trackEnabled = trackEnabled;
        invalidate();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Example with width 400 and no padding: start 10 gives a left edge of 10 * 380 / 100 =
        // 38. Progress 50 gives a right edge of 0.5 * 380 = 190. The track ends at 400 - 20 = 380.
        float startLeft = getPaddingLeft() + startProgress * (getWidth() - getPaddingLeft() - getPaddingRight() - 20) / 100;
        // The right edge is progress percent of the width less right padding and the 20-pixel end
        // margin. Bar height is trackWidth, measured from the top.
        progressRect = new RectF(startLeft, 0, progress / 100 * (getWidth() - getPaddingRight() - 20), trackWidth);
        trackRect = new RectF(getPaddingLeft(), 0, getWidth() - getPaddingRight() - 20, trackWidth);

        // The shader is cleared first; otherwise the gradient left on the shared paint by the
        // previous draw would override the solid track colour.
        if (trackEnabled) {
            paint.setShader(null);
            paint.setColor(trackColor);
            canvas.drawRoundRect(trackRect, cornerRadius, cornerRadius, paint);
        }
        // The fill is drawn after the track so it sits on top.
        paint.setShader(shader);
        canvas.drawRoundRect(progressRect, cornerRadius, cornerRadius, paint);

        if (progressTextVisible) {
            Paint progressTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            progressTextPaint.setStyle(Paint.Style.FILL);
            progressTextPaint.setTextSize(progressTextSize);
            progressTextPaint.setColor(progressTextColor);
            progressTextPaint.setTextAlign(Paint.Align.CENTER);
            // The cast truncates, so 59.9 is shown as 59.
            int progress = (int) this.progress;
            String text = "已拼" + progress + "%";
            if (textMoveEnabled) {
                // the text moves along with the current progress
                float width = getWidth() - getPaddingLeft() - getPaddingRight() - SizeUtils.dp2px(28.0F);
                // The centre follows the fill. At density 1, with no padding on a 400-pixel view,
                // the width is 372, and progress 50 places the text at 186 + 10 = 196.
                float center = this.progress / 100 * width + SizeUtils.dp2px(10.0F);
                // This y value is the text baseline, set at half the view height plus top padding.
                float height = getHeight() / 2f + getPaddingTop();
                canvas.drawText(text, center, height, progressTextPaint);
            } else {
                // Fixed position: half of the width less left padding, moved 28 dp left, with the
                // baseline lowered by textPaddingBottom.
                float center = (getWidth() - getPaddingLeft()) / 2f - SizeUtils.dp2px(28.0F);
                float height = getHeight() / 2f + getPaddingTop() + textPaddingBottom + 0;
                canvas.drawText(text, center, height, progressTextPaint);
            }
        }
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        shader = new LinearGradient(0, 0, getWidth() - getPaddingLeft(), getHeight(),
                gradientColors, gradientPositions, Shader.TileMode.CLAMP);
    }
}

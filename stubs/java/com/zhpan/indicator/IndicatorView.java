// Stand-in for ViewPagerIndicator (com.zhpan.indicator), which no registry serves:
// draws one slider per page in a row: circles (style 0) or rounded bars (other styles), the current
// page's in the checked colour and width; in slide mode 0 the checked slider jumps, in other modes it
// moves along as the pages scroll.
package com.zhpan.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.zhpan.indicator.base.BaseIndicatorView;

/**
 * Draws one slider per page, shifting sliders after the checked one right by the extra checked
 * width, then draws the checked slider over them. Any non-zero slide mode only slides that slider
 * by the scroll offset, unlike the library, whose worm, scale and colour modes stretch, resize or
 * blend it.
 */
public class IndicatorView extends BaseIndicatorView {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private int style;
    private int slideMode;
    private int normalColor = 0x80FFFFFF;
    private int checkedColor = 0xFFFFFFFF;
    private float normalWidth;
    private float checkedWidth;
    private float gap;
    private float sliderHeight;
    private float cornerRadius = -1;

    public IndicatorView(Context context) {
        this(context, null);
    }

    public IndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        normalWidth = checkedWidth = gap = sliderHeight = 8 * density;
    }

    public void setStyle(int style) {
        this.style = style;
    }

    public void setSlideMode(int slideMode) {
        this.slideMode = slideMode;
    }

    public void setSliderColor(int normalColor, int checkedColor) {
        this.normalColor = normalColor;
        this.checkedColor = checkedColor;
    }

    public void setSliderWidth(float normalWidth, float checkedWidth) {
        this.normalWidth = normalWidth;
        this.checkedWidth = checkedWidth;
    }

    public void setSliderGap(float gap) {
        this.gap = gap;
    }

    public void setSliderHeight(float sliderHeight) {
        this.sliderHeight = sliderHeight;
    }

    public void setCornerRadius(float cornerRadius) {
        this.cornerRadius = cornerRadius;
    }

    private float sliderHeightDrawn() {
        return style == 0 ? Math.max(normalWidth, checkedWidth) : sliderHeight;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = pageSize <= 0 ? 0 : (int) Math.ceil((pageSize - 1) * (normalWidth + gap) + checkedWidth);
        setMeasuredDimension(width + getPaddingLeft() + getPaddingRight(),
                (int) Math.ceil(sliderHeightDrawn()) + getPaddingTop() + getPaddingBottom());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (pageSize <= 1) {
            return;
        }
        float height = sliderHeightDrawn();
        float top = getPaddingTop();
        float left = getPaddingLeft();
        int checked = currentPosition % pageSize;
        for (int i = 0; i < pageSize; i++) {
            float x = left + i * (normalWidth + gap) + (i > checked ? checkedWidth - normalWidth : 0);
            drawSlider(canvas, x, top, normalWidth, height, normalColor);
        }
        float checkedX = left + checked * (normalWidth + gap);
        if (slideMode != 0 && checked < pageSize - 1) {
            checkedX += slideProgress * (normalWidth + gap);
        }
        drawSlider(canvas, checkedX, top, checkedWidth, height, checkedColor);
    }

    private void drawSlider(Canvas canvas, float x, float top, float width, float height, int color) {
        paint.setColor(color);
        rect.set(x, top, x + width, top + height);
        float radius = style == 0 ? Math.min(width, height) / 2 : (cornerRadius >= 0 ? cornerRadius : height / 2);
        canvas.drawRoundRect(rect, radius, radius, paint);
    }
}

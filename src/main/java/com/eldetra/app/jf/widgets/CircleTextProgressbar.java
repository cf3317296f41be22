/*
 * Draws a text view as a circular progress badge: a filled inner circle whose color follows the
 * view's drawable state, an outline ring, the text centered in the circle, and a two-color
 * progress arc around the edge. Progress is an integer from 0 to 100; each setter stores its value
 * and calls invalidate so the next onDraw picks it up. The fill color is a ColorStateList:
 * drawableStateChanged caches the resolved color and redraws on change, while onDraw resolves it
 * again itself. The listener, count mode, duration and tick runnable are held here for other code;
 * onDraw reads only colors, widths, text and progress.
 */
package com.eldetra.app.jf.widgets;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextPaint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.eldetra.app.jf.R;

/**
 * 说明：  自定义控件，带文字的圆形倒计时进度条
 */
public class CircleTextProgressbar extends AppCompatTextView {

    public final Paint paint = new Paint();//用于基本绘图的类。
    public final RectF arcRect = new RectF();//进度弧的外接矩形
    public AdvertListener countdownListener;// 自定义的监听器
    public int progress = 0;// 当前进度(0-100)
    public CountMode progressType = CountMode.COUNT_BACK;//默认的是倒计时
    // Color
    public int outlineColor = 0;// 字体外层线的颜色
    public int progressOldColor = 0xffff0000;// 原先的进度条颜色
    public int progressNewColor = 0xffffffff;// 新进度条颜色

    public ColorStateList inCircleColor = ColorStateList.valueOf(0);// 圆圈里面的填充颜色
    public int outlineWidth = 2;
    public int progressLineWidth = 2;
    public boolean running;
    public int inCircleStateColor;
    public long timeMillis = 3000;// 总时长默认是3000ms，3秒
    public final Rect drawingRect = new Rect();
    public final ProgressTickRunnable tickRunnable = new ProgressTickRunnable(this, 0);

    public CircleTextProgressbar(Context paramContext) {
        this(paramContext, null);
    }

    public CircleTextProgressbar(Context context, AttributeSet attr) {
        this(context, attr, 0);
    }

    public CircleTextProgressbar(Context context, AttributeSet attr, int defStyle) {
        super(context, attr, defStyle);
        paint.setAntiAlias(true);

        TypedArray a = context.obtainStyledAttributes(attr, R.styleable.CircleTextProgressbar);
        if (a.hasValue(R.styleable.CircleTextProgressbar_in_circle_color))// 判断此属性集是否有这个attrinid
            this.inCircleColor = a.getColorStateList(R.styleable.CircleTextProgressbar_in_circle_color);
        else
            this.inCircleColor = ColorStateList.valueOf(0);// 如果不是的话就默认透明

        // Caches the fill color resolved for the state the view has at construction.
        inCircleStateColor = inCircleColor.getColorForState(getDrawableState(), 0);
        a.recycle();// 回收内存
    }

    @Override
    public final void drawableStateChanged() {
        super.drawableStateChanged();
        // Only redraws when the color resolved for the new state differs from the cached one.
        int mergedInCircleColor = inCircleColor.getColorForState(getDrawableState(), 0);
        if (inCircleStateColor != mergedInCircleColor) {
            inCircleStateColor = mergedInCircleColor;
            invalidate();
        }
    }

    public int getProgress() {
        return progress;
    }

    public CountMode getProgressType() {
        return progressType;
    }

    public long getTimeMillis() {
        return timeMillis;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        // super.onDraw is not called, so the text view's own text rendering is replaced by the
        // single drawText call below.
        Rect innerRect = drawingRect;
        getDrawingRect(innerRect);
        // Half of the smaller side is the outer radius: a 120x100 drawing rect gives 50.
        float baseLengthIn = innerRect.height() > innerRect.width() ? innerRect.width() : innerRect.height();
        int baseLength = (int) baseLengthIn;
        baseLength = baseLength / 2;

        int finalInCircleColor = inCircleColor.getColorForState(getDrawableState(), 0);

        // Draw inner color
        Paint tmpPaint = paint;
        tmpPaint.setStyle(Paint.Style.FILL);
        tmpPaint.setColor(finalInCircleColor);

        // The fill stops at the outline's inner edge: radius 50 - 2 = 48 with the default widths.
        canvas.drawCircle(innerRect.centerX(), innerRect.centerY(), baseLength - outlineWidth,
                tmpPaint);

        // Draw  outlineWidth
        tmpPaint.setStyle(Paint.Style.STROKE);
        tmpPaint.setStrokeWidth(outlineWidth);
        tmpPaint.setColor(outlineColor);
        // The stroke is centered on its radius, so 50 - 2/2 = 49 spans 48 to 50, from the fill's
        // edge to the outer radius; outlineWidth/2 is integer division.
        canvas.drawCircle(innerRect.centerX(), innerRect.centerY(), baseLength - outlineWidth / 2,
                tmpPaint);

        // Draw text at the center of the circle
        TextPaint textPaint = getPaint();
        textPaint.setColor(getCurrentTextColor());
        textPaint.setAntiAlias(true);

        textPaint.setTextAlign(android.graphics.Paint.Align.CENTER);
        // Baseline that centers the text vertically
        float textHeight = innerRect.centerY() - (textPaint.descent() + textPaint.ascent()) / 2.0f;
        // textHeight is a baseline: ascent is negative, so with ascent -30 and descent 8 the
        // baseline sits 11 pixels below the center, centering the glyphs.
        canvas.drawText(getText().toString(), innerRect.centerX(), textHeight, textPaint);

        // Draw the arc, 0度从三点钟方向开始算
        int progressLineWidth = this.progressLineWidth;
        // Insets the arc rectangle by half the summed line widths, 4 / 2 = 2 by default. It spans
        // the whole drawing rect rather than a square, so a 120x100 view gets a 116x96 oval arc.
        int baseOffset = progressLineWidth + outlineWidth;
        int offset = baseOffset / 2;
        RectF arcRect = this.arcRect;
        arcRect.set(innerRect.left + offset, innerRect.top + offset, innerRect.right - offset,
                innerRect.bottom - offset);

        int progress = this.progress;
        int cricleColor = this.progressOldColor;
        tmpPaint.setColor(cricleColor);
        tmpPaint.setStyle(Paint.Style.STROKE);
        tmpPaint.setStrokeWidth(progressLineWidth);
        tmpPaint.setStrokeCap(Paint.Cap.ROUND);//画圆角弧线
        // The old color is swept a full 360 degrees from the progress angle, covering the whole
        // ring before the new color is drawn over part of it.
        canvas.drawArc(arcRect, progress * 360 / 100, 360, false, tmpPaint);//从进度条设置的地方开始画

        tmpPaint.setColor(progressNewColor);
        tmpPaint.setStyle(Paint.Style.STROKE);
        tmpPaint.setStrokeWidth(progressLineWidth);
        tmpPaint.setStrokeCap(Paint.Cap.ROUND);
        // Integer math gives the sweep: progress 25 covers 0 to 90 degrees, clockwise from three
        // o'clock; progress 33 gives 118.
        canvas.drawArc(arcRect, 0, progress * 360 / 100, false, tmpPaint);
    }

    public void setCountdownProgressListener(int what,
                                             AdvertListener progressListener) {
        this.countdownListener = progressListener;// int what这个参数无用
    }


    public void setInCircleColor(int circleColor) {
        this.inCircleColor = ColorStateList.valueOf(circleColor);
        invalidate();
    }

    public void setOutLineColor(int outLineColor) {
        this.outlineColor = outLineColor;
        invalidate();
    }

    public void setOutLineWidth(int outLineWidth) {
        this.outlineWidth = outLineWidth;
        invalidate();
    }

    /**
     * Set the progress to a specific value
     */
    public void setProgress(int progress) {
        // Out-of-range values are clamped, so 150 stores 100 and -5 stores 0.
        if (progress > 100) {
            progress = 100;
        } else if (progress < 0) {
            progress = 0;
        }

        this.progress = progress;
        invalidate();
    }

    public void setProgressLineWidth(int progressLineWidth) {
        this.progressLineWidth = progressLineWidth;
        invalidate();
    }

    public void setProgressNewColor(int progressNewColor) {
        this.progressNewColor = progressNewColor;
        invalidate();
    }

    public void setProgressOidColor(int progressOidColor) {
        this.progressOldColor = progressOidColor;

        invalidate();
    }

    /**
     * 第一种模式进度置为0，第二种模式进度置为100，其余模式不变
     */
    public void setProgressType(CountMode progressType) {
        this.progressType = progressType;

        // Relies on the declaration order of the CountMode constants: reordering them changes
        // which mode resets progress to 0 or 100.
        int ordinal = progressType.ordinal();
        if (ordinal == 0) {
            this.progress = 0;
        } else if (ordinal == 1) {
            this.progress = 100;
        }

        invalidate();
    }

    public void setTimeMillis(long duration) {
        timeMillis = duration;
        invalidate();
    }
}

/*
 * Draws a circular progress indicator: a filled disc, a background ring around it, and, once
 * progress is above zero, a foreground arc plus a "progress/total" label in the middle. Sizes and
 * colors come from the TasksCompletedView attributes, read once in the constructor. setProgress
 * stores the count and requests a redraw, and onDraw recomputes the center from the current size
 * on every pass.
 */
package com.eldetra.app.jf.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.eldetra.app.jf.R;

public class CompletedView extends View {

    public final float arcRadius;
    public final Paint circlePaint;
    public final float radius;
    public int centerX;
    public int centerY;
    public final Paint ringBgPaint;
    public final Paint ringPaint;
    public final Paint textPaint;
    public final int ringColor;
    public final float strokeWidth;
    public final int ringBgColor;
    public final int circleColor;
    public final float textHeight;
    public int totalNumber;
    public int progress;

    public CompletedView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs,
                R.styleable.TasksCompletedView, 0, 0);

        radius = typedArray.getDimension(
                R.styleable.TasksCompletedView_radius, 80);
        strokeWidth = typedArray.getDimension(
                R.styleable.TasksCompletedView_strokeWidth, 10);
        // Read as a dimension and truncated to int, with a default of 9.
        totalNumber = (int) typedArray.getDimension(
                R.styleable.TasksCompletedView_totalnumber, 9);
        circleColor = typedArray.getColor(R.styleable.TasksCompletedView_circleColor, Color.WHITE);
        ringColor = typedArray.getColor(R.styleable.TasksCompletedView_ringColor, Color.WHITE);
        ringBgColor = typedArray.getColor(R.styleable.TasksCompletedView_ringBgColor, Color.WHITE);
        typedArray.recycle();
        // The ring's stroke is centered on this radius so its inner edge meets the disc's edge:
        // radius 80 and stroke 10 give 85, covering 80 to 90.
        arcRadius = radius + strokeWidth / 2;
        circlePaint = new Paint();
        circlePaint.setAntiAlias(true);
        circlePaint.setColor(circleColor);
        circlePaint.setStyle(Paint.Style.FILL);
        ringBgPaint = new Paint();
        ringBgPaint.setAntiAlias(true);
        ringBgPaint.setColor(ringBgColor);
        ringBgPaint.setStyle(Paint.Style.STROKE);
        ringBgPaint.setStrokeWidth(strokeWidth);
        ringPaint = new Paint();
        ringPaint.setAntiAlias(true);
        ringPaint.setColor(ringColor);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(strokeWidth);

        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setColor(ringColor);
        // Text size is half the disc radius, so 40 for radius 80.
        textPaint.setTextSize(radius / 2);

        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // Full line height from ascent to descent, rounded up, used only to place the label's
        // baseline.
        textHeight = (int) Math.ceil(fm.descent - fm.ascent);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        centerX = getWidth() / 2; //获取圆心的x坐标
        centerY = getHeight() / 2;
        canvas.drawCircle(centerX, centerY, radius, circlePaint);
        RectF oval = new RectF();
        // Bounding box of the ring's centerline, a square of side 2 * arcRadius around the view
        // center.
        oval.left = (centerX - arcRadius);
        oval.top = (centerY - arcRadius);
        oval.right = arcRadius * 2 + (centerX - arcRadius);
        oval.bottom = arcRadius * 2 + (centerY - arcRadius);
        canvas.drawArc(oval, 0, 360, false,
                ringBgPaint); // 绘制圆圈，即进度条背景
        // At zero progress only the disc and the background ring are drawn, with no label.
        if (progress > 0) {
            RectF oval2 = new RectF();
            oval2.left = (centerX - arcRadius); // 左上角x
            oval2.top = (centerY - arcRadius); // 左上角y
            oval2.right = arcRadius * 2 + (centerX - arcRadius); // 右下角x
            oval2.bottom = arcRadius * 2 + (centerY - arcRadius); // 右下角y
            // Starts at -90 degrees, the top, and sweeps clockwise by progress / totalNumber of a
            // full turn, so 3 of 9 sweeps 120 degrees.
            canvas.drawArc(oval2, -90, ((float) progress / totalNumber) * 360, false,
                    ringPaint); // 根据进度画圆弧
            String text = progress + "/" + totalNumber;
            float textWidth = textPaint.measureText(text, 0, text.length());
            // Centered horizontally by half the measured width, with the baseline a quarter of the
            // text height below center.
            canvas.drawText(text, centerX - textWidth / 2, centerY + (textHeight/4), textPaint);
        }

    }

    public void setProgress(int progress) {
        this.progress = progress;
        // postInvalidate queues the redraw, so this may be called off the UI thread.
        this.postInvalidate();
    }

    public void setTotalProgress(int totalCount) {
        // No redraw is requested here; the new total shows on the next draw.
        this.totalNumber = totalCount;
    }
}

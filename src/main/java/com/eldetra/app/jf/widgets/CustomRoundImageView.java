/*
 * Clips the image view's drawing to a rounded rectangle the size of the view; the radius is kept
 * in pixels and the clip is rebuilt on each draw, so a new radius or size shows on the next frame.
 */
package com.eldetra.app.jf.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * ImageView whose picture is clipped to a rounded rectangle (5dp unless set, in px).
 */
public class CustomRoundImageView extends AppCompatImageView {
    private final Path clipPath = new Path();
    private final RectF bounds = new RectF();
    // 圆角半径(px)
    private float cornerRadius;

    public CustomRoundImageView(Context context) {
        this(context, null);
    }

    public CustomRoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Default is 5dp turned to pixels: at density 3 that is 15px.
        cornerRadius = 5 * getResources().getDisplayMetrics().density;
    }

    /**
     * Truncates the float radius, so 7.5px (5dp at density 1.5) reads back as 7.
     */
    public int getCornerRadius() {
        return (int) cornerRadius;
    }

    public void setCornerRadius(int radius) {
        cornerRadius = radius;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A radius of zero or less skips the clip and draws the image unclipped.
        if (cornerRadius > 0) {
            bounds.set(0, 0, getWidth(), getHeight());
            clipPath.reset();
            clipPath.addRoundRect(bounds, cornerRadius, cornerRadius, Path.Direction.CW);
            canvas.clipPath(clipPath);
        }
        super.onDraw(canvas);
    }
}

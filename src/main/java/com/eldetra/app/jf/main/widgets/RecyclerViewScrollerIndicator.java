package com.eldetra.app.jf.main.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Horizontal scroll indicator for a RecyclerView: a rounded track with a thumb whose width is the
 * visible share of the list and whose offset is the scrolled fraction.
 */
public class RecyclerViewScrollerIndicator extends View {
    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private float radii;
    private double position;
    private double size = 1.0;
    private int trackWidth;
    private int trackHeight;

    public RecyclerViewScrollerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        trackPaint.setColor(0xFFEEEEEE);
        thumbPaint.setColor(0xFFFF4240);
    }

    public void setRadii(float radii) {
        this.radii = radii;
        invalidate();
    }

    /**
     * @param position scrolled fraction, 0..1
     * @param size     visible fraction, 0..1
     * @param width    track width in px (0 or less: the view's own width)
     * @param height   track height in px (0 or less: the view's own height)
     */
    public void updateProgress(double position, double size, int width, int height) {
        this.position = Math.max(0.0, Math.min(1.0, position));
        this.size = Math.max(0.0, Math.min(1.0, size));
        this.trackWidth = width;
        this.trackHeight = height;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float w = trackWidth > 0 ? Math.min(trackWidth, getWidth()) : getWidth();
        float h = trackHeight > 0 ? Math.min(trackHeight, getHeight()) : getHeight();
        rect.set(0, 0, w, h);
        canvas.drawRoundRect(rect, radii, radii, trackPaint);
        float thumbWidth = (float) (w * size);
        float left = (float) ((w - thumbWidth) * position);
        rect.set(left, 0, left + thumbWidth, h);
        canvas.drawRoundRect(rect, radii, radii, thumbPaint);
    }
}

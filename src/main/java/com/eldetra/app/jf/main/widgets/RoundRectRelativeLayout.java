/*
 * Clips the layout and all its children to a rounded rectangle that is rebuilt from the view's
 * current size on every draw. The radius comes from roundRectRadius or setCornerRadius, and a
 * radius of zero or less draws with no clip at all.
 */
package com.eldetra.app.jf.main.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.eldetra.app.jf.R;

/**
 * RelativeLayout clipped to a rounded rectangle. roundRectRadiusMode picks the rounded corners:
 * 0 all (the default), 1 the top two, 2 the bottom two.
 */
public class RoundRectRelativeLayout extends RelativeLayout {
    private final Path clipPath = new Path();
    private final RectF bounds = new RectF();
    private float radius;
    private final int radiusMode;

    public RoundRectRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.RoundRectRelativeLayout);
        radius = ta.getDimension(R.styleable.RoundRectRelativeLayout_roundRectRadius, 0);
        radiusMode = ta.getInt(R.styleable.RoundRectRelativeLayout_roundRectRadiusMode, 0);
        ta.recycle();
    }

    /**
     * The radius is given in px.
     */
    public void setCornerRadius(int radius) {
        this.radius = radius;
        invalidate();
    }

    @Override
    public void draw(Canvas canvas) {
        if (radius <= 0) {
            super.draw(canvas);
            return;
        }
        // Path radii are x,y pairs clockwise from the top-left corner, so the first four values
        // round the top corners and the last four the bottom ones; mode 1 with radius 12 gives
        // {12,12,12,12,0,0,0,0}. Any mode other than 1 or 2 rounds all four corners.
        float top = radiusMode == 2 ? 0 : radius;
        float bottom = radiusMode == 1 ? 0 : radius;
        float[] radii = {top, top, top, top, bottom, bottom, bottom, bottom};
        bounds.set(0, 0, getWidth(), getHeight());
        clipPath.reset();
        clipPath.addRoundRect(bounds, radii, Path.Direction.CW);
        // Saving and restoring keeps the clip from reaching anything drawn on this canvas
        // afterwards.
        int save = canvas.save();
        canvas.clipPath(clipPath);
        super.draw(canvas);
        canvas.restoreToCount(save);
    }
}

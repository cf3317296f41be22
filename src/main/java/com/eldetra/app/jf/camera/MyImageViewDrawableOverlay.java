/*
 * Paints overlays above the camera image. The image is drawn first, then each visible
 * HighlightView in list order, so later entries cover earlier ones.
 */
package com.eldetra.app.jf.camera;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;

import java.util.concurrent.CopyOnWriteArrayList;

import highlight.HighlightView;

/**
 * Camera image with drawables (watermarks, stickers) laid over it: each HighlightView's drawable is
 * drawn in its rect, and the selected one gets its outline.
 */
public class MyImageViewDrawableOverlay extends ImageViewTouch {
    /**
     * The copy-on-write list lets code add or remove overlays while onDraw is iterating, without a
     * ConcurrentModificationException.
     */
    public final CopyOnWriteArrayList<HighlightView> highlightViews = new CopyOnWriteArrayList<>();
    public HighlightView selectedHighlightView;
    /**
     * Reused on every draw to round each float rect to whole pixels without allocating inside
     * onDraw.
     */
    private final Rect bounds = new Rect();

    public MyImageViewDrawableOverlay(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSelectedHighlightView(HighlightView highlightView) {
        selectedHighlightView = highlightView;
        // Redraws at once so the outline moves to the new selection; passing null clears the
        // outline.
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (HighlightView hv : highlightViews) {
            if (hv.hidden || hv.drawable == null || hv.rect == null) {
                continue;
            }
            hv.rect.round(bounds);
            hv.drawable.setBounds(bounds);
            hv.drawable.draw(canvas);
            // Compared by identity, so only that exact instance gets the outline.
            if (hv == selectedHighlightView) {
                canvas.drawRect(hv.rect, hv.outlinePaint);
            }
        }
    }
}

/*
 * Draws a span's drawable shifted vertically against the line's font metrics instead of at
 * ImageSpan's default position. A weak reference lets getSize and draw reuse one drawable.
 */
package com.eldetra.app.jf.model;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

import java.lang.ref.WeakReference;

public class JYCenteredImageSpan extends ImageSpan {
    private WeakReference<Drawable> mDrawableRef;

    public JYCenteredImageSpan(Drawable b) {
        super(b);
    }

    /**
     * Fetches from getDrawable again whenever the weak reference is unset or cleared, and caches
     * the new drawable.
     */
    private Drawable getCachedDrawable() {
        WeakReference<Drawable> wr = mDrawableRef;
        Drawable d = null;

        if (wr != null)
            d = wr.get();

        if (d == null) {
            d = getDrawable();
            mDrawableRef = new WeakReference<Drawable>(d);
        }

        return d;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text,
                     int start, int end, float x,
                     int top, int y, int bottom, Paint paint) {
        Drawable b = getCachedDrawable();
        canvas.save();

        int ssHeight = b.getIntrinsicHeight();
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        int ssAscent = fm.ascent;
        int ssDescent = fm.descent;
        // Ascent is negative, so adding it subtracts. Example: bottom 100, bounds.bottom 40,
        // intrinsic height 40, ascent -28 and descent 8 give 100 - 40 + (40 - 8 - 28) / 2 = 62.
        int transY = bottom - b.getBounds().bottom + (ssHeight - ssDescent + ssAscent) / 2;
        canvas.translate(x, transY);
        b.draw(canvas);
        canvas.restore();
    }

    @Override
    public int getSize(Paint paint, CharSequence text,
                       int start, int end, Paint.FontMetricsInt fm) {
        Drawable d = getCachedDrawable();
        Rect rect = d.getBounds();

        // Copies the paint's metrics so the span leaves the line height as the text sets it. Width
        // is bounds.right, so the drawable's bounds must be set before layout.
        if (fm != null) {
            Paint.FontMetricsInt pFontMetrics = paint.getFontMetricsInt();
            fm.ascent = pFontMetrics.ascent;
            fm.descent = pFontMetrics.descent;
            fm.top = pFontMetrics.top;
            fm.bottom = pFontMetrics.bottom;
        }
        return rect.right;
    }
}

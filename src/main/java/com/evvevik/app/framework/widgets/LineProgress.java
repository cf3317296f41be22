package com.evvevik.app.framework.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Thin horizontal progress line: the part progress / total of the width is filled.
 */
public class LineProgress extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private long total;
    private long progress;

    public LineProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xFFFF4240);
    }

    public long getTotal() {
        return total;
    }

    public void setTotalSize(long total) {
        this.total = total;
        invalidate();
    }

    public void setProgress(long progress) {
        this.progress = progress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (total <= 0) {
            return;
        }
        float fraction = Math.max(0f, Math.min(1f, (float) progress / total));
        canvas.drawRect(0, 0, getWidth() * fraction, getHeight(), paint);
    }
}

// Stand-in for the yixia camera (com.yixia.camera), which no registry serves:
// the round record button: s the longest recording (ms), u the time recorded so far, r the sweep of
// the progress ring (degrees), a() ends a recording. There is no camera here, so nothing records.
package com.yixia.camera.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class CaptureButton extends View {
    public int s = 10000;
    public int u;
    public float r;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();

    public CaptureButton(Context context) {
        this(context, null);
    }

    public CaptureButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4 * context.getResources().getDisplayMetrics().density);
        paint.setColor(0xFF00BC12);
    }

    /** Ends the recording: the ring is cleared. */
    public void a() {
        u = 0;
        r = 0;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float inset = paint.getStrokeWidth();
        oval.set(inset, inset, getWidth() - inset, getHeight() - inset);
        canvas.drawArc(oval, -90, r, false, paint);
    }
}

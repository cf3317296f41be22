/*
 * Feeds ScaleGestureDetector callbacks to the listener held by a ScaleDragDetector. Each scale
 * step is forwarded with its factor, its focus point, and how far the focus moved since the
 * previous step. onScaleBegin sets the last focus, so the first delta is measured from where the
 * gesture started.
 */
package app.ui.gesture;

import android.view.ScaleGestureDetector;

import com.xiaomi.push.G0_2;

public final class ScaleListener implements ScaleGestureDetector.OnScaleGestureListener {
    public final ScaleDragDetector dragDetector;
    public float lastFocusX;
    public float lastFocusY;

    public ScaleListener(ScaleDragDetector scaleDragDetector) {
        this.dragDetector = scaleDragDetector;
        this.lastFocusY = 0.0f;
    }

    @Override // android.view.ScaleGestureDetector.OnScaleGestureListener
    public final boolean onScale(ScaleGestureDetector scaleGestureDetector) {
        float scaleFactor = scaleGestureDetector.getScaleFactor();
        // NaN or infinite factors are dropped and reported as not handled, and the last focus
        // stays unchanged.
        if (Float.isNaN(scaleFactor) || Float.isInfinite(scaleFactor)) {
            return false;
        }
        // A negative factor is reported as handled but is neither forwarded nor stored. Example: a
        // focus that moves from (100, 200) to (110, 195) forwards deltas of 10 and -5.
        if (scaleFactor >= 0.0f) {
            ((G0_2) this.dragDetector.listener).j(scaleFactor, scaleGestureDetector.getFocusX(), scaleGestureDetector.getFocusY(), scaleGestureDetector.getFocusX() - this.lastFocusX, scaleGestureDetector.getFocusY() - this.lastFocusY);
            this.lastFocusX = scaleGestureDetector.getFocusX();
            this.lastFocusY = scaleGestureDetector.getFocusY();
        }
        return true;
    }

    @Override // android.view.ScaleGestureDetector.OnScaleGestureListener
    public final boolean onScaleBegin(ScaleGestureDetector scaleGestureDetector) {
        this.lastFocusX = scaleGestureDetector.getFocusX();
        this.lastFocusY = scaleGestureDetector.getFocusY();
        return true;
    }

    @Override // android.view.ScaleGestureDetector.OnScaleGestureListener
    public final void onScaleEnd(ScaleGestureDetector scaleGestureDetector) {
    }
}

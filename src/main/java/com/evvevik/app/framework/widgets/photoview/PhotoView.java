/*
 * Shows a drawable that can be zoomed with a pinch or a double tap and dragged while zoomed. The
 * shown transform comes from two matrices. baseMatrix fits the drawable into the view, and
 * suppMatrix carries the zoom and pan on top of it; their product goes to setImageMatrix. The zoom
 * and drag callbacks change only suppMatrix and then call apply. apply centres the photo along any
 * axis where it is smaller than the view, and closes any gap at an edge where it is larger. A new
 * drawable resets the zoom, and a new view size recomputes the fit.
 */
package com.evvevik.app.framework.widgets.photoview;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * ImageView for looking at a photo: it starts fitted to the view, pinching zooms between minScale and
 * maxScale (1x and 3x unless set), a double tap toggles minScale / midScale (2x), and a zoomed photo
 * can be dragged within its edges.
 */
public class PhotoView extends AppCompatImageView {
    private static final float MAX_SCALE = 3f;
    /** The zoom range: pinching stays within minScale..maxScale, a double tap toggles minScale / midScale. */
    public float minScale = 1f;
    public float midScale = 2f;
    public float maxScale = MAX_SCALE;
    /** Whether pinching and double taps zoom at all. */
    public boolean zoomable = true;
    /**
     * Maps the drawable's intrinsic bounds into the view, scaled to fit and centred; only
     * updateBaseMatrix rebuilds it.
     */
    private final Matrix baseMatrix = new Matrix();
    /**
     * The zoom and pan applied after baseMatrix; its x scale is what getScale reports, so 1 means
     * the fitted size.
     */
    private final Matrix suppMatrix = new Matrix();
    /**
     * Scratch matrix for baseMatrix followed by suppMatrix, handed to the ImageView; rect is
     * likewise reused by each apply call.
     */
    private final Matrix drawMatrix = new Matrix();
    private final RectF rect = new RectF();
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Without the MATRIX scale type the ImageView would ignore the matrix set in apply.
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                if (!zoomable) {
                    return false;
                }
                float scale = getScale();
                // Clamps the step so the resulting scale stays within minScale..maxScale. At scale
                // 2.5 with maxScale 3, a pinch factor of 1.5 becomes min(1.5, 3 / 2.5 = 1.2) =
                // 1.2, landing exactly on 3.
                float factor = Math.max(minScale / scale, Math.min(detector.getScaleFactor(), maxScale / scale));
                // Scaling about the pinch focus keeps the point between the fingers fixed on
                // screen.
                suppMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                apply();
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // Scroll distances are the finger's movement reversed, hence the negation. apply
                // then clamps the pan, so a photo at its fitted size recentres at once.
                suppMatrix.postTranslate(-distanceX, -distanceY);
                apply();
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // Fires only after the double-tap window has passed, so a double tap does not also
                // count as a click.
                return performClick();
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (!zoomable) {
                    return false;
                }
                // The 0.01 margin absorbs float error. Any zoom above minScale returns to
                // minScale; otherwise the photo goes to midScale. For example, from 1x the factor
                // is 2 / 1 = 2, applied about the tapped point.
                float target = getScale() > minScale + 0.01f ? minScale : midScale;
                float factor = target / getScale();
                suppMatrix.postScale(factor, factor, e.getX(), e.getY());
                apply();
                return true;
            }
        });
    }

    private float getScale() {
        float[] values = new float[9];
        suppMatrix.getValues(values);
        // Only the x scale is read; suppMatrix only ever gets uniform scales and translations, so
        // this is the zoom in both axes.
        return values[Matrix.MSCALE_X];
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // The ImageView constructor sets the android:src drawable before these fields exist.
        if (suppMatrix == null) {
            return;
        }
        suppMatrix.reset();
        updateBaseMatrix();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateBaseMatrix();
    }

    /**
     * Fits the drawable into the view, centred.
     */
    private void updateBaseMatrix() {
        Drawable drawable = getDrawable();
        // Before the first layout the size is 0; onSizeChanged calls this again once the view has
        // a size.
        if (drawable == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        baseMatrix.setRectToRect(new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight()),
                new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        apply();
    }

    /**
     * Keeps the zoomed photo from leaving gaps at its edges, then shows it.
     */
    private void apply() {
        Drawable drawable = getDrawable();
        if (drawable == null) {
            return;
        }
        // Composes the current zoom and pan and maps the drawable's bounds to see where it lands.
        // The correction is then written into suppMatrix itself, so it carries into the next
        // gesture.
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(suppMatrix);
        rect.set(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        drawMatrix.mapRect(rect);
        // Works per axis. A photo narrower than the view is centred: with a view 1000 wide and a
        // photo 600 wide at left 100, dx = 200 - 100 = 100. A wider photo moves only when an edge
        // has come inside the view, and only by that gap.
        float dx = rect.width() <= getWidth() ? (getWidth() - rect.width()) / 2 - rect.left
                : rect.left > 0 ? -rect.left : rect.right < getWidth() ? getWidth() - rect.right : 0;
        float dy = rect.height() <= getHeight() ? (getHeight() - rect.height()) / 2 - rect.top
                : rect.top > 0 ? -rect.top : rect.bottom < getHeight() ? getHeight() - rect.bottom : 0;
        suppMatrix.postTranslate(dx, dy);
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(suppMatrix);
        setImageMatrix(drawMatrix);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With no drawable there is nothing to zoom, so the plain ImageView handling applies.
        if (getDrawable() == null) {
            return super.onTouchEvent(event);
        }
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        // While zoomed past 1.01x the parent may not intercept, so drags pan the photo; at the
        // fitted size a scrolling parent can still take the swipe.
        getParent().requestDisallowInterceptTouchEvent(getScale() > 1.01f);
        // Consuming every event keeps the rest of the gesture coming to this view.
        return true;
    }
}

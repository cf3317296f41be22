package highlight;

import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * One drawable laid over the camera image (MyImageViewDrawableOverlay): cropRect is its place in
 * the image's pixels, rect its place in the view after matrix, where the overlay draws it and,
 * while selected, its outline. alpha and brightness are the seek bar values last set for it
 * (brightness 0 when unset).
 */
public class HighlightView {
    public final View view;
    public final Drawable drawable;
    public final Paint outlinePaint = new Paint();
    public RectF cropRect;
    public RectF rect;
    public Matrix matrix;
    public Matrix rotateMatrix;
    public float rotation;
    public int mode;
    public int minSize;
    public int alpha;
    public int brightness;
    public boolean hidden;

    public HighlightView(View view, Drawable drawable) {
        this.view = view;
        this.drawable = drawable;
    }

    /** Maps cropRect through matrix into rect. */
    public void computeLayout() {
        RectF mapped = new RectF(cropRect);
        matrix.mapRect(mapped);
        rect = mapped;
    }

    /** Lays the drawable out again and redraws the overlay. */
    public void refresh() {
        computeLayout();
        view.invalidate();
    }
}

/*
 * Handles double taps and single taps for four image zoomer types, picked by mode: 0 ImageZoomer,
 * 1 ImageZoomerV1, 2 ViewerImageZoomer and any other value PreviewImageZoomer. A double tap steps
 * the zoomer's scale through medium, maximum and minimum around the tap point and always consumes
 * the event. A confirmed single tap first calls the zoomer's click listener. It then maps the
 * drawable's bounds through the current draw matrix and reports the tap as handled only if it
 * landed inside the image. Mode 0 also fires its TapCallback on every single tap, and the default
 * mode toggles parts of a preview screen on taps inside the image.
 */
package app.ui.gesture;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.dmcbig.mediapicker.PreviewActivity;
import com.dmcbig.mediapicker.view.PreviewFragment;
import com.xiaomi.push.O_2;

import photo.ImageZoomerV1;
import preview.ImageTapListener;
import preview.PreviewImageZoomer;
import viewer.ViewerImageZoomer;

public final class DoubleTapListener implements GestureDetector.OnDoubleTapListener {
    public final int mode;
    /**
     * Zoomer of the type implied by mode. Every callback casts it, so a mismatched pair throws
     * ClassCastException.
     */
    public final Object target;

    /**
     * Nothing here ties mode to the target's class; a mismatch shows up only on the first tap.
     */
    public DoubleTapListener(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    /**
     * All four branches run the same cycle on different zoomer types. Each returns true, even when
     * setScale throws.
     */
    @Override // android.view.GestureDetector.OnDoubleTapListener
    public final boolean onDoubleTap(MotionEvent motionEvent) {
        int mode = this.mode;
        Object target = this.target;
        switch (mode) {
            case 0: {
                ImageZoomer imageZoomer = (ImageZoomer) target;
                try {
                    float scale = imageZoomer.getScale();
                    float x = motionEvent.getX();
                    float y = motionEvent.getY();
                    float mediumScale = imageZoomer.mediumScale;
                    // Example with medium 1.75 and maximum 3: from 1.0 the zoom goes to 1.75, from
                    // 2.0 to 3, and from 3 back to the minimum.
                    if (scale < mediumScale) {
                        imageZoomer.setScale(mediumScale, x, y, true);
                    } else if (scale < mediumScale || scale >= imageZoomer.maximumScale) {
                        // Reached only with a scale of at least mediumScale, so this runs for
                        // scales at or above maximumScale; scales between medium and maximum go to
                        // maximum below.
                        imageZoomer.setScale(imageZoomer.minimumScale, x, y, true);
                    } else {
                        imageZoomer.setScale(imageZoomer.maximumScale, x, y, true);
                    }
                } catch (ArrayIndexOutOfBoundsException ignored) {
                }
                // An ArrayIndexOutOfBoundsException from the zoomer is swallowed, and the tap is
                // still reported as consumed.
                return true;
            }
            // Mode 1 runs the mode 0 cycle against ImageZoomerV1's own scale limits.
            case 1: {
                ImageZoomerV1 imageZoomer = (ImageZoomerV1) target;
                try {
                    float scale = imageZoomer.getScale();
                    float x = motionEvent.getX();
                    float y = motionEvent.getY();
                    float mediumScale = imageZoomer.mediumScale;
                    if (scale < mediumScale) {
                        imageZoomer.setScale(mediumScale, x, y, true);
                    } else if (scale < mediumScale || scale >= imageZoomer.maximumScale) {
                        imageZoomer.setScale(imageZoomer.minimumScale, x, y, true);
                    } else {
                        imageZoomer.setScale(imageZoomer.maximumScale, x, y, true);
                    }
                } catch (ArrayIndexOutOfBoundsException ignored) {
                }
                return true;
            }
            // Mode 2 runs the same cycle for ViewerImageZoomer.
            case 2: {
                ViewerImageZoomer imageZoomer = (ViewerImageZoomer) target;
                try {
                    float scale = imageZoomer.getScale();
                    float x = motionEvent.getX();
                    float y = motionEvent.getY();
                    float mediumScale = imageZoomer.mediumScale;
                    if (scale < mediumScale) {
                        imageZoomer.setScale(mediumScale, x, y, true);
                    } else if (scale < mediumScale || scale >= imageZoomer.maximumScale) {
                        imageZoomer.setScale(imageZoomer.minimumScale, x, y, true);
                    } else {
                        imageZoomer.setScale(imageZoomer.maximumScale, x, y, true);
                    }
                } catch (ArrayIndexOutOfBoundsException ignored) {
                }
                return true;
            }
            // The default branch serves PreviewImageZoomer for mode 3 and for any other value.
            default: {
                PreviewImageZoomer imageZoomer = (PreviewImageZoomer) target;
                try {
                    float scale = imageZoomer.getScale();
                    float x = motionEvent.getX();
                    float y = motionEvent.getY();
                    float mediumScale = imageZoomer.mediumScale;
                    if (scale < mediumScale) {
                        imageZoomer.setScale(mediumScale, x, y, true);
                    } else if (scale < mediumScale || scale >= imageZoomer.maximumScale) {
                        imageZoomer.setScale(imageZoomer.minimumScale, x, y, true);
                    } else {
                        imageZoomer.setScale(imageZoomer.maximumScale, x, y, true);
                    }
                } catch (ArrayIndexOutOfBoundsException ignored) {
                }
                return true;
            }
        }
    }

    /**
     * In no mode does this consume the intermediate events of a double tap; the zoom is handled in
     * onDoubleTap.
     */
    @Override // android.view.GestureDetector.OnDoubleTapListener
    public final boolean onDoubleTapEvent(MotionEvent motionEvent) {
        int mode = this.mode;
        switch (mode) {
            case 0:
                return false;
            case 1:
                return false;
            case 2:
                return false;
            default:
                return false;
        }
    }

    /**
     * Returns true only when the tap falls inside the image's mapped bounds. The click listener
     * runs before that check, so it fires for taps anywhere, including outside the image.
     */
    @Override // android.view.GestureDetector.OnDoubleTapListener
    public final boolean onSingleTapConfirmed(MotionEvent motionEvent) {
        boolean handled;
        int mode = this.mode;
        Object target = this.target;
        switch (mode) {
            case 0: {
                ImageZoomer imageZoomer = (ImageZoomer) target;
                View.OnClickListener onClickListener = imageZoomer.onClickListener;
                ImageView imageView = imageZoomer.imageView;
                if (onClickListener != null) {
                    onClickListener.onClick(imageView);
                }
                imageZoomer.refreshMatrix();
                Matrix drawMatrix = imageZoomer.getDrawMatrix();
                Drawable drawable = imageView.getDrawable();
                RectF displayRect = null;
                // With no drawable, displayRect stays null and the tap is reported as not handled.
                // Otherwise the zoomer's own displayRect is reused and overwritten, so after this
                // call it holds the bounds just mapped.
                if (drawable != null) {
                    displayRect = imageZoomer.displayRect;
                    // Example: a 100 by 50 drawable under a matrix that scales by 2 and translates
                    // by (10, 20) maps to the rectangle (10, 20, 210, 120).
                    displayRect.set(0.0f, 0.0f, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                    drawMatrix.mapRect(displayRect);
                }
                float x = motionEvent.getX();
                float y = motionEvent.getY();
                TapCallback tapCallback = imageZoomer.tapCallback;
                // Mode 0 only: the tap callback fires on every confirmed single tap, before the
                // hit test and whatever its result.
                if (tapCallback != null) {
                    tapCallback.onTap();
                }
                // RectF.contains treats the right and bottom edges as outside, so a tap exactly on
                // them is not handled.
                if (displayRect != null && displayRect.contains(x, y)) {
                    displayRect.width();
                    displayRect.height();
                    handled = true;
                } else {
                    handled = false;
                }
                return handled;
            }
            // Mode 1 matches mode 0 without the tap callback.
            case 1: {
                ImageZoomerV1 imageZoomer = (ImageZoomerV1) target;
                View.OnClickListener onClickListener = imageZoomer.onClickListener;
                ImageView imageView = imageZoomer.imageView;
                if (onClickListener != null) {
                    onClickListener.onClick(imageView);
                }
                imageZoomer.refreshMatrix();
                Matrix drawMatrix = imageZoomer.getDrawMatrix();
                Drawable drawable = imageView.getDrawable();
                RectF displayRect = null;
                if (drawable != null) {
                    displayRect = imageZoomer.displayRect;
                    displayRect.set(0.0f, 0.0f, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                    drawMatrix.mapRect(displayRect);
                }
                float x = motionEvent.getX();
                float y = motionEvent.getY();
                if (displayRect != null && displayRect.contains(x, y)) {
                    displayRect.width();
                    displayRect.height();
                    handled = true;
                } else {
                    handled = false;
                }
                return handled;
            }
            // Mode 2 works like mode 1 on a ViewerImageZoomer.
            case 2: {
                ViewerImageZoomer imageZoomer = (ViewerImageZoomer) target;
                View.OnClickListener onClickListener = imageZoomer.onClickListener;
                if (onClickListener != null) {
                    onClickListener.onClick(imageZoomer.imageView);
                }
                imageZoomer.refreshMatrix();
                Matrix drawMatrix = imageZoomer.getDrawMatrix();
                Drawable drawable = imageZoomer.imageView.getDrawable();
                RectF displayRect = null;
                if (drawable != null) {
                    displayRect = imageZoomer.displayRect;
                    displayRect.set(0.0f, 0.0f, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                    drawMatrix.mapRect(displayRect);
                }
                float x = motionEvent.getX();
                float y = motionEvent.getY();
                if (displayRect != null && displayRect.contains(x, y)) {
                    displayRect.width();
                    displayRect.height();
                    handled = true;
                } else {
                    handled = false;
                }
                return handled;
            }
            // The default mode also acts on a hit, changing the preview screen only for taps
            // inside the image.
            default: {
                PreviewImageZoomer imageZoomer = (PreviewImageZoomer) target;
                View.OnClickListener onClickListener = imageZoomer.onClickListener;
                if (onClickListener != null) {
                    onClickListener.onClick(imageZoomer.imageView);
                }
                imageZoomer.refreshMatrix();
                Matrix drawMatrix = imageZoomer.getDrawMatrix();
                Drawable drawable = imageZoomer.imageView.getDrawable();
                RectF displayRect = null;
                if (drawable != null) {
                    displayRect = imageZoomer.displayRect;
                    displayRect.set(0.0f, 0.0f, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                    drawMatrix.mapRect(displayRect);
                }
                handled = false;
                if (displayRect != null && displayRect.contains(motionEvent.getX(), motionEvent.getY())) {
                    displayRect.width();
                    displayRect.height();
                    ImageTapListener imageTapListener = imageZoomer.imageTapListener;
                    if (imageTapListener != null) {
                        // toggle the preview bars on a tap inside the image
                        PreviewActivity previewActivity = (PreviewActivity) ((PreviewFragment) ((O_2) imageTapListener).c).getActivity();
                        // 0 is View.VISIBLE and 8 is View.GONE. Y flips between them, and Z
                        // follows Y unless c0 is true, in which case Z is left as it is.
                        if (previewActivity.Y.getVisibility() == 0) {
                            previewActivity.Y.setVisibility(8);
                            if (!previewActivity.c0) {
                                previewActivity.Z.setVisibility(8);
                            }
                        } else {
                            previewActivity.Y.setVisibility(0);
                            if (!previewActivity.c0) {
                                previewActivity.Z.setVisibility(0);
                            }
                        }
                    }
                    // A tap that hits the image counts as handled even when no tap listener is
                    // set.
                    handled = true;
                }
                return handled;
            }
        }
    }
}

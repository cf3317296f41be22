/*
 * Animates a zoom from fromScale to toScale around a fixed focus point, one frame per run. Each
 * run measures the time since construction and turns it into progress over the zoomer's
 * zoomDuration, clamped to 1. The zoomer's interpolator shapes that progress, and
 * AiCreateHelper.lerp gives this frame's scale. That scale, divided by the zoomer's current scale,
 * goes to the zoomer as a relative factor, and the runner reposts itself with postOnAnimation
 * until the interpolation reaches 1. Each of the four constructors takes a different zoomer type
 * and records it in mode for the cast in run.
 */
package app.ui.gesture;

import com.eldetra.app.jf.activity.roughSketch.aicreate.AiCreateHelper;

import photo.ImageZoomerV1;
import preview.PreviewImageZoomer;
import viewer.ViewerImageZoomer;

public final class AnimationRunner implements Runnable {
    /**
     * 0 is ImageZoomer, 1 ImageZoomerV1, 2 ViewerImageZoomer and 3 PreviewImageZoomer; any other
     * value also uses the PreviewImageZoomer branch.
     */
    public final int mode;
    public final Object target;
    /**
     * Focus point, passed unchanged to the zoomer on every frame.
     */
    public final float focusX;
    public final float focusY;
    /**
     * Wall-clock milliseconds at construction, so any delay before the first run counts toward the
     * animation.
     */
    public final long startTime;
    public final float fromScale;
    public final float toScale;

    /**
     * Mode 0 constructor; the clock starts here, not at the first run.
     */
    public AnimationRunner(ImageZoomer imageZoomer, float fromScale, float toScale, float focusX, float focusY) {
        this.mode = 0;
        this.target = imageZoomer;
        this.focusX = focusX;
        this.focusY = focusY;
        this.startTime = System.currentTimeMillis();
        this.fromScale = fromScale;
        this.toScale = toScale;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int mode = this.mode;
        Object target = this.target;
        switch (mode) {
            case 0: {
                // Example: 150 ms into a 300 ms zoomDuration gives progress 0.5; after 300 ms,
                // progress stays at 1.
                float elapsed = (System.currentTimeMillis() - this.startTime) * 1.0f;
                ImageZoomer imageZoomer = (ImageZoomer) target;
                float progress = Math.min(1.0f, elapsed / imageZoomer.zoomDuration);
                float interpolation = imageZoomer.interpolator.getInterpolation(progress);
                float toScale = this.toScale;
                float fromScale = this.fromScale;
                // Dividing by the current scale turns this frame's absolute scale into a factor.
                // Example: a frame scale of 2.0 with a current scale of 1.6 passes 1.25.
                imageZoomer.scaleListener.onScale(AiCreateHelper.lerp(toScale, fromScale, interpolation, fromScale) / imageZoomer.getScale(), this.focusX, this.focusY, 0.0f, 0.0f);
                // Reposting continues until the interpolator returns at least 1 for the clamped
                // progress.
                if (interpolation < 1.0f) {
                    imageZoomer.imageView.postOnAnimation(this);
                    return;
                }
                return;
            }
            case 1: {
                float elapsed = (System.currentTimeMillis() - this.startTime) * 1.0f;
                ImageZoomerV1 imageZoomer = (ImageZoomerV1) target;
                float progress = Math.min(1.0f, elapsed / imageZoomer.zoomDuration);
                float interpolation = imageZoomer.interpolator.getInterpolation(progress);
                float toScale = this.toScale;
                float fromScale = this.fromScale;
                // Same frame step for ImageZoomerV1, which receives the factor and focus through
                // scaleChangeListener.onScaleChange.
                imageZoomer.scaleChangeListener.onScaleChange(AiCreateHelper.lerp(toScale, fromScale, interpolation, fromScale) / imageZoomer.getScale(), this.focusX, this.focusY);
                if (interpolation < 1.0f) {
                    imageZoomer.imageView.postOnAnimation(this);
                    return;
                }
                return;
            }
            case 2: {
                float elapsed = (System.currentTimeMillis() - this.startTime) * 1.0f;
                ViewerImageZoomer imageZoomer = (ViewerImageZoomer) target;
                float progress = Math.min(1.0f, elapsed / imageZoomer.zoomDuration);
                float interpolation = imageZoomer.interpolator.getInterpolation(progress);
                float toScale = this.toScale;
                float fromScale = this.fromScale;
                // Same frame step for ViewerImageZoomer.
                imageZoomer.scaleChangeListener.onScaleChange(AiCreateHelper.lerp(toScale, fromScale, interpolation, fromScale) / imageZoomer.getScale(), this.focusX, this.focusY);
                if (interpolation < 1.0f) {
                    imageZoomer.imageView.postOnAnimation(this);
                    return;
                }
                return;
            }
            default: {
                float elapsed = (System.currentTimeMillis() - this.startTime) * 1.0f;
                PreviewImageZoomer imageZoomer = (PreviewImageZoomer) target;
                float progress = Math.min(1.0f, elapsed / imageZoomer.zoomDuration);
                float interpolation = imageZoomer.interpolator.getInterpolation(progress);
                float toScale = this.toScale;
                float fromScale = this.fromScale;
                // PreviewImageZoomer applies the factor itself through applyScale rather than
                // through a listener.
                imageZoomer.applyScale(AiCreateHelper.lerp(toScale, fromScale, interpolation, fromScale) / imageZoomer.getScale(), this.focusX, this.focusY);
                if (interpolation < 1.0f) {
                    imageZoomer.imageView.postOnAnimation(this);
                    return;
                }
                return;
            }
        }
    }

    /**
     * Mode 3 constructor; like the others, it records the start time immediately.
     */
    public AnimationRunner(PreviewImageZoomer imageZoomer, float fromScale, float toScale, float focusX, float focusY) {
        this.mode = 3;
        this.target = imageZoomer;
        this.focusX = focusX;
        this.focusY = focusY;
        this.startTime = System.currentTimeMillis();
        this.fromScale = fromScale;
        this.toScale = toScale;
    }

    public AnimationRunner(ViewerImageZoomer imageZoomer, float fromScale, float toScale, float focusX, float focusY) {
        this.mode = 2;
        this.target = imageZoomer;
        this.focusX = focusX;
        this.focusY = focusY;
        this.startTime = System.currentTimeMillis();
        this.fromScale = fromScale;
        this.toScale = toScale;
    }

    public AnimationRunner(ImageZoomerV1 imageZoomer, float fromScale, float toScale, float focusX, float focusY) {
        this.mode = 1;
        this.target = imageZoomer;
        this.focusX = focusX;
        this.focusY = focusY;
        this.startTime = System.currentTimeMillis();
        this.fromScale = fromScale;
        this.toScale = toScale;
    }
}

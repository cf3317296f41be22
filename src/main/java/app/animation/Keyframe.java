/*
 * Holds one segment of an animated value: a start and end value, the frames where the segment
 * starts and ends, and either one interpolator or separate x and y interpolators. getStartProgress
 * and getEndProgress turn those frames into fractions of the composition's frame range. Each is
 * computed on its first call and cached in a field that starts at Float.MIN_VALUE. A keyframe
 * whose composition is null always reports progress 0 to 1, so it spans the whole animation.
 * isStatic is true when no interpolator of any kind was given.
 */
package app.animation;

import android.graphics.PointF;
import android.view.animation.Interpolator;


import com.airbnb.lottie.LottieComposition;

public class Keyframe
{
    /**
     * Supplies the frame range used to turn frames into progress; when null, both progress getters
     * skip the arithmetic and return 0 and 1.
     */
    public final LottieComposition composition;
    public float  cachedFloatStart;
    public float  cachedFloatEnd;
    public int    cachedIntStart;
    public int    cachedIntEnd;
    public  Object endValue;
    public  Float  endFrame;
    /**
     * Cache for getEndProgress; Float.MIN_VALUE means not yet computed, and callers may reset it
     * to that value to force a recompute.
     */
    public  float  endProgress;
    public  PointF endPathValue;
    public final Interpolator interpolator;
    public final Interpolator xInterpolator;
    public final Interpolator yInterpolator;
    public final float  startFrame;
    /**
     * Cache for getStartProgress, using the same Float.MIN_VALUE marker as endProgress.
     */
    public       float  startProgress;
    public       PointF startPathValue;
    public final Object startValue;

    /**
     * One interpolator drives both axes; a null endFrame makes getEndProgress return 1, so the
     * segment runs to the composition's end.
     */
    public Keyframe(LottieComposition composition, Object startValue, Object endValue, Interpolator interpolator, float startFrame, Float endFrame)
    {
        // All five constructors write these same initial values, so changing a marker value means
        // changing it in each of them.
        this.cachedFloatStart = -3987645.8f;
        this.cachedFloatEnd = -3987645.8f;
        this.cachedIntStart = 784923401;
        this.cachedIntEnd = 784923401;
        this.startProgress = Float.MIN_VALUE;
        this.endProgress = Float.MIN_VALUE;
        this.startPathValue = null;
        this.endPathValue = null;
        this.composition = composition;
        this.startValue = startValue;
        this.endValue = endValue;
        this.interpolator = interpolator;
        this.xInterpolator = null;
        this.yInterpolator = null;
        this.startFrame = startFrame;
        this.endFrame = endFrame;
    }

    /**
     * Split-axis form: x and y ease separately, interpolator stays null and endFrame is always
     * null, so getEndProgress returns 1.
     */
    public Keyframe(LottieComposition composition, Object startValue, Object endValue, Interpolator xInterpolator, Interpolator yInterpolator, float startFrame)
    {
        this.cachedFloatStart = -3987645.8f;
        this.cachedFloatEnd = -3987645.8f;
        this.cachedIntStart = 784923401;
        this.cachedIntEnd = 784923401;
        this.startProgress = Float.MIN_VALUE;
        this.endProgress = Float.MIN_VALUE;
        this.startPathValue = null;
        this.endPathValue = null;
        this.composition = composition;
        this.startValue = startValue;
        this.endValue = endValue;
        this.interpolator = null;
        this.xInterpolator = xInterpolator;
        this.yInterpolator = yInterpolator;
        this.startFrame = startFrame;
        this.endFrame = null;
    }

    public Keyframe(LottieComposition composition, Object startValue, Object endValue, Interpolator interpolator, Interpolator xInterpolator, Interpolator yInterpolator, float startFrame, Float endFrame)
    {
        this.cachedFloatStart = -3987645.8f;
        this.cachedFloatEnd = -3987645.8f;
        this.cachedIntStart = 784923401;
        this.cachedIntEnd = 784923401;
        this.startProgress = Float.MIN_VALUE;
        this.endProgress = Float.MIN_VALUE;
        this.startPathValue = null;
        this.endPathValue = null;
        this.composition = composition;
        this.startValue = startValue;
        this.endValue = endValue;
        this.interpolator = interpolator;
        this.xInterpolator = xInterpolator;
        this.yInterpolator = yInterpolator;
        this.startFrame = startFrame;
        this.endFrame = endFrame;
    }

    /**
     * Constant keyframe with no composition or interpolator, so isStatic is true and progress
     * spans 0 to 1; Float.MIN_VALUE is the smallest positive float, not the most negative.
     */
    public Keyframe(Object value)
    {
        this.cachedFloatStart = -3987645.8f;
        this.cachedFloatEnd = -3987645.8f;
        this.cachedIntStart = 784923401;
        this.cachedIntEnd = 784923401;
        this.startProgress = Float.MIN_VALUE;
        this.endProgress = Float.MIN_VALUE;
        this.startPathValue = null;
        this.endPathValue = null;
        this.composition = null;
        this.startValue = value;
        this.endValue = value;
        this.interpolator = null;
        this.xInterpolator = null;
        this.yInterpolator = null;
        this.startFrame = Float.MIN_VALUE;
        this.endFrame = Float.MAX_VALUE;
    }

    /**
     * Like the single-value form but with separate start and end values; still static, since no
     * interpolator is set.
     */
    public Keyframe(Object startValue, Object endValue)
    {
        this.cachedFloatStart = -3987645.8f;
        this.cachedFloatEnd = -3987645.8f;
        this.cachedIntStart = 784923401;
        this.cachedIntEnd = 784923401;
        this.startProgress = Float.MIN_VALUE;
        this.endProgress = Float.MIN_VALUE;
        this.startPathValue = null;
        this.endPathValue = null;
        this.composition = null;
        this.startValue = startValue;
        this.endValue = endValue;
        this.interpolator = null;
        this.xInterpolator = null;
        this.yInterpolator = null;
        this.startFrame = Float.MIN_VALUE;
        this.endFrame = Float.MAX_VALUE;
    }

    public final float getStartProgress()
    {
        // Without a composition there is no frame range to divide by, so the segment is treated as
        // starting at the very beginning.
        if (this.composition == null) {
            return 0.0f;
        } else {
            // Once filled in, the cached value is returned on later calls without recomputing.
            if (this.startProgress == Float.MIN_VALUE) {
                // With a start frame of 0, an end frame of 60 and startFrame 15 this gives (15 - 0) / 60 = 0.25. If the end
                // equals the start the result is infinite or NaN, and that result is what gets cached.
                this.startProgress = (this.startFrame - this.composition.getStartFrame()) / (this.composition.getEndFrame() - this.composition.getStartFrame());
            }

            return this.startProgress;
        }
    }

    public final float getEndProgress()
    {
        if (this.composition == null) {
            return 1.0f;
        } else {
            if (this.endProgress == Float.MIN_VALUE) {
                // A null endFrame, as the split-axis constructor always leaves it, means the
                // segment lasts to the end.
                if (this.endFrame == null) {
                    this.endProgress = 1.0f;
                } else {
                    // With composition frames 0 to 60, startFrame 15 and endFrame 45, this gives
                    // 0.25 + (45 - 15) / 60 = 0.75; changing endFrame after this first call has no
                    // effect until endProgress is reset to Float.MIN_VALUE.
                    float startProgress = getStartProgress();
                    float endToStartProgress = (endFrame - startFrame) / (composition.getEndFrame() - composition.getStartFrame());
                    endProgress = startProgress + endToStartProgress;
                }
            }

            return this.endProgress;
        }
    }

    /**
     * False as soon as any one of the three interpolators is set, whichever constructor was used.
     */
    public final boolean isStatic()
    {
        return this.interpolator == null && this.xInterpolator == null && this.yInterpolator == null;
    }

    @Override
    public final String toString()
    {
        // Only the single interpolator is printed, so a split-axis keyframe shows
        // interpolator=null.
        return "Keyframe{" + "startValue=" + this.startValue + ", endValue=" + this.endValue + ", startFrame=" + this.startFrame + ", endFrame=" + this.endFrame + ", interpolator=" + this.interpolator + '}';
    }
}

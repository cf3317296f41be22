/*
 * Combines two float keyframe sources, one for x and one for y, into a single split-dimension path
 * animation. It is static only when both parts are, and it has no single keyframe list to return
 * because the keyframes live in the two parts.
 */
package app.animatable;

import java.util.List;

import com.airbnb.lottie.animation.keyframe.FloatKeyframeAnimation;
import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;
import com.airbnb.lottie.animation.keyframe.SplitDimensionPathKeyframeAnimation;

public final class AnimatableSplitDimensionPathValue implements AnimatableValue {
    public final AnimatableKeyframeFactory xValue;
    public final AnimatableKeyframeFactory yValue;

    public AnimatableSplitDimensionPathValue(AnimatableKeyframeFactory animatableKeyframeFactory, AnimatableKeyframeFactory animatableKeyframeFactory2) {
        this.xValue = animatableKeyframeFactory;
        this.yValue = animatableKeyframeFactory2;
    }

    @Override // app.animatable.AnimatableValue
    public final List getKeyframes() {
        // Callers that need keyframes must read them from xValue and yValue separately; this
        // method always throws.
        throw new UnsupportedOperationException("Cannot call getKeyframes on AnimatableSplitDimensionPathValue.");
    }

    @Override // app.animatable.AnimatableValue
    public final boolean isStatic() {
        // Short-circuits: if x is not static, y is never checked.
        return this.xValue.isStatic() && this.yValue.isStatic();
    }

    @Override // app.animatable.AnimatableValue
    public final BaseKeyframeAnimation createAnimation() {
        // The casts hold because AnimatableKeyframeFactory always creates a
        // FloatKeyframeAnimation.
        return new SplitDimensionPathKeyframeAnimation((FloatKeyframeAnimation) this.xValue.createAnimation(), (FloatKeyframeAnimation) this.yValue.createAnimation());
    }
}

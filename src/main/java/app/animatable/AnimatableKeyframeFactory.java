package app.animatable;

import java.util.List;

import com.airbnb.lottie.animation.keyframe.FloatKeyframeAnimation;
import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;

public final class AnimatableKeyframeFactory extends BaseAnimatableValue {
    /**
     * Always builds a FloatKeyframeAnimation; AnimatableSplitDimensionPathValue depends on
     * this for its x and y parts.
     */
    public AnimatableKeyframeFactory(List list) {
        super(list);
    }

    @Override // app.animatable.AnimatableValue
    public final BaseKeyframeAnimation createAnimation() {
        // Every call builds a new animation over the same shared keyframe list.
        return new FloatKeyframeAnimation((List) this.value);
    }

    // Not supported by this value type.
    @Override // app.animatable.BaseAnimatableValue
    public final boolean accept(int i, long j) {
        throw new AbstractMethodError();
    }

    // Not supported by this value type.
    @Override // app.animatable.BaseAnimatableValue
    public final void processValues(String[] strArr) {
        throw new AbstractMethodError();
    }
}

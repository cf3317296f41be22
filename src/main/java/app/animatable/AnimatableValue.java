package app.animatable;

import java.util.List;

import app.keyframe.KeyframeAnimation;

/**
 * A keyframed value that can build its runtime animation.
 */
public interface AnimatableValue {
    KeyframeAnimation createAnimation();

    List getKeyframes();

    boolean isStatic();
}

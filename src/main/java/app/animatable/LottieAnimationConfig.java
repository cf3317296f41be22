/*
 * Bundle of optional animatable values plus a ready flag, acting as a content factory for a render
 * layer. The no-argument constructor leaves every value null, and the full constructor stores its
 * arguments as given without checks. createTask returns null for any drawable, composition and
 * layer, so this factory never yields draw content.
 */
package app.animatable;

import app.content.DrawContent;
import app.layer.RenderLayer;
import app.model.ContentFactory;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieDrawable;
import com.xiaomi.push.a1_2;

public final class LottieAnimationConfig implements ContentFactory {
    public final a1_2 animationListener;
    public final AnimatableValue endListener;
    public final AnimatableKeyframeFactory endFrame;
    /**
     * Starts false in both constructors; nothing in this class ever sets it.
     */
    public boolean ready;
    public final KeyframeAnimatableFactory startFrame;
    public final AnimatableKeyframeFactory handler;
    public final AnimatableKeyframeFactory pushLogger;
    public final KeyframeAnimatableFactory animationListener2;
    public final AnimatableKeyframeFactory interpolator;
    public final AnimatableKeyframeFactory scale;

    public LottieAnimationConfig() {
        this(null, null, null, null, null, null, null, null, null);
    }

    /**
     * Arguments map to fields by position, not by declaration order. The third goes to startFrame,
     * the fourth to endFrame, the fifth to animationListener2, and the rest to pushLogger,
     * handler, interpolator and scale in that order.
     */
    public LottieAnimationConfig(a1_2 listener, AnimatableValue animatableValue, KeyframeAnimatableFactory keyframeAnimatableFactory, AnimatableKeyframeFactory animatableKeyframeFactory, KeyframeAnimatableFactory keyframeAnimatableFactory2, AnimatableKeyframeFactory animatableKeyframeFactory2, AnimatableKeyframeFactory animatableKeyframeFactory3, AnimatableKeyframeFactory animatableKeyframeFactory4, AnimatableKeyframeFactory animatableKeyframeFactory5) {
        this.ready = false;
        this.animationListener = listener;
        this.endListener = animatableValue;
        this.startFrame = keyframeAnimatableFactory;
        this.endFrame = animatableKeyframeFactory;
        this.animationListener2 = keyframeAnimatableFactory2;
        this.pushLogger = animatableKeyframeFactory2;
        this.handler = animatableKeyframeFactory3;
        this.interpolator = animatableKeyframeFactory4;
        this.scale = animatableKeyframeFactory5;
    }

    @Override // app.model.ContentFactory
    public final DrawContent createTask(LottieDrawable drawable, LottieComposition composition, RenderLayer layer) {
        return null;
    }
}

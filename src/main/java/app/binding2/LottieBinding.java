/*
 * Wraps a single LottieAnimationView so the animation is reached through one named field.
 */
package app.binding2;

import com.airbnb.lottie.LottieAnimationView;

public final class LottieBinding {
  public final LottieAnimationView animationView;

  public LottieBinding(LottieAnimationView animationView) {
    this.animationView = animationView;
  }
}

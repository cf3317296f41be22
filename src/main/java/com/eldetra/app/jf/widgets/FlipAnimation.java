/*
 * Animation for AutoTextView that rotates it about the X axis while sliding it vertically by up to
 * half its height. The pivot is fixed when the animation is initialized, from the view's size at
 * that time. On each frame the Camera builds the rotation-plus-slide matrix, which is then shifted
 * to act around the view's centre. The reverse flag picks whether the slide ends or starts at
 * rest, and the downward flag picks its sign.
 */
package com.eldetra.app.jf.widgets;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import com.eldetra.app.jf.activity.roughSketch.aicreate.AiCreateHelper;

public final class FlipAnimation extends Animation {
    public final AutoTextView view;
    public final float fromValue;
    public final float toValue;
    public final boolean reverse;
    public final boolean downward;
    /**
     * Created in initialize, so applyTransformation must not run before it.
     */
    public Camera camera;
    public float pivotY;
    public float pivotX;

    public FlipAnimation(AutoTextView view, float fromValue, float toValue, boolean reverse, boolean downward) {
        this.view = view;
        this.fromValue = fromValue;
        this.toValue = toValue;
        this.reverse = reverse;
        this.downward = downward;
    }


    @Override
    public final void initialize(int width, int height, int parentWidth, int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
        camera = new Camera();
        View view = this.view;
        // This is integer division before the float conversion. For example, a height of 45 gives
        // a pivotY of 22.
        pivotY = view.getHeight() / 2;
        pivotX = view.getWidth() / 2;
    }

    @Override
    public final void applyTransformation(float interpolatedTime, Transformation transformation) {


        // The rotation angle for this frame comes from AiCreateHelper.lerp, given both end values
        // and the current progress.
        float lerp = AiCreateHelper.INSTANCE.lerp(toValue, fromValue, interpolatedTime, fromValue);

        float centerX = pivotX, centerY = pivotY;

        Camera camera = this.camera;


        // The sign flips the direction of the vertical slide.
        int dirFlag = downward ? 1 : -1;


        Matrix matrix = transformation.getMatrix();


        // Saving and restoring around the changes keeps one frame's translate and rotate from
        // piling onto the next.
        camera.save();


        if (reverse) {

            // A reverse slide runs from -dirFlag*pivotY to 0. For example, with pivotY 22 and
            // downward, the offset is -22 at time 0 and 0 at time 1.
            camera.translate(0, dirFlag * pivotY * (interpolatedTime - 1), 0);

        } else {

            // A forward slide runs from 0 to dirFlag*pivotY. For example, with pivotY 22 and
            // downward, the offset is 0 at time 0 and 22 at time 1.
            camera.translate(0, dirFlag * pivotY * interpolatedTime, 0);

        }


        camera.rotateX(lerp);

        camera.getMatrix(matrix);


        camera.restore();


        // rotate around the view's center
        matrix.preTranslate(-centerX, -centerY);

        matrix.postTranslate(centerX, centerY);


    }
}

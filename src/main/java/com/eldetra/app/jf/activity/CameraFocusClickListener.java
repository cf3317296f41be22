/*
 * A click handler that focuses the camera at the touch point stored in the activity. It then shows
 * the focus indicator there with a shrinking animation and posts a follow-up task to run after the
 * 800 ms the animation lasts.
 */
package com.eldetra.app.jf.activity;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.RelativeLayout;

public final class CameraFocusClickListener implements View.OnClickListener {
    public final CameraActivity activity;

    public CameraFocusClickListener(CameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        try {
            // Focus errors are only printed, so the indicator still appears.
            CameraActivity.focusOnPoint(activity, (int) activity.startX, (int) activity.startY);
        } catch (Exception e) {
            e.printStackTrace();
        }

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(activity.focusIndexView.getLayoutParams());
        // Puts the indicator's top-left corner 60 px up and left of the touch. For example, a tap
        // at (300, 500) places it at (240, 440).
        layoutParams.setMargins((int) activity.startX - 60, (int) activity.startY - 60, 0, 0);

        activity.focusIndexView.setLayoutParams(layoutParams);
        activity.focusIndexView.setVisibility(View.VISIBLE);
        // Scales from 3x down to 1x around the view's own center.
        ScaleAnimation scale = new ScaleAnimation(3, 1, 3, 1, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scale.setDuration(800);

        activity.focusIndexView.startAnimation(scale);
        activity.handler.postDelayed(new androidx.core.widget.PostedTask(this, 4), 800);
    }
}

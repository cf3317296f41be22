// Stand-in for the yixia camera (com.yixia.camera), which no registry serves:
// the camera view: a preview surface e, a photo view f, the switch-camera button g, the capture bar h,
// the player j of a recorded video, the screen's aspect l, a listener r and the camera control b.
// There is no camera here: the preview stays empty, b does nothing and nothing is recorded, so j stays null.
package com.yixia.camera.view;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.Surface;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

public class JCameraView extends FrameLayout {
    /** The camera control; with no camera each step does nothing. */
    public static class CameraControl {
        public void s(float zoom, int type) {
        }

        public void q(long time, boolean isShort) {
        }

        public void f(Surface surface, float screenProp) {
        }

        public void F() {
        }
    }

    /** The bar under the preview, with its hint text. */
    public static class CaptureLayout extends FrameLayout {
        private final TextView tip;

        public CaptureLayout(Context context) {
            super(context);
            tip = new TextView(context);
            addView(tip, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        }

        /** Back to taking a picture: the hint goes. */
        public void a() {
            tip.setText(null);
        }

        /** Shows the bar. */
        public void b() {
            setVisibility(VISIBLE);
        }

        public void setTextWithAnimation(String text) {
            tip.setText(text);
        }
    }

    public final CameraControl b = new CameraControl();
    public final VideoView e;
    public final ImageView f;
    public final ImageView g;
    public final CaptureLayout h;
    public MediaPlayer j;
    public float l;
    public Object r;

    public JCameraView(Context context) {
        this(context, null);
    }

    public JCameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
        e = new VideoView(context);
        addView(e, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        f = new ImageView(context);
        f.setVisibility(INVISIBLE);
        addView(f, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        g = new ImageView(context);
        g.setImageResource(android.R.drawable.ic_menu_camera);
        addView(g, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        h = new CaptureLayout(context);
        addView(h, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }
}

// Stand-in for the yixia camera (com.yixia.camera), which no registry serves:
// the camera view: its camera control b and the player j of a recorded video.
// There is no camera here: b does nothing and nothing is recorded, so j stays null.
package com.yixia.camera.view;

import android.content.Context;
import android.media.MediaPlayer;
import android.widget.FrameLayout;

public class JCameraView extends FrameLayout {
    /** The camera control; with no camera the recording does not stop, as it never started. */
    public static class CameraControl {
        public void q(long time, boolean isShort) {
        }
    }

    public final CameraControl b = new CameraControl();
    public MediaPlayer j;

    public JCameraView(Context context) {
        super(context);
    }
}

package camera;

import com.eldetra.app.jf.activity.CameraActivity;
import com.eldetra.app.jf.activity.CameraAutoFocusCallback;

/**
 * Focus control of the camera page. Kind 1 starts an auto-focus run as soon as it is made; when
 * the focus succeeds, CameraAutoFocusCallback sets the camera up again.
 */
public final class CameraHost {
    public final Object owner;
    public final int kind;

    public CameraHost(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
        if (kind == 1) {
            CameraActivity activity = (CameraActivity) owner;
            if (activity.camera != null) {
                try {
                    activity.camera.autoFocus(new CameraAutoFocusCallback(this));
                } catch (RuntimeException e) {
                    // autoFocus throws while the preview is not running; the next tap tries again.
                    e.printStackTrace();
                }
            }
        }
    }
}

package camera;

import com.eldetra.app.jf.activity.CameraActivity;
import com.eldetra.app.jf.activity.CameraAutoFocusCallback;

/**
 * Focus run of the camera page, as a thread: kind 1 waits 100 ms, then asks the camera to
 * auto-focus; when the focus succeeds, CameraAutoFocusCallback sets the camera up again. The
 * page only constructs it.
 */
public final class CameraHost extends Thread {
    public final Object owner;
    public final int kind;

    public CameraHost(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind != 1) {
            return;
        }
        try {
            sleep(100);
        } catch (InterruptedException e) {
            return;
        }
        CameraActivity activity = (CameraActivity) owner;
        if (activity.camera != null) {
            activity.camera.autoFocus(new CameraAutoFocusCallback(this));
        }
    }
}

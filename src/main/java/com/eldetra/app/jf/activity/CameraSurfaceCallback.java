/*
 * Ties the legacy Camera to the activity's preview surface. The camera is opened and started when
 * the surface appears and released when it goes, with the shared instance kept in activity.camera.
 */
package com.eldetra.app.jf.activity;

import android.hardware.Camera;
import android.view.SurfaceHolder;

import camera.CameraHost;

public final class CameraSurfaceCallback implements SurfaceHolder.Callback {
    public final CameraActivity activity;
    public CameraSurfaceCallback(CameraActivity activity) {
        this.activity = activity;
    }
    @Override
    public final void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        // A new CameraHost is built with the activity and 1 on every format or size change, and
        // the object is not kept here.
        new CameraHost(activity, 1);
    }

    @Override
    public final void surfaceCreated(SurfaceHolder holder) {
        // The null check stops a repeated surfaceCreated from opening the camera a second time.
        if (activity.camera == null) {
            try {
                activity.camera = Camera.open();
                // The display is bound before configureCamera and startPreview, because a preview
                // needs a target surface. Failures are printed and swallowed.
                activity.camera.setPreviewDisplay(holder);
                CameraActivity.configureCamera(activity);
                activity.camera.startPreview();
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public final void surfaceDestroyed(SurfaceHolder holder) {
        try {
            holder.removeCallback(this);
            if (activity.camera != null) {
                activity.camera.setPreviewCallback(null);
                activity.camera.stopPreview();
                activity.camera.lock();
                activity.camera.release();
                // Clearing the field lets the next surfaceCreated open the camera again.
                activity.camera = null;
            }
        } catch (Exception e) {
        }
    }
}

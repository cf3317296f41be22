/*
 * An auto-focus callback that, only when focusing succeeds, has CameraActivity configure the
 * camera for the controller's owner. A failed focus does nothing.
 */
package com.eldetra.app.jf.activity;

import android.hardware.Camera;

import camera.CameraHost;

public final class CameraAutoFocusCallback implements Camera.AutoFocusCallback {
    public final CameraHost controller;

    public CameraAutoFocusCallback(CameraHost controller) {
        this.controller = controller;
    }

    @Override
    public final void onAutoFocus(boolean success, Camera camera) {
        if (success) {
            CameraActivity.configureCamera((CameraActivity) controller.owner);
        }
    }
}

package com.eldetra.app.jf.service;

import android.accessibilityservice.AccessibilityService;
import android.content.Intent;
import android.view.accessibility.AccessibilityEvent;

import com.eldetra.app.jf.JFApplication;

/**
 * The app's accessibility service. While the user has it switched on, JFApplication holds it
 * (getAccessibilityService); it lets go when the system unbinds it.
 */
public class JYAccessibilityService extends AccessibilityService {

    @Override
    protected void onServiceConnected() {
        super.onServiceConnected();
        JFApplication application = JFApplication.getInstance();
        if (application != null) {
            application.setAccessibilityService(this);
        }
    }

    @Override
    public boolean onUnbind(Intent intent) {
        JFApplication application = JFApplication.getInstance();
        if (application != null && application.getAccessibilityService() == this) {
            application.setAccessibilityService(null);
        }
        return super.onUnbind(intent);
    }

    @Override
    public void onAccessibilityEvent(AccessibilityEvent event) {
    }

    @Override
    public void onInterrupt() {
    }
}

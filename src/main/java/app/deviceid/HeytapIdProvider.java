/*
 * Returns an open id from a system id service when its package is installed, binding to that
 * service on first need and waiting briefly for the connection. Availability is probed once per
 * instance and stored in static flags on PackingNavigator, which the rest of the call reads. The
 * shared holder from OpenIdServiceHolder serialises binding and querying, and callers must be off
 * the main thread.
 */
package app.deviceid;

import app.openid.OpenIdServiceConnection;
import app.openid.OpenIdServiceHolder;
import app.util2.Provider;
import navigation.PackingNavigator;
import com.xiaomi.push.service.W_2;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Looper;
import android.os.RemoteException;

/**
 * Reads the open id from the com.heytap.openid service.
 */
public final class HeytapIdProvider implements Provider {

    public boolean initialized;

    @Override
    public String getDeviceId(Context context) {
        if (context == null) return null;
        // The probe runs once per instance, and every new instance that probes overwrites the
        // shared static flags.
        if (!initialized) {
            boolean hasOpenId = false;
            try {
                PackageInfo packageInfo = context.getApplicationContext().getPackageManager().getPackageInfo("com.heytap.openid", 0);
                if (Build.VERSION.SDK_INT >= 28) {
                    // From API 28 the long version code is read; any installed version of 1 or
                    // above counts as available.
                    hasOpenId = packageInfo != null && packageInfo.getLongVersionCode() >= 1;
                } else {
                    hasOpenId = packageInfo != null && packageInfo.versionCode >= 1;
                }
            } catch (PackageManager.NameNotFoundException e) {
                // A missing package leaves hasOpenId false, so later calls return null without
                // binding.
                e.printStackTrace();
            }
            PackingNavigator.heytapEnabled = hasOpenId;
            PackingNavigator.initialized = true;
            this.initialized = true;
        }

        boolean sdkInitialized = PackingNavigator.initialized;
        if (!sdkInitialized) {
            throw new RuntimeException("SDK Need Init First!");
        }
        // Null here means the package is unavailable, unlike the empty string returned further
        // down when binding or querying fails.
        if (!PackingNavigator.heytapEnabled) {
            return null;
        }
        if (!sdkInitialized) {
            throw new RuntimeException("SDK Need Init First!");
        }
        W_2 service = OpenIdServiceHolder.pushService;
        Context applicationContext = context.getApplicationContext();
        String openId;
        // Locking on the shared holder keeps concurrent callers from binding twice.
        synchronized (service) {
            // Checked inside the lock because the method can block for up to three seconds waiting
            // for the bind.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                throw new IllegalStateException("Cannot run on MainThread");
            }
            if (service.c == null) {
                Intent intent = new Intent();
                intent.setComponent(new ComponentName("com.heytap.openid", "com.heytap.openid.IdentifyService"));
                intent.setAction("action.com.heytap.openid.OPEN_ID_SERVICE");
                // Flag 1 is Context.BIND_AUTO_CREATE; if bindService returns false, the wait is
                // skipped and the null check below yields an empty string.
                if (applicationContext.bindService(intent, (OpenIdServiceConnection) service.g, 1)) {
                    // Wait up to three seconds for the service to connect.
                    synchronized (service.f) {
                        try {
                            // A timeout or interrupt falls through to the null check below instead
                            // of failing.
                            service.f.wait(3000L);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }
                if (service.c == null) {
                    openId = "";
                } else {
                    try {
                        openId = service.q(applicationContext);
                    } catch (RemoteException e) {
                        e.printStackTrace();
                        openId = "";
                    }
                }
            } else {
                // Already connected, so the query runs directly without binding again.
                try {
                    openId = service.q(applicationContext);
                } catch (RemoteException e) {
                    e.printStackTrace();
                    openId = "";
                }
            }
        }
        return openId;
    }
}

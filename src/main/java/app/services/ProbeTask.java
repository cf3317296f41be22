/*
 * Runs one of three probes, selected by kind. Kind 0 fetches a device identifier through a vendor
 * provider, which is detected once and cached in AppUtils; it needs a non-null Context and a
 * worker thread. Kind 1 returns the active network info. Any other kind opens a SharedHolder built
 * from a p_2 source, reads back as many bytes as "ping ok" holds, and reports whether they match.
 */
package app.services;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;

import androidx.appcompat.widget.SharedHolder;

import app.dispatch6.RiskInfoProvider;
import app.permission.ErrorReporter;
import app.util2.AppUtils;
import app.util2.Provider;

import app.samsung.Codec;

import com.xiaomi.push.p_2;

import errors.ProxyCacheException;

import java.util.Arrays;
import java.util.concurrent.Callable;

public final class ProbeTask implements Callable {
    public final int kind;
    public final Object arg;

    public ProbeTask(Object arg, int i) {
        this.kind = i;
        this.arg = arg;
    }

    @Override
    public final Object call() {
        String str;
        switch (this.kind) {
            case 0:
                Context context = (Context) this.arg;
                synchronized (AppUtils.class) {
                    if (context == null) {
                        throw new RuntimeException("Context is null");
                    }
                    // Calling from the main thread throws, so this task must be submitted to a
                    // worker.
                    if (Looper.myLooper() == Looper.getMainLooper()) {
                        throw new IllegalStateException("Cannot be called from the main thread");
                    }
                    // Detection runs once: enabled is set even when detectVendorAdapter returns
                    // null, so later calls skip detection and return null.
                    if (AppUtils.vendorAdapter == null && !AppUtils.enabled) {
                        Class<AppUtils> cls = AppUtils.class;
                        // The enclosing block already holds this lock, so this re-check re-enters
                        // it at once.
                        synchronized (cls) {
                            if (AppUtils.vendorAdapter == null && !AppUtils.enabled) {
                                AppUtils.vendorAdapter = AppUtils.detectVendorAdapter();
                                AppUtils.enabled = true;
                            }
                        }
                    }
                    Provider provider = AppUtils.vendorAdapter;
                    str = null;
                    if (provider != null) {
                        try {
                            // An exception from the provider leaves str null, so callers see null
                            // for both a missing provider and a failing one.
                            str = provider.getDeviceId(context);
                        } catch (Exception e) {
                            // leaves the result null
                        }

                    }
                }

                return str;
            case 1:
                // The connectivity service is looked up through the application context; the
                // result is null when no network is active.
                return ((ConnectivityManager) ((Context) this.arg).getApplicationContext().getSystemService("connectivity")).getActiveNetworkInfo();
            default:
                p_2 pinger = (p_2) this.arg;
                SharedHolder source = new SharedHolder(pinger.h(), new Codec(), new RiskInfoProvider(), null, null);
                String pingText = "ping ok";

                try {
                    byte[] bytes = pingText.getBytes();
                    source.open(0);
                    // The buffer is sized to the expected reply, 7 bytes for "ping ok". The result
                    // is true only when the bytes read equal it exactly.
                    byte[] response = new byte[bytes.length];
                    source.read(response);
                    StringBuilder sb = new StringBuilder();
                    sb.append("Ping response: `");
                    sb.append(new String(response));
                    sb.append("`, pinged? ");
                    boolean result = Arrays.equals(bytes, response);
                    sb.append(result);
                    ErrorReporter.info(sb.toString());
                    return result;
                } catch (ProxyCacheException e2) {
                    // A ProxyCacheException is logged and reported as false; other exceptions
                    // propagate once the finally block closes the source.
                    ErrorReporter.error("Error reading ping response", e2);
                    return false;
                } finally {
                    // Runs on success, on ProxyCacheException, and on any other exception.
                    source.close();
                }
        }
    }
}

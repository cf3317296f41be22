/*
 * Thin static wrappers over Android API 33 calls: typed parcelable extras read by fixed keys, a
 * ResolveInfoFlags value, and registration of back-invocation callbacks.
 */
package app.util;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

import com.eldetra.app.jf.bean.GroupBuyingPayment;
import com.eldetra.app.jf.bean.MainliaoListItem;

public abstract class ApiCompat {
    public static PackageManager.ResolveInfoFlags getResolveInfoFlags() {
        // 65536 is PackageManager.MATCH_DEFAULT_ONLY, so resolution only considers filters that
        // accept the default category.
        return PackageManager.ResolveInfoFlags.of(65536L);
    }

    public static OnBackInvokedCallback toBackInvokedCallback(Object obj) {
        // Throws ClassCastException when obj is not an OnBackInvokedCallback.
        return (OnBackInvokedCallback) obj;
    }

    public static Object getDataExtra(Intent intent) {
        return intent.getParcelableExtra("data", MainliaoListItem.class);
    }

    public static void registerBackCallback(OnBackInvokedDispatcher dispatcher, OnBackInvokedCallback callback) {
        // 1000000 is OnBackInvokedDispatcher.PRIORITY_OVERLAY, so this callback is handled ahead
        // of callbacks registered at default priority 0.
        dispatcher.registerOnBackInvokedCallback(1000000, callback);
    }

    public static Object getFinalPaymentExtra(Intent intent) {
        return intent.getParcelableExtra("finalPayment", GroupBuyingPayment.class);
    }

    public static Object getSubIntentExtra(Intent intent) {
        return intent.getParcelableExtra("sub_intent_key", Intent.class);
    }
}

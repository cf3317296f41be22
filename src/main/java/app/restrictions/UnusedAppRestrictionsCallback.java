/*
 * Declares the binder descriptor
 * androidx.core.app.unusedapprestrictions.IUnusedAppRestrictionsBackportCallback, built by
 * replacing each $ with a dot.
 */
package app.restrictions;

import android.os.IInterface;

public interface UnusedAppRestrictionsCallback extends IInterface {
    public static final String DESCRIPTOR = "androidx$core$app$unusedapprestrictions$IUnusedAppRestrictionsBackportCallback".replace('$', '.');
}

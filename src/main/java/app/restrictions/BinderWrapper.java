/*
 * IInterface whose asBinder returns the public binder field, which stays null until a caller
 * assigns it.
 */
package app.restrictions;

import android.os.IBinder;

public final class BinderWrapper implements UnusedAppRestrictionsCallback {
    public IBinder binder;

    @Override // android.os.IInterface
    public final IBinder asBinder() {
        return this.binder;
    }
}

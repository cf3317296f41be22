package app.openid.client;

import android.os.IBinder;

/**
 * Cross-process side of the com.heytap.openid.IOpenID interface: it only keeps the service binder,
 * which the open id request reads back through asBinder.
 */
public class OpenIdProxy implements OpenIdInterface {

    public IBinder binder;

    @Override
    public IBinder asBinder() {
        return binder;
    }
}

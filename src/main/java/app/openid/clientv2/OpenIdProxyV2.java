package app.openid.clientv2;

import android.os.IBinder;

/**
 * Cross-process side of the com.heytap.openid.IOpenID interface: it only keeps the service binder,
 * which the open id request reads back through asBinder.
 */
public class OpenIdProxyV2 implements OpenIdInterfaceV2 {

    public IBinder binder;

    @Override
    public IBinder asBinder() {
        return binder;
    }
}

package app.openid.clientv2;

import android.os.IInterface;

/**
 * The com.heytap.openid.IOpenID service interface as the open id connection holds it: a local
 * implementation, or OpenIdProxyV2 wrapping the remote binder.
 */
public interface OpenIdInterfaceV2 extends IInterface {
}

package app.openid.client;

import android.os.IInterface;

/**
 * The com.heytap.openid.IOpenID service interface as the open id connection holds it: a local
 * implementation, or OpenIdProxy wrapping the remote binder.
 */
public interface OpenIdInterface extends IInterface {
}

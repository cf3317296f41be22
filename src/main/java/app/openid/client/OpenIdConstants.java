package app.openid.client;

import android.os.IBinder;

/**
 * Constants of the com.heytap.openid.IOpenID interface.
 */
public final class OpenIdConstants {

    /** Transaction code of the interface's first call (the open id request). */
    public static final int code = IBinder.FIRST_CALL_TRANSACTION;
}

package app.openid.clientv2;

import android.os.IBinder;

/**
 * Constants of the com.heytap.openid.IOpenID interface.
 */
public final class OpenIdConfigV2 {

    /** Transaction code of the interface's first call (the open id request). */
    public static final int code = IBinder.FIRST_CALL_TRANSACTION;
}

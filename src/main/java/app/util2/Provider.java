package app.util2;

import android.content.Context;

/**
 * A phone maker's device id (OAID) source, picked by brand in AppUtils.detectVendorAdapter; null
 * when the maker's service gives none.
 */
public interface Provider {
    String getDeviceId(Context context);
}

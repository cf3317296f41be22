package app.util2;

import android.content.Context;

/**
 * A phone maker's source of the device's advertising id (OAID); AppUtils picks one by brand. Null
 * when the maker's service is absent or gives no id.
 */
public interface Provider {
    String getDeviceId(Context context);
}

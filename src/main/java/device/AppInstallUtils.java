package device;

import android.content.Context;

import com.alipay.apmobilesecuritysdk.otherid.UtdidWrapper;

/**
 * Makes the device's UT id record, once per process (CacheTrimTask keeps it in instance). The id
 * comes from the pay SDK's UTDID wrapper.
 */
public final class AppInstallUtils {
    public static DeviceInfo2 instance;

    public static DeviceInfo2 create(Context context) {
        DeviceInfo2 info = new DeviceInfo2();
        info.utdid = UtdidWrapper.getUtdid(context);
        return info;
    }
}

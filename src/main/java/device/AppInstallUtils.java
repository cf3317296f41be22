package device;

import android.content.Context;

import com.alipay.apmobilesecuritysdk.otherid.UtdidWrapper;

/**
 * Makes the device's UT id record, once per process (CacheTrimTask keeps it in instance). The id
 * comes from the pay SDK's UTDID wrapper.
 */
public final class AppInstallUtils {
    public static UtdidRecord instance;

    public static UtdidRecord create(Context context) {
        UtdidRecord info = new UtdidRecord();
        info.utdid = UtdidWrapper.getUtdid(context);
        return info;
    }
}

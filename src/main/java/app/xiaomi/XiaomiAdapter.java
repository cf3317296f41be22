package app.xiaomi;

import android.content.Context;
import android.text.TextUtils;

import app.util2.Provider;

import java.lang.reflect.Method;

/**
 * The device id reader of Xiaomi (and Redmi, Meitu, Black Shark) phones: asks the system's id
 * provider class for the oaid; none when the class is not there.
 */
public final class XiaomiAdapter implements Provider {

    @Override
    public String getDeviceId(Context context) {
        if (context == null) {
            return null;
        }
        try {
            Class<?> providerClass = Class.forName("com.android.id.impl.IdProviderImpl");
            Object provider = providerClass.newInstance();
            Method method = providerClass.getMethod("getOAID", Context.class);
            Object id = method.invoke(provider, context);
            return id == null || TextUtils.isEmpty(id.toString()) ? null : id.toString();
        } catch (Exception e) {
            return null;
        }
    }
}

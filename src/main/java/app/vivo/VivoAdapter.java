package app.vivo;

import android.content.Context;

import app.util2.Provider;

/**
 * The device id reader of vivo phones. No line here names the maker's id service, so none is found
 * and no id is given.
 */
public final class VivoAdapter implements Provider {

    @Override
    public String getDeviceId(Context context) {
        return null;
    }
}

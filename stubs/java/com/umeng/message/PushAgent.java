// Stand-in for the Umeng push SDK (com.umeng.umsdk:push), whose served classes carry no stack map frames and fail
// the JVM's bytecode verifier. The device registers and gets a device token of its own (random, kept for the
// process); no message ever arrives from a push server, and alias requests fail.
package com.umeng.message;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class PushAgent {

    private static PushAgent instance;

    private String registrationId = "";

    private PushAgent() {
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent();
        }
        return instance;
    }

    public void onAppStart() {
    }

    /** Registers the device: the callback hears its device token, made at the first registration. */
    public void register(final IUmengRegisterCallback callback) {
        synchronized (this) {
            if (registrationId.isEmpty()) {
                registrationId = java.util.UUID.randomUUID().toString().replace("-", "");
            }
        }
        if (callback != null) {
            final String token = registrationId;
            new Handler(Looper.getMainLooper()).post(() -> callback.onSuccess(token));
        }
    }

    /** The device token, empty until the device registered. */
    public String getRegistrationId() {
        return registrationId;
    }

    public void setAlias(final String alias, String aliasType, final UTrack.ICallBack callBack) {
        if (callBack != null) {
            new Handler(Looper.getMainLooper()).post(
                    () -> callBack.onMessage(false, "push service not available, alias " + alias + " not set"));
        }
    }
}

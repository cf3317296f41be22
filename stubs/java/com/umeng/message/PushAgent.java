// Stand-in for the Umeng push SDK (com.umeng.umsdk:push), whose served classes carry no stack map frames and fail
// the JVM's bytecode verifier. It answers as a push service that is not available: the device never gets a
// registration id, and alias requests fail.
package com.umeng.message;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class PushAgent {

    private static PushAgent instance;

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

    /** The device cannot register with an absent push service: the callback hears a failure. */
    public void register(final IUmengRegisterCallback callback) {
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(
                    () -> callback.onFailure("-1", "push service not available, device not registered"));
        }
    }

    /** Empty: the device is not registered with a push service. */
    public String getRegistrationId() {
        return "";
    }

    public void setAlias(final String alias, String aliasType, final UTrack.ICallBack callBack) {
        if (callBack != null) {
            new Handler(Looper.getMainLooper()).post(
                    () -> callBack.onMessage(false, "push service not available, alias " + alias + " not set"));
        }
    }
}

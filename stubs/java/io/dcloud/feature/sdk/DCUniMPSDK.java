// Stand-in for the DCloud uni-app mini program SDK (io.dcloud), which no registry serves:
// the mini program engine. The engine is absent here: it never counts as started, no mini program is
// installed, releasing a downloaded package fails (code -1), and opening one throws.
package io.dcloud.feature.sdk;

import android.content.Context;

import org.json.JSONObject;

import io.dcloud.feature.sdk.Interface.IOnUniMPEventCallBack;
import io.dcloud.feature.sdk.Interface.IUniMP;
import io.dcloud.feature.sdk.Interface.IUniMPOnCloseCallBack;
import io.dcloud.feature.unimp.config.IUniMPReleaseCallBack;
import io.dcloud.feature.unimp.config.UniMPOpenConfiguration;
import io.dcloud.feature.unimp.config.UniMPReleaseConfiguration;

public class DCUniMPSDK {
    private static final DCUniMPSDK INSTANCE = new DCUniMPSDK();
    private IOnUniMPEventCallBack eventCallBack;
    private IUniMPOnCloseCallBack closeCallBack;

    public static DCUniMPSDK getInstance() {
        return INSTANCE;
    }

    public boolean isInitialize() {
        return false;
    }

    public void initialize(Context context, DCSDKInitConfig config) {
    }

    public void setOnUniMPEventCallBack(IOnUniMPEventCallBack callBack) {
        this.eventCallBack = callBack;
    }

    public void setUniMPOnCloseCallBack(IUniMPOnCloseCallBack callBack) {
        this.closeCallBack = callBack;
    }

    public boolean isExistsApp(String appId) {
        return false;
    }

    /** The version of an installed mini program; none is installed here. */
    public JSONObject getAppVersionInfo(String appId) {
        return null;
    }

    public void releaseWgtToRunPath(String appId, UniMPReleaseConfiguration configuration, IUniMPReleaseCallBack callBack) {
        if (callBack != null) {
            callBack.onCallBack(-1, "uni-app engine not available");
        }
    }

    public IUniMP openUniMP(Context context, String appId) throws Exception {
        throw new Exception("uni-app engine not available: cannot open " + appId);
    }

    public IUniMP openUniMP(Context context, String appId, UniMPOpenConfiguration configuration) throws Exception {
        throw new Exception("uni-app engine not available: cannot open " + appId);
    }
}

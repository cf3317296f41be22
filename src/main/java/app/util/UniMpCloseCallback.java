/*
 * When the SDK reports that a mini program has closed, its appId is removed from
 * UniMpLauncher.openedApps.
 */
package app.util;

import io.dcloud.feature.sdk.Interface.IUniMPOnCloseCallBack;

/**
 * 小程序关闭时回调
 */
public final class UniMpCloseCallback implements IUniMPOnCloseCallBack {
    @Override
    public final void onClose(String appId) {
        UniMpLauncher.openedApps.remove(appId);
    }
}

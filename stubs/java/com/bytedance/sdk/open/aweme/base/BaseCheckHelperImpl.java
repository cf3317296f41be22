// Stand-in for the Douyin open platform SDK (com.bytedance.sdk.open.aweme), which no registry serves:
// checks whether the Douyin app is installed (Android's PackageManager) and which SDK abilities it offers.
// The SDK that reads those abilities from the app is absent here, so no ability counts as offered.
package com.bytedance.sdk.open.aweme.base;

import android.content.Context;
import android.content.pm.PackageManager;

public abstract class BaseCheckHelperImpl {
    public static final String REMOTE_COMMON_ABILITY_ACTIVITY = "openability.CommonAbilityActivity";
    private static final String REMOTE_AUTH_ENTRY_ACTIVITY = "openability.AuthEntryActivity";

    protected final Context context;

    public BaseCheckHelperImpl(Context context) {
        this.context = context;
    }

    public abstract String getPackageName();

    public abstract String getSignature();

    public abstract int getAuthRequestApi();

    public abstract String buildComponentClassName(String packageName, String componentName);

    public String getRemoteAuthEntryActivity() {
        return REMOTE_AUTH_ENTRY_ACTIVITY;
    }

    public boolean isAppInstalled() {
        try {
            context.getPackageManager().getPackageInfo(getPackageName(), 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public boolean isAppSupportAPI(String packageName, String component, int requiredApi) {
        return false;
    }

    public boolean isShareSupportFileProvider() {
        return false;
    }
}

/*
 * Supplies the fixed package name, signature digest string and API thresholds that the base check
 * helper uses to decide whether one installed app can serve auth and share requests. Each
 * capability check first confirms the app is installed, then asks the base class whether a given
 * activity of that app supports a minimum API level.
 */
package app.check;

import android.content.Context;

import com.bytedance.sdk.open.aweme.base.BaseCheckHelperImpl;

import component.ComponentNameBuilder;

public final class AwemeCheckHelper extends BaseCheckHelperImpl {

    @Override
    public final String buildComponentClassName(String packageName, String componentName) {
        // Delegates naming to ComponentNameBuilder so the base helper can address activities
        // inside the given package.
        return ComponentNameBuilder.build(packageName, componentName);
    }

    @Override
    public final int getAuthRequestApi() {
        return 1;
    }

    @Override
    public final String getPackageName() {
        return "com.ss.android.ugc.aweme";
    }

    @Override
    public final String getSignature() {
        return "aea615ab910015038f73c47e45d21466";
    }

    // Maps the requested capability to the minimum API level the installed app must support.
    public final boolean isApiSupported(int apiVersion) {
        // Example: apiVersion 3 needs level 2, while an unknown value such as 9 gets
        // Integer.MAX_VALUE, the largest level that can be asked for.
        int minApi;

        switch (apiVersion) {
            case 1:
                minApi = 1;
                break;
            case 2:
                minApi = 1;
                break;
            case 3:
                minApi = 2;
                break;
            default:
                minApi = Integer.MAX_VALUE;
                break;
        }

        // Returns false without querying the package when the app is absent.
        if (!isAppInstalled()) {
            return false;
        }
        return isAppSupportAPI("com.ss.android.ugc.aweme", BaseCheckHelperImpl.REMOTE_COMMON_ABILITY_ACTIVITY, minApi);
    }

    @Override
    public final boolean isShareSupportFileProvider() {
        boolean z = false;
        if (isAppInstalled()) {
            // File-provider sharing is checked against the auth entry activity at level 7, not
            // against the common ability activity.
            z = isAppSupportAPI("com.ss.android.ugc.aweme", getRemoteAuthEntryActivity(), 7);
        }
        return z;
    }

    public AwemeCheckHelper(Context context) {
        super(context);
    }
}

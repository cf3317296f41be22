/*
 * Logs each web permission request and lets it pass unchanged, so AgentWeb's default permission
 * handling continues.
 */
package app.webh5.listeners;

import format.StringFormatter;
import app.util.CommonUtils;

import com.just.agentweb.PermissionInterceptor;

public final class WebH5PermissionInterceptor implements PermissionInterceptor {

    /**
     * PermissionInterceptor ：true 拦截 ， false 不拦截
     *
     * @return 始终返回 false，不拦截。
     */
    @Override
    public final boolean intercept(String url, String[] permissions, String action) {

        // Only the URL and action are logged. The requested permission names are not.
        CommonUtils.logDebugArgs("JYWebH5Activity", StringFormatter.concat("mUrl:", url, " action:", action));

        return false;
    }
}

/*
 * On a click, calls the activity's d with code -2 and the state from the activity's stored request
 * d, or with a null state when no request is stored.
 */
package app.webview;

import android.view.View;

import com.bytedance.sdk.open.aweme.authorize.model.Authorization;
import com.bytedance.sdk.open.aweme.authorize.ui.BaseWebAuthorizeActivity;

public final class AuthorizeCancelListener implements View.OnClickListener
{
    public final BaseWebAuthorizeActivity activity;

    public AuthorizeCancelListener(BaseWebAuthorizeActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {
        Authorization.Request activity_auth_request = activity.d;
        activity.d(-2, activity_auth_request == null ? null : activity_auth_request.state);
    }
}

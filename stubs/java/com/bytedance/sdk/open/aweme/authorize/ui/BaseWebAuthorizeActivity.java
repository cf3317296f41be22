// Stand-in for the Douyin open platform SDK (com.bytedance.sdk.open.aweme), which no registry serves:
// the page that signs in with Douyin on the web: c the WebView, b the error view, g the loading view,
// d the request, h the last load error, i loading, k an error shown, l the context. The Douyin open
// platform is absent here, so the page answers the request as failed (not supported) and closes.
package com.bytedance.sdk.open.aweme.authorize.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bytedance.sdk.open.aweme.authorize.model.Authorization;

public abstract class BaseWebAuthorizeActivity extends Activity {
    public static final int ERROR_NOT_SUPPORTED = -4;

    public View b;
    public WebView c;
    public Authorization.Request d;
    public View g;
    public int h;
    public boolean i;
    public boolean k;
    public Context l;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        l = this;
        FrameLayout root = new FrameLayout(this);
        c = new WebView(this);
        root.addView(c);
        TextView error = new TextView(this);
        error.setText("Douyin sign-in is not available");
        error.setVisibility(View.GONE);
        b = error;
        root.addView(error);
        g = new ProgressBar(this);
        g.setVisibility(View.GONE);
        root.addView(g);
        setContentView(root);
        d(ERROR_NOT_SUPPORTED, d == null ? null : d.state);
    }

    /** Answers the request with an error code. */
    public void d(int errorCode, String state) {
        Authorization.Response response = new Authorization.Response();
        response.errorCode = errorCode;
        response.state = state;
        e(d, response);
    }

    /** Hands the answer back to the caller and closes. */
    public void e(Authorization.Request request, Authorization.Response response) {
        Intent result = new Intent();
        result.putExtra("errorCode", response.errorCode);
        result.putExtra("authCode", response.authCode);
        result.putExtra("state", response.state);
        result.putExtra("grantedPermissions", response.grantedPermissions);
        setResult(response.errorCode == 0 ? RESULT_OK : RESULT_CANCELED, result);
        finish();
    }

    /** Shows the error view in place of the page. */
    public void g(View errorView) {
        if (c != null) {
            c.setVisibility(View.INVISIBLE);
        }
        if (errorView != null) {
            errorView.setVisibility(View.VISIBLE);
        }
    }
}

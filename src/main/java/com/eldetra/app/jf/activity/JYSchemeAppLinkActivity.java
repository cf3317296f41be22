/*
 * Entry point for links opened into the app. A return link with scheme unipay91jf is handled on
 * the spot: an errCode of 0000 posts WxEntryMiniPayEvent, then the activity closes. Any other VIEW
 * link has its URI stored on the application. After that, the main activity starts directly if the
 * application has finished initialising; otherwise a placeholder layout is shown and a posted task
 * takes over.
 */
package com.eldetra.app.jf.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import app.event.EventBus;

import com.eldetra.app.jf.JFApplication;
import com.eldetra.app.jf.R;
import com.eldetra.app.jf.event.WxEntryMiniPayEvent;

public class JYSchemeAppLinkActivity extends Activity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String action = getIntent().getAction();
        if (getIntent() != null && "unipay91jf".equals(getIntent().getScheme())){
            try{
                Uri uri = getIntent().getData();
                String uri_str = uri.toString();
                String errCode = uri.getQueryParameter("errCode");
                String errStr = uri.getQueryParameter("errStr");
                // Only the exact code 0000 posts the event; any other or missing code just closes
                // the page.
                if("0000".equals(errCode)){
                    EventBus.getDefault().post(new WxEntryMiniPayEvent());
                }
                finish();
            }catch (Exception e){
                e.getStackTrace();
            }
            // Returning here keeps payment-return links away from the startup routing below.
            return;
        }else if(!TextUtils.isEmpty(action) && Intent.ACTION_VIEW.equals(action)) {
            Uri uri = getIntent().getData();
            if(uri != null) {
                JFApplication.getInstance().setSchemeUri(uri);
            }
        }
        if(JFApplication.getInstance().hasFinishInit()) {
            JFActivity.startMainActivity(this, -1, false, false, true, 0, 0, false);
        }else {
            setContentView(R.layout.activity_scheme_applink);
            runOnUiThread(new androidx.core.widget.PostedTask(this, 5));
        }
    }
    @Override
    public final void onResume() {
        super.onResume();
    }

    @Override
    public final void onPause() {
        super.onPause();
    }
}

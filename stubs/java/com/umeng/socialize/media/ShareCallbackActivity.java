// Stand-in for the Umeng share SDK (com.umeng.socialize.media.ShareCallbackActivity), the activity the Alipay
// share app calls back into. The share service is absent here: there is no result to hand on, so the
// activity closes at once.
package com.umeng.socialize.media;

import android.app.Activity;
import android.os.Bundle;

public class ShareCallbackActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}

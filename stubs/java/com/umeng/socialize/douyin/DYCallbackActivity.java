// Stand-in for the Umeng share SDK (com.umeng.socialize.douyin.DYCallbackActivity), the activity Douyin calls back
// into. The share service is absent here: there is no result to hand on, so the activity closes at once.
package com.umeng.socialize.douyin;

import android.app.Activity;
import android.os.Bundle;

public class DYCallbackActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}

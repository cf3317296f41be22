// Stand-in for the DCloud uni-app mini program SDK (io.dcloud), which no registry serves:
// the activity a uni-app runs in. The engine is absent, so it closes at once; its step that the app's
// dispatcher runs (r) has nothing to do.
package io.dcloud;

import android.app.Activity;
import android.os.Bundle;

public class WebAppActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }

    public static void r(WebAppActivity activity) {
    }
}

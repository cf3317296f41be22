// Stand-in for the DCloud uni-app mini program SDK (io.dcloud), which no registry serves:
// the activity a uni-app web page runs in. The engine is absent, so it closes at once; its window
// insets step that the app's listener runs (r) leaves the insets as they are.
package io.dcloud;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

public class WebviewActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }

    public static <T> T r(View view, T insets) {
        return insets;
    }
}

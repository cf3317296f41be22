// Stand-in for the yixia camera (com.yixia.camera), which no registry serves:
// the record-a-video screen. There is no camera here: it answers cancelled and closes.
package com.yixia.camera;

import android.app.Activity;
import android.os.Bundle;

public class VideoActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}

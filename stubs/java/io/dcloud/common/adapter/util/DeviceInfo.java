// Stand-in for the DCloud uni-app mini program SDK (io.dcloud), which no registry serves:
// a step of the engine's device handling that the app's dispatcher runs for a view; without the engine it does nothing.
package io.dcloud.common.adapter.util;

import android.view.View;

public class DeviceInfo {
    public static void a(View view, boolean flag) {
    }
}

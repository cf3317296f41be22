// Stand-in for the DCloud uni-app mini program SDK (io.dcloud), which no registry serves:
// whether a colour is light (so dark icons go on it).
package io.dcloud.common.util;

import android.graphics.Color;

public class PdrUtil {
    public static boolean isLightColor(int color) {
        double luminance = (0.299 * Color.red(color) + 0.587 * Color.green(color) + 0.114 * Color.blue(color)) / 255;
        return luminance > 0.5;
    }
}

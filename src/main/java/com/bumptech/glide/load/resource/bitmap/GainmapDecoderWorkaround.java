package com.bumptech.glide.load.resource.bitmap;

import android.graphics.Bitmap;
import android.os.Build;

/**
 * Whether pictures with a gain map must be decoded the slow way: only on Android 14 (API 34), and
 * only when the device cannot copy a bitmap into hardware memory.
 */
public final class GainmapDecoderWorkaround {

    private GainmapDecoderWorkaround() {
    }

    public static Boolean a() {
        if (Build.VERSION.SDK_INT != 34) {
            return false;
        }
        Bitmap probe = Bitmap.createBitmap(1, 1, Bitmap.Config.ALPHA_8);
        Bitmap copy = probe.copy(Bitmap.Config.HARDWARE, false);
        probe.recycle();
        if (copy == null) {
            return true;
        }
        copy.recycle();
        return false;
    }
}

package accessibility;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

/**
 * Opens the system accessibility settings screen.
 */
public final class AccessibilityUtil {

    public static int defaultValue;

    private AccessibilityUtil() {
    }

    /**
     * Returns false when no settings screen could be opened.
     */
    public static boolean openAccessibilitySettings(Context context) {
        try {
            Intent intent = new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}

package androidx.appcompat.widget;

import android.graphics.drawable.GradientDrawable;
import android.view.Window;

/** The app's calls that need Android 10 (API 29), kept apart so older versions never load them. */
public final class Api29Calls {

    private Api29Calls() {
    }

    /** The label background gets an inner padding in px, so the text clears its rounded corners. */
    public static void setLabelPadding(GradientDrawable drawable) {
        drawable.setPadding(20, 10, 20, 10);
    }

    /** A transparent navigation bar stays transparent: the system adds no contrast scrim. */
    public static void disableNavigationBarContrast(Window window) {
        window.setNavigationBarContrastEnforced(false);
    }
}

package app.ui;

import android.view.View;

/**
 * Visibility helper of the web authorize page: sets a view's visibility when the view is there.
 */
public final class ViewUtils {

    private ViewUtils() {
    }

    public static void setVisibility(int visibility, View view) {
        if (view != null) {
            view.setVisibility(visibility);
        }
    }
}

package app.view;

import android.view.View;

import views.ViewFinder;

/**
 * View helpers of the dialogs: a required child of an inflated layout, null when the id is
 * missing.
 */
public final class ViewUtils {

    private ViewUtils() {
    }

    public static <T extends View> T findChildViewById(int id, View rootView) {
        return ViewFinder.findChildViewById(id, rootView);
    }
}

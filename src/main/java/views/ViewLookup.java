package views;

import android.view.View;

/**
 * The same child lookup as {@link ViewFinder}, under the names some screens use: null for a
 * missing id.
 */
public final class ViewLookup {

    private ViewLookup() {
    }

    public static <T extends View> T findChildViewById(int id, View rootView) {
        return ViewFinder.findChildViewById(id, rootView);
    }

    public static <T extends View> T findChildView(int id, View rootView) {
        return ViewFinder.findChildViewById(id, rootView);
    }

    public static <T extends View> T findChild(int id, View rootView) {
        return ViewFinder.findChildViewById(id, rootView);
    }
}

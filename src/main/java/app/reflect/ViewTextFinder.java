package app.reflect;

import android.view.View;
import android.view.ViewGroup;

/**
 * Finds the first child of a card or row, the text view that callers recolour.
 */
public final class ViewTextFinder {

    private ViewTextFinder() {
    }

    /** The first child of group; throws when group has none. */
    public static View firstChild(ViewGroup group) {
        View child = group.getChildAt(0);
        if (child == null) {
            throw new IndexOutOfBoundsException("Index: 0, Size: " + group.getChildCount());
        }
        return child;
    }

    /** The text view of a type card: its first child. */
    public static View findTextView(ViewGroup card) {
        return firstChild(card);
    }
}

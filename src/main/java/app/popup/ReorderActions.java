package app.popup;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of the order detail's reorder menu, in the order the menu lists them.
 */
public final class ReorderActions {
    public final List<ReorderAction> items = new ArrayList<>();
}

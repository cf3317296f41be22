package androidx.recyclerview.widget;

import java.util.List;

/** One worked-out update of the app's list (differ): its number and the new items. */
public final class ListDifferUpdate {

    public final ListDiffer differ;
    public final int number;
    public final List items;

    public ListDifferUpdate(ListDiffer differ, int number, List items) {
        this.differ = differ;
        this.number = number;
        this.items = items;
    }
}

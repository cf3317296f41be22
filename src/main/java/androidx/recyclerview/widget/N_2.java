package androidx.recyclerview.widget;

import java.util.ArrayList;

/**
 * The app's swipe state of a list: the list it works on (r), the swipes still settling back (p)
 * and the callback told of a finished swipe (m).
 */
public final class N_2 {

    public RecyclerView r;
    public final ArrayList<I> p = new ArrayList<>();
    public ItemTouchHelper.Callback m;
}

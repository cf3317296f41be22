package androidx.recyclerview.widget;

import java.util.ArrayList;

/**
 * The app's swipe state of a list: the list it works on, the swipes still settling back
 * (recoveries) and the callback told of a finished swipe.
 */
public final class SwipeTracker {

    public RecyclerView recyclerView;
    public final ArrayList<SwipeRecovery> recoveries = new ArrayList<>();
    public ItemTouchHelper.Callback callback;
}

package androidx.recyclerview.widget;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's list whose updates are worked out off the main thread: the callback told of each
 * change, the list and its read-only view, and the number of the latest update asked for;
 * notifyListReplaced() tells the watcher that the list was replaced.
 */
public final class ListDiffer {

    public ListUpdateCallback updateCallback;
    public Runnable watcher;
    public ArrayList list = new ArrayList();
    public List readOnlyList = list;
    public int latestUpdate;

    public void notifyListReplaced() {
        if (watcher != null) {
            watcher.run();
        }
    }
}

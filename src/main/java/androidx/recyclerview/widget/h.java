package androidx.recyclerview.widget;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's list whose updates are worked out off the main thread: the callback told of each
 * change (a), the list (e) and its read-only view (f), and the number of the latest update asked
 * for (g); a() tells the watcher (c) that the list was replaced.
 */
public final class h {

    public ListUpdateCallback a;
    public Runnable c;
    public ArrayList e = new ArrayList();
    public List f = e;
    public int g;

    public void a() {
        if (c != null) {
            c.run();
        }
    }
}

/*
 * Holds one process-wide listener list. Iterators work on a snapshot, so adding or removing during
 * a loop does not throw ConcurrentModificationException.
 */
package app.listeners;

import java.util.concurrent.CopyOnWriteArrayList;

public abstract class ActiveListeners {
    public static final CopyOnWriteArrayList listeners = new CopyOnWriteArrayList();
}

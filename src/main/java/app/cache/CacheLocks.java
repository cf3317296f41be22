/*
 * Process-wide static state: one shared list plus the read and write views of a single
 * ReentrantReadWriteLock, so readers may hold access together while a writer holds it alone.
 */
package app.cache;

import java.util.ArrayList;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public abstract class CacheLocks {
    public static final ReentrantReadWriteLock.ReadLock readLock;
    public static final ReentrantReadWriteLock.WriteLock writeLock;
    public static final ArrayList entries = new ArrayList();

    static {
        ReentrantReadWriteLock rwLock = new ReentrantReadWriteLock();
        readLock = rwLock.readLock();
        writeLock = rwLock.writeLock();
    }
}

package app.util;

import java.util.HashMap;

/**
 * Process-wide map. HashMap is unsynchronized, so use from several threads needs outside locking.
 */
public abstract class CacheHolder {
    public static final HashMap cache;

    static {
        cache = new HashMap();
    }
}

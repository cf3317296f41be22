package app.util;

import java.util.HashMap;

/**
 * The shared view-model stores by key ("refund", "aiCreate", "login" ...), process-wide. HashMap is unsynchronized, so use from several threads needs outside locking.
 */
public abstract class CacheHolder {
    public static final HashMap<String, HostViewModelStore> cache;

    static {
        cache = new HashMap<>();
    }
}

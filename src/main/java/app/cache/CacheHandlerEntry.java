/*
 * Immutable pairing of an entry with the CacheHandler bound to it; compareTo returns 0 for every
 * argument, so all pairs rank equal.
 */
package app.cache;

public final class CacheHandlerEntry implements Comparable {
    public final anet.channel.b.a_2 entry;
    public final CacheHandler handler;

    public CacheHandlerEntry(anet.channel.b.a_2 entry, CacheHandler handler) {
        this.entry = entry;
        this.handler = handler;
    }

    @Override
    public int compareTo(Object o) {
        return 0;
    }
}

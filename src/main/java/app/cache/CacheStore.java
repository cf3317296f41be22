/*
 * Key-addressed storage for CacheEntry objects, with lookup, insert, delete and a full clear.
 */
package app.cache;

public interface CacheStore {
    void clear();

    CacheEntry get(String key);

    void put(String key, CacheEntry entry);

    void remove(String key);
}

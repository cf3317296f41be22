/*
 * Serializable record of one cached HTTP response: validators, timing values, body bytes and
 * response headers.
 */
package app.cache;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public final class CacheEntry implements Serializable {
    public String etag;
    public long lastModified;
    public long ttl;
    public long serverDate;
    public byte[] data;
    public Map<String, List<String>> responseHeaders;
}

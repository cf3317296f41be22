/*
 * Callback that receives a URL and its header map and reports a boolean outcome.
 */
package app.cache;

import java.util.Map;

public interface CacheHandler {
    boolean handleCache(String url, Map headers);
}

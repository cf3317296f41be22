package url;

/**
 * Appends one query parameter (its "&name=" part and its value) to a URL.
 */
public final class UrlBuilder {

    private UrlBuilder() {
    }

    public static String buildUrl(String url, String param, String value) {
        return url + param + value;
    }
}

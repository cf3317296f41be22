package query;

/**
 * What a goods list is sorted by, sent as the request's order. DEFAULT sends none and leaves the
 * order to the server.
 */
public enum SortField {
    DEFAULT(""),
    SALE("sales"),
    PRICE("price"),
    VIEW("view"),
    TIME("time");

    private final String value;

    SortField(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}

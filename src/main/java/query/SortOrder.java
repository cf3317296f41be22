package query;

/**
 * The direction of a goods list sort, sent as the request's sort. DEFAULT sends none.
 */
public enum SortOrder {
    DEFAULT(""),
    ASC("asc"),
    DESC("desc");

    private final String value;

    SortOrder(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}

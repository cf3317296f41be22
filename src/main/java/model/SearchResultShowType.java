package model;

/**
 * Which result list a search screen opens on. The index is the tab position: GOODS and STORE on
 * the search result screen (0 and 1); STORE and DEMAND on the phase 3 market result screen, which
 * shows index - 1.
 */
public enum SearchResultShowType {
    GOODS(0),
    STORE(1),
    DEMAND(2);

    public final int index;

    SearchResultShowType(int index) {
        this.index = index;
    }
}

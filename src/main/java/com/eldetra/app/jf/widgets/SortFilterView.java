package com.eldetra.app.jf.widgets;

/**
 * A goods list with a sort tab and a loading view: the sort popup tells it the chosen sort and
 * the tab text, and resets the tab arrow when it closes.
 */
public interface SortFilterView {
    void setFirstTabText(String firstTabText);

    void resetFilterArrow();

    void dismissLoadImg();

    void showLoadImg();

    void onSortChanged(int sort);
}

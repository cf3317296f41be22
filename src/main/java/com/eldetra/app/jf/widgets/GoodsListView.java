package com.eldetra.app.jf.widgets;

/**
 * The goods list as the sort menu (app.popup.SortPopup) sees it: the menu names the chosen sort's title and type, then
 * tells the list to reload; the list's SortMenuListener does both.
 */
public class GoodsListView {
    public final SortMenuListener listener;
    private int sortType;

    public GoodsListView(SortMenuListener listener) {
        this.listener = listener;
    }

    public void setSortTitle(String title) {
        listener.onSortTitleChanged(title);
    }

    public void setSortType(int sortType) {
        this.sortType = sortType;
    }

    /** The list reloads with the sort type last set. */
    public void onSortChanged() {
        listener.onSortSelected(sortType);
    }
}

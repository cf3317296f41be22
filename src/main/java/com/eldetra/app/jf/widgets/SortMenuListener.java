package com.eldetra.app.jf.widgets;

/**
 * Told by the goods sort menu which sort was picked (0 综合, 1 price high to low, 2 price low to
 * high, 3 views), the title to show for it, and when the menu closes.
 */
public interface SortMenuListener {
    void onSortSelected(int position);

    void onSortTitleChanged(String title);

    void onMenuDismiss();
}

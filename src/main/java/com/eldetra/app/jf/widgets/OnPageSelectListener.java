package com.eldetra.app.jf.widgets;

/**
 * Told the position of the tab the user picked in a SlidingTabLayoutLocal.
 */
public interface OnPageSelectListener {
    void onPageSelected(int position);
}

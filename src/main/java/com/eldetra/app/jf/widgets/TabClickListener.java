/*
 * Switches the ViewPager of a SlidingTabLayoutLocal to the page of the clicked tab, then tells the
 * layout's page listener.
 */
package com.eldetra.app.jf.widgets;

import android.view.View;

public final class TabClickListener implements View.OnClickListener {

    public final SlidingTabLayoutLocal tabLayout;

    public TabClickListener(SlidingTabLayoutLocal tabLayout) {
        this.tabLayout = tabLayout;
    }

    @Override
    public void onClick(View view) {

        // indexOfChild returns -1 for a view that is not a child of the tab container, and that
        // click is ignored.
        int i = tabLayout.tabContainer.indexOfChild(view);

        if (i != -1) {
            // Clicking the tab that is already current changes nothing and fires no callback.
            if (tabLayout.viewPager.getCurrentItem() != i) {
                if (tabLayout.smoothScroll) {
                    tabLayout.viewPager.setCurrentItem(i, false);
                } else {
                    tabLayout.viewPager.setCurrentItem(i);
                }
                // The listener is told only after a real page change, and only if one is set.
                OnPageSelectListener listener = tabLayout.listener;
                if (listener != null) {
                    listener.onPageSelected(i);
                }
            }
        }

    }
}

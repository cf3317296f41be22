package channel;

import android.view.View;

import com.google.android.material.tabs.TabLayout;

/**
 * Posted to a new-product channel tab strip once its tabs exist: gives every tab the same side padding, so the
 * category names sit close together. kind tells the page (0 seven-day, 1 three-day, 2 channel home).
 */
public final class OnShowDialogListener implements Runnable {
    public final TabLayout tabLayout;
    public final int padding;
    public final int kind;

    public OnShowDialogListener(TabLayout tabLayout, int padding, int kind) {
        this.tabLayout = tabLayout;
        this.padding = padding;
        this.kind = kind;
    }

    @Override
    public void run() {
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null) {
                View tabView = tab.view;
                tabView.setPadding(padding, tabView.getPaddingTop(), padding, tabView.getPaddingBottom());
            }
        }
    }
}

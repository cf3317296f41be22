/*
 * Click handler that reads the tab index from the clicked view's tag and, only when it differs
 * from the layout's current tab, selects that tab and then notifies the layout's change listener
 * if one is set.
 */
package com.eldetra.app.jf.widgets;

import android.view.View;

import com.eldetra.app.jf.widgets.OnTabChangeListener;

public final class CustomTabClickListener implements View.OnClickListener {
    public final CustomTabLayout tabLayout;

    public  CustomTabClickListener(CustomTabLayout tabLayout) {
        this.tabLayout = tabLayout;
    }

    @Override
    public void onClick(View view) {

        int tab = (int) view.getTag();
        CustomTabLayout tabLayout = this.tabLayout;
        if (tabLayout.currentTab != tab) {
            tabLayout.setCurrentTab(tab);
            OnTabChangeListener onTabChangeListener = tabLayout.tabChangeListener;
            if (onTabChangeListener != null) {
                onTabChangeListener.onTabChanged(tab);
            }
        }
    }
}

/*
 * Handles clicks on a tab child view: a tab other than the selected one becomes the current item,
 * and a click on the tab already selected posts a reselect event on the default event bus.
 */
package app.ui.tabs;

import android.view.View;

import com.eldetra.app.jf.event.JYTabReselectedEvent;
import com.eldetra.app.jf.main.widgets.tablayout.JYTabChildrenView;
import com.eldetra.app.jf.main.widgets.tablayout.JYTabLayout;

import app.event.CallbackAdapter;

public final class TabClickListener implements View.OnClickListener {
    public final JYTabLayout tabLayout;

    public TabClickListener(JYTabLayout tabLayout) {
        this.tabLayout = tabLayout;
    }

    @Override
    public void onClick(View view) {
        JYTabLayout tabLayout = this.tabLayout;
        try {
            // A view that is not a JYTabChildrenView throws here; the catch below prints the stack
            // trace and the click has no effect.
            JYTabChildrenView childView = (JYTabChildrenView) view;
            int currentIndex = tabLayout.selectedTabIndex;
            int index = childView.getIndex();
            if (currentIndex != index) {
                tabLayout.setCurrentItem(index);
                return;
            }
            // Clicking the selected tab again posts a reselect event.
            CallbackAdapter listener = tabLayout.onTabReselectListener;
            // With no reselect listener set, no event is posted; the event itself carries only the
            // clicked index.
            if (listener != null) {
                listener.getClass();
                app.event.EventBus.getDefault().post(new JYTabReselectedEvent(index));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

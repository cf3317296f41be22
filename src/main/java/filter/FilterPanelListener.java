package filter;

import android.view.View;

/**
 * A page's side filter panel, told when the drawer that holds it opens, closes, slides or changes
 * state.
 */
public interface FilterPanelListener {

    void onDrawerOpened(View drawerView);

    void onDrawerClosed(View drawerView);

    default void onDrawerSlide(View drawerView) {
    }

    default void onDrawerStateChanged(View drawerView) {
    }
}

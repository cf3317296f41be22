package com.eldetra.app.jf.activity.auction

import android.view.KeyEvent
import android.view.View
import com.eldetra.app.jf.fragment.DispatchRunnable
import com.google.android.material.navigation.NavigationView

// Mode 0 forwards drawer events to the auction activity's listeners; any other mode handles the navigation view's own drawer
class AuctionDrawerListener(val target: KeyEvent.Callback, val mode: Int) :
    androidx.drawerlayout.widget.DrawerLayout.SimpleDrawerListener() {
    /**
     * Drawer-opened callback. In mode 0 every fragment listener is told, otherwise only the
     * navigation view reacts.
     */
    override fun onDrawerOpened(drawerView: View) {
        when (mode) {
            // The cast throws ClassCastException if a mode-0 listener is built with a target that
            // is not JYAuctionActivity.
            0 ->
                for (listener in (target as JYAuctionActivity).fragments) {
                    listener.onDrawerOpened(drawerView)
                }
            else -> {
                val navigationView = target as NavigationView
                // Events from any other drawer view are ignored.
                if (drawerView === navigationView) {
                    val holder = navigationView.v
                    drawerView.post(DispatchRunnable(holder, 14))
                }
            }
        }
    }

    override fun onDrawerClosed(drawerView: View) {
        when (mode) {
            0 ->
                for (listener in (target as JYAuctionActivity).fragments) {
                    listener.onDrawerClosed(drawerView)
                }
            else -> {
                val navigationView = target as NavigationView
                if (drawerView === navigationView) {
                    val holder = navigationView.v
                    val callback = holder.b_4 as z5.c_2?
                    callback?.c(holder.d as View)
                    // q is reset only when nonzero, so later closes skip the h call.
                    if (navigationView.r && navigationView.q != 0) {
                        navigationView.q = 0
                        navigationView.h(navigationView.width, navigationView.height)
                    }
                }
            }
        }
    }
}

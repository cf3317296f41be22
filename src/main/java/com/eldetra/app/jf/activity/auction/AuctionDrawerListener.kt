package com.eldetra.app.jf.activity.auction

import android.view.KeyEvent
import android.view.View

// Mode 0 forwards drawer events to the auction activity's listeners
class AuctionDrawerListener(val target: KeyEvent.Callback, val mode: Int) :
    androidx.drawerlayout.widget.DrawerLayout.SimpleDrawerListener() {
    /**
     * Drawer-opened callback. In mode 0 every fragment listener is told.
     */
    override fun onDrawerOpened(drawerView: View) {
        when (mode) {
            // The cast throws ClassCastException if a mode-0 listener is built with a target that
            // is not JYAuctionActivity.
            0 ->
                for (listener in (target as JYAuctionActivity).fragments) {
                    listener.onDrawerOpened(drawerView)
                }
        }
    }

    override fun onDrawerClosed(drawerView: View) {
        when (mode) {
            0 ->
                for (listener in (target as JYAuctionActivity).fragments) {
                    listener.onDrawerClosed(drawerView)
                }
        }
    }
}

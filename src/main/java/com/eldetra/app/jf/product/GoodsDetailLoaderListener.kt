/*
 * Supplies loaders with the application's current activity as context, which may be null, and does
 * nothing when a load begins or ends.
 */
package com.eldetra.app.jf.product

import android.app.Activity
import com.eldetra.app.jf.JFApplication
import com.eldetra.app.jf.event.LoaderListener

class GoodsDetailLoaderListener : LoaderListener {
    override fun beginLoad() {
    }

    override fun endLoad() {
    }

    override fun getContext(): Activity? {
        return JFApplication.getInstance().currentActivity
    }
}

/*
 * Each created activity joins the application's stack as a weak reference and each resumed one
 * becomes the current reference. A destroyed one leaves the stack, and it is cleared as current if
 * it still is. The other callbacks do nothing.
 */
package app.jf.listener

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.eldetra.app.jf.JFApplication
import java.lang.ref.WeakReference

/**
 * Keeps the application's activity stack and its current (resumed) activity up to date.
 */
class ActivityLifecycleTracker(private val application: JFApplication) : Application.ActivityLifecycleCallbacks {

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        JFApplication.getActivityStack(application).add(WeakReference(activity))
    }

    override fun onActivityStarted(activity: Activity) {
    }

    override fun onActivityResumed(activity: Activity) {
        JFApplication.setCurrentActivityRef(application, WeakReference(activity))
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityStopped(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {
        val stack = JFApplication.getActivityStack(application)
        // The same pass also drops entries whose activity has already been collected, so dead
        // references don't pile up.
        stack.removeAll { it.get() == null || it.get() === activity }
        // This is cleared only if no other activity has become current since.
        if (JFApplication.getCurrentActivityRef(application)?.get() === activity) {
            JFApplication.setCurrentActivityRef(application, null)
        }
    }
}

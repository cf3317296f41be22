package androidx.appcompat.app

import android.view.Window
import androidx.appcompat.widget.Toolbar

/**
 * The app's view of an action bar drawn by a toolbar: its toolbar holder (a, the toolbar in its a)
 * and the window callback it reports menu events to (b, wrapping the activity's own in its b).
 */
class I(@JvmField val a: Decor, @JvmField val b: Callback) {

    /** Holds the toolbar the bar draws in. */
    class Decor(@JvmField val a: Toolbar)

    /** The bar's window callback: passes every event on to the activity's callback (b). */
    open class Callback(@JvmField val b: Window.Callback) : Window.Callback by b
}

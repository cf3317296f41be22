package starter

import android.content.Intent

/** Starts an activity for a result on behalf of a caller (CallbackAdapter kind 21 starts it from the current activity). */
interface ResultStarter {
    fun startActivityForResult(intent: Intent, requestCode: Int)
}

package app.contract

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract

/**
 * Contract that builds an [Intent] from an input and parses the result
 * returned by the started activity.
 */
abstract class IntentContract {
    /**
     * Creates an intent for the given input.
     *
     * @param context The application or activity context.
     * @param input The input data for the contract.
     * @return The Intent to start.
     */
    abstract fun createIntent(context: Context, input: Any?): Intent

    /**
     * Parses the result from an activity result.
     *
     * @param resultCode The result code from the activity.
     * @param intent The result intent from the activity.
     * @return The parsed result.
     */
    abstract fun parseResult(resultCode: Int, intent: Intent?): Any?

    /**
     * Returns a result that is available without starting an activity.
     * Returns null by default, which keeps the standard launch flow.
     */
    open fun getSynchronousResult(context: Context, input: Any?): ActivityResultContract.SynchronousResult<Any?>? {
        return null
    }
}

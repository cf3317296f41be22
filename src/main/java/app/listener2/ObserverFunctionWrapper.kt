/*
 * Wraps a callback as a LiveData Observer, with an integer type choosing which callback interface
 * the stored object is cast to. onChanged passes each emitted value to that callback, and
 * getFunctionDelegate exposes the same object through Kotlin's FunctionAdapter. equals and
 * hashCode both rest on the callback, not on the wrapper, so two wrappers around one callback
 * count as the same observer. A callback that does not match its type fails with
 * ClassCastException the first time one of these casts runs.
 */
package app.listener2

import androidx.lifecycle.Observer
import app.collection.UiCallback
import com.eldetra.app.jf.activity.roughSketch.aicreate.ImageCreateCallback
import com.eldetra.app.jf.activity.roughSketch.aicreate.VideoOptionCallback
import com.eldetra.app.jf.deepsearch.ResponseHandler
import kotlin.jvm.internal.FunctionAdapter

/**
 * type 7 means ImageCreateCallback and 8 means VideoOptionCallback. 0 to 6 and 9 to 15 mean
 * UiCallback, and any other value, negatives included, means ResponseHandler.
 */
class ObserverFunctionWrapper(
    val callback: Any,
    val type: Int
) : FunctionAdapter, Observer<Any?> {
    /**
     * Returns the callback itself after the cast, so this call is where a wrong type/callback
     * pairing shows up.
     */
    override fun getFunctionDelegate(): Function<*> =
        when (type) {
            0 -> callback as UiCallback
            1 -> callback as UiCallback
            2 -> callback as UiCallback
            3 -> callback as UiCallback
            4 -> callback as UiCallback
            5 -> callback as UiCallback
            6 -> callback as UiCallback
            7 -> callback as ImageCreateCallback
            8 -> callback as VideoOptionCallback
            9 -> callback as UiCallback
            10 -> callback as UiCallback
            11 -> callback as UiCallback
            12 -> callback as UiCallback
            13 -> callback as UiCallback
            14 -> callback as UiCallback
            15 -> callback as UiCallback
            else -> callback as ResponseHandler
        }

    /**
     * The value is passed on unchanged, null included; for example, type 8 with a
     * VideoOptionCallback calls it with o.
     */
    override fun onChanged(o: Any?) {
        when (type) {
            0 -> (callback as UiCallback).invoke(o)
            1 -> (callback as UiCallback).invoke(o)
            2 -> (callback as UiCallback).invoke(o)
            3 -> (callback as UiCallback).invoke(o)
            4 -> (callback as UiCallback).invoke(o)
            5 -> (callback as UiCallback).invoke(o)
            6 -> (callback as UiCallback).invoke(o)
            7 -> (callback as ImageCreateCallback).invoke(o)
            8 -> (callback as VideoOptionCallback).invoke(o)
            9 -> (callback as UiCallback).invoke(o)
            10 -> (callback as UiCallback).invoke(o)
            11 -> (callback as UiCallback).invoke(o)
            12 -> (callback as UiCallback).invoke(o)
            13 -> (callback as UiCallback).invoke(o)
            14 -> (callback as UiCallback).invoke(o)
            15 -> (callback as UiCallback).invoke(o)
            else -> (callback as ResponseHandler).invoke(o)
        }
    }

    /**
     * Every branch runs the same test, so type makes no difference. This wrapper equals any
     * Observer that is also a FunctionAdapter whose delegate equals callback, and that includes a
     * wrapper of another type around the same object.
     */
    override fun equals(other: Any?): Boolean {
        return when (type) {
            0 -> other is Observer<*> && other is FunctionAdapter && callback == other.functionDelegate
            1 -> other is Observer<*> && other is FunctionAdapter && callback == other.functionDelegate
            2 -> other is Observer<*> && other is FunctionAdapter && callback == other.functionDelegate
            3 -> other is Observer<*> && other is FunctionAdapter && callback == other.functionDelegate
            4 -> other is Observer<*> && other is FunctionAdapter && callback == other.functionDelegate
            5 -> other is Observer<*> && other is FunctionAdapter && callback == other.functionDelegate
            6 -> other is Observer<*> && other is FunctionAdapter && callback == other.functionDelegate
            7 -> other is Observer<*> && other is FunctionAdapter && callback == other.functionDelegate
            8 -> other is Observer<*> && other is FunctionAdapter && callback == other.functionDelegate
            9 -> other is Observer<*> && other is FunctionAdapter && callback == other.functionDelegate
            10 -> other is Observer<*> && other is FunctionAdapter && callback == other.functionDelegate
            11 -> other is Observer<*> && other is FunctionAdapter && callback == other.functionDelegate
            12 -> other is Observer<*> && other is FunctionAdapter && callback == other.functionDelegate
            13 -> other is Observer<*> && other is FunctionAdapter && callback == other.functionDelegate
            14 -> other is Observer<*> && other is FunctionAdapter && callback == other.functionDelegate
            15 -> other is Observer<*> && other is FunctionAdapter && callback == other.functionDelegate
            else -> other is Observer<*> && other is FunctionAdapter && callback == other.functionDelegate
        }
    }

    /**
     * Uses the callback's hash, so wrappers that compare equal through a shared callback also hash
     * alike. type changes only the cast, which throws for a callback that does not match.
     */
    override fun hashCode(): Int = when (type) {
        0 -> (callback as UiCallback).hashCode()
        1 -> (callback as UiCallback).hashCode()
        2 -> (callback as UiCallback).hashCode()
        3 -> (callback as UiCallback).hashCode()
        4 -> (callback as UiCallback).hashCode()
        5 -> (callback as UiCallback).hashCode()
        6 -> (callback as UiCallback).hashCode()
        7 -> (callback as ImageCreateCallback).hashCode()
        8 -> (callback as VideoOptionCallback).hashCode()
        9 -> (callback as UiCallback).hashCode()
        10 -> (callback as UiCallback).hashCode()
        11 -> (callback as UiCallback).hashCode()
        12 -> (callback as UiCallback).hashCode()
        13 -> (callback as UiCallback).hashCode()
        14 -> (callback as UiCallback).hashCode()
        15 -> (callback as UiCallback).hashCode()
        else -> (callback as ResponseHandler).hashCode()
    }
}

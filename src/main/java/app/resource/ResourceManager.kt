package app.resource

import android.content.Context
import android.util.Log
import android.view.View
import java.util.Locale

/**
 * Holds the views a screen looked up ([kind] says which screen): [context], [config] and
 * [handle] in the order they were given. Kind 6 loads a native library by name.
 */
class ResourceManager(@JvmField val kind: Int) {

    @JvmField
    var context: Any? = null

    @JvmField
    var config: Any? = null

    @JvmField
    var handle: Any? = null

    /** Three views of a layout whose root is the first of them or is not kept. */
    constructor(first: View, second: View, third: View, kind: Int) : this(kind) {
        context = first
        config = second
        handle = third
    }

    /** The root is only checked; the three views under it are kept. */
    constructor(root: View, first: View, second: View, third: View, kind: Int) : this(first, second, third, kind)

    val loadingView: Any?
        get() = context

    val recyclerView: Any?
        get() = config

    val refreshLayout: Any?
        get() = handle

    /** Loads the library the system finds under [library]; a failure is thrown on. */
    fun loadNativeLibrary(context: Context, library: String) {
        try {
            System.loadLibrary(library)
            log("%s was loaded normally!", library)
        } catch (e: UnsatisfiedLinkError) {
            log("Loading the library normally failed: %s", Log.getStackTraceString(e))
            throw e
        }
    }

    companion object {
        @JvmStatic
        fun log(format: String, vararg args: Any?) {
            Log.d("ReLinker", String.format(Locale.US, format, *args))
        }

        @JvmStatic
        fun logFormat(format: String, vararg args: Any?) {
            log(format, *args)
        }
    }
}

package holder

import kotlin.reflect.KProperty

/**
 * A value made by its initializer on first use, once, under a lock; later reads return the same
 * value.
 */
class LazyHolder(initializer: () -> Any?) {

    private var initializer: (() -> Any?)? = initializer

    private var value: Any? = null

    val get: Any?
        get() = synchronized(this) {
            val init = initializer
            if (init != null) {
                value = init()
                initializer = null
            }
            value
        }

    @Suppress("UNCHECKED_CAST")
    operator fun <T> getValue(thisRef: Any?, property: KProperty<*>): T = get as T
}

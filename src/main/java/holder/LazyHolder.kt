package holder

/**
 * A value made by its initializer on first use, once, under a lock; later reads return the same
 * value. Read through value, or as a delegate.
 */
class LazyHolder<out T>(initializer: () -> T) : Lazy<T> {

    private var initializer: (() -> T)? = initializer

    private var made: Any? = null

    override val value: T
        get() = synchronized(this) {
            val init = initializer
            if (init != null) {
                made = init()
                initializer = null
            }
            @Suppress("UNCHECKED_CAST")
            made as T
        }

    override fun isInitialized(): Boolean = synchronized(this) { initializer == null }
}

package pool

/**
 * A pool hands out a pooled instance (null when empty) and takes one back, answering whether it
 * was kept.
 */
interface InstancePool {
    fun acquire(): Any?

    fun release(instance: Any): Boolean
}

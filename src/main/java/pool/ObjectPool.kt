/*
 * Keeps pooled instances as a stack in a fixed array: slots 0 to size-1 are filled, release pushes
 * and acquire pops the newest. Example: capacity 2, release a and b, then release c returns false
 * and acquire returns b.
 */
package pool

import entries.PoolEntry

/**
 * Fixed-capacity pool of reusable instances; releasing an instance that is
 * already pooled is rejected.
 */
open class ObjectPool : InstancePool {
    @JvmField
    val pool: Array<Any?>

    @JvmField
    var size = 0

    constructor(maxSize: Int) {
        if (maxSize <= 0) {
            throw IllegalArgumentException("The max pool size must be > 0")
        }
        pool = arrayOfNulls<Any>(maxSize)
    }

    /**
     * Pushes without the duplicate scan that release does, and silently drops the instance when
     * full.
     */
    fun recycle(instance: PoolEntry) {
        if (size < pool.size) {
            pool[size] = instance
            size++
        }
    }

    override fun acquire(): Any? {
        return if (size > 0) {
            size--
            val result = pool[size]
            // Clears the slot so the pool holds no reference to a handed-out instance.
            pool[size] = null
            result
        } else {
            null
        }
    }

    override fun release(instance: Any): Boolean {
        // Compares by identity across every pooled slot, so each release costs time proportional
        // to size.
        for (i in 0 until size) {
            if (pool[i] === instance) {
                throw IllegalStateException("Already in the pool!")
            }
        }
        return if (size < pool.size) {
            pool[size] = instance
            size++
            true
        } else {
            false
        }
    }

    /**
     * Default capacity is 256.
     */
    constructor() : this(256)
}

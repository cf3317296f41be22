/*
 * Guards acquire and release of ObjectPool with one shared lock object, so threads cannot
 * interleave pushes and pops.
 */
package pool

class SynchronizedObjectPool(maxSize: Int) : ObjectPool(maxSize) {
    @JvmField
    val lock = Any()

    public override fun acquire(): Any? {
        synchronized(lock) {
            return super.acquire()
        }
    }

    public override fun release(instance: Any): Boolean {
        synchronized(lock) {
            return super.release(instance)
        }
    }
}

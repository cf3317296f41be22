package entries

/**
 * An instance that may be put back into a pool for reuse.
 */
interface PoolEntry

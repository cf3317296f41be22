package app.permission

/**
 * Base of the classifiers a type's metadata names (a class or a type alias). Also holds how a
 * looping banner maps a pager position to its item: positions wrap around the item count.
 */
abstract class ImageCacheState {
    companion object {
        @JvmStatic
        fun toRealPosition(position: Int, size: Int): Int {
            if (size == 0) return 0
            return (position + size) % size
        }

        @JvmStatic
        fun realPosition(position: Int, size: Int): Int = toRealPosition(position, size)
    }
}

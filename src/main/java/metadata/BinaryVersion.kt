/*
 * Holds a version as its first three parts plus any further parts, and derives ordering checks,
 * equality and text from them. Any missing part among the first three reads as -1.
 */
package metadata

abstract class BinaryVersion(vararg numbers: Int) {

    /**
     * The array as passed in; toString uses it, while equals and hashCode use the derived fields.
     */
    val numbers: IntArray

    val major: Int
    val minor: Int
    val patch: Int

    val components: List<Int>

    init {
        this.numbers = numbers
        this.major = numbers.getOrElse(0) { -1 }
        this.minor = numbers.getOrElse(1) { -1 }
        this.patch = numbers.getOrElse(2) { -1 }
        // Parts after the third are copied into this list. More than 1024 parts throws
        // IllegalArgumentException, and three or fewer parts give an empty list.
        this.components =
            if (numbers.size > 3) {
                require(numbers.size <= 1024) { "BinaryVersion with length more than 1024 are not supported. Provided length ${numbers.size}." }
                numbers.asList().subList(3, numbers.size).toList()
            } else {
                emptyList()
            }
    }

    /**
     * Compares major, then minor, then patch, and ignores components. For example, 2.3.0 is at
     * least 2.2.9 and 2.3.0, but not 2.3.1.
     */
    fun isAtLeast(major: Int, minor: Int, patch: Int): Boolean {
        return this.major > major ||
            this.major == major && this.minor > minor ||
            this.major == major && this.minor == minor && this.patch >= patch
    }

    /**
     * Requires exactly the same class. Because both have patch -1, the arrays [2, 3] and [2, 3,
     * -1] are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (other == null || javaClass != other.javaClass) return false
        other as BinaryVersion
        return this.major == other.major &&
            this.minor == other.minor &&
            this.patch == other.patch &&
            this.components == other.components
    }

    /**
     * Each step multiplies the running value by 32 and adds the next part. For 2.3.0 this gives 2,
     * then 67, then 2144, then 32 × 2144 plus 1, the empty list's hash, for a result of 68609.
     */
    override fun hashCode(): Int {
        var base = major
        base += 31 * base + minor
        base += 31 * base + patch
        return base + 31 * base + components.hashCode()
    }

    /**
     * Output stops at the first -1, so [2, 3, 0] prints 2.3.0 and an empty array prints unknown.
     */
    override fun toString(): String {
        val numbersText =
            numbers
                .takeWhile { it != -1 }
                .joinToString(".")
                .takeIf(String::isNotEmpty)

        return numbersText ?: "unknown"
    }
}

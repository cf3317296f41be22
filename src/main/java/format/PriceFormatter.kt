package format

/**
 * Joins a label, currency sign or URL prefix with a value as text (a null value reads "null",
 * as in string concatenation).
 */
object PriceFormatter {

    @JvmStatic
    fun concat(prefix: String?, value: Any?): String = StringBuilder().append(prefix).append(value).toString()

    // The array that the switch maps are sized by: one slot per value.
    @JvmStatic
    fun values(count: Int): IntArray = IntArray(count)
}

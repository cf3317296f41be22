package app.adapter2

/**
 * Text joins of the lists and dialogs. A number put first goes after its text, e.g.
 * concat(3, "第") gives "第3"; everything else is joined in the order given.
 */
object StringUtils {

    @JvmStatic
    fun concat(number: Int, text: String?): String = StringBuilder().append(text).append(number).toString()

    @JvmStatic
    fun concat(vararg parts: Any?): String {
        val builder = StringBuilder()
        for (part in parts) {
            builder.append(part)
        }
        return builder.toString()
    }

    @JvmStatic
    fun builderOf(text: String?): StringBuilder = StringBuilder().append(text)

    @JvmStatic
    fun appendAndBuild(builder: StringBuilder, value: Any?, suffix: String?): String =
        builder.append(value).append(suffix).toString()

    // The item countFromEnd places from the end: 1 is the last one.
    @JvmStatic
    fun getItem(list: List<*>, countFromEnd: Int): Any? = list[list.size - countFromEnd]

    // The key of a pair of ids, the two joined by a comma as the spec keys are.
    @JvmStatic
    fun combineKeys(first: Any?, second: Any?): String = concat(first, ",", second)
}
